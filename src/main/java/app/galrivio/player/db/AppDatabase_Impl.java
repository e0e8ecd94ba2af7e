package app.galrivio.player.db;

import android.content.Context;

import f.v.g_2;
import f.v.i_2;

import app.channel.ChannelDao;
import app.channel.ChannelDaoImpl;
import app.channel.FavoriteDao;
import app.channel.FavoriteDaoImpl;
import app.channel.PlaylistDao;
import app.channel.PlaylistDaoImpl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Volatile so that the unlocked null check in the getters sees a fully built DAO.
  public volatile ChannelDao channelDao;

  public volatile PlaylistDao playlistDao;

  public volatile FavoriteDao favoriteDao;

  @Override
  public f.x.a.c f(f.v.a configuration) {
    // The first hash must match the identity_hash that the create step writes into
    // room_master_table. Change both together.
    final i_2 openHelper = new i_2(configuration, new i_2.a(1) {
      // Creates all three tables and records the identity hash. IF NOT EXISTS makes a rerun over
      // existing tables do nothing, and INSERT OR REPLACE keeps a single row with id 42.
      @Override
      public void a(f.x.a.b db) {
        ((f.x.a.f.a) db).c.execSQL("CREATE TABLE IF NOT EXISTS `channels` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` TEXT, `playlist_id` INTEGER NOT NULL, `name` TEXT, `logo` TEXT, `countryCode` TEXT, `countryName` TEXT, `languageName` TEXT, `category` TEXT, `group_title` TEXT, `url` TEXT, `last_play_time` TEXT, `last_source` INTEGER, `list_order` INTEGER DEFAULT 0, `last_position` INTEGER DEFAULT 0, `is_favorite` INTEGER NOT NULL, `favorite_id` INTEGER, `is_deleted` INTEGER NOT NULL, `is_active` INTEGER DEFAULT true)");
        ((f.x.a.f.a) db).c.execSQL("CREATE TABLE IF NOT EXISTS `playlists` (`pid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `logo` TEXT, `url` TEXT, `show_order` INTEGER NOT NULL, `is_favorite` INTEGER NOT NULL, `is_private` INTEGER NOT NULL, `is_deleted` INTEGER NOT NULL, `color` INTEGER NOT NULL)");
        ((f.x.a.f.a) db).c.execSQL("CREATE TABLE IF NOT EXISTS `favorites` (`fid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `playlist_id` INTEGER, `name` TEXT, `icon` TEXT, `color` TEXT, `show_order` INTEGER NOT NULL, `is_favorite` INTEGER NOT NULL, `is_deleted` INTEGER NOT NULL, `pass_code` TEXT)");
        ((f.x.a.f.a) db).c.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        ((f.x.a.f.a) db).c.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '18f43b7bada23bee9b7142bfd63d18e6')");
      }

      // Drops exactly the tables that the create step makes. Any new table needs a matching DROP
      // here.
      @Override
      public void b(f.x.a.b db) {
        ((f.x.a.f.a) db).c.execSQL("DROP TABLE IF EXISTS `channels`");
        ((f.x.a.f.a) db).c.execSQL("DROP TABLE IF EXISTS `playlists`");
        ((f.x.a.f.a) db).c.execSQL("DROP TABLE IF EXISTS `favorites`");
        // This loop only checks that each entry in h is non-null.
        if (AppDatabase_Impl.this.h != null) {
          for (int _i = 0, _size = AppDatabase_Impl.this.h.size(); _i < _size; _i++) {
            Objects.requireNonNull(AppDatabase_Impl.this.h.get(_i));
          }
        }
      }

      @Override
      public void c(f.x.a.b db) {
        if (AppDatabase_Impl.this.h != null) {
          for (int _i = 0, _size = AppDatabase_Impl.this.h.size(); _i < _size; _i++) {
            Objects.requireNonNull(AppDatabase_Impl.this.h.get(_i));
          }
        }
      }

      @Override
      public void d(f.x.a.b db) {
        // The database is stored in a_4 before i(db) and the per-entry a(db) calls run.
        AppDatabase_Impl.this.a_4 = db;
        AppDatabase_Impl.this.i(db);
        if (AppDatabase_Impl.this.h != null) {
          for (int _i = 0, _size = AppDatabase_Impl.this.h.size(); _i < _size; _i++) {
            AppDatabase_Impl.this.h.get(_i).a(db);
          }
        }
      }

      @Override
      public void e(f.x.a.b db) {
      }

      @Override
      public void f(f.x.a.b db) {
        f.v.p.b.a(db);
      }

      // Compares each table with its expected description, in the order channels, playlists,
      // favorites. It returns on the first mismatch with the expected and found text, and returns
      // success only when all three match.
      @Override
      public i_2.b g(f.x.a.b db) {
        // The capacity equals the column count: channels has 19 columns.
        final HashMap<String, f.v.p.c.a> _columnsChannels = new HashMap<String, f.v.p.c.a>(19);
        // The arguments are name, type, not-null flag, primary key position (1 for the key, 0
        // otherwise) and default value. They must agree with the CREATE statement above.
        _columnsChannels.put("uid", new f.v.p.c.a("uid", "INTEGER", true, 1, null, 1));
        _columnsChannels.put("id", new f.v.p.c.a("id", "TEXT", false, 0, null, 1));
        _columnsChannels.put("playlist_id", new f.v.p.c.a("playlist_id", "INTEGER", true, 0, null, 1));
        _columnsChannels.put("name", new f.v.p.c.a("name", "TEXT", false, 0, null, 1));
        _columnsChannels.put("logo", new f.v.p.c.a("logo", "TEXT", false, 0, null, 1));
        _columnsChannels.put("countryCode", new f.v.p.c.a("countryCode", "TEXT", false, 0, null, 1));
        _columnsChannels.put("countryName", new f.v.p.c.a("countryName", "TEXT", false, 0, null, 1));
        _columnsChannels.put("languageName", new f.v.p.c.a("languageName", "TEXT", false, 0, null, 1));
        _columnsChannels.put("category", new f.v.p.c.a("category", "TEXT", false, 0, null, 1));
        _columnsChannels.put("group_title", new f.v.p.c.a("group_title", "TEXT", false, 0, null, 1));
        _columnsChannels.put("url", new f.v.p.c.a("url", "TEXT", false, 0, null, 1));
        _columnsChannels.put("last_play_time", new f.v.p.c.a("last_play_time", "TEXT", false, 0, null, 1));
        _columnsChannels.put("last_source", new f.v.p.c.a("last_source", "INTEGER", false, 0, null, 1));
        _columnsChannels.put("list_order", new f.v.p.c.a("list_order", "INTEGER", false, 0, "0", 1));
        _columnsChannels.put("last_position", new f.v.p.c.a("last_position", "INTEGER", false, 0, "0", 1));
        _columnsChannels.put("is_favorite", new f.v.p.c.a("is_favorite", "INTEGER", true, 0, null, 1));
        _columnsChannels.put("favorite_id", new f.v.p.c.a("favorite_id", "INTEGER", false, 0, null, 1));
        _columnsChannels.put("is_deleted", new f.v.p.c.a("is_deleted", "INTEGER", true, 0, null, 1));
        // The default "true" must match the DEFAULT true text in the CREATE statement exactly, or
        // validation reports a mismatch.
        _columnsChannels.put("is_active", new f.v.p.c.a("is_active", "INTEGER", false, 0, "true", 1));
        // Empty sets mean no foreign keys or indices are expected. Adding one to a CREATE
        // statement needs a matching entry here.
        final HashSet<f.v.p.c.b> _foreignKeysChannels = new HashSet<f.v.p.c.b>(0);
        final HashSet<f.v.p.c.d> _indicesChannels = new HashSet<f.v.p.c.d>(0);
        final f.v.p.c _infoChannels = new f.v.p.c("channels", _columnsChannels, _foreignKeysChannels, _indicesChannels);
        final f.v.p.c _existingChannels = f.v.p.c.a(db, "channels");
        if (! _infoChannels.equals(_existingChannels)) {
          return new i_2.b(false, "channels(app.galrivio.player.db.ChannelData).\n"
                  + " Expected:\n" + _infoChannels + "\n"
                  + " Found:\n" + _existingChannels);
        }
        // Capacity 9 matches the nine playlist columns.
        final HashMap<String, f.v.p.c.a> _columnsPlaylists = new HashMap<String, f.v.p.c.a>(9);
        _columnsPlaylists.put("pid", new f.v.p.c.a("pid", "INTEGER", true, 1, null, 1));
        _columnsPlaylists.put("name", new f.v.p.c.a("name", "TEXT", false, 0, null, 1));
        _columnsPlaylists.put("logo", new f.v.p.c.a("logo", "TEXT", false, 0, null, 1));
        _columnsPlaylists.put("url", new f.v.p.c.a("url", "TEXT", false, 0, null, 1));
        _columnsPlaylists.put("show_order", new f.v.p.c.a("show_order", "INTEGER", true, 0, null, 1));
        _columnsPlaylists.put("is_favorite", new f.v.p.c.a("is_favorite", "INTEGER", true, 0, null, 1));
        _columnsPlaylists.put("is_private", new f.v.p.c.a("is_private", "INTEGER", true, 0, null, 1));
        _columnsPlaylists.put("is_deleted", new f.v.p.c.a("is_deleted", "INTEGER", true, 0, null, 1));
        _columnsPlaylists.put("color", new f.v.p.c.a("color", "INTEGER", true, 0, null, 1));
        final HashSet<f.v.p.c.b> _foreignKeysPlaylists = new HashSet<f.v.p.c.b>(0);
        final HashSet<f.v.p.c.d> _indicesPlaylists = new HashSet<f.v.p.c.d>(0);
        final f.v.p.c _infoPlaylists = new f.v.p.c("playlists", _columnsPlaylists, _foreignKeysPlaylists, _indicesPlaylists);
        final f.v.p.c _existingPlaylists = f.v.p.c.a(db, "playlists");
        if (! _infoPlaylists.equals(_existingPlaylists)) {
          return new i_2.b(false, "playlists(app.galrivio.player.db.PlaylistData).\n"
                  + " Expected:\n" + _infoPlaylists + "\n"
                  + " Found:\n" + _existingPlaylists);
        }
        // Capacity 9 matches the nine favorite columns.
        final HashMap<String, f.v.p.c.a> _columnsFavorites = new HashMap<String, f.v.p.c.a>(9);
        _columnsFavorites.put("fid", new f.v.p.c.a("fid", "INTEGER", true, 1, null, 1));
        _columnsFavorites.put("playlist_id", new f.v.p.c.a("playlist_id", "INTEGER", false, 0, null, 1));
        _columnsFavorites.put("name", new f.v.p.c.a("name", "TEXT", false, 0, null, 1));
        _columnsFavorites.put("icon", new f.v.p.c.a("icon", "TEXT", false, 0, null, 1));
        _columnsFavorites.put("color", new f.v.p.c.a("color", "TEXT", false, 0, null, 1));
        _columnsFavorites.put("show_order", new f.v.p.c.a("show_order", "INTEGER", true, 0, null, 1));
        _columnsFavorites.put("is_favorite", new f.v.p.c.a("is_favorite", "INTEGER", true, 0, null, 1));
        _columnsFavorites.put("is_deleted", new f.v.p.c.a("is_deleted", "INTEGER", true, 0, null, 1));
        _columnsFavorites.put("pass_code", new f.v.p.c.a("pass_code", "TEXT", false, 0, null, 1));
        final HashSet<f.v.p.c.b> _foreignKeysFavorites = new HashSet<f.v.p.c.b>(0);
        final HashSet<f.v.p.c.d> _indicesFavorites = new HashSet<f.v.p.c.d>(0);
        final f.v.p.c _infoFavorites = new f.v.p.c("favorites", _columnsFavorites, _foreignKeysFavorites, _indicesFavorites);
        final f.v.p.c _existingFavorites = f.v.p.c.a(db, "favorites");
        if (! _infoFavorites.equals(_existingFavorites)) {
          return new i_2.b(false, "favorites(app.galrivio.player.db.FavoriteData).\n"
                  + " Expected:\n" + _infoFavorites + "\n"
                  + " Found:\n" + _existingFavorites);
        }
        return new i_2.b(true, null);
      }
    }, "18f43b7bada23bee9b7142bfd63d18e6", "14f0e95261ea664ea696cb08632a2e8b");
    final Context _context = configuration.b;
    final String _name = configuration.c;
    // A null context fails here with an explicit message.
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    // The configured factory is expected to be the framework one.
    final f.x.a.f.d _factory = (f.x.a.f.d) configuration.a;
    return new f.x.a.f.c(_context, _name, openHelper);
  }

  @Override
  public g_2 e() {
    // No shadow tables or views are declared. Only the three tables below are tracked.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new g_2(this, _shadowTablesMap, _viewTables, "channels","playlists","favorites");
  }

  // Double-checked creation. The fast path reads the volatile field without locking, and the
  // re-check inside the lock ensures only one ChannelDaoImpl is ever built.
  @Override
  public ChannelDao channelDao() {
    if (channelDao != null) {
      return channelDao;
    } else {
      synchronized(this) {
        if(channelDao == null) {
          channelDao = new ChannelDaoImpl(this);
        }
        return channelDao;
      }
    }
  }

  // Same double-checked creation as channelDao, for the favorites DAO.
  @Override
  public FavoriteDao favoriteDao() {
    if (favoriteDao != null) {
      return favoriteDao;
    } else {
      synchronized(this) {
        if(favoriteDao == null) {
          favoriteDao = new FavoriteDaoImpl(this);
        }
        return favoriteDao;
      }
    }
  }

  // Same double-checked creation as channelDao, for the playlists DAO.
  @Override
  public PlaylistDao playlistDao() {
    if (playlistDao != null) {
      return playlistDao;
    } else {
      synchronized(this) {
        if(playlistDao == null) {
          playlistDao = new PlaylistDaoImpl(this);
        }
        return playlistDao;
      }
    }
  }
}
