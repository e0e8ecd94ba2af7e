/*
 * On a playlist click, opens a FancyAlertDialog listing Delete, Edit and Reload and acts on the
 * chosen row. Delete works in two phases. The playlist is first marked hidden and a Snackbar
 * offers UNDO. Only when the Snackbar goes away without an undo are the playlist, its channels and
 * its favorites removed for good. Edit opens the fragment's playlist dialog, and Reload starts an
 * import thread for the playlist's id. Each database step acquires a Room DAO implementation's
 * prepared statement, binds the id and runs it in its own transaction.
 */
package app.ui.home;

import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import androidx.sqlite.db.SupportSQLiteStatement;

import app.galrivio.player.R;
import app.galrivio.player.db.AppDatabase;
import app.galrivio.player.ui.home.PlaylistFragment;
import app.galrivio.player.ui.home.PlaylistListObserver;

import app.channel.ChannelDao;
import app.channel.ChannelDaoImpl;
import app.channel.ChannelGroup;
import app.channel.FavoriteDao;
import app.channel.FavoriteDaoImpl;
import app.channel.PlaylistDao;
import app.channel.PlaylistDaoImpl;

import app.galrivio.player.ui.channel.adapter.StationListAdapter;

import app.ui.dialog.FancyAlertDialog;

import com.google.android.material.snackbar.Snackbar;

import java.util.Iterator;

public class PlaylistActionHandler implements StationListAdapter.StationClickListener {
    public final PlaylistListObserver fragmentCallback;

    public PlaylistActionHandler(PlaylistListObserver fragmentCallback) {
        this.fragmentCallback = fragmentCallback;
    }

    @Override
    public void onStationClick(final ChannelGroup channelGroup) {
        FancyAlertDialog.Builder builder = new FancyAlertDialog.Builder(fragmentCallback.playlistFragment.getActivity());
        // Positions 0, 1 and 2 of this array are the values the click handler below tests.
        ArrayAdapter adapter = new ArrayAdapter<String>(
                fragmentCallback.playlistFragment.getActivity(),
                android.R.layout.activity_list_item,
                android.R.id.text1,
                new String[]{"Delete", "Edit", "Reload"}
        );
        builder.title = "Select Playlist Action :";
        builder.listAdapter = adapter;
        builder.headerColor = Color.parseColor("#bc40b5");
        builder.animation = FancyAlertDialog.AnimationStyle.SIDE;
        builder.cancelable = true;
        builder.iconRes = R.drawable.ic_edit;
        builder.iconVisibility = FancyAlertDialog.IconVisibility.Visible;
        builder.itemClickListener = new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                if (position == 0){

                    // The one-element array lets both anonymous listeners read and clear the same
                    // reference, since captured locals must be effectively final; a null element
                    // means the delete was undone.
                    final ChannelGroup[] groupRef = new ChannelGroup[1];
                    groupRef[0] = channelGroup;

                    if (fragmentCallback.playlistFragment.channelGroups.indexOf(channelGroup) < 0){
                        Iterator<ChannelGroup> iterator = fragmentCallback.playlistFragment.channelGroups.iterator();
                        while (iterator.hasNext() && iterator.next().id != channelGroup.id) {}
                    }


                    // Duration 0 is Snackbar.LENGTH_LONG.
                    final Snackbar sn = Snackbar.make(
                            fragmentCallback.playlistFragment.rootView, channelGroup.name + " removed !", 0);
                    // Clicking the action also dismisses the Snackbar, which fires onDismissed;
                    // clearing groupRef[0] at the end is what keeps that callback from deleting.
                    sn.setAction("UNDO", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // bring the hidden playlist back
                            PlaylistDao playlistDao = AppDatabase.getInstance(fragmentCallback.playlistFragment.getActivity().getApplicationContext()).playlistDao();
                            int playlistId = groupRef[0].id;
                            PlaylistDaoImpl playlistDaoImpl = (PlaylistDaoImpl) playlistDao;
                            playlistDaoImpl.database.assertNotSuspendingTransaction();
                            SupportSQLiteStatement statement = playlistDaoImpl.restoreStatement.acquire();
                            statement.bindLong(1, playlistId);
                            playlistDaoImpl.database.beginTransaction();
                            try {
                                statement.executeUpdateDelete();
                                playlistDaoImpl.database.setTransactionSuccessful();
                            } finally {
                                playlistDaoImpl.database.endTransaction();
                                playlistDaoImpl.restoreStatement.release(statement);
                            }
                            // Reached only after the restore statement has run and been released,
                            // marking the delete as undone for onDismissed.
                            groupRef[0] = null;
                        }
                    });

