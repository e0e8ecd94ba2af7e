/*
 * Holds one process-wide Room database named plus_database, built on first request and reused
 * afterwards; its three abstract accessors hand out the channel, favorite and playlist DAOs.
 */
package app.galrivio.player.db;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import app.channel.ChannelDao;
import app.channel.FavoriteDao;
import app.channel.PlaylistDao;

public abstract class AppDatabase extends RoomDatabase {
	public abstract ChannelDao channelDao();
	public abstract FavoriteDao favoriteDao();
	public abstract PlaylistDao playlistDao();

	public static AppDatabase INSTANCE;

	public static synchronized AppDatabase getInstance(Context context) {
		if (INSTANCE == null) {
			RoomDatabase.Builder<AppDatabase> builder =
					Room.databaseBuilder(context.getApplicationContext(), AppDatabase.class, "plus_database");
			// Queries may run on the main thread, where Room would otherwise throw.
			builder.allowMainThreadQueries();
			INSTANCE = builder.build();
		}
		return INSTANCE;
	}
}
