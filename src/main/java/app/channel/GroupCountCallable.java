/*
 * Runs a Room query against ChannelDaoImpl's database and turns each row's group_title and count
 * columns into a GroupCount, returning them as a List.
 */
package app.channel;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class GroupCountCallable implements Callable{
    public final ChannelDaoImpl dao;
    public final RoomSQLiteQuery query;

    public GroupCountCallable(ChannelDaoImpl dao, RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }

    @Override
    public Object call(){
        Cursor c = DBUtil.query(dao.database, query, false, null);
        try {
            // The query must alias its aggregate as count, or the lookup throws before any row is
            // read.
            int titleIndex = CursorUtil.getColumnIndexOrThrow(c, "group_title");
            int countIndex = CursorUtil.getColumnIndexOrThrow(c, "count");
            List<GroupCount> _result = new ArrayList<GroupCount>(c.getCount());
            while (c.moveToNext()) {
                final GroupCount _item;
                _item = new GroupCount();
                _item.title = c.getString(titleIndex);
                _item.count = c.getInt(countIndex);
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed even on failure; the query is released only in finalize.
            c.close();
        }
    }

    @Override
    public void finalize() {
        query.release();
    }
}
