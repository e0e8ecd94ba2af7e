/*
 * Plain data holder with public fields and no behaviour; callers read and write the fields
 * directly.
 */
package app.channel;

/**
 * One row of the favorites table: a named favorite group of one playlist.
 */
public class Favorite {
    public int id;

    /**
     * Boxed, so a favorite can hold no playlist at all (null).
     */
    public Integer playlistId;

    public String name;

    public String icon;

    public String color;

    public int showOrder;

    public boolean isFavorite;

    public boolean isDeleted;

    public String passCode;
}
