package f.x.a;

import androidx.sqlite.db.SupportSQLiteOpenHelper;

/** Stand-in for the shortened name of SupportSQLiteOpenHelper. */
public interface c extends SupportSQLiteOpenHelper {
}
