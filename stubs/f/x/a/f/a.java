package f.x.a.f;

import androidx.sqlite.db.SupportSQLiteDatabase;

/** Stand-in for the shortened name of the framework SupportSQLiteDatabase. */
public class a extends f.x.a.b {
    public a(SupportSQLiteDatabase db) {
        super(db);
    }
}
