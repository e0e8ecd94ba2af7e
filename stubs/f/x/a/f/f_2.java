package f.x.a.f;

import androidx.sqlite.db.SupportSQLiteStatement;

/** Stand-in for the shortened name of the framework SupportSQLiteStatement: holds the real one. */
public class f_2 {
    public final SupportSQLiteStatement c;

    public f_2(SupportSQLiteStatement c) {
        this.c = c;
    }

    /** executeInsert */
    public long c() {
        return c.executeInsert();
    }

    /** executeUpdateDelete */
    public int d() {
        return c.executeUpdateDelete();
    }
}
