/*
 * Decodes SVG markup through the app's SvgDecoder, turns the result into a PictureDrawable with
 * SvgDrawableTranscoder, and checks the drawable's intrinsic size and the error raised for markup
 * that cannot be parsed.
 */
package app.galrivio.player.common.ads;

import android.graphics.drawable.PictureDrawable;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.caverock.androidsvg.SVG;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

@RunWith(RobolectricTestRunner.class)
public class SvgTest {
    /**
     * Encodes the markup as UTF-8, decodes it at the requested width and height, then transcodes
     * it into a drawable; each step gets its own empty Options.
     */
    static PictureDrawable render(String svg, int width, int height) throws IOException {
        Resource<SVG> decoded = new SvgDecoder().decode(new ByteArrayInputStream(svg.getBytes(StandardCharsets.UTF_8)),
                width, height, new Options());
        return new SvgDrawableTranscoder().transcode(decoded, new Options()).get();
    }

    @Test
    public void sizesFromTheDocumentTheViewBoxOrTheRequest() throws IOException {
        // Integer.MIN_VALUE is Glide's value for keeping the original size, so the document's own
        // attributes decide the size.
        int original = Integer.MIN_VALUE;
        PictureDrawable sized = render("<svg xmlns=\"http://www.w3.org/2000/svg\" width=\"40.2\" height=\"20\"/>", original, original);
        // A fractional width is rounded up: 40.2 becomes 41.
        assertEquals(41, sized.getIntrinsicWidth());
        assertEquals(20, sized.getIntrinsicHeight());
        PictureDrawable boxed = render("<svg xmlns=\"http://www.w3.org/2000/svg\" width=\"200\" viewBox=\"0 0 100 50\"/>", original, original);
        // Only the width of 200 is given, so the 100 by 50 viewBox ratio supplies the height: 200
        // / 2 = 100.
        assertEquals(100, boxed.getIntrinsicHeight());
        PictureDrawable unsized = render("<svg xmlns=\"http://www.w3.org/2000/svg\" width=\"50%\"/>", original, original);
        // A percentage width cannot be resolved to pixels, so the drawable falls back to 512 wide.
        assertEquals(512, unsized.getIntrinsicWidth());
        // A concrete 30 by 60 request overrides the document's 40 by 20, including its aspect
        // ratio.
        PictureDrawable requested = render("<svg xmlns=\"http://www.w3.org/2000/svg\" width=\"40\" height=\"20\"/>", 30, 60);
        assertEquals(30, requested.getIntrinsicWidth());
        assertEquals(60, requested.getIntrinsicHeight());
    }

    @Test
    public void unreadableSvgIsAnIOException() {
        try {
            // A truncated tag must come back as an IOException with this message, not as a
            // drawable.
            render("<svg", 10, 10);
            fail();
        } catch (IOException expected) {
            assertEquals("Cannot load SVG from stream", expected.getMessage());
        }
    }
}
