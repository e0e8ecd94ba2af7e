/*
 * Checks PlayerActivity against a seeded database: a known uid plays that channel's first URL
 * under its name as title, and an unknown uid makes the activity finish.
 */
package app.galrivio.player;

import android.content.Intent;

import app.channel.Channel;
import app.channel.ChannelDaoImpl;
import app.galrivio.player.db.AppDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PlayerActivityTest {
    PlayerActivity play(int uid) {
        // The uid travels as the CHANNEL_ID extra, the key the activity reads.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayerActivity.class);
        intent.putExtra("CHANNEL_ID", uid);
        // setup() runs create, start and resume, so onCreate has already chosen to play or to
        // finish.
        return Robolectric.buildActivity(PlayerActivity.class, intent).setup().get();
    }

    @Test
    public void playsTheChannelsFirstUrlOrFinishesForAnUnknownOne() {
        // Clears the static database so that the seed below writes to this test's own files.
        AppDatabase.INSTANCE = null;
        TestSupport.seed(RuntimeEnvironment.getApplication(), null);
        Channel bbc = ((ChannelDaoImpl) AppDatabase.getInstance(RuntimeEnvironment.getApplication()).channelDao())
                .findByNameAndPlaylist("BBC", 1).get(0);
        PlayerActivity player = play(bbc.uid);
        assertEquals("BBC", player.getTitle().toString());
        // TestSupport.channel built this URL from the name.
        assertEquals("http://stream.example/BBC", shadowOf(player.videoView).getVideoURIString());
        // No channel has uid 999, so onCreate calls finish().
        assertTrue(play(999).isFinishing());
    }
}
