/*
 * Implements favorites data access on top of a RoomDatabase. An insertion adapter writes Favorite
 * rows, and a shared delete statement clears a playlist's favorites. observeFavorites returns
 * LiveData of each favorite together with the number of channels that point at it. The adapter and
 * statement are built once in the constructor and reused. insert wraps the adapter in a
 * transaction, while observeFavorites binds its query once and lets Room's invalidation tracker
 * rerun it when the channels or favorites table changes.
 */
package app.channel;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class FavoriteDaoImpl implements FavoriteDao
{
    public final RoomDatabase database;
    public final EntityInsertionAdapter<Favorite> insertionAdapter;
    public final SharedSQLiteStatement deleteStatement;

    public FavoriteDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<Favorite>(database) {
            @Override
            public String createQuery() {
                // nullif(?, 0) turns a bound id of 0 into NULL, so a Favorite whose id is still 0
                // is written with a NULL fid instead of 0; OR REPLACE makes a row that clashes on
                // a unique key replace the old one rather than fail.
                return "INSERT OR REPLACE INTO `favorites` (`fid`,`playlist_id`,`name`,`icon`,`color`,`show_order`,`is_favorite`,`is_deleted`,`pass_code`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Favorite value) {
                stmt.bindLong(1, value.id);
                if (value.playlistId == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindLong(2, value.playlistId);
                }
                if (value.name == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.name);
                }
                if (value.icon == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.icon);
                }
                if (value.color == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.color);
                }
                stmt.bindLong(6, value.showOrder);
                final int _tmp;
                _tmp = value.isFavorite ? 1 : 0;
                stmt.bindLong(7, _tmp);
                final int _tmp_1;
                _tmp_1 = value.isDeleted ? 1 : 0;
                stmt.bindLong(8, _tmp_1);
                if (value.passCode == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.passCode);
                }
            }
        };
        this.deleteStatement = new SharedSQLiteStatement(database) {
            @Override public String createQuery() {
                // Compiled once and shared; a caller binds the playlist id to parameter 1, and
                // every favorite with that playlist_id is removed.
                final String _query = "DELETE FROM favorites WHERE playlist_id =?";
                return _query;
            }
        };
    }

    public LiveData<List<FavoriteWithCount>> observeFavorites(int playlistId) {
        // The subquery counts channels whose favorite_id equals each favorite's fid, e.g. a
        // favorite with fid 3 and five channels with favorite_id 3 gets count 5, and one with none
        // gets 0.
        final String _sql = "SELECT *,(SELECT COUNT(*) FROM channels WHERE favorite_id = fid) as count FROM favorites WHERE playlist_id = ?";
        // The statement is acquired and bound once here and then reused by every rerun of call
        // below.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, playlistId);
        // Both tables are watched because count depends on channels, so assigning a channel to a
        // favorite also refreshes the list.
        return database.getInvalidationTracker().createLiveData(new String[] {"channels",
                        "favorites"}, false, new Callable<List<FavoriteWithCount>>() {

                    @Override
                    public List<FavoriteWithCount> call() {
                        Cursor _cursor = DBUtil.query(database, _statement, false, null);
                        try {
                            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "fid");
                            int _cursorIndexOfPlaylistId = CursorUtil.getColumnIndexOrThrow(_cursor, "playlist_id");
                            int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                            int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
                            int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
                            int _cursorIndexOfShowOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "show_order");
                            int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "is_favorite");
                            int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "is_deleted");
                            int _cursorIndexOfPassCode = CursorUtil.getColumnIndexOrThrow(_cursor, "pass_code");
                            int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
                            List<FavoriteWithCount> _result = new ArrayList<FavoriteWithCount>(_cursor.getCount());
                            while (_cursor.moveToNext()) {
                                final FavoriteWithCount _item;
                                _item = new FavoriteWithCount();
                                _item.id = _cursor.getInt(_cursorIndexOfId);
                                // playlist_id is nullable on Favorite, so NULL is kept as null
                                // rather than read as a number.
                                if (_cursor.isNull(_cursorIndexOfPlaylistId)) {
                                    _item.playlistId = null;
                                } else {
                                    _item.playlistId = _cursor.getInt(_cursorIndexOfPlaylistId);
                                }
                                _item.name = _cursor.getString(_cursorIndexOfName);
                                _item.icon = _cursor.getString(_cursorIndexOfIcon);
                                _item.color = _cursor.getString(_cursorIndexOfColor);
                                _item.showOrder = _cursor.getInt(_cursorIndexOfShowOrder);
                                final int _tmp;
                                _tmp = _cursor.getInt(_cursorIndexOfIsFavorite);
                                // Stored flags turn any nonzero value into true.
                                _item.isFavorite = _tmp != 0;
                                final int _tmp_1;
                                _tmp_1 = _cursor.getInt(_cursorIndexOfIsDeleted);
                                _item.isDeleted = _tmp_1 != 0;
                                _item.passCode = _cursor.getString(_cursorIndexOfPassCode);
                                // count comes from the subquery alias, not from a favorites
                                // column.
                                _item.count = _cursor.getInt(_cursorIndexOfCount);
                                _result.add(_item);
                            }
                            return _result;
                        } finally {
                            _cursor.close();
                        }
                    }

                    // The statement is released only when the callable is collected, because call
                    // may run several times with it.
                    @Override
                    public void finalize() {
                        _statement.release();
                    }
                });
    }

    /**
     * Returns the value from insertionAdapter.insertAndReturnId. setTransactionSuccessful is
     * reached only when the insert did not throw, and endTransaction runs in every case, so keep
     * endTransaction in finally.
     */
    public long insert(Favorite favorite) {
        // Room's check that this blocking call is not made inside a suspending transaction, done
        // before the transaction opens.
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // insertAndReturnId gives the SQLite row id of the written row.
            long _result = insertionAdapter.insertAndReturnId(favorite);
            database.setTransactionSuccessful();
            return _result;
        } finally {
            database.endTransaction();
        }
    }
}
