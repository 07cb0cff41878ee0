/*
 * Gives Room the SQLite plumbing for ContentDatabase. The delegate in createOpenHelper creates,
 * drops, opens and checks the ContentItem table at schema version 9. createInvalidationTracker
 * watches ContentItem, clearAllTables deletes its rows and compacts the file, and offlineCourseDao
 * returns one shared DAO. onOpen records the handle and starts the tracker before any registered
 * callback runs.
 */
package co.valmera.app.data.db.offlinePlayer;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.content.dao.ContentItemDaoImpl;
import app.content.dao.OfflineCourseDao;

import java.util.HashMap;
import java.util.HashSet;

/**
 * Room implementation of ContentDatabase, written out in the generated style.
 */
public final class ContentDatabase_Impl extends ContentDatabase {
  /**
   * Read without a lock in offlineCourseDao; volatile makes a DAO published by one thread visible
   * to the others.
   */
  private volatile OfflineCourseDao _offlineCourseDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Room compares 9 with the file's stored version and runs the configuration's migrations on a
    // mismatch; the identity hash given after the delegate must equal the one createAllTables
    // writes.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(9) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Only id and storage_used are NOT NULL, so an insert missing either fails; id is the text
        // primary key, so a second row with the same id conflicts.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ContentItem` (`id` TEXT NOT NULL, `status` INTEGER, `content_name` TEXT, `content_des` TEXT, `video_id` TEXT, `course_id` INTEGER, `course_name` TEXT, `type` TEXT, `host` INTEGER, `path` TEXT, `is_synced` INTEGER, `last_sync_time_stamp` TEXT, `last_access_stamp` TEXT, `created_at` TEXT, `availabilty` TEXT, `last_seek` INTEGER, `video_count_available` INTEGER, `video_max_count` INTEGER, `video_duration_available` INTEGER, `video_max_duration` INTEGER, `total_duration` INTEGER, `is_duration_restricted` INTEGER, `is_count_restricted` INTEGER, `storage_used` INTEGER NOT NULL, `file_name` TEXT, `expiry_date` INTEGER, `is_pdf_outside` INTEGER, `is_encrypted` INTEGER, `encryption_type` INTEGER, `manifest_url` TEXT, `license_url` TEXT, `asset_id` TEXT, `num_offline_view` INTEGER, `num_offline_duration` INTEGER, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'content-item-db-9')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Leaves room_master_table in place, and createAllTables then replaces its row.
        _db.execSQL("DROP TABLE IF EXISTS `ContentItem`");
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
        // Returns valid without reading _db, so no column comparison is made when the file opens.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "content-item-db-9", "content-item-db-9");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // A null configuration.name yields an in-memory database.
    return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, java.util.Set<String>>(0), "ContentItem");
  }

  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // The delete runs inside a transaction, so a failure leaves the rows. The finally block
      // still checkpoints the WAL and runs VACUUM only outside a caller's transaction.
      _db.execSQL("DELETE FROM `ContentItem`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public OfflineCourseDao offlineCourseDao() {
    if (_offlineCourseDao != null) {
      return _offlineCourseDao;
    } else {
      synchronized (this) {
        if (_offlineCourseDao == null) {
          // Hands out a ContentItemDaoImpl bound to this database, typed as OfflineCourseDao.
          _offlineCourseDao = new ContentItemDaoImpl(this);
        }
        return _offlineCourseDao;
      }
    }
  }
}
