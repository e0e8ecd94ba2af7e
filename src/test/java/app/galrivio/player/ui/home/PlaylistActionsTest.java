/*
 * Tests the long-press menu on the home playlist list, Delete, Edit and Reload, plus the choice of
 * which screen a tap opens. Setup seeds playlists and optionally points playlist 1 at a URL. The
 * action helper long-presses the first row and taps the labelled menu entry. Results are read from
 * the list, from toasts and snackbars, and from the database through the DAOs and a raw favorites
 * count.
 */
package app.galrivio.player.ui.home;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import app.channel.Channel;
import app.channel.ChannelDaoImpl;
import app.channel.PlaylistDaoImpl;
import app.galrivio.player.MainActivity;
import app.galrivio.player.R;
import app.galrivio.player.TestSupport;
import app.galrivio.player.db.AppDatabase;
import app.galrivio.player.ui.channel.ChannelFragment;
import app.galrivio.player.ui.channel.GroupFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static app.galrivio.player.TestSupport.current;
import static app.galrivio.player.TestSupport.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PlaylistActionsTest {
    MainActivity activity;
    PlaylistFragment fragment;
    AppDatabase db;

    /**
     * Waits for the "5 channels" text so the first row is laid out before row(0) is called,
     * because row does not wait itself.
     */
    void start(String url) {
        activity = TestSupport.start();
        fragment = (PlaylistFragment) current(activity);
        TestSupport.seed(activity, url);
        db = AppDatabase.getInstance(activity);
        until(() -> TestSupport.texts(fragment.recyclerView).contains("5 channels"));
    }

    View row(int position) {
        return fragment.recyclerView.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Always acts on the first row, playlist 1. The menu entry's position is looked up by its
     * label in the dialog's ArrayAdapter, and the click is given a real item view built by the
     * adapter.
     */
    void action(String label) {
        row(0).performLongClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView list = dialog.findViewById(R.id.list_item);
        int position = ((android.widget.ArrayAdapter<String>) list.getAdapter()).getPosition(label);
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    /**
     * Searches the view tree depth first and returns the first view with the id, or null. The
     * snackbar is found this way under the fragment's root view.
     */
    static View find(View view, int id) {
        if (view.getId() == id) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    int favoriteCount() {
        // Counts favorites with raw SQL, so soft-delete flags and DAO filters are not applied.
        android.database.Cursor cursor = db.query("SELECT COUNT(*) FROM favorites", null);
        cursor.moveToFirst();
        int count = cursor.getInt(0);
        cursor.close();
        return count;
    }

    @Test
    public void deleteHidesUndoRestoresAndClosingDeletesForGood() {
        start(null);
        action("Delete");
        // Deleting hides playlist 1 right away, leaving one row, while the stored playlist only
        // gets isDeleted set.
        until(() -> fragment.channelGroups.size() == 1);
        assertTrue(((PlaylistDaoImpl) db.playlistDao()).getPlaylist(1).isDeleted);
        find(fragment.rootView, R.id.snackbar_action).performClick();
        until(() -> fragment.channelGroups.size() == 2);
        assertEquals(false, ((PlaylistDaoImpl) db.playlistDao()).getPlaylist(1).isDeleted);
        // After an undo, 5000 ms of idle time must not remove anything, so the favorite is still
        // there.
        TestSupport.idle(5000);
        assertEquals(1, favoriteCount());

        action("Delete");
        until(() -> fragment.channelGroups.size() == 1);
        // Without an undo, the idle time ends in a hard delete of playlist 1 together with its
        // channels and favorites, while playlist 2 keeps its channel.
        TestSupport.idle(5000);
        until(() -> ((PlaylistDaoImpl) db.playlistDao()).getPlaylist(1) == null);
        assertTrue(((ChannelDaoImpl) db.channelDao()).findByNameAndPlaylist("BBC", 1).isEmpty());
        assertEquals(0, favoriteCount());
        assertEquals(1, ((ChannelDaoImpl) db.channelDao()).findByNameAndPlaylist("Small News", 2).size());
    }

    @Test
    public void editRenames() {
        start(null);
        action("Edit");
        EditText name = fragment.dialogView.findViewById(R.id.txtPlaylistName);
        assertEquals("Mine", name.getText().toString());
        // Editing can change the name but not the URL, whose field is disabled.
        assertTrue(!fragment.dialogView.findViewById(R.id.txtPlaylistUrl).isEnabled());
        name.setText("Renamed");
        fragment.bottomDialog.okButton.performClick();
        until(() -> TestSupport.texts(fragment.recyclerView).contains("Renamed"));
        assertEquals("Renamed", ((PlaylistDaoImpl) db.playlistDao()).getPlaylist(1).name);
    }

    @Test
    public void reloadMergesByNameAndAddsNewChannels() throws Exception {
        try (TestSupport.Server server = new TestSupport.Server()) {
            // The feed lists France 24 with spaces around its name and a new URL, plus a channel
            // called Newcomer.
            server.put("/list.m3u", "#EXTM3U\n#EXTINF:-1 group-title=\"News\", France 24 \nhttp://stream.example/france-hd\n"
                    + "#EXTINF:-1 group-title=\"News\",Newcomer\nhttp://stream.example/new\n");
            start(server.url("/list.m3u"));
            action("Reload");
            // France 24 is matched by its trimmed name within the playlist, so only Newcomer
            // counts as added.
            until(() -> "1 channels added.".equals(ShadowToast.getTextOfLatestToast()));
            // A second reload finds every channel and adds no URL twice.
            action("Reload");
            until(() -> "0 channels added.".equals(ShadowToast.getTextOfLatestToast()));
        }
        ChannelDaoImpl channels = (ChannelDaoImpl) db.channelDao();
        List<Channel> france = channels.findByNameAndPlaylist("France 24", 1);
        assertEquals(1, france.size());
        // The merge appends the new URL to the existing row and keeps its favorite, so the channel
        // stays a single row with both URLs.
        assertEquals("[http://stream.example/France_24, http://stream.example/france-hd]", france.get(0).urls.toString());
        assertEquals(1, (int) france.get(0).favoriteId);
        assertEquals("News", channels.findByNameAndPlaylist("Newcomer", 1).get(0).groupTitle);
        // The playlist's count goes from 5 to 6 with Newcomer.
        until(() -> TestSupport.texts(fragment.recyclerView).contains("6 channels"));
    }

    @Test
    public void opensGroupsForMoreThanTwoGroupsElseChannels() {
        start(null);
        // Playlist 1 opens the group grid.
        row(0).performClick();
        until(() -> current(activity) instanceof GroupFragment);
        assertEquals(1, ((GroupFragment) current(activity)).playlistId);

        activity.onBackPressed();
        // Going back creates a new PlaylistFragment, so the test waits for its adapter and its
        // second row and then replaces the stale fragment reference.
        until(() -> current(activity) instanceof PlaylistFragment && ((PlaylistFragment) current(activity)).adapter != null
                && ((PlaylistFragment) current(activity)).recyclerView.findViewHolderForAdapterPosition(1) != null);
        fragment = (PlaylistFragment) current(activity);
        row(1).performClick();
        until(() -> current(activity) instanceof ChannelFragment);
        // Playlist 2 goes straight to its channel list, with no group set.
        assertEquals(2, (int) ((ChannelFragment) current(activity)).playlistId);
        assertNull(((ChannelFragment) current(activity)).playlistGroup);
    }
}
