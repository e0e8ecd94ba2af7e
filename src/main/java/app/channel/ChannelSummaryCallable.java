/*
 * Runs a Room query and maps each row into a partly filled Channel that carries only ten summary
 * columns: uid, playlist id, name, logo, country, language and the favorite and deleted flags.
 * Fields with no column here, such as urls, category, groupTitle or isActive, keep their Java
 * defaults. As a result, getLocation on these objects draws only on country and language.
 */
package app.channel;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class ChannelSummaryCallable implements Callable{
    public final ChannelDaoImpl dao;
    public final RoomSQLiteQuery query;

    public ChannelSummaryCallable(ChannelDaoImpl dao, RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }

    @Override
    public void finalize() {
        // Releasing here instead of at the end of call lets the same bound query be run again.
        query.release();
    }

    @Override
    public Object call(){
        Cursor c = DBUtil.query(dao.database, query, false, null);
        try {
            // The query must select these ten columns under these names or the lookup throws; any
            // extra columns are ignored.
            int uidIndex = CursorUtil.getColumnIndexOrThrow(c, "uid");
            int nameIndex = CursorUtil.getColumnIndexOrThrow(c, "name");
            int logoIndex = CursorUtil.getColumnIndexOrThrow(c, "logo");
            int countryCodeIndex = CursorUtil.getColumnIndexOrThrow(c, "countryCode");
            int countryNameIndex = CursorUtil.getColumnIndexOrThrow(c, "countryName");
            int languageNameIndex = CursorUtil.getColumnIndexOrThrow(c, "languageName");
            int isFavoriteIndex = CursorUtil.getColumnIndexOrThrow(c, "is_favorite");
            int favoriteIdIndex = CursorUtil.getColumnIndexOrThrow(c, "favorite_id");
            int playlistIdIndex = CursorUtil.getColumnIndexOrThrow(c, "playlist_id");
            int isDeletedIndex = CursorUtil.getColumnIndexOrThrow(c, "is_deleted");
            List<Channel> _result = new ArrayList<Channel>(c.getCount());
            while (c.moveToNext()) {
                final Channel _item;
                _item = new Channel();
                _item.uid = c.getInt(uidIndex);
                _item.name = c.getString(nameIndex);
                _item.logo = c.getString(logoIndex);
                _item.countryCode = c.getString(countryCodeIndex);
                _item.countryName = c.getString(countryNameIndex);
                _item.languageName = c.getString(languageNameIndex);
                final boolean _tmp;
                _tmp = c.getInt(isFavoriteIndex) != 0;
                _item.isFavorite = _tmp;
                // favorite_id is read through isNull so a channel with no favorite keeps
                // favoriteId as null rather than a number.
                if (c.isNull(favoriteIdIndex)) {
                    _item.favoriteId = null;
                } else {
                    _item.favoriteId = c.getInt(favoriteIdIndex);
                }
                _item.playlistId = c.getInt(playlistIdIndex);
                final boolean _tmp_1;
                _tmp_1 = c.getInt(isDeletedIndex) != 0;
                _item.isDeleted = _tmp_1;
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed here whether or not mapping threw.
            c.close();
        }
    }
}
