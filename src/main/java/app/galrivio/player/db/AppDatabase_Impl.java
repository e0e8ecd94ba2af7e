/*
 * Implements AppDatabase on Room. createOpenHelper builds a schema-version-1 delegate that creates
 * the channels, playlists and favorites tables, records an identity hash in room_master_table, and
 * checks an existing file's columns against the expected shape. The configured SQLite factory then
 * wraps that delegate. The three DAO getters create their implementations lazily with
 * double-checked locking over volatile fields. createInvalidationTracker names the same three
 * tables, so observers are told when any of them changes.
 */
package app.galrivio.player.db;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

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
  // Each DAO field is volatile so that the unlocked null check in its getter sees a fully built
  // instance published from inside the synchronized block.
  public volatile ChannelDao channelDao;

  public volatile PlaylistDao playlistDao;

  public volatile FavoriteDao favoriteDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 1 passed to Delegate is the schema version; the two hash strings after the delegate are
    // the identity hash and the legacy hash that Room checks against room_master_table on open.
    final RoomOpenHelper openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
        // Columns declared NOT NULL here are the ones the validator expects with notNull true, and
        // list_order, last_position and is_active carry defaults that the validator also compares
        // as text.
        db.execSQL("CREATE TABLE IF NOT EXISTS `channels` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` TEXT, `playlist_id` INTEGER NOT NULL, `name` TEXT, `logo` TEXT, `countryCode` TEXT, `countryName` TEXT, `languageName` TEXT, `category` TEXT, `group_title` TEXT, `url` TEXT, `last_play_time` TEXT, `last_source` INTEGER, `list_order` INTEGER DEFAULT 0, `last_position` INTEGER DEFAULT 0, `is_favorite` INTEGER NOT NULL, `favorite_id` INTEGER, `is_deleted` INTEGER NOT NULL, `is_active` INTEGER DEFAULT true)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `playlists` (`pid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `logo` TEXT, `url` TEXT, `show_order` INTEGER NOT NULL, `is_favorite` INTEGER NOT NULL, `is_private` INTEGER NOT NULL, `is_deleted` INTEGER NOT NULL, `color` INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `favorites` (`fid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `playlist_id` INTEGER, `name` TEXT, `icon` TEXT, `color` TEXT, `show_order` INTEGER NOT NULL, `is_favorite` INTEGER NOT NULL, `is_deleted` INTEGER NOT NULL, `pass_code` TEXT)");
        // The identity hash is stored in a row with fixed id 42; INSERT OR REPLACE keeps that
        // single row, so a later open can compare the stored hash with the expected one.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '18f43b7bada23bee9b7142bfd63d18e6')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
        // The dropped tables are the same three that createAllTables makes; IF EXISTS keeps a
        // missing table from failing the drop.
        db.execSQL("DROP TABLE IF EXISTS `channels`");
        db.execSQL("DROP TABLE IF EXISTS `playlists`");
        db.execSQL("DROP TABLE IF EXISTS `favorites`");
        // This loop only checks that each entry in mCallbacks is non-null.
        if (AppDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = AppDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            Objects.requireNonNull(AppDatabase_Impl.this.mCallbacks.get(_i));
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase db) {
        if (AppDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = AppDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            Objects.requireNonNull(AppDatabase_Impl.this.mCallbacks.get(_i));
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase db) {
        // The database is stored in mDatabase before the tracker is set up and the callbacks' onOpen
        // calls run.
        AppDatabase_Impl.this.mDatabase = db;
        AppDatabase_Impl.this.internalInitInvalidationTracker(db);
        if (AppDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = AppDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            // Each registered callback's onOpen receives the same db, in list order.
            AppDatabase_Impl.this.mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase db) {
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase db) {
        // After a migration, any FTS content-sync triggers are removed.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        // The initial capacity of 19 matches the number of channels columns. Each Column takes
        // name, type, notNull, primary-key position (1 for uid, 0 otherwise), default value and a
        // created-from marker.
        final HashMap<String, TableInfo.Column> _columnsChannels = new HashMap<String, TableInfo.Column>(19);
        _columnsChannels.put("uid", new TableInfo.Column("uid", "INTEGER", true, 1, null, 1));
        _columnsChannels.put("id", new TableInfo.Column("id", "TEXT", false, 0, null, 1));
        _columnsChannels.put("playlist_id", new TableInfo.Column("playlist_id", "INTEGER", true, 0, null, 1));
        _columnsChannels.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsChannels.put("logo", new TableInfo.Column("logo", "TEXT", false, 0, null, 1));
        _columnsChannels.put("countryCode", new TableInfo.Column("countryCode", "TEXT", false, 0, null, 1));
        _columnsChannels.put("countryName", new TableInfo.Column("countryName", "TEXT", false, 0, null, 1));
        _columnsChannels.put("languageName", new TableInfo.Column("languageName", "TEXT", false, 0, null, 1));
        _columnsChannels.put("category", new TableInfo.Column("category", "TEXT", false, 0, null, 1));
        _columnsChannels.put("group_title", new TableInfo.Column("group_title", "TEXT", false, 0, null, 1));
        _columnsChannels.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, 1));
        _columnsChannels.put("last_play_time", new TableInfo.Column("last_play_time", "TEXT", false, 0, null, 1));
        _columnsChannels.put("last_source", new TableInfo.Column("last_source", "INTEGER", false, 0, null, 1));
        // The expected default is the text "0", matching DEFAULT 0 in the CREATE statement.
        _columnsChannels.put("list_order", new TableInfo.Column("list_order", "INTEGER", false, 0, "0", 1));
        _columnsChannels.put("last_position", new TableInfo.Column("last_position", "INTEGER", false, 0, "0", 1));
        _columnsChannels.put("is_favorite", new TableInfo.Column("is_favorite", "INTEGER", true, 0, null, 1));
        _columnsChannels.put("favorite_id", new TableInfo.Column("favorite_id", "INTEGER", false, 0, null, 1));
        _columnsChannels.put("is_deleted", new TableInfo.Column("is_deleted", "INTEGER", true, 0, null, 1));
        // The expected default is the literal text true, as written in the CREATE statement, so
        // the stored default must carry that same text for validation to pass.
        _columnsChannels.put("is_active", new TableInfo.Column("is_active", "INTEGER", false, 0, "true", 1));
        // With an empty set, the existing table is expected to declare no foreign keys.
        final HashSet<TableInfo.ForeignKey> _foreignKeysChannels = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesChannels = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoChannels = new TableInfo("channels", _columnsChannels, _foreignKeysChannels, _indicesChannels);
        // TableInfo.read takes the table's actual columns, foreign keys and indices from the open
        // database file.
        final TableInfo _existingChannels = TableInfo.read(db, "channels");
        // Validation stops at the first table that differs and returns false with a message
        // showing the expected and found shapes; any later tables go unchecked.
        if (! _infoChannels.equals(_existingChannels)) {
          return new RoomOpenHelper.ValidationResult(false, "channels(app.galrivio.player.db.ChannelData).\n"
                  + " Expected:\n" + _infoChannels + "\n"
                  + " Found:\n" + _existingChannels);
        }
        // Capacity 9 matches the nine playlists columns.
        final HashMap<String, TableInfo.Column> _columnsPlaylists = new HashMap<String, TableInfo.Column>(9);
        _columnsPlaylists.put("pid", new TableInfo.Column("pid", "INTEGER", true, 1, null, 1));
        _columnsPlaylists.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsPlaylists.put("logo", new TableInfo.Column("logo", "TEXT", false, 0, null, 1));
        _columnsPlaylists.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, 1));
        _columnsPlaylists.put("show_order", new TableInfo.Column("show_order", "INTEGER", true, 0, null, 1));
        _columnsPlaylists.put("is_favorite", new TableInfo.Column("is_favorite", "INTEGER", true, 0, null, 1));
        _columnsPlaylists.put("is_private", new TableInfo.Column("is_private", "INTEGER", true, 0, null, 1));
        _columnsPlaylists.put("is_deleted", new TableInfo.Column("is_deleted", "INTEGER", true, 0, null, 1));
        _columnsPlaylists.put("color", new TableInfo.Column("color", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPlaylists = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPlaylists = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPlaylists = new TableInfo("playlists", _columnsPlaylists, _foreignKeysPlaylists, _indicesPlaylists);
        final TableInfo _existingPlaylists = TableInfo.read(db, "playlists");
        if (! _infoPlaylists.equals(_existingPlaylists)) {
          return new RoomOpenHelper.ValidationResult(false, "playlists(app.galrivio.player.db.PlaylistData).\n"
                  + " Expected:\n" + _infoPlaylists + "\n"
                  + " Found:\n" + _existingPlaylists);
        }
        // Unlike in playlists, color here is TEXT and playlist_id may be null.
        final HashMap<String, TableInfo.Column> _columnsFavorites = new HashMap<String, TableInfo.Column>(9);
        _columnsFavorites.put("fid", new TableInfo.Column("fid", "INTEGER", true, 1, null, 1));
        _columnsFavorites.put("playlist_id", new TableInfo.Column("playlist_id", "INTEGER", false, 0, null, 1));
        _columnsFavorites.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsFavorites.put("icon", new TableInfo.Column("icon", "TEXT", false, 0, null, 1));
        _columnsFavorites.put("color", new TableInfo.Column("color", "TEXT", false, 0, null, 1));
        _columnsFavorites.put("show_order", new TableInfo.Column("show_order", "INTEGER", true, 0, null, 1));
        _columnsFavorites.put("is_favorite", new TableInfo.Column("is_favorite", "INTEGER", true, 0, null, 1));
        _columnsFavorites.put("is_deleted", new TableInfo.Column("is_deleted", "INTEGER", true, 0, null, 1));
        _columnsFavorites.put("pass_code", new TableInfo.Column("pass_code", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFavorites = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFavorites = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFavorites = new TableInfo("favorites", _columnsFavorites, _foreignKeysFavorites, _indicesFavorites);
        final TableInfo _existingFavorites = TableInfo.read(db, "favorites");
        if (! _infoFavorites.equals(_existingFavorites)) {
          return new RoomOpenHelper.ValidationResult(false, "favorites(app.galrivio.player.db.FavoriteData).\n"
                  + " Expected:\n" + _infoFavorites + "\n"
                  + " Found:\n" + _existingFavorites);
        }
        // Reached only when all three tables match.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "18f43b7bada23bee9b7142bfd63d18e6", "14f0e95261ea664ea696cb08632a2e8b");
    // The context and name come from the Room builder; through AppDatabase.getInstance the name is
    // plus_database.
    final Context _context = configuration.context;
    final String _name = configuration.name;
    // A null context is rejected before the factory is asked for a helper.
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    // The factory installs openHelper as its callback, so the create, open, migrate and validate
    // steps above run when the database is opened.
    return configuration.sqliteOpenHelperFactory.create(
        SupportSQLiteOpenHelper.Configuration.builder(_context).name(_name).callback(openHelper).build());
  }

  @Override
  public void clearAllTables() {
    // Clearing all tables is not supported here, and any call throws
    // UnsupportedOperationException.
    throw new UnsupportedOperationException("clearAllTables");
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // With no shadow tables and no views, both maps stay empty, and the tracker watches only the
    // three table names passed after them.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "channels","playlists","favorites");
  }

  @Override
  public ChannelDao channelDao() {
    // Once the DAO exists, it is returned without taking the lock.
    if (channelDao != null) {
      return channelDao;
    } else {
      synchronized(this) {
        // The null check is repeated under the lock, so two threads that both passed the first
        // check still create only one ChannelDaoImpl.
        if(channelDao == null) {
          channelDao = new ChannelDaoImpl(this);
        }
        return channelDao;
      }
    }
  }

  @Override
  public FavoriteDao favoriteDao() {
    // Same double-checked pattern as channelDao.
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

  @Override
  public PlaylistDao playlistDao() {
    // Same double-checked pattern as channelDao.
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
