package f.v;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Stand-in for the shortened name of Room's SharedSQLiteStatement: one compiled statement that
 * a() lends out while the flag a is free, and c(statement) gives back.
 */
public abstract class m_2 {
    public final AtomicBoolean a = new AtomicBoolean(false);
    public final h_2 database;
    public volatile f.x.a.f.f_2 c;

    public m_2(h_2 database) {
        this.database = database;
    }

    /** The SQL of the statement. */
    public abstract String b();

    public f.x.a.f.f_2 a() {
        database.assertNotMainThread();
        if (!a.compareAndSet(false, true)) {
            return new f.x.a.f.f_2(database.compileStatement(b()));
        }
        if (c == null) {
            c = new f.x.a.f.f_2(database.compileStatement(b()));
        }
        return c;
    }

    public void c(f.x.a.f.f_2 statement) {
        if (statement == c) {
            a.set(false);
        }
    }
}