                    sn.setActionTextColor(Color.YELLOW);
                    sn.show();
                    // Fires for every way the Snackbar leaves the screen, such as timeout, swipe,
                    // replacement or the UNDO click; only the groupRef[0] check tells a real
                    // delete from an undone one.
                    Snackbar.Callback dismissCallback = new Snackbar.Callback(){
                        @Override
                        public void onDismissed(Snackbar transientBottomBar, int event) {
                            // Skips the final delete when it was undone, or when
                            // fragment.getActivity() or its application context is null.
                            if ( groupRef.length > 0 && groupRef[0] != null && fragmentCallback.playlistFragment.getActivity() != null){
                               if (fragmentCallback.playlistFragment.getActivity().getApplicationContext() != null){

                                   // not undone: delete the playlist, its channels and its favorites for good
                                   PlaylistDao playlistDao = AppDatabase.getInstance(fragmentCallback.playlistFragment.getActivity().getApplicationContext()).playlistDao();
                                   // The three deletes below use the same id, and each commits in
                                   // its own transaction, so an exception in a later one leaves
                                   // the earlier ones committed.
                                   int playlistId = groupRef[0].id;
                                   PlaylistDaoImpl playlistDaoImpl = (PlaylistDaoImpl) playlistDao;
                                   playlistDaoImpl.database.assertNotSuspendingTransaction();
                                   SupportSQLiteStatement playlistStatement = playlistDaoImpl.deleteStatement.acquire();
                                   playlistStatement.bindLong(1, playlistId);
                                   playlistDaoImpl.database.beginTransaction();
                                   try {
                                       playlistStatement.executeUpdateDelete();
                                       playlistDaoImpl.database.setTransactionSuccessful();
                                   } finally {
                                       playlistDaoImpl.database.endTransaction();
                                       playlistDaoImpl.deleteStatement.release(playlistStatement);
                                   }

                                   // The channel and favorite steps follow the same pattern as the
                                   // playlist step: acquire, bind the id at index 1, execute in a
                                   // transaction, and release in finally.
                                   ChannelDao channelDao = AppDatabase.getInstance(fragmentCallback.playlistFragment.getActivity().getApplicationContext()).channelDao();
                                   int channelPlaylistId = groupRef[0].id;
                                   ChannelDaoImpl channelDaoImpl = (ChannelDaoImpl) channelDao;
                                   channelDaoImpl.database.assertNotSuspendingTransaction();
                                   SupportSQLiteStatement channelStatement = channelDaoImpl.deleteByPlaylistStatement.acquire();
                                   channelStatement.bindLong(1, channelPlaylistId);
                                   channelDaoImpl.database.beginTransaction();
                                   try {
                                       channelStatement.executeUpdateDelete();
                                       channelDaoImpl.database.setTransactionSuccessful();
                                   } finally {
                                       channelDaoImpl.database.endTransaction();
                                       channelDaoImpl.deleteByPlaylistStatement.release(channelStatement);
                                   }

                                   FavoriteDao dao = AppDatabase.getInstance(fragmentCallback.playlistFragment.getActivity().getApplicationContext()).favoriteDao();
                                   int favoritePlaylistId = groupRef[0].id;
                                   FavoriteDaoImpl favoriteDaoImpl = (FavoriteDaoImpl) dao;
                                   favoriteDaoImpl.database.assertNotSuspendingTransaction();
                                   SupportSQLiteStatement favoriteStatement = favoriteDaoImpl.deleteStatement.acquire();
                                   favoriteStatement.bindLong(1, favoritePlaylistId);
                                   favoriteDaoImpl.database.beginTransaction();
                                   try {
                                       favoriteStatement.executeUpdateDelete();
                                       favoriteDaoImpl.database.setTransactionSuccessful();
                                   } finally {
                                       favoriteDaoImpl.database.endTransaction();
                                       favoriteDaoImpl.deleteStatement.release(favoriteStatement);
                                   }
                               }
                            }
                        }
                    };
                    sn.addCallback(dismissCallback);

                    // hide the playlist until the snackbar is dismissed
                    PlaylistDao playlistDao = AppDatabase.getInstance(fragmentCallback.playlistFragment.getActivity().getApplicationContext()).playlistDao();
                    int playlistId = groupRef[0].id;
                    PlaylistDaoImpl playlistDaoImpl = (PlaylistDaoImpl) playlistDao;
                    playlistDaoImpl.database.assertNotSuspendingTransaction();
                    // The hide runs after the Snackbar is shown, on the thread that handles the
                    // click, inside its own transaction.
                    SupportSQLiteStatement statement = playlistDaoImpl.markDeletedStatement.acquire();
                    statement.bindLong(1, playlistId);
                    playlistDaoImpl.database.beginTransaction();
                    try {
                        statement.executeUpdateDelete();
                        playlistDaoImpl.database.setTransactionSuccessful();
                    } finally {
                        playlistDaoImpl.database.endTransaction();
                        playlistDaoImpl.markDeletedStatement.release(statement);
                    }



                } else if (position == 1){
                    // Edit: the fragment's static dialog helper receives the clicked group.
                    PlaylistFragment.showPlaylistDialog(fragmentCallback.playlistFragment, channelGroup);
                } else if (position == 2){
                    // Reload: an inner ImportThread of the fragment is created with the playlist
                    // id and started as a separate thread.
                    fragmentCallback.playlistFragment.new ImportThread(channelGroup.id).start();
                }
                // Every row, Delete included, closes the action dialog; builder.dialog is read at
                // click time, after build() below has run.
                builder.dialog.dismiss();
            }
        };

        builder.build();
    }
}
