package br.com.simplepass.loadingbutton.customViews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * Stand-in for the loading button library: a button that startAnimation() puts into a loading
 * state (not clickable) and revertAnimation() brings back.
 */
public class CircularProgressButton extends Button {
    public CircularProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Starts the loading state. */
    public void startAnimation() {
        // Only disables the button; the library also morphs it into a spinner.
        setEnabled(false);
    }

    /** Reverts the loading state. */
    public void revertAnimation() {
        setEnabled(true);
    }
}
