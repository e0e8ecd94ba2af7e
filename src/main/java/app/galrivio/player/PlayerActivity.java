/*
 * Loads one channel from the database by the uid in the intent, then plays its first URL in a
 * VideoView that fills the screen. With no such channel, or no URLs, the activity finishes at
 * once.
 */
package app.galrivio.player;

import android.net.Uri;
import android.os.Bundle;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import app.channel.Channel;
import app.galrivio.player.db.AppDatabase;

/**
 * Plays the channel given by its uid in CHANNEL_ID, from its first URL, in the device's player.
 * PLAYLIST_ID and LIST (the uids of the channels around it) come along as sent.
 */
public class PlayerActivity extends AppCompatActivity {
    public VideoView videoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra reads as uid 0, which then goes through the same null check.
        Channel channel = AppDatabase.getInstance(getApplicationContext()).channelDao()
                .findByUid(getIntent().getIntExtra("CHANNEL_ID", 0));
        if (channel == null || channel.urls == null || channel.urls.isEmpty()) {
            // Returning here skips setContentView, so nothing is ever shown.
            finish();
            return;
        }
        setTitle(channel.name);
        videoView = new VideoView(this);
        setContentView(videoView);
        // Only the first URL is played; the other URLs are never tried.
        videoView.setVideoURI(Uri.parse(channel.urls.get(0)));
        videoView.start();
    }
}
