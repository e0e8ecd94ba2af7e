/*
 * Shows a list of channels read from the Room database: all channels, favorite channels (listMode
 * 10), one playlist's channels, or one group within a playlist. For a playlist it also shows a row
 * of chips, one per favorite group. onCreateView reads the arguments and finds the views. On first
 * resume it posts a ReloadChannelsRunnable after 100 ms; on later resumes it sets needsRefresh and
 * calls loadChannels(true). loadChannels picks a query and feeds its live results to the shared
 * Binder observer, which builds the adapter on the first delivery and afterwards only copies
 * favorite flags into the channels already shown. loadFavoriteChips rebuilds the chips.
 * channelsLoaded and chipsLoaded make the chip group appear only once both loads have finished,
 * whichever ends last.
 */
package app.galrivio.player.ui.channel;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import app.galrivio.player.R;
import app.galrivio.player.db.AppDatabase;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import app.channel.Channel;
import app.channel.ChannelCallable;
import app.channel.ChannelDaoImpl;
import app.channel.Favorite;
import app.channel.FavoriteDao;
import app.channel.FavoriteDaoImpl;
import app.channel.FavoriteListCallable;
import app.channel.FavoriteWithCount;
import app.channel.GroupCount;
import app.channel.Playlist;
import app.channel.PlaylistDao;
import app.channel.ChannelSummaryCall;
import app.channel.ui.list.SaveChannelCallback;
import app.channel.ui.list.ChannelFragmentBinder;
import app.channel.ui.list.ChannelFragmentCallbackBinder;
import app.channel.ui.list.ChannelItemHolder;
import app.channel.ui.list.ChipFilterListener;
import app.channel.ui.list.ClearFilterClickListener;
import app.channel.ui.list.ReloadChannelsRunnable;
import app.iptv.core.common.util.Utils;
import app.ui.dialog2.BottomDialog;
import app.galrivio.player.ui.channel.adapter.ChannelListAdapter;
import app.galrivio.player.ui.channel.adapter.FavoriteGroupAdapter;
import app.iptv.core.common.util.SpacingItemDecoration;
import app.galrivio.player.common.ads.ItemTouchCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Fields are public. Helper listeners are built with a Binder or a FragmentBinder, whose
 * channelFragment field points back to this fragment.
 */
public class ChannelFragment extends Fragment {
    public static final int DEFAULT_VALUE = 0;
    public View rootView;
    public BottomDialog dialog;
    /**
     * Null means no playlist, so the list shows all channels or the favorite channels. Set from
     * the "playlist_id" argument.
     */
    public Integer playlistId = null;
    /**
     * With no playlist, 10 selects the favorite-channels query and title, and any other value
     * lists all non-deleted channels. Set from the "list_mode" argument.
     */
    public int listMode = 0;
    public SearchView searchView;
    /**
     * channels is the list the adapter is first built with. favoriteChannels is refilled by each
     * loadChannels call: the playlist's favorite channels, or an empty list when there is no
     * playlist.
     */
    public List<Channel> channels, favoriteChannels;
    public ChannelListAdapter adapter;
    public RecyclerView channelList;
    public ShimmerFrameLayout preloader;
    public ShimmerFrameLayout preloaderChip;
    public ChipGroup chipGroup;
    public List<FavoriteWithCount> favorites;
    /**
     * A non-empty playlistGroup whose type is not FAV limits the channel query to that group. With
     * type FAV, the group name instead preselects the favorite chip of the same name.
     */
    public GroupCount.GroupType playlistGroupType;
    public String playlistGroup;
    /**
     * Each loader sets its own flag and checks the other's, so the chip group becomes visible only
     * after both have finished.
     */
    public boolean channelsLoaded = false;
    public boolean chipsLoaded = false;
    public ConstraintLayout emptyListLayout;
    /**
     * One Binder instance receives every channel query that loadChannels starts.
     */
    public Observer<List<Channel>> channelsObserver = new Binder();
    /**
     * The live queries started last, each replaced by the next call that starts one. Without a
     * playlist favoritesData is the favorites list of loadChannels, with one it is the chips'.
     */
    public LiveData<Playlist> titleData;
    public LiveData<List<Channel>> channelsData;
    public LiveData<List<FavoriteWithCount>> favoritesData;

