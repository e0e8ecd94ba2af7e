/*
 * Drives the playlists screen of MainActivity under Robolectric with native graphics, so drawn
 * pixels and on-screen positions can be checked. Each test gets a new activity and its current
 * fragment from start(). The import tests use submit() to go through the add dialog with a URL
 * served by a local TestSupport.Server. They wait with until() for the asynchronous results: the
 * toast, the rows the DAOs read back, the events kept by the analytics stub and the list rows. The
 * other tests cover the station filter, pasting from the clipboard and the intents of the bottom
 * bar's menu.
 */
package app.galrivio.player.ui.home;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.Button;
import android.widget.EditText;

import app.channel.Channel;
import app.channel.ChannelDaoImpl;
import app.channel.ChannelGroup;
import app.channel.Playlist;
import app.channel.PlaylistDaoImpl;
import app.galrivio.player.MainActivity;
import app.galrivio.player.R;
import app.galrivio.player.TestSupport;
import app.galrivio.player.db.AppDatabase;
import app.galrivio.player.ui.channel.adapter.StationListAdapter;

import com.google.android.material.bottomappbar.BottomAppBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import static app.galrivio.player.TestSupport.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The playlists screen, drawn as it shows on a 360x640 dp screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PlaylistFragmentTest {
    /**
     * Three entries: one with every tvg attribute and a group, one with only a group and one with
     * only a title. An import of it therefore reports 3 channels, and the first entry's fields can
     * be checked one by one.
     */
    static final String M3U = "#EXTM3U\n"
            + "#EXTINF:-1 tvg-id=\"f24\" tvg-logo=\"http://logo.example/f24.png\" tvg-country=\"FR\" tvg-language=\"French\" group-title=\"News\",France 24\n"
            + "http://stream.example/f24.m3u8\n"
            + "#EXTINF:-1 group-title=\"Sports\",Sport One\n"
            + "http://stream.example/sport1\n"
            + "#EXTINF:-1,Plain\n"
            + "http://stream.example/plain\n";

    MainActivity activity;
    PlaylistFragment fragment;

    /**
     * Runs before every test, so no test sees another's activity; the cast expects the playlists
     * fragment to be the one shown at launch.
     */
    @Before
    public void start() {
        activity = TestSupport.start();
        fragment = (PlaylistFragment) TestSupport.current(activity);
    }

    /**
     * Renders the view at its laid-out size, so the view must already be measured: a zero width or
     * height makes createBitmap throw.
     */
    static Bitmap draw(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * Screen-space bounds from the view's top-left corner plus its size, so views in different
     * parents can be compared with Rect.intersects.
     */
    static Rect onScreen(View view) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        return new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
    }

    /**
     * Depth-first search that matches on the simple class name rather than on a type, and returns
     * the first match or null when the tree has none.
     */
    static View overflowButton(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child.getClass().getSimpleName().equals("OverflowMenuButton")) {
                return child;
            }
            View found = child instanceof ViewGroup ? overflowButton((ViewGroup) child) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * The order matters: the fab click builds the dialog, so dialogView and bottomDialog are read
     * only after it.
     */
    void submit(String url, String name) {
        fragment.rootView.findViewById(R.id.fab).performClick();
        ((EditText) fragment.dialogView.findViewById(R.id.txtPlaylistUrl)).setText(url);
        ((EditText) fragment.dialogView.findViewById(R.id.txtPlaylistName)).setText(name);
        fragment.bottomDialog.okButton.performClick();
    }

    @Test
    public void addsM3uPlaylistAndListsItWithItsChannelCount() throws Exception {
        // Before any playlist exists, the spinner is hidden and the empty-list view shows.
        assertEquals(View.GONE, fragment.progressBar.getVisibility());
        assertEquals(View.VISIBLE, fragment.emptyListLayout.getVisibility());
        // The server closes when the block ends, and only after the toast confirms the import;
        // everything after reads the database and the views.
        try (TestSupport.Server server = new TestSupport.Server()) {
            server.put("/list.m3u", M3U);
            submit(server.url("/list.m3u"), "Mine");
            // The toast carries the number of parsed entries, 3 for M3U.
            until(() -> "3 channels added.".equals(ShadowToast.getTextOfLatestToast()));
        }
        AppDatabase db = AppDatabase.getInstance(activity);
        // The test expects the first playlist it saves to get id 1.
        Playlist playlist = ((PlaylistDaoImpl) db.playlistDao()).getPlaylist(1);
        assertEquals("Mine", playlist.name);
        Channel channel = ((ChannelDaoImpl) db.channelDao()).findByNameAndPlaylist("France 24", 1).get(0);
        assertEquals("News", channel.groupTitle);
        assertEquals("FR", channel.countryCode);
        assertEquals("French", channel.languageName);
        assertEquals("http://logo.example/f24.png", channel.logo);
        // urls is a list, here holding the one stream line that follows the France 24 entry.
        assertEquals("[http://stream.example/f24.m3u8]", channel.urls.toString());
        // The analytics stub keeps events in the order given, so index 0 is the first event
        // logged, with the entry count as channel_count.
        assertEquals("add_playlist", fragment.firebaseAnalytics.names.get(0));
        assertEquals(3, fragment.firebaseAnalytics.parameters.get(0).getInt("channel_count"));
        // Rows appear asynchronously, so the test waits for the count text before it reads the
        // name as the row's first text.
        until(() -> TestSupport.texts(fragment.recyclerView).contains("3 channels"));
        assertEquals("Mine", TestSupport.texts(fragment.recyclerView).get(0));
        // The row shows the playlist's colour around a white shape.
        Bitmap icon = draw(fragment.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.playlist_icon));
        // The centre pixel falls on the white shape; x=4 at mid-height falls in the coloured
        // surround, which must equal the colour saved with the playlist.
        assertEquals(Color.WHITE, icon.getPixel(icon.getWidth() / 2, icon.getHeight() / 2));
        assertEquals(playlist.color, icon.getPixel(4, icon.getHeight() / 2));
        // After a successful import the empty view hides and the fragment drops its dialog.
        assertEquals(View.GONE, fragment.emptyListLayout.getVisibility());
        assertNull(fragment.bottomDialog);
    }

    @Test
    public void importGoesOnWhenTheScreenIsLeftDuringTheDownload() throws Exception {
        try (TestSupport.Server server = new TestSupport.Server()) {
            server.put("/list.m3u", M3U);
            // The latch holds the response, so the download is still pending when the activity is
            // taken down.
            server.hold = new CountDownLatch(1);
            submit(server.url("/list.m3u"), "Mine");
            // Pauses, stops and destroys the activity while the request is held; the toast and the
            // saved row that follow show the import outlives the screen.
            TestSupport.controller.pause().stop().destroy();
            server.hold.countDown();
            until(() -> "3 channels added.".equals(ShadowToast.getTextOfLatestToast()));
        }
        assertEquals("Mine", ((PlaylistDaoImpl) AppDatabase.getInstance(activity).playlistDao()).getPlaylist(1).name);
    }

    @Test
    public void filterKeepsTheSelectedPlaylistSelected() {
        List<ChannelGroup> groups = new ArrayList<>();
        for (String name : Arrays.asList("News", "Sports", "Movies")) {
            ChannelGroup group = new ChannelGroup();
            group.name = name;
            groups.add(group);
        }
        StationListAdapter adapter = new StationListAdapter(activity, groups);
        // Filtering is asynchronous and rewrites the very list given to the adapter, so its size
        // shows when results land: "o" keeps Sports and Movies, as News has no o.
        adapter.getFilter().filter("o");
        until(() -> groups.size() == 2);
        // Movies, second of the filtered list, is selected; a narrower filter keeps it selected.
        adapter.selectedPosition = 1;
        // "m" keeps only Movies, which matches only if case is ignored; its selection must move
        // with it from index 1 to index 0.
        adapter.getFilter().filter("m");
        until(() -> groups.size() == 1);
        assertEquals(0, adapter.selectedPosition);
    }

    @Test
    public void addsJsonPlaylist() throws Exception {
        try (TestSupport.Server server = new TestSupport.Server()) {
            // Two JSON objects: "group" becomes groupTitle, and the second has no group and a
            // file: logo.
            server.put("/list.json", "[{\"name\":\"One\",\"url\":\"http://stream.example/1\",\"group\":\"G\"},"
                    + "{\"name\":\"Two\",\"url\":\"http://stream.example/2\",\"logo\":\"file:/two.png\"}]");
            submit(server.url("/list.json"), "Json");
            until(() -> "2 channels added.".equals(ShadowToast.getTextOfLatestToast()));
        }
        ChannelDaoImpl channels = (ChannelDaoImpl) AppDatabase.getInstance(activity).channelDao();
        assertEquals("G", channels.findByNameAndPlaylist("One", 1).get(0).groupTitle);
        // Only http logos are taken.
        assertNull(channels.findByNameAndPlaylist("Two", 1).get(0).logo);
    }

    @Test
    public void refusesBadUrlAndTakenName() throws Exception {
        // A URL that does not parse sets an error on the URL field and leaves the dialog open, so
        // it is dismissed by hand before the next submit.
        submit("not a url", "Any");
        EditText url = fragment.dialogView.findViewById(R.id.txtPlaylistUrl);
        assertEquals("Not Valid Url !", url.getError().toString());
        fragment.bottomDialog.dismiss();

        try (TestSupport.Server server = new TestSupport.Server()) {
            server.put("/list.m3u", M3U);
            submit(server.url("/list.m3u"), "Mine");
            until(() -> "3 channels added.".equals(ShadowToast.getTextOfLatestToast()));
            // Waits until the list holds the new playlist, so that the name check can find it.
            until(() -> fragment.channelGroups.size() == 1);
            // " mine " differs from "Mine" only in case and surrounding spaces, yet must be
            // refused as taken.
            submit(server.url("/list.m3u"), " mine ");
        }
        EditText name = fragment.dialogView.findViewById(R.id.txtPlaylistName);
        assertEquals("Name Already Exists !", name.getError().toString());
        // The refusal leaves OK enabled, so the user can fix the name and retry.
        assertTrue(fragment.bottomDialog.okButton.isEnabled());
    }

    @Test
    public void unreachableUrlShowsParsingErrorAndReenablesTheDialog() throws Exception {
        String url;
        // The URL outlives its server, so nothing listens on that port any more and the request
        // fails.
        try (TestSupport.Server server = new TestSupport.Server()) {
            url = server.url("/gone.m3u");
        }
        submit(url, "Gone");
        // OK is disabled while the request runs.
        assertFalse(fragment.bottomDialog.okButton.isEnabled());
        // The failure shows as a new dialog that replaces the bottom dialog as the latest one
        // shown.
        until(() -> ShadowDialog.getLatestDialog() != fragment.bottomDialog.builder.dialog);
        Dialog error = ShadowDialog.getLatestDialog();
        assertTrue(TestSupport.texts(error.getWindow().getDecorView()).contains("Parsing Error"));
        Button ok = error.findViewById(R.id.positiveBtn);
        // x=4 at mid-height samples the button's background rather than its text.
        assertEquals(Color.parseColor("#FF4081"), draw(ok).getPixel(4, ok.getHeight() / 2));
        assertEquals(Color.WHITE, ok.getCurrentTextColor());
        // After the failure the form is usable again: OK and the URL field are enabled and the
        // bottom dialog is still showing.
        assertTrue(fragment.bottomDialog.okButton.isEnabled());
        assertTrue(fragment.dialogView.findViewById(R.id.txtPlaylistUrl).isEnabled());
        assertTrue(fragment.bottomDialog.builder.dialog.isShowing());
    }

    @Test
    public void pastesUrlFromClipboardOnlyWhenValid() {
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // Plain words are not a web URL, so the paste icon stays hidden; the clipboard is read
        // when the dialog opens, which is why the clip is set before the fab click.
        clipboard.setPrimaryClip(ClipData.newPlainText("text", "just words"));
        fragment.rootView.findViewById(R.id.fab).performClick();
        assertEquals(View.GONE, fragment.dialogView.findViewById(R.id.iconPaste).getVisibility());
        fragment.bottomDialog.dismiss();

        clipboard.setPrimaryClip(ClipData.newPlainText("text", "http://lists.example/tv.m3u"));
        fragment.rootView.findViewById(R.id.fab).performClick();
        View paste = fragment.dialogView.findViewById(R.id.iconPaste);
        // A valid URL shows the icon, and a tap copies the clip into the URL field.
        assertEquals(View.VISIBLE, paste.getVisibility());
        paste.performClick();
        EditText url = fragment.dialogView.findViewById(R.id.txtPlaylistUrl);
        assertEquals("http://lists.example/tv.m3u", url.getText().toString());
        // A filled field hides the paste button.
        assertEquals(View.GONE, paste.getVisibility());
    }

    @Test
    public void bottomBarOpensStoreWithWebFallbackBugReportAndTerms() {
        BottomAppBar bar = fragment.rootView.findViewById(R.id.bottom_app_bar);
        // The add button leaves the bar's menu button clear, and a tap on that opens the menu.
        View overflow = overflowButton(bar);
        assertFalse(Rect.intersects(onScreen(fragment.rootView.findViewById(R.id.fab)), onScreen(overflow)));
        overflow.performClick();
        // Gives the popup menu time to open.
        TestSupport.idle(100);
        // The popup is its own window and the newest one, so its views are the last entry of the
        // hidden getWindowViews list, reached by reflection.
        List<View> windows = ReflectionHelpers.callInstanceMethod(WindowManagerGlobal.getInstance(), "getWindowViews");
        assertEquals(Arrays.asList("Rate us", "Report bug", "Terms"), TestSupport.texts(windows.get(windows.size() - 1)));
        // Menu items are fired directly; each starts a view intent, whose data is read from the
        // shadow's queue of started activities.
        bar.getMenu().performIdentifierAction(R.id.reportbug, 0);
        assertEquals("https://player.example/reportbug.html", shadowOf(activity).getNextStartedActivity().getDataString());
        bar.getMenu().performIdentifierAction(R.id.terms, 0);
        assertEquals("https://t.me/examplechannel", shadowOf(activity).getNextStartedActivity().getDataString());
        bar.getMenu().performIdentifierAction(R.id.rateus, 0);
        // With no activity checks yet, the market link starts as it is.
        assertEquals("market://details?id=app.galrivio.player", shadowOf(activity).getNextStartedActivity().getDataString());

        // Without a store, the web page opens instead.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=app.galrivio.player"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        // Registers a browser for the web intent only, so it is the one target that resolves.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(web, browser);
        bar.getMenu().performIdentifierAction(R.id.rateus, 0);
        assertEquals(web.getDataString(), shadowOf(activity).getNextStartedActivity().getDataString());
    }
}
