package app.galrivio.player.db;

import android.content.Context;

import f.t.v.f_2;
import f.v.h_2;

import app.channel.ChannelDao;
import app.channel.FavoriteDao;
import app.channel.PlaylistDao;

public abstract class AppDatabase extends h_2 {
	public abstract ChannelDao channelDao();
	public abstract FavoriteDao favoriteDao();
	public abstract PlaylistDao playlistDao();

	/**
	 * Built once by getInstance and reused after that.
	 */
	public static AppDatabase INSTANCE;

	/**
	 * Synchronized so that concurrent first calls build only one database.
	 */
	public static synchronized AppDatabase getInstance(Context context) {
		if (INSTANCE == null) {
			// The application context is used so the static instance never holds an activity.
			h_2.a migrations =
					f_2.q(context.getApplicationContext(), AppDatabase.class, "plus_database");
			migrations.h = true;
			INSTANCE = (AppDatabase) migrations.b();
		}
		return INSTANCE;
	}
}
