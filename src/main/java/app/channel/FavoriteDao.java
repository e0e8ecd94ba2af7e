package app.channel;

import androidx.lifecycle.LiveData;

import java.util.List;

/**
 * The favorites queries that callers reach through the interface; the rest are public methods on
 * FavoriteDaoImpl.
 */
public interface FavoriteDao {
    LiveData<List<FavoriteWithCount>> observeFavorites(int playlistId);

    long insert(Favorite favorite);
}
