/*
 * Checks how ChannelListAdapter loads logos. A local server serves a valid SVG, a broken SVG and a
 * PNG; the test inserts three channels pointing at them and opens the all-channels screen. Row 0
 * must end up as a PictureDrawable, row 1 as a BitmapDrawable, and row 2 must never become a
 * picture.
 */
package app.galrivio.player;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.PictureDrawable;

import app.channel.Channel;
import app.channel.ChannelDaoImpl;
import app.galrivio.player.db.AppDatabase;
import app.galrivio.player.ui.channel.ChannelFragment;
import app.galrivio.player.ui.channel.adapter.ChannelListAdapter;

import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;

import static app.galrivio.player.TestSupport.current;
import static app.galrivio.player.TestSupport.until;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class LogoTest {
    @Test
    public void svgLogoIsAPictureAndPngABitmap() throws Exception {
        // try-with-resources stops the server when the test ends, even if it fails.
        try (TestSupport.Server server = new TestSupport.Server()) {
            server.put("/a.svg", "<svg xmlns=\"http://www.w3.org/2000/svg\" width=\"40\" height=\"20\"><rect width=\"40\" height=\"20\"/></svg>");
            // Cut-off markup, so its SVG decode cannot succeed.
            server.put("/broken.svg", "<svg");
            // The path is relative to the module directory, where the tests run.
            server.files.put("/b.png", Files.readAllBytes(Paths.get("src/main/res/drawable/ic_all.png")));
            MainActivity activity = TestSupport.start();
            Channel svg = TestSupport.channel(1, "A", null);
            svg.logo = server.url("/a.svg");
            Channel bitmap = TestSupport.channel(1, "B", null);
            bitmap.logo = server.url("/b.png");
            Channel broken = TestSupport.channel(1, "C", null);
            broken.logo = server.url("/broken.svg");
            ((ChannelDaoImpl) AppDatabase.getInstance(activity).channelDao()).insertAll(Arrays.asList(svg, bitmap, broken));

            activity.<NavigationView>findViewById(R.id.nav_view).getMenu().performIdentifierAction(R.id.nav_all, 0);
            // The adapter is created after the screen's data loads, so the test waits for it too.
            until(() -> current(activity) instanceof ChannelFragment && ((ChannelFragment) current(activity)).adapter != null);
            ChannelFragment fragment = (ChannelFragment) current(activity);
            // Both loads run on Glide's threads; until() keeps the main looper turning while they
            // finish.
            until(() -> logo(fragment, 0) instanceof PictureDrawable && logo(fragment, 1) instanceof BitmapDrawable);
            // Glide asks for the size of the logo's view, to which the SVG is scaled.
            assertEquals(48, logo(fragment, 0).getIntrinsicWidth());
            assertEquals(48, logo(fragment, 0).getIntrinsicHeight());
            // Gives the broken SVG time to finish failing before its row is checked.
            TestSupport.idle(500);
            assertEquals(false, logo(fragment, 2) instanceof PictureDrawable);
        }
    }

    /**
     * Returns null while the row is not laid out, which until() treats as not yet.
     */
    static Drawable logo(ChannelFragment fragment, int position) {
        ChannelListAdapter.ChannelViewHolder holder =
                (ChannelListAdapter.ChannelViewHolder) fragment.channelList.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.logoView.getDrawable();
    }
}
