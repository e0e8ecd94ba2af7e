/*
 * Drives ChannelFragment through the navigation controller over seeded data in playlists 1 and 2.
 * Each test opens the fragment with arguments for a playlist, a group or a favorite, waits until
 * its adapter and chips are loaded, and then acts through real views: rows, chips, dialogs, a
 * search field and simulated swipes. Results are checked both in the adapter's channel list and in
 * the rows stored through ChannelDaoImpl, so they cover what is shown and what is saved. Helpers
 * poll with until because loading happens asynchronously.
 */
package app.galrivio.player.ui.channel;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import app.channel.Channel;
import app.channel.ChannelDaoImpl;
import app.channel.GroupCount;
import app.galrivio.player.MainActivity;
import app.galrivio.player.PlayerActivity;
import app.galrivio.player.R;
import app.galrivio.player.TestSupport;
import app.galrivio.player.db.AppDatabase;
import app.galrivio.player.ui.channel.adapter.ChannelListAdapter;

import com.google.android.material.chip.Chip;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static app.galrivio.player.TestSupport.current;
import static app.galrivio.player.TestSupport.texts;
import static app.galrivio.player.TestSupport.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ChannelFragmentTest {
    MainActivity activity;
    ChannelDaoImpl channels;

    @Before
    public void start() {
        // Seeding with a null URL gives playlist 1 no remote source, so nothing is fetched over
        // the network.
        activity = TestSupport.start();
        TestSupport.seed(activity, null);
        channels = (ChannelDaoImpl) AppDatabase.getInstance(activity).channelDao();
    }

    /**
     * Builds the navigation arguments. The group and its type are added only together and only
     * when a group is given. After navigating, the helper waits for the new fragment and its
     * adapter. When a playlist id is given it also waits for the chips, because chip tests read
     * chipGroup straight away.
     */
    ChannelFragment open(Integer playlistId, String group, GroupCount.GroupType type) {
        Bundle args = new Bundle();
        if (playlistId != null) {
            args.putInt("playlist_id", playlistId);
        }
        if (group != null) {
            args.putString("playlist_group", group);
            args.putSerializable("playlist_group_type", type);
        }
        Navigation.findNavController(activity, R.id.nav_host_fragment).navigate(R.id.nav_channel, args);
        until(() -> current(activity) instanceof ChannelFragment && ((ChannelFragment) current(activity)).adapter != null);
        ChannelFragment fragment = (ChannelFragment) current(activity);
        until(() -> playlistId == null || fragment.chipsLoaded);
        return fragment;
    }

    /**
     * Reads names from the adapter's backing list in display order, so the result does not depend
     * on which rows are laid out.
     */
    static List<String> names(ChannelFragment fragment) {
        List<String> names = new ArrayList<>();
        for (Channel channel : fragment.adapter.channels) {
            names.add(channel.name);
        }
        return names;
    }

    /**
     * Waits until RecyclerView has bound the row; a row that is not laid out yet has no view
     * holder.
     */
    static ChannelListAdapter.ChannelViewHolder row(ChannelFragment fragment, int position) {
        until(() -> fragment.channelList.findViewHolderForAdapterPosition(position) != null);
        return (ChannelListAdapter.ChannelViewHolder) fragment.channelList.findViewHolderForAdapterPosition(position);
    }

    /**
     * Compares the chip text with contentEquals because getText returns a CharSequence. Returns
     * null when no chip matches, which lets callers poll until a new chip appears.
     */
    static Chip chip(ChannelFragment fragment, String text) {
        for (int i = 0; i < fragment.chipGroup.getChildCount(); i++) {
            Chip chip = (Chip) fragment.chipGroup.getChildAt(i);
            if (text.contentEquals(chip.getText())) {
                return chip;
            }
        }
        return null;
    }

    @Test
    public void playlistListShowsRowsAndTitle() {
        Channel france = channels.findByNameAndPlaylist("France 24", 1).get(0);
        // The padded country name checks that the subtitle trims it: " France " and "French" are
        // shown as "France, French".
        france.countryName = " France ";
        france.languageName = "French";
        channels.update(france);
        ChannelFragment fragment = open(1, null, null);
        // The toolbar title is the playlist name followed by "Channels", and it is set
        // asynchronously.
        until(() -> "Mine Channels".equals(String.valueOf(activity.getSupportActionBar().getTitle())));
        assertEquals(Arrays.asList("France 24", "BBC", "Sport One", "Film", "Loose"), names(fragment));
        assertEquals(Arrays.asList("France 24", "France, French"), texts(row(fragment, 0).itemView));
        // BBC has no country set here, so its row shows "Global" as the second line.
        assertEquals(Arrays.asList("BBC", "Global"), texts(row(fragment, 1).itemView));
        assertEquals(View.GONE, fragment.emptyListLayout.getVisibility());
    }

    @Test
    public void eachModeListsItsChannels() {
        // Filtering by the "News" group keeps only France 24 and BBC, in list order.
        assertEquals(Arrays.asList("France 24", "BBC"), names(open(1, "News", GroupCount.GroupType.GROUP)));
        // The "uncategorized" group name selects the channels that have no group, which here is
        // only Loose.
        assertEquals(Arrays.asList("Loose"), names(open(1, "uncategorized", GroupCount.GroupType.GROUP)));
        ChannelFragment empty = open(1, "Nothing", GroupCount.GroupType.GROUP);
        // A group with no channels shows the empty-list layout instead of rows.
        assertEquals(View.VISIBLE, empty.emptyListLayout.getVisibility());

        activity.<com.google.android.material.navigation.NavigationView>findViewById(R.id.nav_view).getMenu()
                .performIdentifierAction(R.id.nav_favorite, 0);
        until(() -> current(activity) instanceof ChannelFragment && ((ChannelFragment) current(activity)).adapter != null);
        ChannelFragment favorites = (ChannelFragment) current(activity);
        assertEquals(Arrays.asList("France 24"), names(favorites));
        // A resume keeps the favorite's star.
        TestSupport.controller.pause().resume();
        // Resuming marks the list for a refresh, so the test waits for needsRefresh to clear
        // before checking that the reload kept isFavorite set.
        until(() -> !favorites.needsRefresh);
        assertTrue(favorites.adapter.channels.get(0).isFavorite);
        // The favorite chip is hidden while the list itself shows favorites.
        assertEquals(View.GONE, current(activity).getView().findViewById(R.id.favoriteChip).getVisibility());

        activity.<com.google.android.material.navigation.NavigationView>findViewById(R.id.nav_view).getMenu()
                .performIdentifierAction(R.id.nav_all, 0);
        // listMode 0 tells the all-channels fragment apart from the favorites fragment that is
        // still current right after the menu action.
        until(() -> current(activity) instanceof ChannelFragment && ((ChannelFragment) current(activity)).listMode == 0
                && ((ChannelFragment) current(activity)).adapter != null);
        // All-channels mode spans both playlists, so Small News from playlist 2 is included, and
        // the names are in alphabetical order.
        assertEquals(Arrays.asList("BBC", "Film", "France 24", "Loose", "Small News", "Sport One"), names((ChannelFragment) current(activity)));
    }

    @Test
    public void searchNarrowsAndClearingRestores() {
        ChannelFragment fragment = open(1, null, null);
        // The leading space and the upper case still match "Sport One", so the query is trimmed
        // and compared without regard to case.
        fragment.searchView.setQuery(" SPO", false);
        until(() -> names(fragment).equals(Arrays.asList("Sport One")));
        fragment.searchView.setQuery("", false);
        // Clearing the query brings back all five channels of playlist 1.
        until(() -> names(fragment).size() == 5);
    }

    @Test
    public void chipsFilterAndNewFavoriteNeedsTwoCharacters() {
        ChannelFragment fragment = open(1, null, null);
        // The chips are All Channels, one per favorite (here Best), and a New Favorite action at
        // the end.
        assertEquals(Arrays.asList("All Channels", "Best", "New Favorite"), texts(fragment.chipGroup));
        chip(fragment, "Best").performClick();
        until(() -> names(fragment).equals(Arrays.asList("France 24")));
        chip(fragment, "All Channels").performClick();
        until(() -> names(fragment).size() == 5);

        chip(fragment, "New Favorite").performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView name = dialog.findViewById(R.id.txtFavoriteName);
        // A one-character name is rejected: the field shows an error and the dialog stays open.
        name.setText("K");
        dialog.findViewById(R.id.bottomDialog_ok).performClick();
        assertEquals("Not Valid Name !", name.getError().toString());
        assertTrue(dialog.isShowing());
        name.setText("Kids");
        dialog.findViewById(R.id.bottomDialog_ok).performClick();
        assertFalse(dialog.isShowing());
        // The new favorite appears as a chip only after an asynchronous reload.
        until(() -> chip(fragment, "Kids") != null);
    }

    @Test
    public void starPicksAFavoriteGroupOrClearsTheFavorite() {
        ChannelFragment fragment = open(1, null, null);
        // BBC is not a favorite yet, so its star opens a picker listing the playlist's favorites
        // instead of toggling right away.
        row(fragment, 1).favoriteIcon.performClick();
        RecyclerView groups = fragment.dialog.builder.dialog.findViewById(R.id.recyvleFavorites);
        until(() -> groups.findViewHolderForAdapterPosition(0) != null);
        assertEquals(Arrays.asList("Best"), texts(groups));
        // Picking Best closes the dialog and stores favoriteId 1, and it leaves the channel's
        // group and URLs as they were.
        groups.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertFalse(fragment.dialog.builder.dialog.isShowing());
        Channel bbc = channels.findByNameAndPlaylist("BBC", 1).get(0);
        assertTrue(bbc.isFavorite);
        assertEquals(1, (int) bbc.favoriteId);
        assertEquals("News", bbc.groupTitle);
        assertEquals("[http://stream.example/BBC]", bbc.urls.toString());
        chip(fragment, "Best").performClick();
        until(() -> names(fragment).equals(Arrays.asList("France 24", "BBC")));

        // France 24 is already a favorite, so its star clears the favorite at once with no dialog.
        // The stored row, the adapter item and favoriteChannels must all drop it, while the group
        // title stays.
        row(fragment, 0).favoriteIcon.performClick();
        Channel france = channels.findByNameAndPlaylist("France 24", 1).get(0);
        assertFalse(france.isFavorite);
        assertNull(france.favoriteId);
        assertEquals("News", france.groupTitle);
        assertFalse(fragment.adapter.channels.get(0).isFavorite);
        assertFalse(fragment.favoriteChannels.contains(fragment.adapter.channels.get(0)));
    }

    @Test
    public void starWithoutFavoritesCreatesTheFirst() {
        ChannelFragment fragment = open(2, null, null);
        // Playlist 2 has no favorites, so the star opens the new-favorite dialog instead of the
        // picker.
        row(fragment, 0).favoriteIcon.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.txtFavoriteName)).setText("Firsts");
        dialog.findViewById(R.id.bottomDialog_ok).performClick();
        Channel small = channels.findByNameAndPlaylist("Small News", 2).get(0);
        assertTrue(small.isFavorite);
        // Best already holds id 1, so the favorite created here gets id 2 and is assigned to the
        // channel right away.
        assertEquals(2, (int) small.favoriteId);
        until(() -> chip(fragment, "Firsts") != null);
    }

    @Test
    public void swipeRemovesUndoRestoresAndClosingDeletes() {
        ChannelFragment fragment = open(1, null, null);
        // Swiping BBC soft-deletes it: the row leaves the list at once, but the stored row only
        // has isDeleted set.
        swipe(fragment, 1);
        until(() -> names(fragment).equals(Arrays.asList("France 24", "Sport One", "Film", "Loose")));
        Channel bbc = channels.findByNameAndPlaylist("BBC", 1).get(0);
        assertTrue(bbc.isDeleted);
        View window = activity.getWindow().getDecorView();
        until(() -> window.findViewById(R.id.snackbar_action) != null);
        // The snackbar's undo action puts BBC back in its original position and clears the flag.
        window.findViewById(R.id.snackbar_action).performClick();
        until(() -> names(fragment).equals(Arrays.asList("France 24", "BBC", "Sport One", "Film", "Loose")));
        assertFalse(channels.findByUid(bbc.uid).isDeleted);
        // After 5000 ms of idle time an undone removal must still leave the row in the table.
        TestSupport.idle(5000);
        assertFalse(channels.findByUid(bbc.uid) == null);

        // This time there is no undo, so once the idle time has passed the row is removed from the
        // table and findByUid returns null.
        swipe(fragment, 1);
        until(() -> names(fragment).size() == 4);
        TestSupport.idle(5000);
        until(() -> channels.findByUid(bbc.uid) == null);
    }

    /**
     * Simulates a right-to-left drag across the row's vertical centre. It starts at 90% of the
     * list width and moves a tenth of that distance every 10 ms, ending at x = 0 at 110 ms. For
     * example, a 1000-pixel-wide list gives moves from 900 through 810, 720 and so on down to 0.
     */
    static void swipe(ChannelFragment fragment, int position) {
        View item = row(fragment, position).itemView;
        RecyclerView list = fragment.channelList;
        float y = item.getTop() + item.getHeight() / 2f;
        float x = list.getWidth() * 0.9f;
        long time = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(time, time + i * 10, MotionEvent.ACTION_MOVE, x - i * x / 10, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(time, time + 110, MotionEvent.ACTION_UP, 0, y, 0));
    }

    @Test
    public void tapSelectsAndStartsPlayerWithTheIdsAround() {
        ChannelFragment fragment = open(1, null, null);
        row(fragment, 1).foregroundView.performClick();
        // The tapped row becomes the selected position before the player starts.
        assertEquals(1, fragment.adapter.selectedPosition);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), intent.getComponent().getClassName());
        Channel bbc = channels.findByNameAndPlaylist("BBC", 1).get(0);
        assertEquals(bbc.uid, intent.getIntExtra("CHANNEL_ID", 0));
        assertEquals(1, intent.getIntExtra("PLAYLIST_ID", 0));
        // LIST carries the uids of every channel currently shown, as strings in display order, so
        // the player can step to nearby channels.
        assertEquals(Arrays.asList("1", "2", "3", "4", "5"), intent.getStringArrayListExtra("LIST"));

        chip(fragment, "Best").performClick();
        until(() -> names(fragment).equals(Arrays.asList("France 24")));
        row(fragment, 0).foregroundView.performClick();
        // With the Best filter applied, LIST holds only the one visible channel.
        assertEquals(Arrays.asList("1"), shadowOf(activity).getNextStartedActivity().getStringArrayListExtra("LIST"));
    }
}
