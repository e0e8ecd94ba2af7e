package f.v.p;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.util.DBUtil;

/** Stand-in for the shortened name of Room's DBUtil. */
public class b {
    public static void a(f.x.a.b db) {
        DBUtil.dropFtsSyncTriggers(db.c);
    }

    public static Cursor c(f.v.h_2 db, f.v.j_2 query, boolean maybeCopy, CancellationSignal signal) {
        return DBUtil.query(db, query.query, maybeCopy, signal);
    }
}