    /**
     * The channel list observer.
     */
    public class Binder implements Observer<List<Channel>> {
        /**
         * Back-reference handed on to the listeners and the swipe holder built with this binder.
         */
        public final ChannelFragment channelFragment = ChannelFragment.this;

        @Override
        public void onChanged(List<Channel> channels) {
            // A non-null adapter means the list is already built. Later deliveries only merge
            // favorite flags, and only when needsRefresh is set. Other deliveries change nothing
            // on screen, including added or removed rows.
            if (adapter != null) {
                if (needsRefresh) {
                    // Cleared first, so only the first delivery after onResume merges. Later
                    // emissions from the same query are ignored.
                    needsRefresh = false;
                    // copy the favorite state of the reloaded channels into the shown ones
                    for (Channel updatedChannel : channels) {
                        // Channels are matched by uid with a nested scan. For example, 500
                        // reloaded by 500 shown channels takes up to 250,000 comparisons.
                        loop:
                        for (Channel existingChannel : ChannelFragment.this.channels) {
                            if (existingChannel.uid == updatedChannel.uid) {
                                existingChannel.isFavorite = updatedChannel.isFavorite;
                                existingChannel.favoriteId = updatedChannel.favoriteId;
                                break loop;
                            }
                        }
                    }
                    if (ChannelFragment.this.favoriteChannels != null && ChannelFragment.this.playlistId != null) {

                        // adapter.channels is the filtered view. A shown channel missing from
                        // favoriteChannels is cleared. Without a playlist favoriteChannels stays
                        // empty, so the flags copied above stand.
                        for (Channel filteredChannel : ChannelFragment.this.adapter.channels) {
                            boolean found = false;
                            loop:
                            for (Channel existingChannel : ChannelFragment.this.favoriteChannels) {
                                if (filteredChannel.uid == existingChannel.uid) {
                                    filteredChannel.isFavorite = existingChannel.isFavorite;
                                    filteredChannel.favoriteId = existingChannel.favoriteId;
                                    found = true;
                                    break loop;
                                }
                            }
                            if (!found) {
                                filteredChannel.isFavorite = false;
                                filteredChannel.favoriteId = null;
                            }
                        }
                    }
                    // The flags were changed in place on objects the adapter already holds, so a
                    // full rebind is needed to redraw them.
                    adapter.notifyDataSetChanged();
                }

            } else {
                // The first delivered list becomes the adapter's backing list. Later merges mutate
                // these same Channel objects.
                ChannelFragment.this.channels = channels;
                ChannelFragment.this.preloader.setVisibility(View.GONE);

                // The empty view is decided only here, on the first delivery.
                if (ChannelFragment.this.channels.size() == 0) {
                    ChannelFragment.this.emptyListLayout.setVisibility(View.VISIBLE);
                } else {
                    ChannelFragment.this.emptyListLayout.setVisibility(View.GONE);

                }
                ChannelFragment.this.adapter = new ChannelListAdapter(ChannelFragment.this.getContext(), ChannelFragment.this.channels);

                ChannelFragment.this.adapter.clickHandler = new ChannelFragmentBinder(this);
                ChannelFragment.this.adapter.selectListener = new ChannelFragmentCallbackBinder(this);
                // When a favorite chip other than the All chip is checked and the playlist has
                // favorite channels, the adapter filters at once by the checked chip id as decimal
                // text. For example, chip id 7 becomes "7".
                if (ChannelFragment.this.chipGroup != null && ChannelFragment.this.chipGroup.getCheckedChipId() != R.id.all_channel && ChannelFragment.this.favoriteChannels != null && ChannelFragment.this.favoriteChannels.size() > 0) {
                    ChannelFragment.this.adapter.setFavoriteChannels(ChannelFragment.this.favoriteChannels);
                    ChannelFragment.this.adapter.filterText = ChannelFragment.this.chipGroup.getCheckedChipId() + "";
                    ChannelFragment.this.adapter.filter.filter(ChannelFragment.this.chipGroup.getCheckedChipId() + "");
                }
                ChannelFragment.this.channelList.setAdapter(ChannelFragment.this.adapter);
                ChannelFragment.this.channelList.setLayoutManager(new LinearLayoutManager(ChannelFragment.this.getContext()));
                ChannelFragment.this.channelList.setItemAnimator(new DefaultItemAnimator());

                // Touch handling for the rows is attached once, together with the header layout
                // view.
                View header = rootView.findViewById(R.id.constraintLayout);
                ChannelItemHolder holder = new ChannelItemHolder(this, header);
                ItemTouchCallback touchCallback = new ItemTouchCallback(0, 4, holder);
                new ItemTouchHelper(touchCallback).attachToRecyclerView(ChannelFragment.this.channelList);

                // If the chips finished first, this delivery reveals the chip group and hides its
                // preloader.
                ChannelFragment.this.channelsLoaded = true;
                if (ChannelFragment.this.chipsLoaded) {
                    ChannelFragment.this.preloaderChip.setVisibility(View.GONE);
                    ChannelFragment.this.chipGroup.setVisibility(View.VISIBLE);
                }
            }
        }
    }
    /**
     * Set by onResume just before loadChannels(true), so the next channel delivery merges the
     * refreshed favorite state.
     */
    public boolean needsRefresh = false;

