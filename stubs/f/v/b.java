package f.v;

/** Stand-in for the shortened name of Room's EntityDeletionOrUpdateAdapter. */
public abstract class b<T> extends m_2 {
    public b(h_2 database) {
        super(database);
    }

    /** Binds the entity's columns to the statement. */
    public abstract void d(f.x.a.f.f_2 statement, T entity);

    /** Runs the statement for the entity and returns the number of rows changed. */
    public final int e(T entity) {
        f.x.a.f.f_2 statement = a();
        try {
            d(statement, entity);
            return statement.d();
        } finally {
            c(statement);
        }
    }
}
