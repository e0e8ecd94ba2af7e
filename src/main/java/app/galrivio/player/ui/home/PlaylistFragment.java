/*
 * Lists the user's playlists from a live database query and lets the user add a playlist, or
 * refresh one, by downloading an M3U or JSON channel list. onCreateView builds the view once and
 * keeps it in rootView, then loadPlaylists subscribes PlaylistListObserver to a query that pairs
 * each playlist with its count of non-deleted channels. showPlaylistDialog opens the add or edit
 * dialog, and ImportThread does the download, parsing and database writes off the main thread.
 * While it works, ImportThread posts status text to bottomDialog when one is open, or otherwise to
 * its own ProgressDialog. channelGroups, bottomDialog and dialogView are shared by the observer,
 * the dialog code and the thread.
 */
package app.galrivio.player.ui.home;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.res.ResourcesCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.RoomSQLiteQuery;

import app.galrivio.player.MainActivity;
import app.galrivio.player.R;
import app.galrivio.player.db.AppDatabase;

import app.galrivio.player.ui.channel.adapter.StationListAdapter;
import app.iptv.core.common.util.M3uParser;
import app.iptv.core.common.util.RandomColor;
import app.iptv.core.common.util.SpacingItemDecoration;
import app.iptv.core.common.util.Utils;

import app.channel.Channel;
import app.channel.ChannelDaoImpl;
import app.channel.ChannelGroup;
import app.channel.GroupCountQuery;
import app.channel.Playlist;
import app.channel.PlaylistDao;
import app.channel.PlaylistDaoImpl;

import app.ui.dialog2.BottomDialog;
import app.ui.dialog.FancyAlertDialog;
import app.ui.dialog.PositiveClickListener;
import app.ui.home.ClearButtonWatcher;
import app.ui.home.DownloadCallback;
import app.ui.home.HomeViewModel;
import app.ui.home.PasteClickListener;
import app.ui.home.ProgressInterceptor;
import app.ui.home.ProgressSource;
import app.ui.home.SaveAction;

import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.BufferedSource;
import okio.Okio;

import org.json.JSONException;

public class PlaylistFragment extends Fragment {

    public FirebaseAnalytics firebaseAnalytics;
    public ConstraintLayout emptyListLayout;
    public View rootView;
    public RecyclerView recyclerView;
    public View dialogView;
    public ProgressBar progressBar;
    /**
     * Latest query result, replaced by PlaylistListObserver on each change. ImportThread reads it
     * to pick a colour no listed playlist uses and to choose the scroll position after an add.
     */
    public List<ChannelGroup> channelGroups;
    public StationListAdapter adapter;
    public LiveData<List<ChannelGroup>> playlistsData;
    /**
     * The add or edit dialog while it is open, otherwise null. ImportThread reports progress to it
     * when it is set, and clears it when an import finishes.
     */
    public BottomDialog bottomDialog;
    public View contentLayout;

