/*
 * On a playlist click, counts the playlist's channels per group title with a direct Room query,
 * then picks the next screen from the number of groups. More than two groups opens the group
 * screen, otherwise the channel screen. Both navigations receive the playlist id in the bundle
 * under playlist_id.
 */
package app.ui.home;

import android.database.Cursor;
import android.os.Bundle;

import androidx.navigation.Navigation;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import app.galrivio.player.R;
import app.galrivio.player.db.AppDatabase;
import app.galrivio.player.ui.home.PlaylistListObserver;

import app.channel.ChannelDao;
import app.channel.ChannelDaoImpl;
import app.channel.ChannelGroup;
import app.channel.GroupCount;

import app.galrivio.player.ui.channel.adapter.StationListAdapter;

import java.util.ArrayList;

public class GroupNavigator implements StationListAdapter.StationClickListener {
    public final PlaylistListObserver fragmentCallback;

    public GroupNavigator(PlaylistListObserver fragmentCallback) {
        this.fragmentCallback = fragmentCallback;
    }

    @Override
    public void onStationClick(ChannelGroup playlistEntity) {
        Bundle bundle = new Bundle();
        bundle.putInt("playlist_id", playlistEntity.id);

        // The query runs synchronously on the calling thread; the cast to ChannelDaoImpl is what
        // gives access to its database field.
        ChannelDao channelDao = AppDatabase.getInstance(fragmentCallback.playlistFragment.getActivity().getApplicationContext()).channelDao();
        int playlistId = playlistEntity.id;
        ChannelDaoImpl channelDaoImpl = (ChannelDaoImpl) channelDao;
        // The second argument is the count of bind arguments, matching the single ? bound below;
        // rows with a null group_title are counted together as one group.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT group_title, COUNT(*) as count FROM channels WHERE playlist_id = ? GROUP BY group_title ",
                1);
        query.bindLong(1, playlistId);
        channelDaoImpl.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(channelDaoImpl.database, query, false, null);
        ArrayList<GroupCount> groupCounts;
        // The finally block closes the cursor and returns the query to Room's shared pool even
        // when getColumnIndexOrThrow throws for a missing column.
        try {
            int groupTitleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "group_title");
            int countIndex = CursorUtil.getColumnIndexOrThrow(cursor, "count");
            groupCounts = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                GroupCount groupCount = new GroupCount();
                groupCount.title = cursor.getString(groupTitleIndex);
                groupCount.count = cursor.getInt(countIndex);
                groupCounts.add(groupCount);
            }
        } finally {
            cursor.close();
            query.release();
        }
        // Only the number of distinct groups matters: three groups go to the group screen, while
        // one or two go straight to the channel list.
        if (groupCounts.size() > 2){
            Navigation.findNavController(fragmentCallback.playlistFragment.getView()).navigate(R.id.action_nav_home_to_nav_group, bundle, null);
        } else {
            Navigation.findNavController(fragmentCallback.playlistFragment.getView()).navigate(R.id.action_nav_home_to_nav_channel, bundle, null);
        }
    }
}
