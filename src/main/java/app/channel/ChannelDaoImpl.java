/*
 * Maps Channel objects to rows of the channels table in a Room database and back. The constructor
 * prepares every statement once: an insert-or-replace adapter and a full-row update adapter that
 * bind the same nineteen columns in the same order, a delete-by-uid adapter, and three shared
 * statements that delete a playlist's rows or set and clear is_deleted. insertAll and update run
 * their adapters inside a transaction on the shared database. findByNameAndPlaylist and findByUid
 * run pooled queries and rebuild each cursor row as a Channel. On the way in, flags become 1 or 0,
 * the last play time becomes formatted text and the url list becomes text through Utils; on the
 * way out, Utils.toDate, Utils.toUrlList and comparisons with 0 reverse these steps.
 */
package app.channel;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.iptv.core.common.util.Utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class ChannelDaoImpl implements ChannelDao {
    /**
     * The database that every adapter, shared statement and query here is bound to; the summary
     * callables in this package also query through this field.
     */
    public final RoomDatabase database;

    /**
     * Used by insertAll; writes all nineteen columns with INSERT OR REPLACE, so an existing row
     * with the same key is replaced rather than causing an error.
     */
    public final EntityInsertionAdapter<Channel> insertionAdapter;

    /**
     * Deletes the row whose uid equals the entity's uid; every other field of the passed Channel
     * is ignored.
     */
    public final EntityDeletionOrUpdateAdapter<Channel> deletionAdapter;

    /**
     * Used by update; rewrites every column of the row matched by the entity's uid.
     */
    public final EntityDeletionOrUpdateAdapter<Channel> updateAdapter;

    /**
     * Removes every channel of one playlist outright, whatever its is_deleted flag.
     */
    public final SharedSQLiteStatement deleteByPlaylistStatement;

    /**
     * Soft delete for one uid: the row stays in the table with is_deleted set to 1. Neither finder
     * in this class filters on that flag, so both still return the row.
     */
    public final SharedSQLiteStatement markDeletedStatement;

    /**
     * Reverses markDeletedStatement for one uid by setting is_deleted back to 0.
     */
    public final SharedSQLiteStatement restoreStatement;

    /**
     * Only creates the statement holders; Room compiles each SQL string lazily, the first time a
     * method acquires that statement.
     */
    public ChannelDaoImpl(RoomDatabase __db) {
        this.database = __db;
        this.insertionAdapter = new EntityInsertionAdapter<Channel>(__db) {
            @Override
            public String createQuery() {
                // nullif(?, 0) sends a uid of 0 as NULL instead of 0, while any other uid is
                // written as given. With OR REPLACE, a row that clashes with an existing one on a
                // unique or primary key makes SQLite delete the old row first, so reinserting a
                // known uid overwrites it instead of failing.
                return "INSERT OR REPLACE INTO `channels` (`uid`,`id`,`playlist_id`,`name`,`logo`,`countryCode`,`countryName`,`languageName`,`category`,`group_title`,`url`,`last_play_time`,`last_source`,`list_order`,`last_position`,`is_favorite`,`favorite_id`,`is_deleted`,`is_active`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Channel entity) {
                // Bind positions match the column list one to one, from uid at 1 through is_active
                // at 19. Adding or reordering a column means changing both the query and every
                // index below.
                statement.bindLong(1, entity.uid);
                // Each nullable String field goes in as SQL NULL when it is null, never as an
                // empty string.
                if (entity.channelId == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.channelId);
                }
                // playlistId is bound as a plain number with no null check.
                statement.bindLong(3, entity.playlistId);
                if (entity.name == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.name);
                }
                if (entity.logo == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.logo);
                }
                if (entity.countryCode == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.countryCode);
                }
                if (entity.countryName == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.countryName);
                }
                if (entity.languageName == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, entity.languageName);
                }
                if (entity.category == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, entity.category);
                }
                if (entity.groupTitle == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, entity.groupTitle);
                }
                // The whole url list is flattened into one text value for the url column; if
                // Utils.fromUrlList returns null, the column gets NULL.
                final String _tmp = Utils.fromUrlList(entity.urls);
                if (_tmp == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, _tmp);
                }
                final Date _tmpLastPlayTime = entity.lastPlayTime;
                // A fresh formatter per bind means no SimpleDateFormat is shared between threads,
                // which that class does not support. It uses the default locale and time zone, and
                // HH is the 24-hour clock, so 3 pm is written as 15.
                final SimpleDateFormat _format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                String _tmp_1 = null;
                try {
                    // A null lastPlayTime makes format throw, and that exception is what leaves
                    // _tmp_1 null.
                    _tmp_1 = _format.format(_tmpLastPlayTime);
                } catch (Exception ignored) {
                    // A date that cannot be formatted (or none) is stored as NULL
                }
                if (_tmp_1 == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, _tmp_1);
                }
                // lastSource, listOrder, lastPosition and favoriteId follow one rule: NULL when
                // the field is null, otherwise the number.
                if (entity.lastSource == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindLong(13, entity.lastSource);
                }
                if (entity.listOrder == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindLong(14, entity.listOrder);
                }
                if (entity.lastPosition == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindLong(15, entity.lastPosition);
                }
                // isFavorite and isDeleted are stored as 1 for true and 0 for false.
                final int _tmp_2 = (entity.isFavorite) ? 1 : 0;
                statement.bindLong(16, _tmp_2);
                if (entity.favoriteId == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindLong(17, entity.favoriteId);
                }
                final int _tmp_3 = (entity.isDeleted) ? 1 : 0;
                statement.bindLong(18, _tmp_3);
                // isActive keeps three states: null becomes NULL, true becomes 1 and false becomes
                // 0, so an unset value stays distinguishable from false.
                final Integer _tmp_4;
                if (entity.isActive == null) {
                    _tmp_4 = null;
                } else {
                    _tmp_4 = (entity.isActive) ? 1 : 0;
                }
                if (_tmp_4 == null) {
                    statement.bindNull(19);
                } else {
                    statement.bindLong(19, _tmp_4);
                }
            }
        };
        // Only the key is bound, so a Channel that carries just the right uid is enough to delete
        // its row.
        this.deletionAdapter = new EntityDeletionOrUpdateAdapter<Channel>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `channels` WHERE `uid` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Channel entity) {
                statement.bindLong(1, entity.uid);
            }
        };
        // Rows are matched by uid, so the passed Channel must carry the uid of an existing row for
        // anything to change.
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<Channel>(__db) {
            @Override
            public String createQuery() {
                // OR ABORT: if the new values break a constraint, SQLite undoes this statement's
                // change and reports an error, which surfaces as an exception from update.
                return "UPDATE OR ABORT `channels` SET `uid` = ?,`id` = ?,`playlist_id` = ?,`name` = ?,`logo` = ?,`countryCode` = ?,`countryName` = ?,`languageName` = ?,`category` = ?,`group_title` = ?,`url` = ?,`last_play_time` = ?,`last_source` = ?,`list_order` = ?,`last_position` = ?,`is_favorite` = ?,`favorite_id` = ?,`is_deleted` = ?,`is_active` = ? WHERE `uid` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Channel entity) {
                // uid is bound twice, here as the SET value and at position 20 in the WHERE
                // clause, so the key is rewritten to the value it already has.
                statement.bindLong(1, entity.uid);
                if (entity.channelId == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.channelId);
                }
                statement.bindLong(3, entity.playlistId);
                if (entity.name == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.name);
                }
                if (entity.logo == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.logo);
                }
                if (entity.countryCode == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.countryCode);
                }
                if (entity.countryName == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.countryName);
                }
                if (entity.languageName == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, entity.languageName);
                }
                if (entity.category == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, entity.category);
                }
                if (entity.groupTitle == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, entity.groupTitle);
                }
                // Same url flattening as the insert adapter, so both write paths store the list in
                // one text format.
                final String _tmp = Utils.fromUrlList(entity.urls);
                if (_tmp == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, _tmp);
                }
                final Date _tmpLastPlayTime = entity.lastPlayTime;
                // Same pattern as the insert adapter, so rows written by either path carry
                // last_play_time in the one text form that Utils.toDate reads back.
                final SimpleDateFormat _format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                String _tmp_1 = null;
                try {
                    _tmp_1 = _format.format(_tmpLastPlayTime);
                } catch (Exception ignored) {
                    // A date that cannot be formatted (or none) is stored as NULL
                }
                if (_tmp_1 == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, _tmp_1);
                }
                if (entity.lastSource == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindLong(13, entity.lastSource);
                }
                if (entity.listOrder == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindLong(14, entity.listOrder);
                }
                if (entity.lastPosition == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindLong(15, entity.lastPosition);
                }
                final int _tmp_2 = (entity.isFavorite) ? 1 : 0;
                statement.bindLong(16, _tmp_2);
                if (entity.favoriteId == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindLong(17, entity.favoriteId);
                }
                final int _tmp_3 = (entity.isDeleted) ? 1 : 0;
                statement.bindLong(18, _tmp_3);
                // Same three-state mapping for isActive as the insert adapter: NULL, 1 or 0.
                final Integer _tmp_4;
                if (entity.isActive == null) {
                    _tmp_4 = null;
                } else {
                    _tmp_4 = (entity.isActive) ? 1 : 0;
                }
                if (_tmp_4 == null) {
                    statement.bindNull(19);
                } else {
                    statement.bindLong(19, _tmp_4);
                }
                // If no row has this uid, the statement changes nothing and raises no error.
                statement.bindLong(20, entity.uid);
            }
        };
        // A SharedSQLiteStatement keeps one compiled statement and reuses it while no other caller
        // holds it.
        this.deleteByPlaylistStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM channels WHERE playlist_id =?";
            }
        };
        this.markDeletedStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "UPDATE channels SET is_deleted = 1 WHERE uid =?";
            }
        };
        this.restoreStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "UPDATE channels SET is_deleted = 0 WHERE uid =?";
            }
        };
    }

    /**
     * One statement object is reused for every channel and run once per element.
     * setTransactionSuccessful is reached only when the whole list is inserted without throwing,
     * and endTransaction runs either way. An empty list binds nothing but still reaches
     * setTransactionSuccessful.
     */
    @Override
    public void insertAll(final List<Channel> channels) {
        // This is Room's guard. It throws when this thread carries a suspending transaction's
        // context but is not inside that transaction.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // Each element is bound at positions 1 to 19 and executed on the same statement. With
            // OR REPLACE, two list entries with the same nonzero uid leave only the later one in
            // the table.
            this.insertionAdapter.insert(channels);
            this.database.setTransactionSuccessful();
        } finally {
            // If insert threw, ending without the success mark rolls back the rows already written
            // in this call, so the list is stored entirely or not at all. When a caller already
            // holds a transaction, this one nests inside it and commits only with it.
            this.database.endTransaction();
        }
    }

    /**
     * Writes a single entity, using the same setTransactionSuccessful/endTransaction bracket as
     * insertAll.
     */
    @Override
    public void update(final Channel c) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // handle returns the count of changed rows, and it is dropped here. A uid that matched
            // no row therefore looks the same to the caller as a successful write.
            this.updateAdapter.handle(c);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public List<Channel> findByNameAndPlaylist(final String channelName, final int playlistId) {
        // LIMIT 1 caps the list at one Channel even when several rows share this name in the
        // playlist. With no ORDER BY, the query does not fix which of those rows comes back.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM channels WHERE name = ? and playlist_id = ? LIMIT 1", 2);
        int _argIndex = 1;
        // name = NULL is never true in SQL, so a null channelName always yields an empty list.
        if (channelName == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, channelName);
        }
        _argIndex = 2;
        _statement.bindLong(_argIndex, playlistId);
        // Same guard as in insertAll, checked before the query runs.
        this.database.assertNotSuspendingTransaction();
        // The cursor and the pooled query are both given back in the finally block, even if a
        // column lookup below throws.
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            // Column positions are resolved once, by name, before the loop. A missing column makes
            // getColumnIndexOrThrow throw, so the table must keep these exact names, including the
            // camel-case ones.
            final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
            final int _cursorIndexOfChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfPlaylistId = CursorUtil.getColumnIndexOrThrow(_cursor, "playlist_id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "logo");
            final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "countryCode");
            final int _cursorIndexOfCountryName = CursorUtil.getColumnIndexOrThrow(_cursor, "countryName");
            final int _cursorIndexOfLanguageName = CursorUtil.getColumnIndexOrThrow(_cursor, "languageName");
            final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
            final int _cursorIndexOfGroupTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "group_title");
            final int _cursorIndexOfUrls = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
            final int _cursorIndexOfLastPlayTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_play_time");
            final int _cursorIndexOfLastSource = CursorUtil.getColumnIndexOrThrow(_cursor, "last_source");
            final int _cursorIndexOfListOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "list_order");
            final int _cursorIndexOfLastPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "last_position");
            final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "is_favorite");
            final int _cursorIndexOfFavoriteId = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite_id");
            final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "is_deleted");
            final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "is_active");
            // With LIMIT 1 the count is 0 or 1, so this sizes the list exactly.
            final List<Channel> _result = new ArrayList<Channel>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final Channel _item;
                _item = new Channel();
                // uid and playlistId are read with getInt without a NULL check.
                _item.uid = _cursor.getInt(_cursorIndexOfUid);
                _item.channelId = _cursor.getString(_cursorIndexOfChannelId);
                _item.playlistId = _cursor.getInt(_cursorIndexOfPlaylistId);
                _item.name = _cursor.getString(_cursorIndexOfName);
                _item.logo = _cursor.getString(_cursorIndexOfLogo);
                _item.countryCode = _cursor.getString(_cursorIndexOfCountryCode);
                _item.countryName = _cursor.getString(_cursorIndexOfCountryName);
                _item.languageName = _cursor.getString(_cursorIndexOfLanguageName);
                _item.category = _cursor.getString(_cursorIndexOfCategory);
                _item.groupTitle = _cursor.getString(_cursorIndexOfGroupTitle);
                // Utils.toUrlList reads back the text that Utils.fromUrlList wrote in the
                // adapters, so the two must agree on its format.
                _item.urls = Utils.toUrlList(_cursor.getString(_cursorIndexOfUrls));
                final Date _tmpLastPlayTime;
                // Utils.toDate has to parse the yyyy-MM-dd HH:mm:ss text the adapters write;
                // changing the pattern on one side breaks the other.
                _tmpLastPlayTime = Utils.toDate(_cursor.getString(_cursorIndexOfLastPlayTime));
                _item.lastPlayTime = _tmpLastPlayTime;
                final Integer _tmpLastSource;
                // getInt alone cannot report NULL, so isNull is checked first and the Integer
                // stays null rather than becoming a number.
                if (_cursor.isNull(_cursorIndexOfLastSource)) {
                    _tmpLastSource = null;
                } else {
                    _tmpLastSource = _cursor.getInt(_cursorIndexOfLastSource);
                }
                _item.lastSource = _tmpLastSource;
                final Integer _tmpListOrder;
                if (_cursor.isNull(_cursorIndexOfListOrder)) {
                    _tmpListOrder = null;
                } else {
                    _tmpListOrder = _cursor.getInt(_cursorIndexOfListOrder);
                }
                _item.listOrder = _tmpListOrder;
                final Integer _tmpLastPosition;
                if (_cursor.isNull(_cursorIndexOfLastPosition)) {
                    _tmpLastPosition = null;
                } else {
                    _tmpLastPosition = _cursor.getInt(_cursorIndexOfLastPosition);
                }
                _item.lastPosition = _tmpLastPosition;
                final boolean _tmpIsFavorite;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsFavorite);
                // Any nonzero value counts as true, so a stored 2 reads as a favorite even though
                // the adapters only write 0 or 1.
                _tmpIsFavorite = _tmp != 0;
                _item.isFavorite = _tmpIsFavorite;
                final Integer _tmpFavoriteId;
                if (_cursor.isNull(_cursorIndexOfFavoriteId)) {
                    _tmpFavoriteId = null;
                } else {
                    _tmpFavoriteId = _cursor.getInt(_cursorIndexOfFavoriteId);
                }
                _item.favoriteId = _tmpFavoriteId;
                final boolean _tmpIsDeleted;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsDeleted);
                _tmpIsDeleted = _tmp_1 != 0;
                _item.isDeleted = _tmpIsDeleted;
                final Boolean _tmpIsActive;
                final Integer _tmp_2;
                // NULL, 0 and nonzero map to null, false and true, which reverses the adapters'
                // three-state binding.
                if (_cursor.isNull(_cursorIndexOfIsActive)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getInt(_cursorIndexOfIsActive);
                }
                if (_tmp_2 == null) {
                    _tmpIsActive = null;
                } else {
                    _tmpIsActive = _tmp_2 != 0;
                }
                _item.isActive = _tmpIsActive;
                _result.add(_item);
            }
            // An empty list, not null, means no row matched.
            return _result;
        } finally {
            // The cursor is closed before the query goes back to Room's pool. After release, later
            // acquire calls may reuse the query object, so it must not be touched again.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public Channel findByUid(final int uid) {
        // Matching on uid with LIMIT 1 returns at most one row.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM channels WHERE uid = ? LIMIT 1", 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, uid);
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
            final int _cursorIndexOfChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfPlaylistId = CursorUtil.getColumnIndexOrThrow(_cursor, "playlist_id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "logo");
            final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "countryCode");
            final int _cursorIndexOfCountryName = CursorUtil.getColumnIndexOrThrow(_cursor, "countryName");
            final int _cursorIndexOfLanguageName = CursorUtil.getColumnIndexOrThrow(_cursor, "languageName");
            final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
            final int _cursorIndexOfGroupTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "group_title");
            final int _cursorIndexOfUrls = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
            final int _cursorIndexOfLastPlayTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_play_time");
            final int _cursorIndexOfLastSource = CursorUtil.getColumnIndexOrThrow(_cursor, "last_source");
            final int _cursorIndexOfListOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "list_order");
            final int _cursorIndexOfLastPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "last_position");
            final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "is_favorite");
            final int _cursorIndexOfFavoriteId = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite_id");
            final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "is_deleted");
            final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "is_active");
            final Channel _result;
            // moveToFirst is false when no row has this uid, and the method then returns null
            // instead of a Channel.
            if (_cursor.moveToFirst()) {
                _result = new Channel();
                // Each field is read by the same rules as in findByNameAndPlaylist, including the
                // NULL checks and the nonzero-means-true flags.
                _result.uid = _cursor.getInt(_cursorIndexOfUid);
                _result.channelId = _cursor.getString(_cursorIndexOfChannelId);
                _result.playlistId = _cursor.getInt(_cursorIndexOfPlaylistId);
                _result.name = _cursor.getString(_cursorIndexOfName);
                _result.logo = _cursor.getString(_cursorIndexOfLogo);
                _result.countryCode = _cursor.getString(_cursorIndexOfCountryCode);
                _result.countryName = _cursor.getString(_cursorIndexOfCountryName);
                _result.languageName = _cursor.getString(_cursorIndexOfLanguageName);
                _result.category = _cursor.getString(_cursorIndexOfCategory);
                _result.groupTitle = _cursor.getString(_cursorIndexOfGroupTitle);
                _result.urls = Utils.toUrlList(_cursor.getString(_cursorIndexOfUrls));
                final Date _tmpLastPlayTime;
                _tmpLastPlayTime = Utils.toDate(_cursor.getString(_cursorIndexOfLastPlayTime));
                _result.lastPlayTime = _tmpLastPlayTime;
                final Integer _tmpLastSource;
                if (_cursor.isNull(_cursorIndexOfLastSource)) {
                    _tmpLastSource = null;
                } else {
                    _tmpLastSource = _cursor.getInt(_cursorIndexOfLastSource);
                }
                _result.lastSource = _tmpLastSource;
                final Integer _tmpListOrder;
                if (_cursor.isNull(_cursorIndexOfListOrder)) {
                    _tmpListOrder = null;
                } else {
                    _tmpListOrder = _cursor.getInt(_cursorIndexOfListOrder);
                }
                _result.listOrder = _tmpListOrder;
                final Integer _tmpLastPosition;
                if (_cursor.isNull(_cursorIndexOfLastPosition)) {
                    _tmpLastPosition = null;
                } else {
                    _tmpLastPosition = _cursor.getInt(_cursorIndexOfLastPosition);
                }
                _result.lastPosition = _tmpLastPosition;
                final boolean _tmpIsFavorite;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsFavorite);
                _tmpIsFavorite = _tmp != 0;
                _result.isFavorite = _tmpIsFavorite;
                final Integer _tmpFavoriteId;
                if (_cursor.isNull(_cursorIndexOfFavoriteId)) {
                    _tmpFavoriteId = null;
                } else {
                    _tmpFavoriteId = _cursor.getInt(_cursorIndexOfFavoriteId);
                }
                _result.favoriteId = _tmpFavoriteId;
                final boolean _tmpIsDeleted;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsDeleted);
                _tmpIsDeleted = _tmp_1 != 0;
                _result.isDeleted = _tmpIsDeleted;
                final Boolean _tmpIsActive;
                final Integer _tmp_2;
                if (_cursor.isNull(_cursorIndexOfIsActive)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getInt(_cursorIndexOfIsActive);
                }
                if (_tmp_2 == null) {
                    _tmpIsActive = null;
                } else {
                    _tmpIsActive = _tmp_2 != 0;
                }
                _result.isActive = _tmpIsActive;
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // Cleanup follows the same order as findByNameAndPlaylist: the cursor is closed, then
            // the query is released, on every path.
            _cursor.close();
            _statement.release();
        }
    }
}
