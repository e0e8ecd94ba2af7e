package f.v;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

/** Stand-in for the shortened name of Room's DatabaseConfiguration: the real one and its fields. */
public class a {
    public final SupportSQLiteOpenHelper.Factory a;
    public final Context b;
    public final String c;
    public final DatabaseConfiguration configuration;

    public a(DatabaseConfiguration configuration) {
        this.configuration = configuration;
        this.a = configuration.sqliteOpenHelperFactory;
        this.b = configuration.context;
        this.c = configuration.name;
    }
}
