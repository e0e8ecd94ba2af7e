package f.x.a.f;

import androidx.sqlite.db.SupportSQLiteOpenHelper;

/** Stand-in for the shortened name of FrameworkSQLiteOpenHelperFactory. */
public class d implements SupportSQLiteOpenHelper.Factory {
    @Override
    public SupportSQLiteOpenHelper create(SupportSQLiteOpenHelper.Configuration configuration) {
        return new c(configuration.context, configuration.name, configuration.callback);
    }
}
