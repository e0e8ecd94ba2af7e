package f.v;

import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;

/** Stand-in for the shortened name of Room's RoomOpenHelper, its Delegate and ValidationResult. */
public class i_2 extends RoomOpenHelper {
    public i_2(f.v.a configuration, a delegate, String identityHash, String legacyHash) {
        super(configuration.configuration, delegate, identityHash, legacyHash);
    }

    public abstract static class a extends RoomOpenHelper.Delegate {
        public a(int version) {
            super(version);
        }

        public abstract void a(f.x.a.b db);

        public abstract void b(f.x.a.b db);

        public abstract void c(f.x.a.b db);

        public abstract void d(f.x.a.b db);

        public abstract void e(f.x.a.b db);

        public abstract void f(f.x.a.b db);

        public abstract b g(f.x.a.b db);

        @Override
        protected void createAllTables(SupportSQLiteDatabase db) {
            a(new f.x.a.f.a(db));
        }

        @Override
        protected void dropAllTables(SupportSQLiteDatabase db) {
            b(new f.x.a.f.a(db));
        }

        @Override
        protected void onCreate(SupportSQLiteDatabase db) {
            c(new f.x.a.f.a(db));
        }

        @Override
        protected void onOpen(SupportSQLiteDatabase db) {
            d(new f.x.a.f.a(db));
        }

        @Override
        protected void onPreMigrate(SupportSQLiteDatabase db) {
            e(new f.x.a.f.a(db));
        }

        @Override
        protected void onPostMigrate(SupportSQLiteDatabase db) {
            f(new f.x.a.f.a(db));
        }

        @Override
        protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
            return g(new f.x.a.f.a(db));
        }
    }

    public static class b extends RoomOpenHelper.ValidationResult {
        public b(boolean isValid, String expectedFoundMsg) {
            super(isValid, expectedFoundMsg);
        }
    }
}
