/*
 * Exercises the Room DAOs against a fresh database for each test. It checks that every channel
 * column survives an insert and a read, including nulls. It also checks that LiveData counts over
 * favorites and playlists re-emit after writes and after the soft-delete flag is flipped. Soft
 * delete and restore run as shared statements inside a transaction, the same way the app runs
 * them.
 */
package app.galrivio.player.db;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.channel.Channel;
import app.channel.ChannelDaoImpl;
import app.channel.ChannelGroup;
import app.channel.Favorite;
import app.channel.FavoriteWithCount;
import app.channel.GroupCountQuery;
import app.channel.Playlist;
import app.channel.PlaylistDaoImpl;
import app.galrivio.player.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Date;
import java.util.List;

import static app.galrivio.player.TestSupport.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AppDatabaseTest {
    AppDatabase db;
    ChannelDaoImpl channels;

    @Before
    public void open() {
        // Clearing the singleton makes getInstance build a new database, so no rows carry over
        // from an earlier test.
        AppDatabase.INSTANCE = null;
        db = AppDatabase.getInstance(RuntimeEnvironment.getApplication());
        // The cast to the generated implementation exposes members the interface does not show,
        // such as markDeletedStatement and restoreStatement.
        channels = (ChannelDaoImpl) db.channelDao();
    }

    /**
     * Stores each value the LiveData emits in holder[0] so a test can poll it. The observer is
     * never removed, so it stays attached until the test ends.
     */
    static <T> void latest(LiveData<T> data, Object[] holder) {
        data.observeForever(new Observer<T>() {
            @Override
            public void onChanged(T value) {
                holder[0] = value;
            }
        });
    }

    /** Runs the shared statement on the uid in a transaction, as the app does. */
    void run(SharedSQLiteStatement shared, int uid) {
        // Parameter 1 of the statement is the uid. The finally block ends the transaction and
        // releases the statement even if the update throws, so the shared statement can be
        // acquired again later.
        SupportSQLiteStatement statement = shared.acquire();
        statement.bindLong(1, uid);
        db.beginTransaction();
        try {
            statement.executeUpdateDelete();
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            shared.release(statement);
        }
    }

    @Test
    public void storesAndFindsChannelsWithEveryColumn() {
        Channel full = TestSupport.channel(1, "Full", "News");
        full.channelId = "full.fr";
        full.lastPlayTime = new Date(1_700_000_000_000L);
        full.lastSource = 0;
        full.isActive = false;
        // The bare channel is inserted second, so its uid is one past the full channel's uid; the
        // findByUid lookup below depends on that.
        channels.insertAll(Arrays.asList(full, TestSupport.channel(1, "Bare", null)));
        Channel found = channels.findByNameAndPlaylist("Full", 1).get(0);
        assertEquals("full.fr", found.channelId);
        assertEquals("[http://stream.example/Full]", found.urls.toString());
        assertEquals(full.lastPlayTime, found.lastPlayTime);
        assertEquals(0, (int) found.lastSource);
        // listOrder was never set and must come back null rather than zero.
        assertNull(found.listOrder);
        // An explicit false must be stored as false; the bare channel shows that an unset value
        // stays null.
        assertEquals(false, found.isActive);
        Channel bare = channels.findByUid(found.uid + 1);
        assertEquals("Bare", bare.name);
        assertNull(bare.isActive);
        assertNull(bare.lastPlayTime);
        // The name alone is not enough to match: the playlist id must match too.
        assertTrue(channels.findByNameAndPlaylist("Full", 2).isEmpty());
        // An unknown uid gives null rather than an exception.
        assertNull(channels.findByUid(99));
    }

    @Test
    public void liveCountsFollowWritesAndSoftDeleteFlips() {
        Object[] favorites = new Object[1];
        latest(db.favoriteDao().observeFavorites(1), favorites);
        Object[] playlists = new Object[1];
        // Builds the playlist-count LiveData by hand on the same invalidation tracker. It watches
        // both the channels and playlists tables, so a write to either one re-runs the query. The
        // query counts only channels with is_deleted = 0 and lists only playlists with is_deleted
        // = 0.
        latest(((PlaylistDaoImpl) db.playlistDao()).database.getInvalidationTracker().createLiveData(new String[]{"channels", "playlists"}, false,
                new GroupCountQuery((PlaylistDaoImpl) db.playlistDao(),
                        RoomSQLiteQuery.acquire("SELECT * , (SELECT COUNT(*) FROM channels WHERE playlist_id = pid and is_deleted = 0) as count FROM playlists WHERE is_deleted = 0", 0))), playlists);

        Playlist playlist = new Playlist();
        playlist.name = "Mine";
        // The first playlist in an empty database gets id 1, which favorite.playlistId and the
        // channel's playlist both point at.
        assertEquals(1, ((PlaylistDaoImpl) db.playlistDao()).insertionAdapter.insertAndReturnId(playlist));
        Favorite favorite = new Favorite();
        favorite.name = "Best";
        favorite.playlistId = 1;
        assertEquals(1, db.favoriteDao().insert(favorite));
        // LiveData delivers its values asynchronously, so the test waits until both lists hold
        // their single row before reading any counts.
        until(() -> favorites[0] != null && ((List<?>) favorites[0]).size() == 1 && playlists[0] != null && ((List<?>) playlists[0]).size() == 1);
        assertEquals(0, ((List<FavoriteWithCount>) favorites[0]).get(0).count);

        Channel channel = TestSupport.channel(1, "A", null);
        // Linking the channel to favorite 1 should raise both the favorite's count and the
        // playlist's count from 0 to 1.
        channel.favoriteId = 1;
        channels.insertAll(Arrays.asList(channel));
        until(() -> ((List<FavoriteWithCount>) favorites[0]).get(0).count == 1 && ((List<ChannelGroup>) playlists[0]).get(0).channelCount == 1);

        int uid = channels.findByNameAndPlaylist("A", 1).get(0).uid;
        // Soft delete only flips is_deleted; the row can still be found by uid, but the playlist
        // count drops to 0 because the count query filters on that flag.
        run(channels.markDeletedStatement, uid);
        assertTrue(channels.findByUid(uid).isDeleted);
        until(() -> ((List<ChannelGroup>) playlists[0]).get(0).channelCount == 0);
        // Restore flips the flag back on the same row.
        run(channels.restoreStatement, uid);
        assertFalse(channels.findByUid(uid).isDeleted);
    }
}
