/*
 * Fills the given field with a text fixed at construction, focuses it and moves the cursor after
 * the last character, so further typing appends at the end.
 */
package app.ui.home;

import android.view.View;
import android.widget.EditText;

import app.galrivio.player.ui.home.PlaylistFragment;

public class PasteClickListener implements View.OnClickListener  {
    public final EditText input;
    public final String text;

    public PasteClickListener(PlaylistFragment fragment, EditText input, String text) {
        this.input = input;
        this.text = text;
    }

    @Override
    public void onClick(View v) {
        input.setText(text.toString());
        input.requestFocus();
        input.setSelection(input.getText().length());
    }
}
