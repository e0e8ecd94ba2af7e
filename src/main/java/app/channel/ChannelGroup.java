/*
 * Playlist fields plus the channel count filled from a query's count column.
 */
package app.channel;

public class ChannelGroup extends Playlist {
    public int channelCount;

}
