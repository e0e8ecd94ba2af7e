/*
 * Runs a query supplied by the caller on the Channel DAO's database and builds one partly filled
 * Channel per row, returning the list typed as Object. The ten columns it reads are uid, name,
 * logo, countryCode, countryName, languageName, is_favorite, favorite_id, playlist_id and
 * is_deleted. The query must select them under those names, and every other Channel field keeps
 * its constructor value. The constructor stores the DAO and the query. call() may run any number
 * of times because it closes only its cursor, and the statement is released in finalize.
 */
package app.channel;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * call() is declared on the raw Callable type, so the List<Channel> it builds reaches callers as
 * Object and needs a cast.
 */
public class ChannelSummaryCallAlt implements Callable {

    public final ChannelDaoImpl dao;
    /**
     * Bound by the caller before construction and reused unchanged by every call().
     */
    public final RoomSQLiteQuery statement;

    @Override
    public java.lang.Object call() {
        // The query runs against the DAO's database; its cursor is closed in finally on every
        // path, but the statement stays held.
        Cursor _cursor = DBUtil.query(dao.database, statement, false, null);
        try {
            // Columns are looked up by name once per run; a missing one makes
            // getColumnIndexOrThrow throw before any row is built.
            final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "logo");
            final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "countryCode");
            final int _cursorIndexOfCountryName = CursorUtil.getColumnIndexOrThrow(_cursor, "countryName");
            final int _cursorIndexOfLanguageName = CursorUtil.getColumnIndexOrThrow(_cursor, "languageName");
            final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "is_favorite");
            final int _cursorIndexOfFavoriteId = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite_id");
            final int _cursorIndexOfPlaylistId = CursorUtil.getColumnIndexOrThrow(_cursor, "playlist_id");
            final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "is_deleted");
            final List<Channel> _result = new ArrayList<Channel>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final Channel _item;
                _item = new Channel();
                _item.uid = _cursor.getInt(_cursorIndexOfUid);
                _item.name = _cursor.getString(_cursorIndexOfName);
                _item.logo = _cursor.getString(_cursorIndexOfLogo);
                _item.countryCode = _cursor.getString(_cursorIndexOfCountryCode);
                _item.countryName = _cursor.getString(_cursorIndexOfCountryName);
                _item.languageName = _cursor.getString(_cursorIndexOfLanguageName);
                final boolean _tmpIsFavorite;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsFavorite);
                // Nonzero means true here and for is_deleted below, so a stored 2 reads as true.
                _tmpIsFavorite = _tmp != 0;
                _item.isFavorite = _tmpIsFavorite;
                final Integer _tmpFavoriteId;
                // Checking isNull first keeps a NULL favorite_id as null rather than a number.
                if (_cursor.isNull(_cursorIndexOfFavoriteId)) {
                    _tmpFavoriteId = null;
                } else {
                    _tmpFavoriteId = _cursor.getInt(_cursorIndexOfFavoriteId);
                }
                _item.favoriteId = _tmpFavoriteId;
                _item.playlistId = _cursor.getInt(_cursorIndexOfPlaylistId);
                final boolean _tmpIsDeleted;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsDeleted);
                _tmpIsDeleted = _tmp_1 != 0;
                _item.isDeleted = _tmpIsDeleted;
                _result.add(_item);
            }
            // No matching rows gives an empty list, never null.
            return _result;
        } finally {
            _cursor.close();
        }
    }

    public ChannelSummaryCallAlt(final ChannelDaoImpl dao, final RoomSQLiteQuery statement) {
        this.dao = dao;
        this.statement = statement;
    }

    /**
     * call() never releases the statement, so the same query can be rerun; the release happens
     * only when the garbage collector finalizes this object.
     */
    @Override
    public void finalize() {
        // The query is released only once the callable itself is collected
        statement.release();
    }
}
