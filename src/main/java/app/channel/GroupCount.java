/*
 * Pairs a title and a count with a GROUP, ALL or FAV kind.
 */
package app.channel;

public class GroupCount {
    public String title;
    public int count;
    public GroupType type;

    public enum GroupType {
        GROUP,
        ALL,
        FAV,
    }

}
