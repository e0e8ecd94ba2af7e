/*
 * Plain data holder with public fields and no behaviour; the database layer and screens read and
 * write them directly.
 */
package app.channel;

/**
 * One row of the playlists table.
 */
public class Playlist {
    public int id;

    public String name;

    public String logo;

    public String url;

    public int showOrder;

    public boolean isFavorite;

    public boolean isPrivate;

    public boolean isDeleted;

    public int color;
}
