/*
 * Adds a count to Favorite, filled from a query's count column.
 */
package app.channel;

public class FavoriteWithCount extends Favorite {
    public int count;
}
