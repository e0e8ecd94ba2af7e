/*
 * Handles an ok-button click by calling the builder's callback with the BottomDialog and then
 * dismissing the Dialog if builder.cancelable is true, the Builder default; the callback runs
 * first, while the dialog is still showing.
 */
package app.ui.dialog2;

import android.app.Dialog;
import android.view.View;

public class ButtonClickListener implements View.OnClickListener {
    public final BottomDialog bottomDialog;
    public final BottomDialog.Builder builder;
    public final Dialog dialog;

    public ButtonClickListener(BottomDialog bottomDialog, BottomDialog.Builder builder, Dialog dialog) {
        this.bottomDialog = bottomDialog;
        this.builder = builder;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (this.builder.callback != null) {
            this.builder.callback.onClick(this.bottomDialog);
        }
        if (this.builder.cancelable) {
            this.dialog.dismiss();
        }
    }
}
