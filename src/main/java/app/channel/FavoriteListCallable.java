/*
 * Runs a Room query against FavoriteDaoImpl's database and maps each row into a FavoriteWithCount,
 * the same mapping observeFavorites performs inline. Results come back as a List, and an empty
 * result gives an empty list.
 */
package app.channel;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class FavoriteListCallable implements Callable{
    public final FavoriteDaoImpl dao;
    public final RoomSQLiteQuery query;

    public FavoriteListCallable(FavoriteDaoImpl dao, RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }

    /**
     * The query is released only on garbage collection, so call may be run repeatedly.
     */
    @Override
    public void finalize() {
        query.release();
    }

    @Override
    public Object call(){
        Cursor c = DBUtil.query(dao.database, query, false, null);
        try {
            int idIndex = CursorUtil.getColumnIndexOrThrow(c, "fid");
            int playlistIdIndex = CursorUtil.getColumnIndexOrThrow(c, "playlist_id");
            int nameIndex = CursorUtil.getColumnIndexOrThrow(c, "name");
            int iconIndex = CursorUtil.getColumnIndexOrThrow(c, "icon");
            int colorIndex = CursorUtil.getColumnIndexOrThrow(c, "color");
            int showOrderIndex = CursorUtil.getColumnIndexOrThrow(c, "show_order");
            int isFavoriteIndex = CursorUtil.getColumnIndexOrThrow(c, "is_favorite");
            int isDeletedIndex = CursorUtil.getColumnIndexOrThrow(c, "is_deleted");
            int passCodeIndex = CursorUtil.getColumnIndexOrThrow(c, "pass_code");
            // The query must return a count column besides the nine favorites columns, such as the
            // subquery alias in observeFavorites; without it getColumnIndexOrThrow throws before
            // any row is read.
            int countIndex = CursorUtil.getColumnIndexOrThrow(c, "count");
            List<FavoriteWithCount> _result = new ArrayList<FavoriteWithCount>(c.getCount());
            while (c.moveToNext()) {
                final FavoriteWithCount _item;
                _item = new FavoriteWithCount();
                _item.id = c.getInt(idIndex);
                // A NULL playlist_id stays null; fid and show_order are read as plain ints with no
                // such check.
                if (c.isNull(playlistIdIndex)) {
                    _item.playlistId = null;
                } else {
                    _item.playlistId = c.getInt(playlistIdIndex);
                }
                _item.name = c.getString(nameIndex);
                _item.icon = c.getString(iconIndex);
                _item.color = c.getString(colorIndex);
                _item.showOrder = c.getInt(showOrderIndex);
                final boolean _tmp;
                // Flags: nonzero means true, so 0 gives false and 1 gives true.
                _tmp = c.getInt(isFavoriteIndex) != 0;
                _item.isFavorite = _tmp;
                final boolean _tmp_1;
                _tmp_1 = c.getInt(isDeletedIndex) != 0;
                _item.isDeleted = _tmp_1;
                _item.passCode = c.getString(passCodeIndex);
                _item.count = c.getInt(countIndex);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Closed in finally so the cursor is freed even if a read throws.
            c.close();
        }
    }
}
