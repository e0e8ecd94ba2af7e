package app.channel;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Reads and writes the playlists table: insert, update, hard delete, and a soft delete that only
 * flips is_deleted.
 */
public final class PlaylistDaoImpl implements PlaylistDao
{
    public final f.v.h_2 database;
    public final f.v.c<Playlist> insertionAdapter;
    public final f.v.b<Playlist> updateAdapter;
    public final f.v.m_2 deleteStatement;
    public final f.v.m_2 markDeletedStatement;
    public final f.v.m_2 restoreStatement;

    public PlaylistDaoImpl(f.v.h_2 database) {
        this.database = database;
        this.insertionAdapter = new f.v.c<Playlist>(database) {
            @Override
            public String b() {
                // nullif(?, 0) sends an id of 0 as NULL. OR REPLACE replaces a row that clashes on
                // a unique key instead of failing.
                return "INSERT OR REPLACE INTO `playlists` (`pid`,`name`,`logo`,`url`,`show_order`,`is_favorite`,`is_private`,`is_deleted`,`color`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
            }

            @Override
            public void d(f.x.a.f.f_2 stmt, Playlist value) {
                // Bind positions 1 to 9 must match the column order in the SQL text above.
                stmt.c.bindLong(1, value.id);
                if (value.name == null) {
                    stmt.c.bindNull(2);
                } else {
                    stmt.c.bindString(2, value.name);
                }
                if (value.logo == null) {
                    stmt.c.bindNull(3);
                } else {
                    stmt.c.bindString(3, value.logo);
                }
                if (value.url == null) {
                    stmt.c.bindNull(4);
                } else {
                    stmt.c.bindString(4, value.url);
                }
                stmt.c.bindLong(5, value.showOrder);
                final int _tmp;
                _tmp = value.isFavorite ? 1 : 0;
                stmt.c.bindLong(6, _tmp);
                final int _tmp_1;
                _tmp_1 = value.isPrivate ? 1 : 0;
                stmt.c.bindLong(7, _tmp_1);
                final int _tmp_2;
                _tmp_2 = value.isDeleted ? 1 : 0;
                stmt.c.bindLong(8, _tmp_2);
                // color is stored as an integer.
                stmt.c.bindLong(9, value.color);
            }
        };
        new AtomicBoolean(false);
        this.updateAdapter = new f.v.b<Playlist>(database) {
            @Override public String b() {
                // pid appears both in SET and in WHERE. Both get value.id (positions 1 and 10), so
                // the key never changes. OR ABORT fails the statement on a constraint conflict. No
                // row changes if the id is not in the table.
                return "UPDATE OR ABORT `playlists` SET `pid` = ?,`name` = ?,`logo` = ?,`url` = ?,`show_order` = ?,`is_favorite` = ?,`is_private` = ?,`is_deleted` = ?,`color` = ? WHERE `pid` = ?";
            }

            @Override
            public void d(f.x.a.f.f_2 stmt, Playlist value) {
                stmt.c.bindLong(1, value.id);
                if (value.name == null) {
                    stmt.c.bindNull(2);
                } else {
                    stmt.c.bindString(2, value.name);
                }
                if (value.logo == null) {
                    stmt.c.bindNull(3);
                } else {
                    stmt.c.bindString(3, value.logo);
                }
                if (value.url == null) {
                    stmt.c.bindNull(4);
                } else {
                    stmt.c.bindString(4, value.url);
                }
                stmt.c.bindLong(5, value.showOrder);
                final int _tmp;
                _tmp = value.isFavorite ? 1 : 0;
                stmt.c.bindLong(6, _tmp);
                final int _tmp_1;
                _tmp_1 = value.isPrivate ? 1 : 0;
                stmt.c.bindLong(7, _tmp_1);
                final int _tmp_2;
                _tmp_2 = value.isDeleted ? 1 : 0;
                stmt.c.bindLong(8, _tmp_2);
                stmt.c.bindLong(9, value.color);
                // Must be the same id as position 1, or the update would move the row to a new
                // pid.
                stmt.c.bindLong(10, value.id);
            }
        };
        this.deleteStatement = new f.v.m_2(database) {
            @Override public String b() {
                // Removes the row for good. markDeletedStatement and restoreStatement only set
                // is_deleted to 1 or 0 and keep the row.
                final String _query = "DELETE FROM playlists WHERE pid =?";
                return _query;
            }
        };
        this.markDeletedStatement = new f.v.m_2(database) {
            @Override public String b() {
                final String _query = "UPDATE playlists SET is_deleted = 1 WHERE pid =?";
                return _query;
            }
        };
        this.restoreStatement = new f.v.m_2(database) {
            @Override public String b() {
                final String _query = "UPDATE playlists SET is_deleted = 0 WHERE pid =?";
                return _query;
            }
        };
    }

