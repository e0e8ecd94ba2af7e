package app.channel;

import androidx.lifecycle.LiveData;

/**
 * The playlist query that callers reach through the interface; the rest are public methods on
 * PlaylistDaoImpl.
 */
public interface PlaylistDao {
    LiveData<Playlist> observePlaylist(int pid);
}
