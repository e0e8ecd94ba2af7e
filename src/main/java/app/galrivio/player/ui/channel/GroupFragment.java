/*
 * Shows the playlist's channel groups in a grid, with a progress bar until the first data arrives.
 * onResume posts a LoadGroupsRunnable built with this fragment, after a 500 ms delay. The Host
 * observer, held in groupsObserver, takes each list of group counts and tags every entry as GROUP.
 * It puts an "All Channels" entry in front, then queries the playlist's favorites with their
 * channel counts. These go in as FAV entries right after "All Channels", and the result goes to
 * the grid adapter. The view, grid, adapter and playlist id are shared fields, so later deliveries
 * reuse the same adapter instead of building a new one.
 */
package app.galrivio.player.ui.channel;

import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import app.channel.FavoriteDao;
import app.channel.FavoriteDaoImpl;
import app.channel.FavoriteWithCount;
import app.channel.GroupCount;
import app.channel.ui.list.GroupItemClickListener;
import app.channel.ui.list.LoadGroupsRunnable;
import app.galrivio.player.ui.channel.adapter.ChannelGroupAdapter;
import app.galrivio.player.R;
import app.galrivio.player.db.AppDatabase;

import java.util.ArrayList;
import java.util.List;

public class GroupFragment extends Fragment {


    /**
     * Cached so that recreating the view returns the same inflated tree, which keeps gridView and
     * loadingBar pointing at live views.
     */
    public View rootView;
    public List<GroupCount> channelGroups;
    public GridView gridView;
    public ChannelGroupAdapter adapter;
    /**
     * Set from the "playlist_id" argument each time onCreateView runs, and used as the bound
     * parameter of the favorites query.
     */
    public int playlistId;
    public ProgressBar loadingBar;

    public GroupFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            getArguments().getString("param1");
            getArguments().getString("param2");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        playlistId = getArguments().getInt("playlist_id");
        // Early return skips inflation, so the grid and any adapter already on it survive.
        if (rootView != null) {
            return rootView;
        }
        rootView = inflater.inflate(R.layout.fragment_group, container, false);
        gridView = rootView.findViewById(R.id.gridviewChannelGroup);
         loadingBar = rootView.findViewById(R.id.loadGrid);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The no-argument Handler posts to the looper of the calling thread, here the main thread,
        // after a 500 ms delay.
        new Handler().postDelayed(new LoadGroupsRunnable(this), 500);
    }

    public Observer<List<GroupCount>> groupsObserver = new Host();

    /**
     * The groups observer.
     */
    public class Host implements Observer<List<GroupCount>> {
        public final GroupFragment groupFragment = GroupFragment.this;

        @Override
        public void onChanged(List<GroupCount> groups) {
            // channelGroups aliases the delivered list, and the adds below change that list in
            // place, so it must be mutable.
            channelGroups = groups;
            for (GroupCount group : groups) {
                group.type = GroupCount.GroupType.GROUP;
            }
            // Index 0 is always the ALL entry, which has a title but no count.
            GroupCount allGroupsItem = new GroupCount();
            allGroupsItem.title = "All Channels";
            allGroupsItem.type = GroupCount.GroupType.ALL;
            channelGroups.add(0, allGroupsItem);
            // Requires the fragment to be attached, because getActivity() supplies the context.
            FavoriteDao favoriteDao = AppDatabase.getInstance(getActivity().getApplicationContext()).favoriteDao();
            // Works only while favoriteDao() returns a FavoriteDaoImpl, whose database field the
            // query needs.
            FavoriteDaoImpl favoriteDaoImpl = (FavoriteDaoImpl) favoriteDao;
            // Favorites of the playlist, each with the number of channels assigned to it
            RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT *,(SELECT COUNT(*) FROM channels WHERE favorite_id = fid) as count FROM favorites WHERE playlist_id = ?",
                    1);
            // The 1 passed to acquire is the argument count, and this fills the single placeholder
            // with the playlist id.
            query.bindLong(1, playlistId);
            favoriteDaoImpl.database.assertNotSuspendingTransaction();
            // The query runs synchronously on the calling thread, here the observer's thread.
            Cursor cursor = DBUtil.query(favoriteDaoImpl.database, query, false, null);
            List<FavoriteWithCount> favorites;
            try {
                // Each lookup throws if the column is missing from the result, before any row is
                // mapped.
                int fidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "fid");
                int playlistIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "playlist_id");
                int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                int iconIndex = CursorUtil.getColumnIndexOrThrow(cursor, "icon");
                int colorIndex = CursorUtil.getColumnIndexOrThrow(cursor, "color");
                int showOrderIndex = CursorUtil.getColumnIndexOrThrow(cursor, "show_order");
                int isFavoriteIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_favorite");
                int isDeletedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_deleted");
                int passCodeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pass_code");
                int countIndex = CursorUtil.getColumnIndexOrThrow(cursor, "count");
                favorites = new ArrayList<>(cursor.getCount());
                while (cursor.moveToNext()) {
                    FavoriteWithCount favorite = new FavoriteWithCount();
                    favorite.id = cursor.getInt(fidIndex);
                    // playlist_id is the only column checked for null, so playlistId can hold
                    // null.
                    if (cursor.isNull(playlistIdIndex)) {
                        favorite.playlistId = null;
                    } else {
                        favorite.playlistId = cursor.getInt(playlistIdIndex);
                    }
                    favorite.name = cursor.getString(nameIndex);
                    favorite.icon = cursor.getString(iconIndex);
                    favorite.color = cursor.getString(colorIndex);
                    favorite.showOrder = cursor.getInt(showOrderIndex);
                    favorite.isFavorite = cursor.getInt(isFavoriteIndex) != 0;
                    favorite.isDeleted = cursor.getInt(isDeletedIndex) != 0;
                    favorite.passCode = cursor.getString(passCodeIndex);
                    favorite.count = cursor.getInt(countIndex);
                    favorites.add(favorite);
                }
            } finally {
                // Closes the cursor and returns the query to Room's pool even if mapping a row
                // throws.
                cursor.close();
                query.release();
            }
            // Favorites follow directly after the "All Channels" entry
            int i = 1;
            // For example, groups [A, B] and favorites [F1, F2] give [All Channels, F1, F2, A, B].
            for (FavoriteWithCount favorite : favorites) {
                GroupCount groupCount = new GroupCount();
                groupCount.title = favorite.name;
                groupCount.count = favorite.count;
                groupCount.type = GroupCount.GroupType.FAV;
                channelGroups.add(i++, groupCount);
            }
            if (channelGroups != null) channelGroups.size();
            // Later deliveries swap the list into the existing adapter; only the first one creates
            // it.
            if (adapter != null) {
                adapter.groups = channelGroups;
                adapter.notifyDataSetChanged();
            } else {
                adapter = new ChannelGroupAdapter(getContext(), channelGroups);
                gridView.setAdapter(adapter);
                gridView.setOnItemClickListener(new GroupItemClickListener(this));
                // The loading bar is hidden and the grid shown only when the adapter is first
                // attached.
                loadingBar.setVisibility(View.GONE);
                gridView.setVisibility(View.VISIBLE);
            }
        }
    }
}
