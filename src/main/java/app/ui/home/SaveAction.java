/*
 * Handles the playlist dialog's ok click in two modes, chosen by whether a playlist was passed in.
 * With none, it validates the URL and name, locks the dialog and starts an ImportThread for the
 * new playlist. With one, it renames that stored playlist through Room, closes the dialog and
 * reloads the fragment's list.
 */
package app.ui.home;

import android.util.Log;
import android.widget.EditText;
import android.widget.TextView;

import app.galrivio.player.R;
import app.galrivio.player.db.AppDatabase;
import app.galrivio.player.ui.home.PlaylistFragment;

import app.channel.ChannelGroup;
import app.channel.Playlist;
import app.channel.PlaylistDao;
import app.channel.PlaylistDaoImpl;

import app.iptv.core.common.util.Utils;
import app.ui.dialog2.BottomDialog;

public class SaveAction implements BottomDialog.Callback {

    public final PlaylistFragment fragment;
    public final ChannelGroup playlist;
    public final EditText input;

    public SaveAction(PlaylistFragment fragment, ChannelGroup playlist, EditText input) {
        this.fragment = fragment;
        this.playlist = playlist;
        this.input = input;
    }

    @Override
    public void onClick(BottomDialog dialog) {
        TextView txtPlaylistUrl = fragment.dialogView.findViewById( R.id.txtPlaylistUrl);
        TextView txtPlaylistName = fragment.dialogView.findViewById( R.id.txtPlaylistName);
        // Add mode: each failed check sets an error on its field, focuses it and returns before
        // anything is locked or started.
        if (this.playlist == null){
            if (!Utils.isWebUrl(txtPlaylistUrl.getText().toString().trim())){
                txtPlaylistUrl.setError("Not Valid Url !");
                txtPlaylistUrl.requestFocus();
                return;
            }
            // The name check compares the trimmed text without regard to case: with an existing
            // "News", typing " news " is rejected.
            for (ChannelGroup p: fragment.channelGroups) {
                if (p.name.toLowerCase().equals(txtPlaylistName.getText().toString().trim().toLowerCase())){
                    txtPlaylistName.setError("Name Already Exists !");
                    txtPlaylistName.requestFocus();
                    return;
                }
            }

            // From here the dialog cannot be cancelled, and the button shows its progress
            // animation while the import thread runs.
            input.setEnabled(false);
            dialog.okButton.startAnimation();
            dialog.builder.dialog.setCancelable(false);
            fragment.new ImportThread(txtPlaylistUrl.getText().toString().trim(), txtPlaylistName.getText().toString().trim()).start();
        }else {
            txtPlaylistName.clearFocus();
            dialog.okButton.startAnimation();
            dialog.builder.dialog.setCancelable(false);

            // Edit mode: loads the stored row by id, replaces only its name with the field text as
            // typed (not trimmed), and writes it back through the update adapter inside one
            // transaction.
            PlaylistDao playlistDao = AppDatabase.getInstance(fragment.getActivity().getApplicationContext()).playlistDao();
            int playlistId = this.playlist.id;
            Playlist stored = ((PlaylistDaoImpl) playlistDao).getPlaylist(playlistId);
            stored.name = txtPlaylistName.getText().toString();
            PlaylistDaoImpl playlistDaoImpl = (PlaylistDaoImpl) AppDatabase.getInstance(fragment.getActivity().getApplicationContext()).playlistDao();
            playlistDaoImpl.database.assertNotSuspendingTransaction();
            playlistDaoImpl.database.beginTransaction();
            try {
                playlistDaoImpl.updateAdapter.handle(stored);
                playlistDaoImpl.database.setTransactionSuccessful();
            } finally {
                playlistDaoImpl.database.endTransaction();
            }

            dialog.dismiss();
            dialog.builder.dialog.dismiss();
            fragment.loadPlaylists();
        }
        Log.d("BottomDialogs", "Do something!");
    }
}