    @Override
    public View onCreateView(
            LayoutInflater inflater, final ViewGroup container,
            Bundle savedInstanceState
    ) {
        // The view is built only on the first call and reused afterwards, so the listeners, the
        // item decoration and the adapter are not set up twice.
        if (this.rootView != null) {
            return this.rootView;
        }

        HomeViewModel mViewModel = new ViewModelProvider(this).get(HomeViewModel.class);

        this.rootView = inflater.inflate(R.layout.fragment_playlist, container, false);
        this.firebaseAnalytics = FirebaseAnalytics.getInstance(this.getContext());

        this.channelGroups = new ArrayList<>();

        this.emptyListLayout = this.rootView.findViewById(R.id.layout_emptylist);

        this.recyclerView = this.rootView.findViewById(R.id.playlist_list_all);

        this.progressBar = this.rootView.findViewById(R.id.prgbarLoad);
        // The spinner stays visible until PlaylistListObserver receives its first result.
        this.progressBar.setVisibility(View.VISIBLE);

        recyclerView.addItemDecoration(new SpacingItemDecoration(this.getContext(), 20, 8));

        FloatingActionButton actionButton = this.rootView.findViewById(R.id.fab);

        actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passing a null group opens the dialog in add mode.
                showPlaylistDialog(PlaylistFragment.this, null);
            }
        });

         BottomAppBar bottomAppBar = this.rootView.findViewById(R.id.bottom_app_bar);
         bottomAppBar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Each menu branch launches an external view intent and returns false, the same as
                // for unmatched items.
                Log.e("TAG",item.getItemId()+"");
                switch (item.getItemId()) {
                    case R.id.rateus:
                        //go market link
                        final String appPackageName = PlaylistFragment.this.getActivity().getPackageName();
                        Intent rateIntent = null;

                        try {
                            // Tries the store app's own scheme first. If no installed app handles
                            // it, the ActivityNotFoundException branch opens the web page instead.
                            rateIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName));
                            // NO_HISTORY keeps the store screen out of the back stack, and the
                            // document flags open it as a separate task.
                            rateIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                            PlaylistFragment.this.startActivity(rateIntent);
                        } catch (ActivityNotFoundException anfe) {
                            // Open the Web URL instead
                            rateIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + appPackageName));
                            PlaylistFragment.this.startActivity(rateIntent);
                        }



                        return false;
                    case R.id.reportbug:
                        PlaylistFragment.this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://player.example/reportbug.html")));
                        return false;

                    case R.id.terms:
                        PlaylistFragment.this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://t.me/examplechannel")));
                        return false;
                }
                return false;
            }
        });



        contentLayout = this.rootView.findViewById(R.id.constraintLayout);
        Log.d("TAG", "reloadPlayList");



        // loadPlaylists also returns early without a host. onResume calls it again once the
        // fragment is attached and resumed.
        if (getActivity() != null)
            loadPlaylists();


        return rootView;
    }

    public final void loadPlaylists() {

        // The host is cast to MainActivity; only a null host is checked for.
        MainActivity activity = (MainActivity) this.getActivity();
        if (activity == null)
            return;

        AppDatabase db = AppDatabase.getInstance(this.getActivity().getApplicationContext());
        PlaylistDaoImpl playlistDaoImpl = (PlaylistDaoImpl) db.playlistDao();

        // The correlated subquery counts the channels whose playlist_id equals the row's pid and
        // that are not soft-deleted. Soft-deleted playlists are left out of the result. The 0 is
        // the number of bind arguments.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * , (SELECT COUNT(*) FROM channels WHERE playlist_id = pid and is_deleted = 0) as count FROM playlists WHERE is_deleted = 0",
                0);
        // live query that is refreshed whenever channels or playlists change; it replaces the one
        // an earlier call started
        if (playlistsData != null)
            playlistsData.removeObservers(getViewLifecycleOwner());
        // The invalidation tracker re-runs GroupCountQuery whenever either table changes, so
        // inserts made by ImportThread reach the list without an explicit reload. The false
        // argument means the query is not run inside a transaction.
        playlistsData = playlistDaoImpl.database.getInvalidationTracker().createLiveData(new String[]{"channels", "playlists"}, false, new GroupCountQuery(playlistDaoImpl, query));
        // Results are delivered to PlaylistListObserver only while the view lifecycle is at least
        // started.
        playlistsData.observe(getViewLifecycleOwner(), new PlaylistListObserver(this));
    }




    /**
     * Builds the add dialog when group is null, or the edit dialog otherwise. The inflated view is
     * kept in dialogView so that ImportThread can re-enable the URL field after a failed import.
     * The fragment must be attached, because getActivity() is dereferenced without a check.
     */
    public static void showPlaylistDialog(final PlaylistFragment activity, ChannelGroup group) {

        LayoutInflater inflater = (LayoutInflater) activity.getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        activity.dialogView = inflater.inflate(R.layout.modal_add_playlist, null);

        final EditText txtPlaylistUrl = activity.dialogView.findViewById(R.id.txtPlaylistUrl);

        // Add mode offers a paste shortcut, but only for the clipboard content.
        if (group == null) {
            ImageButton iconPaste = activity.dialogView.findViewById(R.id.iconPaste);
            ClipboardManager clipboard = (ClipboardManager) activity.getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData.Item item = null;
            // Only the first clip item is considered. The paste button stays hidden unless that
            // item's text passes the Utils.isWebUrl check.
            if (clipboard != null && clipboard.hasPrimaryClip()) {
                if (clipboard.getPrimaryClip().getItemCount() > 0)
                    item = clipboard.getPrimaryClip().getItemAt(0);
            }
            // The shortcut is hidden when there is no clip item, when the item has no text, or
            // when the text is not a web URL.
            if (item == null || item.getText() == null || !Utils.isWebUrl(item.getText().toString())) {
                if (activity.dialogView.findViewById(R.id.iconPaste) != null) {
                    activity.dialogView.findViewById(R.id.iconPaste).setVisibility(View.GONE);
                }
            } else {
                final String itemStr = item.getText().toString();
                iconPaste.setVisibility(View.VISIBLE);
                iconPaste.setOnClickListener(new PasteClickListener(activity, txtPlaylistUrl, itemStr));
                txtPlaylistUrl.addTextChangedListener(new ClearButtonWatcher(activity, iconPaste));
            }
        }

        // Edit mode fills in the stored URL and name, and hides the paste shortcut.
        if (group != null) {
            TextView txtPlaylistName = activity.dialogView.findViewById(R.id.txtPlaylistName);
            txtPlaylistUrl.setText(group.url);
            // The URL field is disabled, so only the name can be changed in this dialog.
            txtPlaylistUrl.setEnabled(false);
            txtPlaylistName.setText(group.name);
            activity.dialogView.findViewById(R.id.iconPaste).setVisibility(View.GONE);
        }


        Context context = activity.getContext();
        BottomDialog.Builder builder = new BottomDialog.Builder(context);
        // The title depends on the mode; the OK button, its background and the white text are the
        // same in both modes.
        builder.title = group == null ? "Add Playlist" : "Edit Playlist";
        builder.status = "OK";
        Resources resources = context.getResources();
        int color = R.drawable.btn_bg_primery;
        builder.customDrawable = ResourcesCompat.getDrawable(resources, color,null);
        builder.setCustomView(activity.dialogView);
        builder.setTextColorRes(android.R.color.white);
        // The user cannot dismiss the dialog. ImportThread makes the underlying dialog cancelable
        // again only when the download fails.
        builder.cancelable = false;

        // The callback receives the group (null when adding) and the URL field, which it reads
        // when the user confirms.
        builder.callback = new SaveAction(activity, group, txtPlaylistUrl);
        // Stored on the fragment, where ImportThread reads it through getFragment() to update the
        // status and to dismiss the dialog.
        activity.bottomDialog = builder.build();
    }

    /**
     * Imports a playlist on a worker thread. With a URL and a name it creates a new playlist; with
     * an id it reloads the URL and name from the database and merges the downloaded entries into
     * that playlist's existing channels. Every UI update is posted back to the main thread.
     */
    public class ImportThread extends Thread {

        /**
         * Null means a new import; non-null means a refresh of the stored playlist with this id.
         */
        public final Integer playlistId;
        /**
         * The host when the import starts. The import goes on if the user leaves meanwhile, when
         * the fragment has no host any more.
         */
        public final Activity activity = PlaylistFragment.this.getActivity();
        /**
         * Created only for a refresh started while no bottom dialog is open, and then used as the
         * fallback target for status text.
         */
        public ProgressDialog progressDialog;
        public String url;
        public String name;

        public ImportThread(int i) {
            this.playlistId = Integer.valueOf(i);
            this.url = null;
            this.name = null;
        }

        public ImportThread(String url, String name) {
            this.url = url;
            this.name = name;
            this.playlistId = null;
        }

        @Override
        public void run() {

            // A new import without a URL ends here, with no status text and no error dialog.
            if (this.playlistId == null && (this.url == null || this.url.length() < 1))
                return;

            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    BottomDialog dialog = getFragment().bottomDialog;
                    if (dialog != null) {
                        dialog.setStatus("Connect To Url ...");


                    } else if (playlistId != null) {
                        progressDialog = ProgressDialog.show(activity, "", "Loading, Please wait...", true);
                        progressDialog.show();
                    }
                }
            });




            // If no playlist has this id, url and name stay null; building the request then fails,
            // and the error dialog is shown.
            if (this.playlistId != null) {
                AppDatabase db = AppDatabase.getInstance(activity.getApplicationContext());
                PlaylistDao playlistDao = db.playlistDao();
                Playlist playlist = ((PlaylistDaoImpl) playlistDao).getPlaylist(playlistId);
                if (playlist != null) {
                    this.url = playlist.url;
                    this.name = playlist.name;
                }
            }

            Log.d("TAG", "run");

            String m3uStr = null;

            int addedCount =0;
            List<Channel> newChannels = new ArrayList<>();

            try {
                // The callback wraps this thread and goes into the interceptor. A new client is
                // built for each import.
                DownloadCallback downloadCallback = new DownloadCallback(ImportThread.this);

                OkHttpClient.Builder clientBuilder = new OkHttpClient().newBuilder();
                clientBuilder.interceptors().add(new ProgressInterceptor(downloadCallback));
                OkHttpClient client = clientBuilder.build();

                Request.Builder reqBuilder = new Request.Builder();
                reqBuilder.url(this.url);
                Request request = reqBuilder.build();





                // execute() blocks this worker thread until the response arrives.
                Response response = client.newCall(request).execute();
                // An error status is a failed download, not a playlist.
                if (!response.isSuccessful()) {
                    response.close();
                    throw new IOException("HTTP " + response.code());
                }
                ResponseBody httpResponse = response.body();

                // the body is closed whether reading succeeds or fails
                String body = httpResponse.string();
                Log.d("TAG", "getM3UString: ["+body+"]");
                m3uStr = body;
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("TAG", "Exception when loading station list: " + e.getMessage());
            }

            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    BottomDialog dialog = getFragment().bottomDialog;
                    if (dialog != null) {

                        dialog.setStatus("Receive Data ...");


                    } else if (progressDialog != null) {
                        progressDialog.setMessage("Receive Data ...");

                    }
                }
            });

            if (m3uStr != null) {
                try {

                    Playlist newPlaylist = new Playlist();
                    newPlaylist.url = this.url;
                    newPlaylist.name = name;

                    // Tries up to 100 random colours and stops at the first one that no listed
                    // playlist uses. After 100 clashes the last colour drawn is kept. With no
                    // playlists listed, a fixed colour is used. The colour is only stored when a
                    // new playlist row is inserted.
                    int tries = 0;
                    if (PlaylistFragment.this.channelGroups.size() != 0) {
                        while (true) {
                            if (tries < 100) {
                                newPlaylist.color = new RandomColor().nextColor();
                                Iterator<ChannelGroup> it = PlaylistFragment.this.channelGroups.iterator();
                                boolean available = true;
                                while (true) {
                                    if (!it.hasNext()) {
                                        break;
                                    } else if (newPlaylist.color == it.next().color) {
                                        available = false;
                                        break;
                                    }
                                }
                                if (available) {
                                    break;
                                }
                                tries++;
                            } else {
                                break;
                            }
                        }
                    } else {
                        newPlaylist.color = Color.parseColor("#5840bc");
                    }

                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            BottomDialog dialog = getFragment().bottomDialog;
                            if (dialog != null) {

                                dialog.setStatus("Process Playlist ...");


                            } else if (progressDialog != null) {
                                progressDialog.setMessage("Process Playlist ...");

                            }
                        }
                    });

                    // Falls back to JSON when M3U parsing finds no entries or the URL ends in
                    // .json. If JSON parsing throws, the M3U result is kept.
                    List<M3uParser.Entry> pl = new M3uParser().parseM3u(m3uStr);
                    if (pl.size() == 0 || this.url.toLowerCase().endsWith(".json")) {
                        try {
                            pl = new M3uParser().parseJson(m3uStr);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    // pl is a list of all the channels listed on the given URL

                    float i = 0;
                    // Percentage added per entry: for 400 entries this is 0.25, so the shown value
                    // rises by one every four entries. An empty list gives Infinity, but then the
                    // loop body does not run.
                    float plsize = 100.0f / ((float) pl.size());
                    int cnt = 0;
                    for (M3uParser.Entry e : pl) {
                        Channel channel = new Channel();
                        // On a refresh, an existing channel in this playlist is looked up by its
                        // trimmed name.
                        if (this.playlistId != null) {

                            if (e.getName() == null) {
                                // On a refresh, entries without a name are matched against stored
                                // "(unnamed)" channels. This also means such entries are never
                                // skipped below, even when they have no URL.
                                e.name = "(unnamed)";
                            }
                            AppDatabase db = AppDatabase.getInstance(activity.getApplicationContext());
                            ChannelDaoImpl channelDaoImpl = (ChannelDaoImpl) db.channelDao();
                            List<Channel> images = channelDaoImpl.findByNameAndPlaylist(e.getName().trim(), this.playlistId);

                            // A single match is reused as is. With several matches, the first one
                            // whose URL list contains the trimmed entry URL is used. Otherwise the
                            // fresh Channel is kept, and it is later inserted.
                            if (images.size() > 0) {
                                if (images.size() == 1) {
                                    channel = images.get(0);
                                } else if (e.url != null) {
                                    for (Channel ch : images) {
                                        if (ch.urls.contains(e.url.trim())) {
                                            channel = ch;
                                            break;
                                        }
                                    }
                                }
                            }

                            // A matched channel is un-deleted, so a channel that is listed again
                            // reappears.
                            channel.isDeleted = false;
                        }
                        // In a new import, an entry with a URL but no name is stored as
                        // "(unnamed)". An entry with neither is skipped, and also does not advance
                        // the percentage or the sleep counter.
                        if (e.getName() != null) {
                            channel.name = e.getName().trim();
                        } else if (e.url != null) {
                            channel.name = "(unnamed)";
                        } else {
                            continue;
                        }
                        // Only logos that start with http, which includes https, are kept.
                        if (e.logo != null && e.logo.trim().startsWith("http")) {
                            channel.logo = e.logo.trim();
                        }
                        if (!(e.group == null || e.group.trim().equals(""))) {
                            channel.groupTitle = e.group;
                        }
                        if (!(e.country == null || e.country.trim().equals(""))) {
                            channel.countryCode = e.country;
                        }
                        if (!(e.language == null || e.language.trim().equals(""))) {
                            channel.languageName = e.language;
                        }

                        // For a reused channel, the entry URL is appended to its existing URLs
                        // unless it is listed already. A new channel starts with just this one
                        // URL, and is not stored when the entry has none.
                        List<String> _urls = new ArrayList<>();
                        if (this.playlistId != null && channel.urls != null && channel.urls.size() > 0)
                            _urls = channel.urls;
                        // The duplicate check compares the URL untrimmed.
                        if (e.url != null && !_urls.contains(e.url))
                            _urls.add(e.url);
                        // If the merged list turns out empty, the channel is neither updated nor
                        // queued for insertion.
                        channel.urls = new ArrayList<>();

                        if (_urls.size() > 0) {
                            channel.urls.addAll(_urls);
                            // A uid above zero marks a stored channel, which is updated
                            // immediately. New channels wait in newChannels and are inserted in
                            // batches below.
                            if(this.playlistId != null && channel.uid>0) {
                                AppDatabase db = AppDatabase.getInstance(activity.getApplicationContext());
                                ChannelDaoImpl channelDaoImpl = (ChannelDaoImpl) db.channelDao();
                                channelDaoImpl.update(channel);
                            }else{
                                newChannels.add(channel);
                            }

                        }

                        i += plsize;
                        // The value is truncated to an int; for example 2.75 shows as 2%.
                        final int _i = (int)i;
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                BottomDialog dialog = getFragment().bottomDialog;
                                if (dialog != null) {

                                    dialog.setStatus("Process List ("+ _i +"%) ...");


                                } else if (progressDialog != null) {
                                    progressDialog.setMessage("Process List ("+ _i +"%) ...");

                                }
                            }
                        });

                        // Sleeps 1 ms once cnt passes 100. The check runs before the increment, so
                        // the first sleep comes on the 102nd entry and then every 101 entries. If
                        // the sleep is interrupted, cnt is not reset, and the next entry tries
                        // again.
                        if(cnt > 100) {
                            try {
                                Thread.sleep(1);
                                cnt =0;
                            } catch (InterruptedException ex) {
                                ex.printStackTrace();
                            }
                        }

                        cnt++;
                    }
                    // The parsed entries are not needed after this point.
                    pl.clear();


                    // With no new channels, nothing is inserted, not even the playlist row. A new
                    // import whose entries all lack both name and URL therefore adds no playlist,
                    // yet it still shows "0 channels added".
                    if (newChannels.size() > 0) {

                        int playlistId;

                        if(this.playlistId != null){
                            playlistId = this.playlistId;
                        }else{
                            AppDatabase db = AppDatabase.getInstance(activity.getApplicationContext());
                            final PlaylistDaoImpl playlistDaoImpl = (PlaylistDaoImpl) db.playlistDao();
                            // insert the playlist inside a transaction
                            playlistDaoImpl.database.assertNotSuspendingTransaction();
                            playlistDaoImpl.database.beginTransaction();
                            long rowId;
                            try {
                                // The row id of the new playlist is narrowed to an int and becomes
                                // the playlistId of every channel inserted below.
                                rowId = playlistDaoImpl.insertionAdapter.insertAndReturnId(newPlaylist);
                                playlistDaoImpl.database.setTransactionSuccessful();
                            } finally {
                                playlistDaoImpl.database.endTransaction();
                            }
                            playlistId = (int) rowId;

                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    BottomDialog dialog = getFragment().bottomDialog;
                                    if (dialog != null) {

                                        dialog.setStatus("Add Playlist ...");


                                    } else if (progressDialog != null) {
                                        progressDialog.setMessage("Add Playlist ...");

                                    }
                                }
                            });
                        }
                        // itt adjuk kine a csatornakat a playlistanak


                        List<Channel> _newChannels = new ArrayList<Channel>();
                       int processedCount =0;
                        // Inserts in batches of 1000, then the remainder: 2500 new channels give
                        // inserts of 1000, 1000 and 500, and addedCount ends at 2500. addedCount
                        // counts inserted channels only, so channels updated in place are left out
                        // of the toast.
                        for (Channel ch : newChannels) {

                            processedCount++;
                            // Every new channel is linked to the target playlist before it is
                            // inserted.
                            ch.playlistId = playlistId;
                            _newChannels.add(ch);
                            if(_newChannels.size()>= 1000){
                                addedCount +=_newChannels.size();
                                AppDatabase db = AppDatabase.getInstance(activity.getApplicationContext());
                                ChannelDaoImpl channelDaoImpl = (ChannelDaoImpl) db.channelDao();
                                channelDaoImpl.insertAll(_newChannels);
                                _newChannels.clear();

                                final int finalProcessedCount = processedCount;

                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        BottomDialog dialog = getFragment().bottomDialog;
                                        if (dialog != null) {

                                            // The denominator is the total number of new channels,
                                            // so the text reads, for example, 2000/2500 after the
                                            // second batch.
                                            dialog.setStatus("Add Channels ( "+ finalProcessedCount +"/"+newChannels.size()+") ...");


                                        } else if (progressDialog != null) {
                                            progressDialog.setMessage("Add Channels ( "+ finalProcessedCount +"/"+newChannels.size()+") ...");

                                        }
                                    }
                                });

                            }
                        }

                        // Inserts the remainder that is left after the full batches.
                        addedCount +=_newChannels.size();
                        AppDatabase db = AppDatabase.getInstance(activity.getApplicationContext());
                        ChannelDaoImpl channelDaoImpl = (ChannelDaoImpl) db.channelDao();
                        channelDaoImpl.insertAll(_newChannels);
                        _newChannels.clear();

                    }

                } catch (IOException e) {
                    // Such an exception skips the remaining steps, but the code still goes on to
                    // the analytics event and the completion toast.
                    e.printStackTrace();
                }

                // The analytics event is logged only for new imports and carries the number of
                // channels inserted.
                if(playlistId ==null){
                    Bundle bundle = new Bundle();
                    bundle.putInt("channel_count",addedCount);
                    firebaseAnalytics.logEvent("add_playlist", bundle);
                }
                final int finalChannelCount = addedCount;

                // The rest runs on the main thread, after all database writes are done.
                new  Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {


                        // Both dismiss calls are made. The field is then cleared so that later
                        // refreshes report through a ProgressDialog rather than a closed dialog.
                        // The dialogs of a screen that is gone went with it.
                        if (bottomDialog != null && !activity.isDestroyed()) {
                            bottomDialog.dismiss();
                            bottomDialog.builder.dialog.dismiss();

                            bottomDialog = null;
                        }
                        // newChannels is cleared here on the main thread, after the batch status
                        // texts that read its size were posted.
                        newChannels.clear();

                        Toast toast = Toast.makeText(activity, finalChannelCount + " channels added.", Toast.LENGTH_LONG);
                        toast.setGravity(Gravity.CENTER, 0, 0);

                        toast.show();

                        // After a new import, the list scrolls one position beyond the last row
                        // known at this point. After a refresh, the ProgressDialog is closed
                        // instead, if there is one.
                        if(playlistId ==null){
                            recyclerView.smoothScrollToPosition(channelGroups.size() + 1);
                        }else{
                            if (progressDialog != null && !activity.isDestroyed()) {
                                progressDialog.dismiss();
                            }
                        }

                    }
                });




            } else {

                // The download or read failed, so no playlist data is written.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Nothing to show once the screen is gone.
                        if (activity.isDestroyed())
                            return;
                        // The dialog is reset so the user can correct the URL: the URL field is
                        // enabled, the OK button animation is reverted and the dialog becomes
                        // cancelable. dialogView is the view of the dialog the fragment opened
                        // last.
                        BottomDialog dialog = getFragment().bottomDialog;
                        if (dialog != null) {

                            dialog.setStatus("");
                            if (dialogView != null)
                                ((TextView) dialogView.findViewById(R.id.txtPlaylistUrl)).setEnabled(true);
                            dialog.okButton.revertAnimation();

                            dialog.builder.dialog.setCancelable(true);


                        } else if (progressDialog != null) {
                            progressDialog.dismiss();
                        }








                        // An alert that explains the failure is shown after the dialog is reset.
                        FancyAlertDialog.Builder builder = new FancyAlertDialog.Builder(activity);
                        builder.title = "Parsing Error";
                        builder.headerColor = Color.parseColor("#f2d44e");
                        builder.message = "The channel url you have entered might be inaccessible or incorrect, please check it and try again.";
                        builder.buttonColor = Color.parseColor("#FF4081");
                        builder.positiveText = "OK";
                        builder.animation = FancyAlertDialog.AnimationStyle.POP;
                        builder.cancelable = true;
                        builder.iconRes = R.drawable.ic_alert;
                        builder.iconVisibility = FancyAlertDialog.IconVisibility.Visible;
                        builder.positiveListener = new PositiveClickListener() {
                            @Override
                            public void onPositiveClick() {

                            }
                        };
                        builder.build();
                    }
                });
            }
        }

        /**
         * Lets the posted runnables read the fragment's current bottomDialog at the time each one
         * runs, not a value taken when the thread started.
         */
        public final PlaylistFragment getFragment() {
            return PlaylistFragment.this;
        }
    }

    // Response body whose source is wrapped so that reads can be tracked.
    public static class ProgressResponseBody extends ResponseBody {

        /**
         * The wrapped body, which supplies the type, the length and the raw source.
         */
        public final ResponseBody responseBody;
        public final ProgressCallback progressCallback;
        /**
         * Created on the first call to source() and reused afterwards, so repeated calls share one
         * buffer and one read position.
         */
        public BufferedSource bufferedSource;

        public ProgressResponseBody(ResponseBody responseBody, ProgressCallback progressCallback) {
            this.responseBody = responseBody;
            this.progressCallback = progressCallback;
        }

        /**
         * This and contentLength() pass the wrapped body's values through unchanged.
         */
        @Override
        public MediaType contentType() {
            return responseBody.contentType();
        }

        @Override
        public long contentLength() {
            return responseBody.contentLength();
        }

        @Override
        public BufferedSource source() {
            if (bufferedSource == null) {
                BufferedSource source = responseBody.source();
                // ProgressSource receives this body along with the raw source, so it can reach the
                // callback and the content length.
                bufferedSource = Okio.buffer(new ProgressSource(this, source));
            }
            return bufferedSource;
        }
    }

    /**
     * Declares no methods; it only types the callback that ProgressResponseBody holds.
     */
    public interface ProgressCallback {
    }

    /**
     * Reloads on every call. onCreateView loads only when it first builds the view.
     */
    @Override
    public void onResume() {
        super.onResume();
        // On the first resume after onCreateView, this runs the query a second time; loadPlaylists
        // removes the earlier observer before it adds the new one.
        this.loadPlaylists();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setHasOptionsMenu(true);
    }
}
