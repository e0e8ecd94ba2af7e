/*
 * Turns the rows of a Room query into ChannelGroup objects. The query and its DAO come in through
 * the constructor, and the query runs against the DAO's database. Each call() opens a fresh
 * cursor, copies ten columns per row into a new ChannelGroup, and closes the cursor before
 * returning the list.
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
 * Maps every row of the statement's result into a ChannelGroup. The statement is kept in a field
 * and released only in finalize, so each call() reuses the same statement.
 */
public class GroupCountQuery implements Callable<List<ChannelGroup>> {
    public final RoomSQLiteQuery statement;
    public final PlaylistDaoImpl dao;

    @Override
    public void finalize(){
        statement.release();
    }

    public GroupCountQuery(PlaylistDaoImpl dao, RoomSQLiteQuery statement) {
        this.dao = dao;
        this.statement = statement;
    }

    @Override
    public List<ChannelGroup> call() {
        // Each call opens its own cursor on the shared statement, so repeated calls read the table
        // as it is at that moment.
        Cursor _cursor = DBUtil.query(dao.database, statement, false, null);
        List<ChannelGroup> result;
        try {
            // All column indexes are looked up once, before the loop. If any of the ten names is
            // missing from the result, getColumnIndexOrThrow throws, and the finally block still
            // closes the cursor.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "pid");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "logo");
            final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
            final int _cursorIndexOfShowOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "show_order");
            final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "is_favorite");
            final int _cursorIndexOfIsPrivate = CursorUtil.getColumnIndexOrThrow(_cursor, "is_private");
            final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "is_deleted");
            final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
            final int _cursorIndexOfChannelCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
            // The list is sized from the cursor's row count, so an empty result gives an empty
            // list, not null.
            result = new ArrayList<>(_cursor.getCount());
            ChannelGroup _item;
            while (_cursor.moveToNext()) {
                _item = new ChannelGroup();
                _item.id = _cursor.getInt(_cursorIndexOfId);
                _item.name = _cursor.getString(_cursorIndexOfName);
                _item.logo = _cursor.getString(_cursorIndexOfLogo);
                _item.url = _cursor.getString(_cursorIndexOfUrl);
                _item.showOrder = _cursor.getInt(_cursorIndexOfShowOrder);
                // SQLite has no boolean type, so flags come back as integers. Any non-zero value,
                // for example 1 or 2, reads as true.
                _item.isFavorite = _cursor.getInt(_cursorIndexOfIsFavorite) != 0;
                _item.isPrivate = _cursor.getInt(_cursorIndexOfIsPrivate) != 0;
                _item.isDeleted = _cursor.getInt(_cursorIndexOfIsDeleted) != 0;
                _item.color = _cursor.getInt(_cursorIndexOfColor);
                // channelCount comes from the aliased count column, which is the only value here
                // not held by the Playlist supertype.
                _item.channelCount = _cursor.getInt(_cursorIndexOfChannelCount);
                result.add(_item);
            }
        } finally {
            _cursor.close();
        }
        return result;
    }
}
