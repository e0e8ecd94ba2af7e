/*
 * Starts the group screen's two database observations, both tied to the fragment's view lifecycle.
 * The first watches the playlist row, which drives the action bar title. The second watches the
 * per-group channel counts for that playlist, which go to the fragment's groupsObserver.
 */
package app.channel.ui.list;

import androidx.room.RoomSQLiteQuery;

import app.channel.ChannelDao;
import app.channel.ChannelDaoImpl;
import app.channel.GroupCountCallable;
import app.channel.PlaylistDao;
import app.channel.PlaylistDaoImpl;
import app.galrivio.player.db.AppDatabase;
import app.galrivio.player.ui.channel.GroupFragment;

import java.util.Objects;

public final class LoadGroupsRunnable implements Runnable {
    public final GroupFragment fragment;

    @Override
    public final void run() {
        GroupFragment fragment = this.fragment;
        // Nothing is observed while getActivity() returns null. Both observers are registered only
        // when it is non-null.
        if (fragment.getActivity() != null) {
            PlaylistDao playlistDao = AppDatabase.getInstance(fragment.getActivity().getApplicationContext()).playlistDao();
            int playlistId = fragment.playlistId;
            ((PlaylistDaoImpl) playlistDao).observePlaylist(playlistId).observe(fragment.getViewLifecycleOwner(), new GroupTitleObserver(fragment));
            ChannelDao channelDao = AppDatabase.getInstance(fragment.getActivity().getApplicationContext()).channelDao();
            int groupPlaylistId = fragment.playlistId;
            ChannelDaoImpl channelDaoImpl = (ChannelDaoImpl) channelDao;
            Objects.requireNonNull(channelDaoImpl);
            // Counts channels per group_title within one playlist. The single placeholder is bound
            // to the fragment's playlist id, so playlist 3 yields one row per distinct group title
            // in playlist 3.
            RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT group_title, COUNT(*) as count FROM channels WHERE playlist_id = ? GROUP BY group_title ",
                    1);
            query.bindLong(1, groupPlaylistId);
            // The LiveData reruns the query whenever Room invalidates the channels table, so the
            // counts follow inserts and deletes. The false argument marks the query as not run in
            // a transaction.
            channelDaoImpl.database.getInvalidationTracker().createLiveData(new String[]{"channels"}, false, new GroupCountCallable(channelDaoImpl, query)).observe(fragment.getViewLifecycleOwner(), fragment.groupsObserver);
        }
    }

    public LoadGroupsRunnable(GroupFragment fragment) {
        this.fragment = fragment;
    }
}
