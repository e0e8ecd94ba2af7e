package app.channel;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Maps every row of the query to a fully filled Channel. The result is a List<Channel> returned as
 * a raw Object. An empty cursor gives an empty list, never null.
 */
public class ChannelCallable implements Callable{
    public final ChannelDaoImpl db;
    public final f.v.j_2 query;

    public ChannelCallable(ChannelDaoImpl db, f.v.j_2 query) {
        this.db = db;
        this.query = query;
    }

    /**
     * The query goes to c0 only when this callable is garbage collected, not at the end of call.
     * The same query can therefore be run by call more than once.
     */
    @Override
    public void finalize() {
        query.c0();
    }

    @Override
    public Object call() {
        // The cursor is closed in finally, so it is released even if a column lookup or a read
        // throws.
        Cursor c = f.v.p.b.c(db.database, query, false, null);
        try {
            // Column positions are looked up by name once before the loop, so the column order of
            // the query does not matter.
            int uidIndex = f.t.v.f_2.u(c, "uid");
            int idIndex = f.t.v.f_2.u(c, "id");
            int playlistIdIndex = f.t.v.f_2.u(c, "playlist_id");
            int nameIndex = f.t.v.f_2.u(c, "name");
            int logoIndex = f.t.v.f_2.u(c, "logo");
            int countryCodeIndex = f.t.v.f_2.u(c, "countryCode");
            int countryNameIndex = f.t.v.f_2.u(c, "countryName");
            int languageNameIndex = f.t.v.f_2.u(c, "languageName");
            int categoryIndex = f.t.v.f_2.u(c, "category");
            int groupTitleIndex = f.t.v.f_2.u(c, "group_title");
            int urlIndex = f.t.v.f_2.u(c, "url");
            int lastPlayTimeIndex = f.t.v.f_2.u(c, "last_play_time");
            int lastSourceIndex = f.t.v.f_2.u(c, "last_source");
            int listOrderIndex = f.t.v.f_2.u(c, "list_order");
            int lastPositionIndex = f.t.v.f_2.u(c, "last_position");
            int isFavoriteIndex = f.t.v.f_2.u(c, "is_favorite");
            int favoriteIdIndex = f.t.v.f_2.u(c, "favorite_id");
            int isDeletedIndex = f.t.v.f_2.u(c, "is_deleted");
            int isActiveIndex = f.t.v.f_2.u(c, "is_active");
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
                // The urls and lastPlayTime columns are stored as text and turned into an
                // ArrayList and a Date by the helper calls.
                _item.urls = f.t.v.f_2.U(c.getString(urlIndex));
                _item.lastPlayTime = f.t.v.f_2.V(c.getString(lastPlayTimeIndex));
                // Nullable integer columns are checked with isNull first, because getInt on NULL
                // gives 0. Without the check, a missing value could not be told apart from a real
                // 0.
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
                // Booleans are stored as integers, and any nonzero value counts as true.
                _item.isFavorite = _tmp != 0;
                if (c.isNull(favoriteIdIndex)) {
                    _item.favoriteId = null;
                } else {
                    _item.favoriteId = c.getInt(favoriteIdIndex);
                }
                final int _tmp_1;
                _tmp_1 = c.getInt(isDeletedIndex);
                _item.isDeleted = _tmp_1 != 0;
                // isActive has three states: NULL stays null, 0 is false, and any other value is
                // true.
                final Integer _tmp_2;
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
            c.close();
        }
    }
}
