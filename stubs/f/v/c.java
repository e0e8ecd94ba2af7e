package f.v;

/** Stand-in for the shortened name of Room's EntityInsertionAdapter. */
public abstract class c<T> extends m_2 {
    public c(h_2 database) {
        super(database);
    }

    /** Binds the entity's columns to the statement. */
    public abstract void d(f.x.a.f.f_2 statement, T entity);

    /** Inserts the entity and returns its row id. */
    public final long f(T entity) {
        f.x.a.f.f_2 statement = a();
        try {
            d(statement, entity);
            return statement.c();
        } finally {
            c(statement);
        }
    }
}
