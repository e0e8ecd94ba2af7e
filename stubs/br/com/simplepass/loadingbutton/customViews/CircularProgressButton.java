package br.com.simplepass.loadingbutton.customViews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * Stand-in for the loading button library: a button that j(...) puts into a loading state (not
 * clickable) and i(...) brings back; each runs the given end action.
 */
public class CircularProgressButton extends Button {
    public CircularProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Starts the loading state. */
    public void j(Runnable onEnd) {
        setEnabled(false);
        onEnd.run();
    }

    /** Reverts the loading state. */
    public void i(Runnable onEnd) {
        setEnabled(true);
        onEnd.run();
    }
}
