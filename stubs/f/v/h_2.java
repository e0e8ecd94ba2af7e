package f.v;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.List;

/**
 * Stand-in for the shortened name of Room's RoomDatabase: the real one under the members the
 * generated code calls.
 */
public abstract class h_2 extends RoomDatabase {
    public volatile f.x.a.b a_4;
    /** Set while RoomDatabase's constructor asks for the tracker. */
    public g_2 e;
    /** Callbacks run when the database opens; the builder adds none. */
    public List<b> h;

    public abstract f.x.a.c f(f.v.a configuration);

    public abstract g_2 e();

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        return f(new f.v.a(configuration));
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        return e = e();
    }

    @Override
    public void clearAllTables() {
        throw new UnsupportedOperationException("clearAllTables");
    }

    public void b() {
        assertNotMainThread();
    }

    public void c() {
        beginTransaction();
    }

    public void g() {
        endTransaction();
    }

    public void l() {
        setTransactionSuccessful();
    }

    public void i(f.x.a.b db) {
        mDatabase = db.c;
        internalInitInvalidationTracker(db.c);
    }

    public static class b extends RoomDatabase.Callback {
        public void a(f.x.a.b db) {
            onOpen(db.c);
        }
    }

    /** RoomDatabase.Builder, with allowMainThreadQueries as the flag h. */
    public static class a<T extends h_2> {
        public final RoomDatabase.Builder<T> builder;
        public boolean h;

        public a(RoomDatabase.Builder<T> builder) {
            this.builder = builder;
        }

        public T b() {
            if (h) {
                builder.allowMainThreadQueries();
            }
            return builder.openHelperFactory(new f.x.a.f.d()).build();
        }
    }
}
