package f.v;

import androidx.room.RoomSQLiteQuery;

/** Stand-in for the shortened name of Room's RoomSQLiteQuery: holds the real query. */
public class j_2 {
    public final RoomSQLiteQuery query;

    public j_2(RoomSQLiteQuery query) {
        this.query = query;
    }

    public static j_2 B(String sql, int argumentCount) {
        return new j_2(RoomSQLiteQuery.acquire(sql, argumentCount));
    }

    public void E(int index, long value) {
        query.bindLong(index, value);
    }

    public void O(int index) {
        query.bindNull(index);
    }

    public void Y(int index, String value) {
        query.bindString(index, value);
    }

    public void c0() {
        query.release();
    }
}
