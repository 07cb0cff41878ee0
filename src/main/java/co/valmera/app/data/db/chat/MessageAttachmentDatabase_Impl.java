/*
 * Supplies Room's SQLite plumbing for MessageAttachmentDatabase. The delegate inside
 * createOpenHelper creates, drops, opens and checks the MessageAttachment table,
 * createInvalidationTracker watches that table, and clearAllTables empties it.
 * messageAttachmentDao hands out one lazily built DAO, and onOpen records the handle and starts
 * the tracker before any registered callback runs.
 */
package co.valmera.app.data.db.chat;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.data.chat.db.MessageAttachmentDao;
import app.data.chat.db.MessageAttachmentDaoImpl;

import java.util.HashMap;
import java.util.HashSet;

/**
 * Room implementation of MessageAttachmentDatabase, written out in the generated style.
 */
public final class MessageAttachmentDatabase_Impl extends MessageAttachmentDatabase {
  /**
   * Volatile, so the unlocked read in messageAttachmentDao sees a DAO fully built by another
   * thread.
   */
  private volatile MessageAttachmentDao _messageAttachmentDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Version 2 is compared with the version stored in the file on open; the hash passed after the
    // delegate must equal the one createAllTables stores, or opening fails.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `MessageAttachment` (`id` INTEGER, `message_id` TEXT, `local_path` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on a fixed id keeps one row holding the identity hash.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'message-attachment-db-2')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Drops only MessageAttachment; room_master_table stays, and createAllTables overwrites
        // its row.
        _db.execSQL("DROP TABLE IF EXISTS `MessageAttachment`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is set first, so the tracker and callbacks run against a fully opened database
        // object.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Returns a passing result without querying _db, so no column check happens on open.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "message-attachment-db-2", "message-attachment-db-2");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // A null configuration.name gives an in-memory database.
    return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Declares no shadow tables or views; only MessageAttachment is observed.
    return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, java.util.Set<String>>(0), "MessageAttachment");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread unless the builder allowed main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `MessageAttachment`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The checkpoint runs after the transaction ends, even when the delete failed; VACUUM is
      // skipped while a caller's outer transaction is open, because SQLite forbids it inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public MessageAttachmentDao messageAttachmentDao() {
    // Double-checked locking: the first caller builds the DAO under the lock, and later calls
    // return it without locking.
    if (_messageAttachmentDao != null) {
      return _messageAttachmentDao;
    } else {
      synchronized (this) {
        if (_messageAttachmentDao == null) {
          _messageAttachmentDao = new MessageAttachmentDaoImpl(this);
        }
        return _messageAttachmentDao;
      }
    }
  }
}
