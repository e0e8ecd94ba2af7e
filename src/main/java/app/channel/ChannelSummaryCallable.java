package app.channel;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Lighter mapping that reads only the summary columns. channelId, category, groupTitle, urls,
 * lastPlayTime, lastSource, listOrder, lastPosition and isActive keep their Java defaults (null).
 */
public class ChannelSummaryCallable implements Callable{
    public final ChannelDaoImpl db;
    public final f.v.j_2 query;

    public ChannelSummaryCallable(ChannelDaoImpl db, f.v.j_2 query) {
        this.db = db;
        this.query = query;
    }

    @Override
    public void finalize() {
        query.c0();
    }

    @Override
    public Object call(){
        Cursor c = f.v.p.b.c(db.database, query, false, null);
        try {
            int uidIndex = f.t.v.f_2.u(c, "uid");
            int nameIndex = f.t.v.f_2.u(c, "name");
            int logoIndex = f.t.v.f_2.u(c, "logo");
            int countryCodeIndex = f.t.v.f_2.u(c, "countryCode");
            int countryNameIndex = f.t.v.f_2.u(c, "countryName");
            int languageNameIndex = f.t.v.f_2.u(c, "languageName");
            int isFavoriteIndex = f.t.v.f_2.u(c, "is_favorite");
            int favoriteIdIndex = f.t.v.f_2.u(c, "favorite_id");
            int playlistIdIndex = f.t.v.f_2.u(c, "playlist_id");
            int isDeletedIndex = f.t.v.f_2.u(c, "is_deleted");
            // The list is presized to the row count. An empty cursor returns an empty list.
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
                // is_favorite and is_deleted have no null check. Nonzero is true, and anything
                // getInt reads as 0 is false.
                _tmp = c.getInt(isFavoriteIndex) != 0;
                _item.isFavorite = _tmp;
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
            c.close();
        }
    }
}
