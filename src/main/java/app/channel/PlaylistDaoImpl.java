/*
 * Implements playlist data access on a RoomDatabase. Insert and update adapters write Playlist
 * rows, and shared statements remove or soft-delete rows by pid. One playlist can be read by pid
 * either as LiveData or directly. All adapters and statements are built once in the constructor
 * and reused. observePlaylist binds its query once and lets Room rerun it when the playlists table
 * changes. getPlaylist runs a fresh query on the calling thread and releases it at once. Both
 * readers return null when no row has the given pid.
 */
package app.channel;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

public final class PlaylistDaoImpl implements PlaylistDao
{
    public final RoomDatabase database;
    public final EntityInsertionAdapter<Playlist> insertionAdapter;
    public final EntityDeletionOrUpdateAdapter<Playlist> updateAdapter;
    public final SharedSQLiteStatement deleteStatement;
    public final SharedSQLiteStatement markDeletedStatement;
    public final SharedSQLiteStatement restoreStatement;

    public PlaylistDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<Playlist>(database) {
            @Override
            public String createQuery() {
                // nullif(?, 0) stores a Playlist whose id is 0 with a NULL pid instead of 0, and
                // OR REPLACE lets a row that clashes on a unique key overwrite the existing one.
                return "INSERT OR REPLACE INTO `playlists` (`pid`,`name`,`logo`,`url`,`show_order`,`is_favorite`,`is_private`,`is_deleted`,`color`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Playlist value) {
                stmt.bindLong(1, value.id);
                if (value.name == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.name);
                }
                if (value.logo == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.logo);
                }
                if (value.url == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.url);
                }
                stmt.bindLong(5, value.showOrder);
                final int _tmp;
                _tmp = value.isFavorite ? 1 : 0;
                stmt.bindLong(6, _tmp);
                final int _tmp_1;
                _tmp_1 = value.isPrivate ? 1 : 0;
                stmt.bindLong(7, _tmp_1);
                final int _tmp_2;
                _tmp_2 = value.isDeleted ? 1 : 0;
                stmt.bindLong(8, _tmp_2);
                stmt.bindLong(9, value.color);
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<Playlist>(database) {
            @Override public String createQuery() {
                // pid is both set and matched, so parameters 1 and 10 both take value.id and the
                // row keeps its key; OR ABORT makes a constraint violation abort this statement
                // and undo its changes.
                return "UPDATE OR ABORT `playlists` SET `pid` = ?,`name` = ?,`logo` = ?,`url` = ?,`show_order` = ?,`is_favorite` = ?,`is_private` = ?,`is_deleted` = ?,`color` = ? WHERE `pid` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Playlist value) {
                stmt.bindLong(1, value.id);
                if (value.name == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.name);
                }
                if (value.logo == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.logo);
                }
                if (value.url == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.url);
                }
                stmt.bindLong(5, value.showOrder);
                final int _tmp;
                _tmp = value.isFavorite ? 1 : 0;
                stmt.bindLong(6, _tmp);
                final int _tmp_1;
                _tmp_1 = value.isPrivate ? 1 : 0;
                stmt.bindLong(7, _tmp_1);
                final int _tmp_2;
                _tmp_2 = value.isDeleted ? 1 : 0;
                stmt.bindLong(8, _tmp_2);
                stmt.bindLong(9, value.color);
                // Parameter 10 fills the WHERE clause; if no row has this pid, nothing is updated.
                stmt.bindLong(10, value.id);
            }
        };
        this.deleteStatement = new SharedSQLiteStatement(database) {
            @Override public String createQuery() {
                // Removes the row outright; the caller binds pid to parameter 1.
                final String _query = "DELETE FROM playlists WHERE pid =?";
                return _query;
            }
        };
        this.markDeletedStatement = new SharedSQLiteStatement(database) {
            @Override public String createQuery() {
                // Sets is_deleted to 1 for the bound pid and leaves the row in place, so
                // restoreStatement can set it back to 0.
                final String _query = "UPDATE playlists SET is_deleted = 1 WHERE pid =?";
                return _query;
            }
        };
        this.restoreStatement = new SharedSQLiteStatement(database) {
            @Override public String createQuery() {
                // Reverses markDeletedStatement by clearing is_deleted for the bound pid; a pid
                // with no row changes nothing.
                final String _query = "UPDATE playlists SET is_deleted = 0 WHERE pid =?";
                return _query;
            }
        };
    }

    public LiveData<Playlist> observePlaylist(int pid) {
        // Filtering on pid with LIMIT 1 yields at most one row; the statement is bound once and
        // reused each time the LiveData reruns call.
        final String _sql = "SELECT * FROM playlists WHERE pid = ? LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, pid);
        // Only the playlists table is watched, so changes to other tables do not refresh this
        // LiveData.
        return database.getInvalidationTracker().createLiveData(new String[] {"playlists"}, false, new Callable<Playlist>() {
            @Override
            public Playlist call() {
                Playlist _result;
                Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    // SELECT * must supply all nine named columns, or getColumnIndexOrThrow
                    // throws.
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "pid");
                    int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    int _cursorIndexOfLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "logo");
                    int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
                    int _cursorIndexOfShowOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "show_order");
                    int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "is_favorite");
                    int _cursorIndexOfIsPrivate = CursorUtil.getColumnIndexOrThrow(_cursor, "is_private");
                    int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "is_deleted");
                    int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
                    // When no row matches, e.g. after deleteStatement removed it, call returns
                    // null and observers get null; a soft-deleted row is still returned, with
                    // isDeleted true.
                    if(_cursor.moveToFirst()) {
                        _result = new Playlist();
                        _result.id = _cursor.getInt(_cursorIndexOfId);
                        _result.name = _cursor.getString(_cursorIndexOfName);
                        _result.logo = _cursor.getString(_cursorIndexOfLogo);
                        _result.url = _cursor.getString(_cursorIndexOfUrl);
                        _result.showOrder = _cursor.getInt(_cursorIndexOfShowOrder);
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfIsFavorite);
                        // Nonzero stored flags become true, e.g. is_private 1 gives isPrivate
                        // true.
                        _result.isFavorite = _tmp != 0;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfIsPrivate);
                        _result.isPrivate = _tmp_1 != 0;
                        final int _tmp_2;
                        _tmp_2 = _cursor.getInt(_cursorIndexOfIsDeleted);
                        _result.isDeleted = _tmp_2 != 0;
                        // color is read back with getInt, matching the bindLong in both adapters.
                        _result.color = _cursor.getInt(_cursorIndexOfColor);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // The statement is released only on garbage collection, since call may run again with
            // it.
            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Synchronous counterpart of observePlaylist: same SQL and mapping, but the statement is
     * acquired on each call and the result is returned directly.
     */
    public Playlist getPlaylist(int pid) {
        final String _sql = "SELECT * FROM playlists WHERE pid = ? LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, pid);
        // Room's guard against running this blocking read inside a suspending transaction; it runs
        // after binding and before the query.
        database.assertNotSuspendingTransaction();
        final Playlist _result;
        Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "pid");
            int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            int _cursorIndexOfLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "logo");
            int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
            int _cursorIndexOfShowOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "show_order");
            int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "is_favorite");
            int _cursorIndexOfIsPrivate = CursorUtil.getColumnIndexOrThrow(_cursor, "is_private");
            int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "is_deleted");
            int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
            // moveToFirst is false for an unknown pid, so _result becomes null; because it is
            // final, it is assigned on both branches before the return after finally.
            if(_cursor.moveToFirst()) {
                _result = new Playlist();
                _result.id = _cursor.getInt(_cursorIndexOfId);
                _result.name = _cursor.getString(_cursorIndexOfName);
                _result.logo = _cursor.getString(_cursorIndexOfLogo);
                _result.url = _cursor.getString(_cursorIndexOfUrl);
                _result.showOrder = _cursor.getInt(_cursorIndexOfShowOrder);
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsFavorite);
                _result.isFavorite = _tmp != 0;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsPrivate);
                _result.isPrivate = _tmp_1 != 0;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfIsDeleted);
                _result.isDeleted = _tmp_2 != 0;
                _result.color = _cursor.getInt(_cursorIndexOfColor);
            } else {
                _result = null;
            }
        } finally {
            // Unlike observePlaylist, the statement is not reused here. It is released right after
            // the cursor is closed, in finally, so both happen even if a read throws.
            _cursor.close();
            _statement.release();
        }
        return _result;
    }
}
