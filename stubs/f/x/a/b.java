package f.x.a;

import androidx.sqlite.db.SupportSQLiteDatabase;

/** Stand-in for the shortened name of SupportSQLiteDatabase: holds the real database. */
public abstract class b {
    public final SupportSQLiteDatabase c;

    protected b(SupportSQLiteDatabase c) {
        this.c = c;
    }
}
