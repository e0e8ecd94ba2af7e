/*
 * Robolectric tests of the running app: the drawer reaches every screen with the right title, and
 * the app-open ad loads, shows on the next start and reloads after dismissal. They use TestSupport
 * to start the activity and to run the main looper until each asynchronous step has happened.
 */
package app.galrivio.player;

import android.app.Dialog;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import app.galrivio.player.common.PlusApplication;
import app.galrivio.player.common.helpers.AppOpenManager;
import app.galrivio.player.ui.channel.ChannelFragment;
import app.galrivio.player.ui.gallery.GalleryFragment;
import app.galrivio.player.ui.home.PlaylistFragment;
import app.galrivio.player.ui.slideshow.SlideshowFragment;

import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static app.galrivio.player.TestSupport.current;
import static app.galrivio.player.TestSupport.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void startsOnPlaylistsAndDrawerReachesEachScreen() {
        // Starts with a new database and waits until the first screen is drawn.
        MainActivity activity = TestSupport.start();
        assertTrue(current(activity) instanceof PlaylistFragment);
        assertEquals("Playlists", activity.getSupportActionBar().getTitle().toString());

        NavigationView drawer = activity.findViewById(R.id.nav_view);
        drawer.getMenu().performIdentifierAction(R.id.nav_favorite, 0);
        // Navigation happens on the main looper, so the test waits for the title instead of
        // checking it at once.
        until(() -> "Favorite Channels".contentEquals(activity.getSupportActionBar().getTitle()));
        // The favorites screen is the channel screen with list mode 10.
        assertEquals(10, ((ChannelFragment) current(activity)).listMode);

        drawer.getMenu().performIdentifierAction(R.id.nav_all, 0);
        // The same fragment class in mode 0 shows all channels, so the mode and the title are both
        // waited for.
        until(() -> current(activity) instanceof ChannelFragment && ((ChannelFragment) current(activity)).listMode == 0
                && "All Channels".contentEquals(activity.getSupportActionBar().getTitle()));

        drawer.getMenu().performIdentifierAction(R.id.nav_gallery, 0);
        until(() -> current(activity) instanceof GalleryFragment);
        assertTrue(TestSupport.texts(current(activity).getView()).contains("This is gallery fragment"));

        drawer.getMenu().performIdentifierAction(R.id.nav_slideshow, 0);
        until(() -> current(activity) instanceof SlideshowFragment);
        assertTrue(TestSupport.texts(current(activity).getView()).contains("This is slideshow fragment"));

        // Ends back on the start screen, so the drawer has reached all five top-level
        // destinations.
        drawer.getMenu().performIdentifierAction(R.id.nav_home, 0);
        until(() -> current(activity) instanceof PlaylistFragment);
    }

    @Test
    public void appOpenAdLoadsShowsOnNextStartAndReloads() {
        TestSupport.start();
        AppOpenManager manager = ((PlusApplication) RuntimeEnvironment.getApplication()).appOpenManager;
        // The ad loads in the background after start, so the test waits for it.
        until(() -> manager.appOpenAd != null);

        // The next start of the app, dispatched through the manager's generated lifecycle adapter.
        LifecycleOwner process = () -> null;
        // A registry of its own lets the test send ON_START to the manager without restarting the
        // process.
        LifecycleRegistry lifecycle = new LifecycleRegistry(process);
        lifecycle.addObserver(manager);
        // Kept to prove below that a new ad replaced it.
        Object shown = manager.appOpenAd;
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_START);
        Dialog ad = ShadowDialog.getLatestDialog();
        assertNotNull(ad);
        assertTrue(ad.isShowing());
        // The static flag is set while the ad dialog is open.
        assertTrue(AppOpenManager.isShowingAd);

        ad.dismiss();
        // Dismissing clears the shown ad, and the manager then loads the next one.
        until(() -> manager.appOpenAd != null);
        assertFalse(AppOpenManager.isShowingAd);
        assertNotSame(shown, manager.appOpenAd);
    }
}