    public ChannelFragment() {
        super();
    }

    /**
     * Builds a bottom dialog with a name field. On OK it inserts a Favorite for the current
     * playlistId, reloads the chips, then passes the saved Favorite to saveCallback. saveCallback
     * is cast to SaveChannelCallback, so it must also implement that type.
     */
    public final void showAddFavoriteDialog(final FavoriteGroupAdapter.FavoriteGroupListener saveCallback) {

        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View modalView = inflater.inflate(R.layout.modal_add_favorite, null);
        Context context = getContext();
        BottomDialog.Builder builder = new BottomDialog.Builder(context);
        builder.title = "Add New Favorite";
        builder.status = "OK";
        builder.customDrawable = ResourcesCompat.getDrawable(context.getResources(), R.drawable.btn_bg_primery, null);
        builder.setCustomView(modalView);
        builder.setTextColorRes(android.R.color.white);
        builder.cancelable = false;
        builder.callback = new BottomDialog.Callback() {
            @Override
            public void onClick(BottomDialog dialog) {
                TextView txtFavName = (TextView) modalView.findViewById(R.id.txtFavoriteName);
                // Names shorter than two characters are rejected and the dialog stays open. For
                // example, "A" shows an error, while "TV" is accepted.
                if (txtFavName.getText().length() < 2) {
                    txtFavName.setError("Not Valid Name !");
                    txtFavName.requestFocus();
                    return;
                }
                // Field, button and cancel state are locked before the insert, so the user cannot
                // edit or close the dialog during the save.
                txtFavName.setEnabled(false);
                dialog.okButton.startAnimation();
                dialog.builder.dialog.setCancelable(false);
                Favorite favorite = new Favorite();
                favorite.name = txtFavName.getText().toString();
                favorite.playlistId = ChannelFragment.this.playlistId;
                AppDatabase db = AppDatabase.getInstance(ChannelFragment.this.getActivity().getApplicationContext());
                // The insert runs in the click handler on the calling thread. The returned long
                // row id is narrowed to int and becomes favorite.id, which the callback receives.
                int favId = (int) db.favoriteDao().insert(favorite);
                favorite.id = favId;
                dialog.builder.dialog.dismiss();
                // Rebuilding the chips resets chipsLoaded, so the new favorite gets its own chip.
                ChannelFragment.this.loadFavoriteChips();

                if (saveCallback != null)
                    ((SaveChannelCallback) saveCallback).onChannelSaved(favorite);
                Log.d("BottomDialogs", "Do something!");
            }
        };
        builder.build();

    }

