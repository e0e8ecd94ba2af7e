/*
 * Called by the fancy alert dialog's positive button, just before the dialog is dismissed.
 */
package app.ui.dialog;

public interface PositiveClickListener {
    void onPositiveClick();
}