    /**
     * Yields null when no playlist has this pid. LIMIT 1 means at most one row is read.
     */
    public LiveData<Playlist> observePlaylist(int pid) {
        final String _sql = "SELECT * FROM playlists WHERE pid = ? LIMIT 1";
        final f.v.j_2 _statement = f.v.j_2.B(_sql, 1);
        int _argIndex = 1;
        _statement.E(_argIndex, pid);
        return database.e.b(new String[] {"playlists"}, false, new Callable<Playlist>() {
            @Override
            public Playlist call() {
                Playlist _result;
                Cursor _cursor = f.v.p.b.c(database, _statement, false, null);
                try {
                    int _cursorIndexOfId = f.t.v.f_2.u(_cursor, "pid");
                    int _cursorIndexOfName = f.t.v.f_2.u(_cursor, "name");
                    int _cursorIndexOfLogo = f.t.v.f_2.u(_cursor, "logo");
                    int _cursorIndexOfUrl = f.t.v.f_2.u(_cursor, "url");
                    int _cursorIndexOfShowOrder = f.t.v.f_2.u(_cursor, "show_order");
                    int _cursorIndexOfIsFavorite = f.t.v.f_2.u(_cursor, "is_favorite");
                    int _cursorIndexOfIsPrivate = f.t.v.f_2.u(_cursor, "is_private");
                    int _cursorIndexOfIsDeleted = f.t.v.f_2.u(_cursor, "is_deleted");
                    int _cursorIndexOfColor = f.t.v.f_2.u(_cursor, "color");
                    // moveToFirst is false on an empty cursor, which gives the null result.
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
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // The statement goes to c0 only on garbage collection, since call may run again with
            // it.
            @Override
            public void finalize() {
                _statement.c0();
            }
        });
    }

    /**
     * Runs on the calling thread and returns null when no playlist has this pid.
     */
    public Playlist getPlaylist(int pid) {
        final String _sql = "SELECT * FROM playlists WHERE pid = ? LIMIT 1";
        final f.v.j_2 _statement = f.v.j_2.B(_sql, 1);
        int _argIndex = 1;
        _statement.E(_argIndex, pid);
        database.b();
        final Playlist _result;
        Cursor _cursor = f.v.p.b.c(database, _statement, false, null);
        try {
            int _cursorIndexOfId = f.t.v.f_2.u(_cursor, "pid");
            int _cursorIndexOfName = f.t.v.f_2.u(_cursor, "name");
            int _cursorIndexOfLogo = f.t.v.f_2.u(_cursor, "logo");
            int _cursorIndexOfUrl = f.t.v.f_2.u(_cursor, "url");
            int _cursorIndexOfShowOrder = f.t.v.f_2.u(_cursor, "show_order");
            int _cursorIndexOfIsFavorite = f.t.v.f_2.u(_cursor, "is_favorite");
            int _cursorIndexOfIsPrivate = f.t.v.f_2.u(_cursor, "is_private");
            int _cursorIndexOfIsDeleted = f.t.v.f_2.u(_cursor, "is_deleted");
            int _cursorIndexOfColor = f.t.v.f_2.u(_cursor, "color");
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
            // Unlike observePlaylist, the statement is not reused here. It goes to c0 right after
            // the cursor is closed, in finally, so both happen even if a read throws.
            _cursor.close();
            _statement.c0();
        }
        return _result;
    }
}
