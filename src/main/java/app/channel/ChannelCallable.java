/*
 * Runs a Room query against ChannelDaoImpl's database and maps every result row into a fully
 * filled Channel, returning them as a List. The caller binds the query before building the
 * callable. Each call opens a cursor and looks up all nineteen column indexes once. It then fills
 * one Channel per row and closes the cursor in finally.
 */
package app.channel;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import app.iptv.core.common.util.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class ChannelCallable implements Callable{
    public final ChannelDaoImpl dao;
    public final RoomSQLiteQuery query;

    public ChannelCallable(ChannelDaoImpl dao, RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }

    /**
     * The query is released only when this callable is garbage collected, not at the end of call.
     * The same query can therefore be run by call more than once.
     */
    @Override
    public void finalize() {
        query.release();
    }

    @Override
    public Object call() {
        Cursor c = DBUtil.query(dao.database, query, false, null);
        try {
            // getColumnIndexOrThrow throws when a column is missing, so the query must return all
            // nineteen names below exactly as spelled, including id for channelId and url for
            // urls.
            int uidIndex = CursorUtil.getColumnIndexOrThrow(c, "uid");
            int idIndex = CursorUtil.getColumnIndexOrThrow(c, "id");
            int playlistIdIndex = CursorUtil.getColumnIndexOrThrow(c, "playlist_id");
            int nameIndex = CursorUtil.getColumnIndexOrThrow(c, "name");
            int logoIndex = CursorUtil.getColumnIndexOrThrow(c, "logo");
            int countryCodeIndex = CursorUtil.getColumnIndexOrThrow(c, "countryCode");
            int countryNameIndex = CursorUtil.getColumnIndexOrThrow(c, "countryName");
            int languageNameIndex = CursorUtil.getColumnIndexOrThrow(c, "languageName");
            int categoryIndex = CursorUtil.getColumnIndexOrThrow(c, "category");
            int groupTitleIndex = CursorUtil.getColumnIndexOrThrow(c, "group_title");
            int urlIndex = CursorUtil.getColumnIndexOrThrow(c, "url");
            int lastPlayTimeIndex = CursorUtil.getColumnIndexOrThrow(c, "last_play_time");
            int lastSourceIndex = CursorUtil.getColumnIndexOrThrow(c, "last_source");
            int listOrderIndex = CursorUtil.getColumnIndexOrThrow(c, "list_order");
            int lastPositionIndex = CursorUtil.getColumnIndexOrThrow(c, "last_position");
            int isFavoriteIndex = CursorUtil.getColumnIndexOrThrow(c, "is_favorite");
            int favoriteIdIndex = CursorUtil.getColumnIndexOrThrow(c, "favorite_id");
            int isDeletedIndex = CursorUtil.getColumnIndexOrThrow(c, "is_deleted");
            int isActiveIndex = CursorUtil.getColumnIndexOrThrow(c, "is_active");
            // Presized to the row count; an empty result yields an empty list, not null.
            List<Channel> _result = new ArrayList<Channel>(c.getCount());
            while (c.moveToNext()) {
                final Channel _item;
                _item = new Channel();
                _item.uid = c.getInt(uidIndex);
                _item.channelId = c.getString(idIndex);
                _item.playlistId = c.getInt(playlistIdIndex);
                _item.name = c.getString(nameIndex);
                _item.logo = c.getString(logoIndex);
                _item.countryCode = c.getString(countryCodeIndex);
                _item.countryName = c.getString(countryNameIndex);
                _item.languageName = c.getString(languageNameIndex);
                _item.category = c.getString(categoryIndex);
                _item.groupTitle = c.getString(groupTitleIndex);
                // The url column is a single string that Utils.toUrlList turns into the urls list;
                // last_play_time is likewise passed as text to Utils.toDate.
                _item.urls = Utils.toUrlList(c.getString(urlIndex));
                _item.lastPlayTime = Utils.toDate(c.getString(lastPlayTimeIndex));
                // Nullable INTEGER columns are tested with isNull first so a SQL NULL stays null
                // in the Integer field rather than being read as a number; listOrder, lastPosition
                // and favoriteId follow the same pattern.
                if (c.isNull(lastSourceIndex)) {
                    _item.lastSource = null;
                } else {
                    _item.lastSource = c.getInt(lastSourceIndex);
                }
                if (c.isNull(listOrderIndex)) {
                    _item.listOrder = null;
                } else {
                    _item.listOrder = c.getInt(listOrderIndex);
                }
                if (c.isNull(lastPositionIndex)) {
                    _item.lastPosition = null;
                } else {
                    _item.lastPosition = c.getInt(lastPositionIndex);
                }
                final int _tmp;
                _tmp = c.getInt(isFavoriteIndex);
                // Stored flags map any nonzero value to true, e.g. 1 or 2 gives true and 0 gives
                // false.
                _item.isFavorite = _tmp != 0;
                if (c.isNull(favoriteIdIndex)) {
                    _item.favoriteId = null;
                } else {
                    _item.favoriteId = c.getInt(favoriteIdIndex);
                }
                final int _tmp_1;
                _tmp_1 = c.getInt(isDeletedIndex);
                _item.isDeleted = _tmp_1 != 0;
                final Integer _tmp_2;
                // is_active keeps three states: NULL gives null, 0 gives false, and any other
                // value, e.g. 1, gives true.
                if (c.isNull(isActiveIndex)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = c.getInt(isActiveIndex);
                }
                _item.isActive = _tmp_2 == null ? null : _tmp_2 != 0;
                _result.add(_item);
            }
            return _result;
        } finally {
            // Closing in finally frees the cursor even when a column lookup or read throws; the
            // query itself stays bound for the next call.
            c.close();
        }
    }
}
