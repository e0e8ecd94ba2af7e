/*
 * Applies each result of the live playlist query to the fragment: it stores the list in
 * channelGroups, hides the spinner and shows the empty-state layout when there are no playlists.
 * The first result creates the adapter; later results only swap its list.
 */
package app.galrivio.player.ui.home;

import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import androidx.lifecycle.Observer;

import app.galrivio.player.ui.channel.adapter.StationListAdapter;
import app.channel.ChannelGroup;

import app.ui.home.GroupNavigator;
import app.ui.home.PlaylistActionHandler;

import java.util.List;

public class PlaylistListObserver implements Observer<List<ChannelGroup>> {
    public final PlaylistFragment playlistFragment;

    public PlaylistListObserver(PlaylistFragment fragment) {
        this.playlistFragment = fragment;
    }

    @Override
    public void onChanged(final List<ChannelGroup> groups) {
        Log.i("TAG", "getByPlaylistIdWithCountLIVE" + groups.size());
        playlistFragment.channelGroups = groups;
        playlistFragment.progressBar.setVisibility(View.GONE);
        playlistFragment.emptyListLayout.setVisibility(playlistFragment.channelGroups.size() > 0 ? View.GONE : View.VISIBLE);
        if (playlistFragment.adapter != null) {
            // Later results replace the adapter's list and redraw every row.
            playlistFragment.adapter.filteredStations = playlistFragment.channelGroups;
            playlistFragment.adapter.notifyDataSetChanged();
            return;
        }
        // On the first result, the click and long-click handlers are given this observer, and the
        // list gets a vertical linear layout manager.
        playlistFragment.adapter = new StationListAdapter(playlistFragment.getContext(), playlistFragment.channelGroups);
        playlistFragment.adapter.clickListener = new GroupNavigator(this);
        playlistFragment.adapter.longClickListener = new PlaylistActionHandler(this);
        playlistFragment.recyclerView.setAdapter(playlistFragment.adapter);
        playlistFragment.recyclerView.setLayoutManager(new LinearLayoutManager(playlistFragment.getContext()));
    }


}
