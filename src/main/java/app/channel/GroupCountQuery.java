package app.channel;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Maps every row of the statement's result into a ChannelGroup. The statement is kept in a field
 * and handed to c0 only in finalize, so each call() reuses the same statement.
 */
public class GroupCountQuery implements Callable<List<ChannelGroup>> {
    public final f.v.j_2 statement;
    public final PlaylistDaoImpl dao;

    @Override
    public void finalize(){
        statement.c0();
    }

    public GroupCountQuery(PlaylistDaoImpl dao, f.v.j_2 statement) {
        this.dao = dao;
        this.statement = statement;
    }

    @Override
    public List<ChannelGroup> call() {
        Cursor _cursor = f.v.p.b.c(dao.database, statement, false, null);
        List<ChannelGroup> result;
        try {
            // Column indexes are resolved once by name before the loop, so the query's column
            // order does not matter.
            final int _cursorIndexOfId = f.t.v.f_2.u(_cursor, "pid");
            final int _cursorIndexOfName = f.t.v.f_2.u(_cursor, "name");
            final int _cursorIndexOfLogo = f.t.v.f_2.u(_cursor, "logo");
            final int _cursorIndexOfUrl = f.t.v.f_2.u(_cursor, "url");
            final int _cursorIndexOfShowOrder = f.t.v.f_2.u(_cursor, "show_order");
            final int _cursorIndexOfIsFavorite = f.t.v.f_2.u(_cursor, "is_favorite");
            final int _cursorIndexOfIsPrivate = f.t.v.f_2.u(_cursor, "is_private");
            final int _cursorIndexOfIsDeleted = f.t.v.f_2.u(_cursor, "is_deleted");
            final int _cursorIndexOfColor = f.t.v.f_2.u(_cursor, "color");
            final int _cursorIndexOfChannelCount = f.t.v.f_2.u(_cursor, "count");
            // Sized from the row count. A cursor with no rows gives an empty list, never null.
            result = new ArrayList<>(_cursor.getCount());
            ChannelGroup _item;
            while (_cursor.moveToNext()) {
                _item = new ChannelGroup();
                _item.id = _cursor.getInt(_cursorIndexOfId);
                _item.name = _cursor.getString(_cursorIndexOfName);
                _item.logo = _cursor.getString(_cursorIndexOfLogo);
                _item.url = _cursor.getString(_cursorIndexOfUrl);
                _item.showOrder = _cursor.getInt(_cursorIndexOfShowOrder);
                // Flags are stored as integers, and any non-zero value reads as true.
                _item.isFavorite = _cursor.getInt(_cursorIndexOfIsFavorite) != 0;
                _item.isPrivate = _cursor.getInt(_cursorIndexOfIsPrivate) != 0;
                _item.isDeleted = _cursor.getInt(_cursorIndexOfIsDeleted) != 0;
                _item.color = _cursor.getInt(_cursorIndexOfColor);
                _item.channelCount = _cursor.getInt(_cursorIndexOfChannelCount);
                result.add(_item);
            }
        } finally {
            // Closed in finally so the cursor is released even when a getter throws partway
            // through the rows.
            _cursor.close();
        }
        return result;
    }
}
