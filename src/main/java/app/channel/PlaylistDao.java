package app.channel;

/**
 * Declares no methods. The queries live as public methods on PlaylistDaoImpl.
 */
public interface PlaylistDao {
}
