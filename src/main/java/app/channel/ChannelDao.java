/*
 * Data access for channels: bulk insert, update of one row, and lookup by name within a playlist
 * or by uid.
 */
package app.channel;

import java.util.List;

public interface ChannelDao {
    void insertAll(List<Channel> channels);

    void update(Channel channel);

    List<Channel> findByNameAndPlaylist(String channelName, int playlistId);

    Channel findByUid(int uid);
}
