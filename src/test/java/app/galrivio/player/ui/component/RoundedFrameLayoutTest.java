/*
 * Draws a RoundedFrameLayout into a bitmap with native graphics and reads single pixels to check
 * that the red background is clipped at the corners, both with the default radius and after
 * setCornerRadius.
 */
package app.galrivio.player.ui.component;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RoundedFrameLayoutTest {
    /**
     * Lays the view out as a square of the given size and draws it into a new ARGB bitmap, so it
     * can be called again after the radius or size changes.
     */
    static Bitmap draw(RoundedFrameLayout layout, int size) {
        layout.layout(0, 0, size, size);
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        layout.draw(new Canvas(bitmap));
        return bitmap;
    }

    @Test
    public void clipsDrawingToRoundedCornersOfTheRadiusSet() {
        RoundedFrameLayout layout = new RoundedFrameLayout(RuntimeEnvironment.getApplication(), null);
        layout.setBackgroundColor(Color.RED);
        Bitmap bitmap = draw(layout, 100);
        assertEquals(Color.RED, bitmap.getPixel(50, 50));
        assertEquals(Color.RED, bitmap.getPixel(50, 1));
        // Corner pixels such as (5, 5) are transparent while the middle and the top edge are red,
        // so the default radius already clips the corners.
        assertEquals(Color.TRANSPARENT, bitmap.getPixel(5, 5));
        assertEquals(Color.TRANSPARENT, bitmap.getPixel(95, 95));

        layout.setCornerRadius(10);
        // With radius 10 the arc's centre is (10, 10). Pixel (5, 5) is about 7.1 from it, inside
        // the arc, so it is drawn. Pixel (1, 1) is about 12.7 away, outside the arc, so it is
        // clipped.
        assertEquals(Color.RED, draw(layout, 100).getPixel(5, 5));
        assertEquals(Color.TRANSPARENT, draw(layout, 100).getPixel(1, 1));
        // At an 80-pixel size the same radius still gives the same result at (5, 5).
        assertEquals(Color.RED, draw(layout, 80).getPixel(5, 5));
    }
}
