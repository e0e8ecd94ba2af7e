/*
 * Clips all drawing, children included, to a rounded rectangle that covers the view's bounds.
 * onSizeChanged rebuilds the path, draw applies it, and setCornerRadius triggers a rebuild.
 */
package app.galrivio.player.ui.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

public class RoundedFrameLayout extends FrameLayout {

    public float cornerRadius = 45.0f ;
    /**
     * Stays null until the first onSizeChanged, which draw relies on having run.
     */
    public Path clipPath;
    public RoundedFrameLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void draw(Canvas canvas) {
        // save and restore keep the clip from affecting whatever the canvas draws after this view.
        canvas.save();
        canvas.clipPath(clipPath);
        super.draw(canvas);
        canvas.restore();
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        RectF rect = new RectF(0, 0, w, h);
        clipPath = new Path();
        // cornerRadius is only read here, when the path is rebuilt after a size or radius change.
        clipPath.addRoundRect(rect, cornerRadius, cornerRadius, Path.Direction.CW);
        clipPath.close();
    }
    /**
     * Takes an int and stores it as a float, then rebuilds the path at the current size and
     * invalidates so the new corners are drawn.
     */
    public void setCornerRadius(int cornerRadius){
        this.cornerRadius = cornerRadius ;
        onSizeChanged(getWidth(), getHeight(), getWidth(), getHeight());
        invalidate();
    }
}
