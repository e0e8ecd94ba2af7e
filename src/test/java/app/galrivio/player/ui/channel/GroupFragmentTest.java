/*
 * Opens the first seeded playlist from the home list into GroupFragment and checks the grid of
 * favorites and groups it builds, including an extra favorite "Empty" that has no channels. The
 * helper taps a grid position and returns the ChannelFragment it opens, which tests then check for
 * the group, the group type and the channels passed to it.
 */
package app.galrivio.player.ui.channel;

import android.widget.GridView;

import app.channel.GroupCount;
import app.galrivio.player.MainActivity;
import app.galrivio.player.R;
import app.galrivio.player.TestSupport;
import app.galrivio.player.ui.home.PlaylistFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static app.galrivio.player.TestSupport.current;
import static app.galrivio.player.TestSupport.texts;
import static app.galrivio.player.TestSupport.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class GroupFragmentTest {
    MainActivity activity;
    GroupFragment groups;

    @Before
    public void openGroups() {
        activity = TestSupport.start();
        // The home fragment is captured before seeding so the test can wait on its list to show
        // the new playlist rows.
        PlaylistFragment playlists = (PlaylistFragment) current(activity);
        TestSupport.seed(activity, null);
        // Adds a second favorite with no channels, so the grid has a "no channel" entry.
        TestSupport.seedFavorite(activity, "Empty");
        until(() -> playlists.recyclerView.findViewHolderForAdapterPosition(0) != null);
        // The first row is playlist 1, and tapping it opens the group grid.
        playlists.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        until(() -> current(activity) instanceof GroupFragment && ((GroupFragment) current(activity)).adapter != null);
        groups = (GroupFragment) current(activity);
        until(() -> "Mine Categories".equals(String.valueOf(activity.getSupportActionBar().getTitle())));
    }

    ChannelFragment click(int position) {
        // performItemClick is given a null view; the position alone selects the entry.
        GridView grid = groups.rootView.findViewById(R.id.gridviewChannelGroup);
        grid.performItemClick(null, position, 0);
        until(() -> current(activity) instanceof ChannelFragment && ((ChannelFragment) current(activity)).adapter != null);
        return (ChannelFragment) current(activity);
    }

    @Test
    public void listsAllFavoritesAndGroupsWithCountsOrNoChannel() {
        // The grid has seven entries: All Channels, the favorites Best and Empty, and the groups
        // Uncategorized, Movies, News and Sports.
        until(() -> groups.adapter.getCount() == 7);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < groups.adapter.getCount(); i++) {
            // getView is called directly with no recycled view, so every entry is inflated and its
            // texts read even if it is off screen.
            shown.addAll(texts(groups.adapter.getView(i, null, groups.gridView)));
        }
        // All Channels has an empty second line, a favorite or group with no channels shows "no
        // channel", and the others show their count as "( n ) channel".
        assertEquals(Arrays.asList("All Channels", "", "Best", "( 1 ) channel", "Empty", "no channel", "Uncategorized", "( 1 ) channel",
                "Movies", "( 1 ) channel", "News", "( 2 ) channel", "Sports", "( 1 ) channel"), shown);
    }

    @Test
    public void groupOpensItsChannels() {
        // Position 5 is News, after All Channels, the two favorites, Uncategorized and Movies.
        ChannelFragment channels = click(5);
        assertEquals("News", channels.playlistGroup);
        assertEquals(GroupCount.GroupType.GROUP, channels.playlistGroupType);
        // Two rows with two text lines each make four texts.
        until(() -> texts(channels.channelList).containsAll(Arrays.asList("France 24", "BBC")) && texts(channels.channelList).size() == 4);
    }

    @Test
    public void allChannelsOpensThePlaylist() {
        // Position 0 opens the whole playlist with no group set, so all five channels appear.
        ChannelFragment channels = click(0);
        assertNull(channels.playlistGroup);
        until(() -> channels.adapter.getItemCount() == 5);
    }

    @Test
    public void favoriteOpensItsChannels() {
        // Position 1 is the favorite Best, which is opened with the FAV type and holds only France
        // 24.
        ChannelFragment channels = click(1);
        assertEquals(GroupCount.GroupType.FAV, channels.playlistGroupType);
        until(() -> channels.adapter.getItemCount() == 1 && "France 24".equals(channels.adapter.channels.get(0).name));
    }
}