    /**
     * Sets the action bar title, starts the matching live channel query, then fills
     * favoriteChannels. With isRefresh true, the shown list stays visible with no preloader.
     */
    public void loadChannels(boolean isRefresh) {
        // Returns without work when the fragment is detached, since every step below needs the
        // activity.
        if (getActivity() == null) return;


        LiveData<List<Channel>> data;
        if (playlistId != null) {
            PlaylistDao playlistDao = AppDatabase.getInstance(getActivity().getApplicationContext()).playlistDao();
            // The title follows the playlist row. For example, a playlist named "Sports" shows
            // "Sports Channels".
            Observer<Playlist> observer = new Observer<Playlist>() {
                @Override
                public void onChanged(Playlist playlist) {
                    ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(playlist.name + " Channels");
                }
            };
            // removeObservers drops every observer of the previous title query for this view
            // owner, so an earlier playlist cannot overwrite the title.
            if (titleData != null)
                titleData.removeObservers(getViewLifecycleOwner());
            titleData = playlistDao.observePlaylist(playlistId);
            titleData.observe(getViewLifecycleOwner(), observer);
        } else {

            if (listMode == 10)
                ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("Favorite Channels");
            else
                ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("All Channels");
        }
        // The preloader appears only on a first load. Binder hides it on its first delivery.
        if (!isRefresh)
            preloader.setVisibility(View.VISIBLE);
        // A group of type FAV is not a column filter: it falls through to the whole-playlist
        // query, and the chip selection handles it instead.
        if (playlistGroup != null && !playlistGroup.equals("") && playlistGroupType != GroupCount.GroupType.FAV) {

            // Compared case-insensitively, so "UNCATEGORIZED" also matches. That name selects the
            // rows whose group_title is null.
            if (playlistGroup.toUpperCase().equals("Uncategorized".toUpperCase())) {
                ChannelDaoImpl channelDao = (ChannelDaoImpl) AppDatabase.getInstance(getActivity().getApplicationContext()).channelDao();
                RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT uid,name,logo,countryCode,countryName,languageName,is_favorite,favorite_id,playlist_id,is_deleted FROM channels WHERE playlist_id = ? and group_title is null", 1);
                query.bindLong(1, playlistId);
                // The live data re-runs the query whenever Room invalidates the channels table,
                // outside a transaction.
                data = channelDao.database.getInvalidationTracker().createLiveData(new String[]{"channels"}, false, new ChannelSummaryCall(channelDao, query));


            } else {
                ChannelDaoImpl channelDao = (ChannelDaoImpl) AppDatabase.getInstance(getActivity().getApplicationContext()).channelDao();
                int groupPlaylistId = playlistId;
                String group = playlistGroup;
                // Unlike the other queries, this one selects every column and is read by
                // ChannelCallable instead of ChannelSummaryCall.
                RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM channels WHERE playlist_id = ? and group_title = ?", 2);
                query.bindLong(1, groupPlaylistId);
                if (group == null) {
                    query.bindNull(2);
                } else {
                    query.bindString(2, group);
                }
                data = channelDao.database.getInvalidationTracker().createLiveData(new String[]{"channels"}, false, new ChannelCallable(channelDao, query));


            }
        } else {


            // The whole playlist, with no is_deleted filter and no ORDER BY, unlike the two
            // queries below.
            if (playlistId != null) {
                ChannelDaoImpl channelDao = (ChannelDaoImpl) AppDatabase.getInstance(getActivity().getApplicationContext()).channelDao();
                RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT uid,name,logo,countryCode,countryName,languageName,is_favorite,favorite_id,playlist_id,is_deleted FROM channels WHERE playlist_id = ?", 1);
                query.bindLong(1, playlistId);
                data = channelDao.database.getInvalidationTracker().createLiveData(new String[]{"channels"}, false, new ChannelSummaryCall(channelDao, query));
            } else if (listMode == 10) {
                ChannelDaoImpl channelDao = (ChannelDaoImpl) AppDatabase.getInstance(getActivity().getApplicationContext()).channelDao();
                // Favorite channels across all playlists, excluding deleted ones, sorted by name.
                RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT uid,name,logo,countryCode,countryName,languageName,is_favorite,favorite_id,playlist_id,is_deleted FROM channels WHERE is_deleted = 0 and is_favorite = 1 ORDER BY name", 0);
                data = channelDao.database.getInvalidationTracker().createLiveData(new String[]{"channels"}, false, new ChannelSummaryCall(channelDao, query));
            } else {
                ChannelDaoImpl channelDao = (ChannelDaoImpl) AppDatabase.getInstance(getActivity().getApplicationContext()).channelDao();
                RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT uid,name,logo,countryCode,countryName,languageName,is_favorite,favorite_id,playlist_id,is_deleted FROM channels WHERE is_deleted = 0 ORDER BY name", 0);
                data = channelDao.database.getInvalidationTracker().createLiveData(new String[]{"channels"}, false, new ChannelSummaryCall(channelDao, query));
            }
        }
        // Old observations are dropped before the new query is observed, so only one channel query
        // feeds channelsObserver.
        if (channelsData != null)
            channelsData.removeObservers(getViewLifecycleOwner());
        channelsData = data;
        // Bound to the view lifecycle, so results arrive only while the view is active, and the
        // observer is removed when the view is destroyed.
        data.observe(getViewLifecycleOwner(), channelsObserver);

        // With a playlist, the favorite channels are read at once on the calling thread. The
        // result is ready when loadChannels returns, and Binder uses it when the channel query
        // delivers.
        if (playlistId != null) {
            // synchronous read of the playlist's favorite channels
            ChannelDaoImpl channelDao = (ChannelDaoImpl) AppDatabase.getInstance(getActivity().getApplicationContext()).channelDao();
            // Only rows that are flagged favorite and also point at a favorite group are read.
            RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM channels WHERE is_favorite = 1 and favorite_id is not null and playlist_id = ?", 1);
            query.bindLong(1, playlistId);
            channelDao.database.assertNotSuspendingTransaction();
            Cursor cursor = DBUtil.query(channelDao.database, query, false, null);
            ArrayList<Channel> list;
            try {
                // getColumnIndexOrThrow throws if a column is missing, so the channels table must
                // have every column named here.
                int uidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "uid");
                int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                int playlistIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "playlist_id");
                int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                int logoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "logo");
                int countryCodeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "countryCode");
                int countryNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "countryName");
                int languageNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "languageName");
                int categoryIndex = CursorUtil.getColumnIndexOrThrow(cursor, "category");
                int groupTitleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "group_title");
                int urlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "url");
                int lastPlayTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "last_play_time");
                int lastSourceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "last_source");
                int listOrderIndex = CursorUtil.getColumnIndexOrThrow(cursor, "list_order");
                int lastPositionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "last_position");
                int isFavoriteIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_favorite");
                int favoriteIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "favorite_id");
                int isDeletedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_deleted");
                int isActiveIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_active");
                list = new ArrayList<>(cursor.getCount());
                while (cursor.moveToNext()) {
                    Channel channel = new Channel();
                    channel.uid = cursor.getInt(uidIndex);
                    channel.channelId = cursor.getString(idIndex);
                    channel.playlistId = cursor.getInt(playlistIdIndex);
                    channel.name = cursor.getString(nameIndex);
                    channel.logo = cursor.getString(logoIndex);
                    channel.countryCode = cursor.getString(countryCodeIndex);
                    channel.countryName = cursor.getString(countryNameIndex);
                    channel.languageName = cursor.getString(languageNameIndex);
                    channel.category = cursor.getString(categoryIndex);
                    channel.groupTitle = cursor.getString(groupTitleIndex);
                    // urls and lastPlayTime are stored as text and converted through Utils.
                    channel.urls = Utils.toUrlList(cursor.getString(urlIndex));
                    channel.lastPlayTime = Utils.toDate(cursor.getString(lastPlayTimeIndex));
                    // isNull is checked first because getInt returns 0 for a NULL column, which
                    // would turn a missing value into 0.
                    if (cursor.isNull(lastSourceIndex)) {
                        channel.lastSource = null;
                    } else {
                        channel.lastSource = cursor.getInt(lastSourceIndex);
                    }
                    if (cursor.isNull(listOrderIndex)) {
                        channel.listOrder = null;
                    } else {
                        channel.listOrder = cursor.getInt(listOrderIndex);
                    }
                    if (cursor.isNull(lastPositionIndex)) {
                        channel.lastPosition = null;
                    } else {
                        channel.lastPosition = cursor.getInt(lastPositionIndex);
                    }
                    // Booleans are stored as integers: any nonzero value is true.
                    channel.isFavorite = cursor.getInt(isFavoriteIndex) != 0;
                    if (cursor.isNull(favoriteIdIndex)) {
                        channel.favoriteId = null;
                    } else {
                        channel.favoriteId = cursor.getInt(favoriteIdIndex);
                    }
                    channel.isDeleted = cursor.getInt(isDeletedIndex) != 0;
                    // is_active keeps three states: NULL stays null, 0 becomes false, and any
                    // other value, such as 1, becomes true.
                    Integer isActiveValue;
                    if (cursor.isNull(isActiveIndex)) {
                        isActiveValue = null;
                    } else {
                        isActiveValue = cursor.getInt(isActiveIndex);
                    }
                    Boolean isActive;
                    if (isActiveValue == null) {
                        isActive = null;
                    } else {
                        isActive = isActiveValue.intValue() != 0;
                    }
                    channel.isActive = isActive;
                    list.add(channel);
                }
            } finally {
                // The cursor is closed and the query released back to Room's pool even when
                // reading throws.
                cursor.close();
                query.release();
            }
            favoriteChannels = list;
        } else {
            // Without a playlist the list stays empty, and Binder's playlist-only matching step is
            // skipped.
            favoriteChannels = new ArrayList<>();
            FavoriteDaoImpl favoriteDao = (FavoriteDaoImpl) AppDatabase.getInstance(getActivity().getApplicationContext()).favoriteDao();
            // Each non-deleted favorite gets the number of channels whose favorite_id equals its
            // fid. For example, a favorite holding 3 channels gets count 3.
            RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT *,(SELECT COUNT(*) FROM channels WHERE favorite_id = fid) as count FROM favorites WHERE is_deleted = 0", 0);
            Observer<List<FavoriteWithCount>> favoriteObserver = new Observer<List<FavoriteWithCount>>() {
                @Override
                public void onChanged(List<FavoriteWithCount> favoriteWithCounts) {
                    // Only stores the list. The chips come from loadFavoriteChips, not from this
                    // observer.
                    ChannelFragment.this.favorites = favoriteWithCounts;
                }
            };
            if (favoritesData != null)
                favoritesData.removeObservers(getViewLifecycleOwner());
            // The query watches both tables, because the counts change when channels change as
            // well as when favorites change.
            favoritesData = favoriteDao.database.getInvalidationTracker().createLiveData(new String[]{"channels", "favorites"}, false, new FavoriteListCallable(favoriteDao, query));
            favoritesData.observe(getViewLifecycleOwner(), favoriteObserver);
        }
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
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // Needed for onCreateOptionsMenu, and so the search menu, to be called for this fragment.
        setHasOptionsMenu(true);
        if (getArguments() != null) {
            // Each argument is read only when present. Missing keys keep the defaults: listMode 0,
            // playlistId null, and no group.
            if (getArguments().containsKey("list_mode")) {
                listMode = getArguments().getInt("list_mode");
            }
            if (getArguments().containsKey("playlist_id")) {
                playlistId = getArguments().getInt("playlist_id");
            }
            if (getArguments().containsKey("playlist_group")) {
                playlistGroup = getArguments().getString("playlist_group");
            }
            if (getArguments().containsKey("playlist_group_type")) {
                playlistGroupType = (GroupCount.GroupType) getArguments().getSerializable("playlist_group_type");
            }
        }


        this.rootView = inflater.inflate(R.layout.fragment_channel, container, false);
        this.channelList = this.rootView.findViewById(R.id.channel_list_all);

        this.channelList.addItemDecoration(new SpacingItemDecoration(this.getContext(), 0, 8));
        this.preloader = this.rootView.findViewById(R.id.preloader);
        this.preloaderChip = this.rootView.findViewById(R.id.preloaderChip);
        this.emptyListLayout = this.rootView.findViewById(R.id.layout_emptylist);

        // The chip preloader shows only for a playlist. Otherwise the chip group is removed from
        // the layout.
        if (playlistId != null)
            preloaderChip.setVisibility(View.VISIBLE);
        else
            this.rootView.findViewById(R.id.favoriteChip).setVisibility(View.GONE);
        // Stays visible until Binder's first delivery.
        this.preloader.setVisibility(View.VISIBLE);
        return this.rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops focus from the search field kept by onCreateOptionsMenu.
        if (this.searchView != null)
            this.searchView.clearFocus();
    }


    @Override
    public void onResume() {
        super.onResume();

        // An existing adapter means the user is returning to the fragment. Channels are re-queried
        // without the preloader, and the next delivery merges the current favorite flags into the
        // shown list.
        if (this.adapter != null) {
            this.needsRefresh = true;
            this.loadChannels(true);

        } else {
            // On first start nothing is loaded yet. A ReloadChannelsRunnable for this fragment is
            // posted on the main looper to run after 100 ms.
            new Handler(Looper.getMainLooper()).postDelayed(new ReloadChannelsRunnable(this), (long) 100);
        }
    }

    public final void loadFavoriteChips() {

        // INVISIBLE keeps the chip row's space while loading. Resetting chipsLoaded makes the next
        // delivery rebuild the chips.
        this.chipGroup = this.rootView.findViewById(R.id.favoriteChip);
        this.chipGroup.setVisibility(View.INVISIBLE);
        chipsLoaded = false;
        // Without a playlist, or once detached, the chip row is removed and no query starts.
        if (playlistId == null || getActivity() == null) {
            this.chipGroup.setVisibility(View.GONE);
            return;
        }


        final FavoriteDao favoriteDao = AppDatabase.getInstance(getActivity().getApplicationContext()).favoriteDao();
        // A FragmentBinder, so the chip listeners built with it can reach the fragment through
        // channelFragment.
        Observer<List<FavoriteWithCount>> observer = new FragmentBinder() {
            @Override
            public void onChanged(List<FavoriteWithCount> favorites) {
                GroupCount.GroupType playlistGroupTypeFav = GroupCount.GroupType.FAV;

                // Chips are rebuilt only on the first delivery after each loadFavoriteChips call.
                // Later emissions are ignored until it is called again.
                if (!chipsLoaded) {

                    // The checked chip is remembered across the rebuild. When nothing is checked,
                    // the id is not positive (for example -1), and the All chip is selected
                    // instead.
                    int checkedID = chipGroup.getCheckedChipId();

                    Log.i("TAG", checkedID + "");

                    if (checkedID <= 0) checkedID = R.id.all_channel;
                    // The check is cleared before the chips are removed, so the check below counts
                    // as a change.
                    chipGroup.clearCheck();
                    chipGroup.removeAllViews();

                    Chip allChip = new Chip(getContext(), null);
                    // In a non-FAV group the first chip shows the group name, for example "News".
                    // Otherwise it shows "All Channels".
                    allChip.setText(playlistGroup != null && !playlistGroup.equals("") && playlistGroupType != playlistGroupTypeFav ? playlistGroup : "All Channels");
                    allChip.setChipBackgroundColorResource(R.color.chip_bg_states);
                    allChip.setCheckable(true);
                    allChip.setTextAppearanceResource(R.style.ChipTextStyle_Selected);
                    allChip.setId(R.id.all_channel);
                    chipGroup.addView(allChip);

                    ChannelFragment.this.favorites = favorites;

                    for (Favorite ticketsModel : favorites) {
                        Chip chip = new Chip(getContext(), null);
                        chip.setText(ticketsModel.name);
                        chip.setChipBackgroundColorResource(R.color.chip_bg_states);
                        chip.setCheckable(true);
                        chip.setTextAppearanceResource(R.style.ChipTextStyle_Selected);

                        // The chip id is the favorite's id. That is the id Binder turns into the
                        // adapter's filter text.
                        chip.setId(ticketsModel.id);
                        // When opened from a FAV group, the favorite with the same name is
                        // preselected over the remembered chip.
                        if (playlistGroupType != null && playlistGroupType == playlistGroupTypeFav && playlistGroup.equals(ticketsModel.name))
                            checkedID = ticketsModel.id;
                        chipGroup.addView(chip);
                    }
                    Chip chipNew = new Chip(getContext(), null);
                    chipNew.setText("New Favorite");
                    chipNew.setChipBackgroundColorResource(R.color.chip_bg_states);
                    chipNew.setId(R.id.new_favorite);
                    chipNew.setChipIconResource(R.drawable.ic_plus);
                    chipNew.setChipIconTintResource(R.color.chip_text_states);
                    chipNew.setTextAppearanceResource(R.style.ChipTextStyle_Selected);
                    // The "New Favorite" chip gets a click listener and is added last, after every
                    // favorite chip.
                    chipNew.setOnClickListener(new ClearFilterClickListener(this));
                    chipGroup.addView(chipNew);

                    // The listener is set after all chips exist and before the check below, so the
                    // initial selection reaches it.
                    chipGroup.setOnCheckedChangeListener(new ChipFilterListener(this));

                    chipGroup.check(checkedID);
                    chipsLoaded = true;
                    // If the channels finished first, this reveals the chip group and hides its
                    // preloader.
                    if (channelsLoaded) {
                        ChannelFragment.this.preloaderChip.setVisibility(View.GONE);
                        ChannelFragment.this.chipGroup.setVisibility(View.VISIBLE);
                    }
                }
            }
        };
        // The previous favorites query is detached first, whether the chips or loadChannels
        // started it.
        if (favoritesData != null)
            favoritesData.removeObservers(getViewLifecycleOwner());
        // Observes the favorites for playlistId.
        favoritesData = favoriteDao.observeFavorites(playlistId);
        favoritesData.observe(getViewLifecycleOwner(), observer);
    }

    /**
     * The favorite chips observer; the chips' listeners reach the fragment through it.
     */
    public abstract class FragmentBinder implements Observer<List<FavoriteWithCount>> {
        public final ChannelFragment channelFragment = ChannelFragment.this;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results without extras are ignored. A "refreshFav" extra rebuilds the chips.
        if (data == null || data.getExtras() == null) {
            return;
        }

        if ((data != null) && data.hasExtra("refreshFav")) {

            loadFavoriteChips();
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Items already in the menu are removed first, so only channel_menu's items show.
        menu.clear();
        inflater.inflate(R.menu.channel_menu, menu);

        MenuItem menuItem = menu.findItem(R.id.menu_action_search);
        // Kept in a field so onDestroy can clear its focus.
        this.searchView = (SearchView) menuItem.getActionView();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

            @Override
            public boolean onQueryTextSubmit(String searchText) {

                // Returning false leaves the submit to SearchView's default handling. Filtering
                // already happened as the text changed.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String searchText) {
                // Filters on every keystroke once the adapter exists. Text typed before the first
                // delivery is not applied.
                if (ChannelFragment.this.adapter != null) {
                    ChannelFragment.this.adapter.filter.filter(searchText);
                    ChannelFragment.this.adapter.filterText = searchText;
                }
                // Returning true marks the change as handled.
                return true;
            }
        });
    }
}
