/*
 * Shows or hides a button as an edit field's text changes. onTextChanged sets it VISIBLE when the
 * new text is null or empty and GONE otherwise, and the other two TextWatcher callbacks do
 * nothing. Visibility only changes on a text change, so the starting state comes from the layout.
 */
package app.ui.home;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageButton;

import app.galrivio.player.ui.home.PlaylistFragment;

public class ClearButtonWatcher  implements TextWatcher {

    public final ImageButton clearButton;

    public ClearButtonWatcher(PlaylistFragment fragment, ImageButton clearButton) {
        this.clearButton = clearButton;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        if (charSequence == null || charSequence.toString().equals("")){
            clearButton.setVisibility(View.VISIBLE);
        } else {
            clearButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {}
}
