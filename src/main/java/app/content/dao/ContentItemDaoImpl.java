/*
 * Stores and reads rows of the ContentItem SQLite table through Room. Each write method binds its
 * arguments into a compiled statement kept in a field, runs it inside its own transaction, and
 * then releases the statement. Inserts go through an adapter that upserts all 34 columns at once.
 * Reads borrow a pooled query, walk a cursor and turn each row into a ContentItem, or into an
 * OfflineCourseItem for per-course counts. List reads are deferred inside an RxJava Single, while
 * getItem and countByCourse run immediately on the calling thread. All updates except
 * insertFullRecord find their row by matching one value against either the id or the path column.
 */
package app.content.dao;

import android.database.Cursor;

import androidx.room.SharedSQLiteStatement;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room-generated access to the ContentItem table: one shared statement per update or delete,
 * and cursor mapping for the SELECT queries.
 */
public final class ContentItemDaoImpl implements OfflineCourseDao {
  /**
   * Database that every statement, query and transaction in this class runs against. The same
   * instance is handed to the adapter and to each shared statement, so they all compile against
   * one connection pool.
   */
  public final RoomDatabase db;

  /**
   * Upsert helper whose single statement writes all 34 columns. insertItem is its only caller
   * here. It depends on the bind method below filling placeholders in exactly the order of the
   * column list in its SQL.
   */
  public final EntityInsertionAdapter<ContentItem> insertionAdapter;

  /**
   * Statement used by insertRecord. It sets status, created_at and storage_used and clears
   * is_synced on the row found by id or path.
   */
  public final SharedSQLiteStatement updateStatusStatement;

  /**
   * Statement used by updateStatus. It writes last_access_stamp and an is_synced value that the
   * caller supplies.
   */
  public final SharedSQLiteStatement updateAccessStampStatement;

  /**
   * Statement used by updateProgress. It writes last_access_stamp and video_count_available and
   * resets is_synced to 0.
   */
  public final SharedSQLiteStatement updateCountStatement;

  /**
   * Statement used by countByKey. It overwrites num_offline_view and leaves is_synced and the
   * access stamp untouched.
   */
  public final SharedSQLiteStatement updateOfflineViewStatement;

  /**
   * Statement used by updateRange. It writes last_access_stamp, video_duration_available and
   * last_seek, and resets is_synced to 0.
   */
  public final SharedSQLiteStatement updateDurationStatement;

  /**
   * Statement used by updateTimestamps. It writes the same three columns as
   * updateDurationStatement, adds num_offline_duration, and resets is_synced to 0.
   */
  public final SharedSQLiteStatement updateDurationOfflineStatement;

  /**
   * Statement used by insertTimedCourse. It writes last_access_stamp and last_seek and resets
   * is_synced to 0.
   */
  public final SharedSQLiteStatement updateSeekStatement;

  /**
   * Statement used by deleteItem. It matches on the id column only, unlike the update statements,
   * which also accept a path.
   */
  public final SharedSQLiteStatement deleteByIdStatement;

  /**
   * Statement used by deleteById. Its single parameter is compared against course_id, so one
   * execution can remove many rows.
   */
  public final SharedSQLiteStatement deleteByCourseStatement;

  /**
   * Statement used by insertFullRecord. It is the only write here that sets is_synced to 1 and the
   * only update that matches on id alone.
   */
  public final SharedSQLiteStatement updateDownloadLimitsStatement;

  /**
   * Statement used by deleteAll. It has no parameters and no WHERE clause.
   */
  public final SharedSQLiteStatement deleteAllStatement;

  /**
   * Statement used by insertCourse. It writes manifest_url, license_url and asset_id on the row
   * found by id or path.
   */
  public final SharedSQLiteStatement updateOfflineUrlsStatement;

  /**
   * Creates the adapter and all twelve shared statements up front. Each one keeps only its SQL
   * text until it is first acquired. At that point it is compiled against __db and cached for
   * later calls.
   */
  public ContentItemDaoImpl(RoomDatabase __db) {
    this.db = __db;
    // EntityInsertionAdapter calls createQuery for the SQL and bind for each entity. Its insert
    // method acquires the statement, binds it, executes it and releases it again.
    this.insertionAdapter = new EntityInsertionAdapter<ContentItem>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE deletes any existing row that clashes on the primary key or a unique
        // constraint, then writes the new row. Calling insertItem again with the same key
        // therefore overwrites every column instead of failing. The 34 placeholders map one to
        // one, in order, onto the listed columns. Adding a column means changing this list, the
        // placeholder count and the bind indexes together.
        return "INSERT OR REPLACE INTO `ContentItem` (`id`,`status`,`content_name`,`content_des`,`video_id`,`course_id`,`course_name`,`type`,`host`,`path`,`is_synced`,`last_sync_time_stamp`,`last_access_stamp`,`created_at`,`availabilty`,`last_seek`,`video_count_available`,`video_max_count`,`video_duration_available`,`video_max_duration`,`total_duration`,`is_duration_restricted`,`is_count_restricted`,`storage_used`,`file_name`,`expiry_date`,`is_pdf_outside`,`is_encrypted`,`encryption_type`,`manifest_url`,`license_url`,`asset_id`,`num_offline_view`,`num_offline_duration`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Fills placeholders 1 to 34 from the entity's getters, following the column order of the
      // SQL above. Each nullable getter is tested first and binds SQL NULL when it returns null.
      // This is needed because bindString and bindLong take a non-null String or a primitive long.
      @Override
      public void bind(SupportSQLiteStatement stmt, ContentItem value) {
        // Index 1 is the id column. Updates, deletes and getItem later compare against this value.
        if (value.getKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getKey());
        }
        if (value.getType() == null) {
          stmt.bindNull(2);
        } else {
          // Index 2 is the status column. bindLong widens the Integer, so a value of 3 is stored
          // as the integer 3.
          stmt.bindLong(2, value.getType());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUrl());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDescription());
        }
        if (value.getSubject() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getSubject());
        }
        if (value.getSortOrder() == null) {
          stmt.bindNull(6);
        } else {
          // Index 6 is course_id. It is stored as an integer and is later matched by
          // getItemsByType, deleteById and getItemsByCodeAndType.
          stmt.bindLong(6, value.getSortOrder());
        }
        if (value.getApp() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getApp());
        }
        if (value.getCategory() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getCategory());
        }
        if (value.getContentId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getContentId());
        }
        if (value.getSubtitle() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getSubtitle());
        }
        if (value.getQuality() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.getQuality());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getTitle());
        }
        if (value.getThumbnailUrl() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getThumbnailUrl());
        }
        if (value.getManifestUrl() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getManifestUrl());
        }
        if (value.getLicenseUrl() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getLicenseUrl());
        }
        if (value.getExpiryDate() == null) {
          stmt.bindNull(16);
        } else {
          // Index 16 is last_seek. It receives a Long here and is later rewritten by the seek and
          // duration updates.
          stmt.bindLong(16, value.getExpiryDate());
        }
        if (value.getDownloadStatus() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindLong(17, value.getDownloadStatus());
        }
        if (value.getProgress() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindLong(18, value.getProgress());
        }
        if (value.getStartTime() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindLong(19, value.getStartTime());
        }
        if (value.getEndTime() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindLong(20, value.getEndTime());
        }
        if (value.getCreatedAt() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindLong(21, value.getCreatedAt());
        }
        if (value.getNumOfflineViews() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindLong(22, value.getNumOfflineViews());
        }
        if (value.getNumOfflineDuration() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindLong(23, value.getNumOfflineDuration());
        }
        // Index 24, storage_used, is the only column bound without a null check.
        // getBytesDownloaded goes straight into bindLong, so this adapter never writes NULL to
        // that column.
        stmt.bindLong(24, value.getBytesDownloaded());
        if (value.getErrorMessage() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getErrorMessage());
        }
        if (value.getLastAccessed() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindLong(26, value.getLastAccessed());
        }
        if (value.getOfflineViewCount() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindLong(27, value.getOfflineViewCount());
        }
        if (value.getEncrypted() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindLong(28, value.getEncrypted());
        }
        if (value.getEncryptionType() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindLong(29, value.getEncryptionType());
        }
        if (value.getCourseName() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.getCourseName());
        }
        if (value.getFileName() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.getFileName());
        }
        if (value.getLocalPath() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, value.getLocalPath());
        }
        if (value.getLessonCount() == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindLong(33, value.getLessonCount());
        }
        if (value.getUpdatedAt() == null) {
          stmt.bindNull(34);
        } else {
          // Index 34, num_offline_duration, is the last placeholder. SQLite leaves any placeholder
          // that is never bound as NULL, so the bind count must keep pace with the SQL.
          stmt.bindLong(34, value.getUpdatedAt());
        }
      }
    };
    this.updateStatusStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The id argument fills both the id and the path placeholders, so a row is found by either
        // key. If the value equals one row's id and another row's path, both rows change.
        // is_synced is always forced to 0 here.
        final String _query = "UPDATE ContentItem SET status = ? ,created_at = ?,storage_used=?,is_synced = 0 WHERE id = ? OR path = (?)";
        return _query;
      }
    };
    this.updateAccessStampStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Unlike the other id-or-path updates, is_synced is a parameter here rather than a
        // literal. The caller decides what value it receives.
        final String _query = "UPDATE ContentItem SET last_access_stamp = ?,is_synced = ? WHERE id = ? OR path = (?)";
        return _query;
      }
    };
    this.updateCountStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // video_count_available and the access stamp change in the same UPDATE. A reader therefore
        // never sees one of them updated without the other.
        final String _query = "UPDATE ContentItem SET last_access_stamp = ?, video_count_available = ?,is_synced = 0 WHERE id = ? OR path = (?)";
        return _query;
      }
    };
    this.updateOfflineViewStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Only num_offline_view changes. is_synced and last_access_stamp keep their stored values.
        final String _query = "UPDATE ContentItem SET num_offline_view = ? WHERE id = ? OR path = (?)";
        return _query;
      }
    };
    this.updateDurationStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Three values are written in one statement, so last_seek and video_duration_available
        // always move together with the access stamp.
        final String _query = "UPDATE ContentItem SET last_access_stamp = ?, video_duration_available = ? ,last_seek = ?,is_synced = 0 WHERE id = ? OR path = (?)";
        return _query;
      }
    };
    this.updateDurationOfflineStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Adds num_offline_duration as the fourth placeholder. This pushes the id and path
        // placeholders to positions 5 and 6.
        final String _query = "UPDATE ContentItem SET last_access_stamp = ?, video_duration_available = ? ,last_seek = ?, num_offline_duration = ? , is_synced = 0 WHERE id = ? OR path = (?)";
        return _query;
      }
    };
    this.updateSeekStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The access stamp and seek position are written together. Duration and count columns are
        // not touched.
        final String _query = "UPDATE ContentItem SET last_access_stamp = ? ,last_seek = ? ,is_synced = 0 WHERE id = ? OR path = (?)";
        return _query;
      }
    };
    this.deleteByIdStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // A NULL id matches no row, because comparing with NULL is never true in SQL.
        final String _query = "DELETE FROM ContentItem where id = (?)";
        return _query;
      }
    };
    this.deleteByCourseStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // course_id is compared with =, so a course id of 12 removes every row whose course_id is
        // 12.
        final String _query = "DELETE FROM ContentItem where course_id = (?)";
        return _query;
      }
    };
    this.updateDownloadLimitsStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There are eleven placeholders, and id is the last one. With no path alternative, a path
        // string passed as the id matches nothing unless some row's id equals it. is_synced is set
        // to the literal 1.
        final String _query = "UPDATE ContentItem SET video_max_count = ?,video_count_available=?,video_max_duration=?,video_duration_available=?,last_seek=?,is_duration_restricted=?,is_count_restricted=?,last_sync_time_stamp=?,expiry_date=?,course_name=?,is_synced= 1 WHERE id = ?";
        return _query;
      }
    };
    this.deleteAllStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // With no WHERE clause, every row is deleted.
        final String _query = "DELETE FROM ContentItem";
        return _query;
      }
    };
    this.updateOfflineUrlsStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Only the three playback columns change. is_synced is left as it was.
        final String _query = "UPDATE ContentItem SET manifest_url = ? , license_url = ? , asset_id = ? WHERE id = ? OR path = (?)";
        return _query;
      }
    };
  }

  /**
   * Upserts one item in its own transaction. If the insert throws, setTransactionSuccessful is
   * skipped, endTransaction rolls back, and the exception reaches the caller.
   */
  @Override
  public void insertItem(final ContentItem item) {
    // Room guard that throws when this blocking call is made from inside a suspending transaction,
    // instead of running the write.
    db.assertNotSuspendingTransaction();
    // Opening a transaction makes the insert and its commit one unit. If a caller's transaction is
    // already open, this one nests inside it and only takes effect when the outer one commits.
    db.beginTransaction();
    try {
      insertionAdapter.insert(item);
      db.setTransactionSuccessful();
    } finally {
      // Runs on both success and failure. Without it, the connection would stay inside an open
      // transaction and block later work.
      db.endTransaction();
    }
  }

  /**
   * Sets last_access_stamp and is_synced on rows whose id or path equals id. It returns the number
   * of rows changed: 0 when nothing matched, and 2 when the value is one row's id and another
   * row's path.
   */
  @Override
  public int updateStatus(final String id, final String timeStamp, final int isSynced) {
    db.assertNotSuspendingTransaction();
    // Takes the cached compiled statement, or a new one if another caller is holding it. Every
    // placeholder is bound again below, so no value from an earlier use carries over.
    final SupportSQLiteStatement _stmt = updateAccessStampStatement.acquire();
    int _argIndex = 1;
    // timeStamp is stored as text, and null stores SQL NULL.
    if (timeStamp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, timeStamp);
    }
    _argIndex = 2;
    // isSynced is stored exactly as given. Nothing checks that it is 0 or 1, so a value of 5 is
    // stored as 5.
    _stmt.bindLong(_argIndex, isSynced);
    _argIndex = 3;
    // id fills placeholder 3, compared against the id column, and again placeholder 4, compared
    // against the path column.
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    _argIndex = 4;
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    // Binding happens before the transaction opens. Only the execution and the commit happen
    // inside it.
    db.beginTransaction();
    try {
      // executeUpdateDelete returns how many rows the UPDATE changed, and that number becomes the
      // method's result.
      final int _result = _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
      return _result;
    } finally {
      db.endTransaction();
      // Release comes after endTransaction in the finally block, so the statement returns to its
      // slot whether the update succeeded or threw. Without the release, the slot would stay taken
      // and each later call would compile a fresh statement.
      updateAccessStampStatement.release(_stmt);
    }
  }

  /**
   * Stamps the access time and stores video_count_available on rows found by id or path, resetting
   * is_synced to 0. It returns the number of rows changed, which is 0 when no row has that id or
   * path.
   */
  @Override
  public int updateProgress(final String id, final String timeStamp, final int videoCountAvailable) {
    db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = updateCountStatement.acquire();
    int _argIndex = 1;
    if (timeStamp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, timeStamp);
    }
    _argIndex = 2;
    // The count is written as given, with no lower or upper bound, so a negative number is stored
    // unchanged.
    _stmt.bindLong(_argIndex, videoCountAvailable);
    _argIndex = 3;
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    _argIndex = 4;
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
      return _result;
    } finally {
      db.endTransaction();
      updateCountStatement.release(_stmt);
    }
  }

  /**
   * Writes videoOfflineCount into num_offline_view on rows found by id or path. The returned int
   * is the number of rows changed, for example 1, and not a view count.
   */
  @Override
  public int countByKey(final String id, final int videoOfflineCount) {
    db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = updateOfflineViewStatement.acquire();
    int _argIndex = 1;
    // Here the value comes first at placeholder 1, followed by id at placeholders 2 and 3,
    // matching the SQL.
    _stmt.bindLong(_argIndex, videoOfflineCount);
    _argIndex = 2;
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    _argIndex = 3;
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
      return _result;
    } finally {
      db.endTransaction();
      updateOfflineViewStatement.release(_stmt);
    }
  }

  /**
   * Removes the row whose id equals id. Paths are not matched, and a null id binds NULL and
   * deletes nothing. The affected-row count is discarded, so callers cannot tell whether a row was
   * removed.
   */
  @Override
  public void deleteItem(final String id) {
    db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = deleteByIdStatement.acquire();
    int _argIndex = 1;
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
      deleteByIdStatement.release(_stmt);
    }
  }

  /**
   * The int argument is compared against course_id, not against id. A value of 12 deletes every
   * item whose course_id is 12, and a value no row has deletes nothing.
   */
  @Override
  public void deleteById(final int id) {
    db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = deleteByCourseStatement.acquire();
    int _argIndex = 1;
    // The int widens to long without loss.
    _stmt.bindLong(_argIndex, id);
    db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
      deleteByCourseStatement.release(_stmt);
    }
  }

  /**
   * Empties the table in one statement inside a transaction. Either all rows go or, if execution
   * fails, the rollback keeps them all.
   */
  @Override
  public void deleteAll() {
    db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
    db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
      deleteAllStatement.release(_stmt);
    }
  }

  /**
   * Returns every row, in no guaranteed order because the SQL has no ORDER BY. Nothing runs until
   * the Single is subscribed. Each subscription runs the query again and builds a fresh list,
   * which is empty when the table is empty.
   */
  @Override
  public Single<List<ContentItem>> getAllItems() {
    final String _sql = "SELECT * FROM ContentItem";
    // Borrows a pooled query object sized for zero arguments. It is held until the callable below
    // is finalized, so it stays usable for repeated subscriptions.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // fromCallable runs call() on whichever scheduler the subscription uses. A database error
    // reaches the subscriber through onError instead of being thrown here.
    return Single.fromCallable(new Callable<List<ContentItem>>() {
      @Override
      public List<ContentItem> call() throws Exception {
        // The false argument means the cursor is not first copied into memory, and null means
        // there is no cancellation signal. Rows are read straight from the query result.
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          // Each column position is looked up once by name, before the loop. A column missing from
          // the result makes getColumnIndexOrThrow throw IllegalArgumentException, so renaming a
          // column without updating these names fails here at run time.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfContentName = CursorUtil.getColumnIndexOrThrow(_cursor, "content_name");
          final int _cursorIndexOfContentDes = CursorUtil.getColumnIndexOrThrow(_cursor, "content_des");
          final int _cursorIndexOfVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "video_id");
          final int _cursorIndexOfCourseId = CursorUtil.getColumnIndexOrThrow(_cursor, "course_id");
          final int _cursorIndexOfCourseName = CursorUtil.getColumnIndexOrThrow(_cursor, "course_name");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfHost = CursorUtil.getColumnIndexOrThrow(_cursor, "host");
          final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
          final int _cursorIndexOfIsSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "is_synced");
          final int _cursorIndexOfLastSyncTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "last_sync_time_stamp");
          final int _cursorIndexOfLastAccessStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "last_access_stamp");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          final int _cursorIndexOfAvailabilty = CursorUtil.getColumnIndexOrThrow(_cursor, "availabilty");
          final int _cursorIndexOfLastSeek = CursorUtil.getColumnIndexOrThrow(_cursor, "last_seek");
          final int _cursorIndexOfVideoCountAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "video_count_available");
          final int _cursorIndexOfVideoMaxCount = CursorUtil.getColumnIndexOrThrow(_cursor, "video_max_count");
          final int _cursorIndexOfVideoDurationAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "video_duration_available");
          final int _cursorIndexOfVideoMaxDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "video_max_duration");
          final int _cursorIndexOfTotalDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "total_duration");
          final int _cursorIndexOfIsDurationRestricted = CursorUtil.getColumnIndexOrThrow(_cursor, "is_duration_restricted");
          final int _cursorIndexOfIsCountRestricted = CursorUtil.getColumnIndexOrThrow(_cursor, "is_count_restricted");
          final int _cursorIndexOfStorageUsed = CursorUtil.getColumnIndexOrThrow(_cursor, "storage_used");
          final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "file_name");
          final int _cursorIndexOfExpiryDate = CursorUtil.getColumnIndexOrThrow(_cursor, "expiry_date");
          final int _cursorIndexOfIsPdfOutside = CursorUtil.getColumnIndexOrThrow(_cursor, "is_pdf_outside");
          final int _cursorIndexOfIsEncrypted = CursorUtil.getColumnIndexOrThrow(_cursor, "is_encrypted");
          final int _cursorIndexOfEncryptionType = CursorUtil.getColumnIndexOrThrow(_cursor, "encryption_type");
          final int _cursorIndexOfManifestUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "manifest_url");
          final int _cursorIndexOfLicenseUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "license_url");
          final int _cursorIndexOfAssetId = CursorUtil.getColumnIndexOrThrow(_cursor, "asset_id");
          final int _cursorIndexOfNumOfflineView = CursorUtil.getColumnIndexOrThrow(_cursor, "num_offline_view");
          final int _cursorIndexOfNumOfflineDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "num_offline_duration");
          // The list is sized to the row count up front, so it never grows while the loop runs.
          final List<ContentItem> _result = new ArrayList<ContentItem>(_cursor.getCount());
          // The cursor starts before the first row, so moveToNext visits each row once and returns
          // false after the last one. With no rows, the loop body never runs.
          while (_cursor.moveToNext()) {
            final ContentItem _item;
            final String _tmpKey;
            // getInt and getLong cannot return null, so the isNull check is what lets a NULL
            // number become a null Integer or Long. The same pattern is applied to every nullable
            // string column.
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpKey = null;
            } else {
              _tmpKey = _cursor.getString(_cursorIndexOfId);
            }
            final Integer _tmpType;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getInt(_cursorIndexOfStatus);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfContentName)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfContentName);
            }
            final String _tmpSubject;
            if (_cursor.isNull(_cursorIndexOfContentDes)) {
              _tmpSubject = null;
            } else {
              _tmpSubject = _cursor.getString(_cursorIndexOfContentDes);
            }
            final String _tmpContentType;
            if (_cursor.isNull(_cursorIndexOfVideoId)) {
              _tmpContentType = null;
            } else {
              _tmpContentType = _cursor.getString(_cursorIndexOfVideoId);
            }
            final Integer _tmpSortOrder;
            if (_cursor.isNull(_cursorIndexOfCourseId)) {
              _tmpSortOrder = null;
            } else {
              _tmpSortOrder = _cursor.getInt(_cursorIndexOfCourseId);
            }
            final String _tmpCategory;
            if (_cursor.isNull(_cursorIndexOfCourseName)) {
              _tmpCategory = null;
            } else {
              _tmpCategory = _cursor.getString(_cursorIndexOfCourseName);
            }
            final String _tmpUrl;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpUrl = null;
            } else {
              _tmpUrl = _cursor.getString(_cursorIndexOfType);
            }
            final String _tmpHost;
            if (_cursor.isNull(_cursorIndexOfPath)) {
              _tmpHost = null;
            } else {
              _tmpHost = _cursor.getString(_cursorIndexOfPath);
            }
            final Long _tmpContentId;
            if (_cursor.isNull(_cursorIndexOfTotalDuration)) {
              _tmpContentId = null;
            } else {
              _tmpContentId = _cursor.getLong(_cursorIndexOfTotalDuration);
            }
            final Long _tmpLicenseUrl;
            if (_cursor.isNull(_cursorIndexOfExpiryDate)) {
              _tmpLicenseUrl = null;
            } else {
              _tmpLicenseUrl = _cursor.getLong(_cursorIndexOfExpiryDate);
            }
            final Integer _tmpStartTime;
            if (_cursor.isNull(_cursorIndexOfNumOfflineView)) {
              _tmpStartTime = null;
            } else {
              _tmpStartTime = _cursor.getInt(_cursorIndexOfNumOfflineView);
            }
            final Long _tmpEndTime;
            if (_cursor.isNull(_cursorIndexOfNumOfflineDuration)) {
              _tmpEndTime = null;
            } else {
              _tmpEndTime = _cursor.getLong(_cursorIndexOfNumOfflineDuration);
            }
            // The constructor takes 13 values, read in this order from these columns: id,
            // content_name, content_des, status, type, path, course_id, video_id, total_duration,
            // course_name, expiry_date, num_offline_view, num_offline_duration. Match each
            // argument by the cursor index it was read from; for example, _tmpContentId holds
            // total_duration.
            _item = new ContentItem(_tmpKey,_tmpDescription,_tmpSubject,_tmpType,_tmpUrl,_tmpHost,_tmpSortOrder,_tmpContentType,_tmpContentId,_tmpCategory,_tmpLicenseUrl,_tmpStartTime,_tmpEndTime);
            final Integer _tmpContentId1;
            // Columns the constructor does not take are applied through setters after
            // construction. host is read as an integer into setHost.
            if (_cursor.isNull(_cursorIndexOfHost)) {
              _tmpContentId1 = null;
            } else {
              _tmpContentId1 = _cursor.getInt(_cursorIndexOfHost);
            }
            _item.setHost(_tmpContentId1);
            final Integer _tmpUrl1;
            if (_cursor.isNull(_cursorIndexOfIsSynced)) {
              _tmpUrl1 = null;
            } else {
              _tmpUrl1 = _cursor.getInt(_cursorIndexOfIsSynced);
            }
            // is_synced goes to setQuality and stays null when the column is NULL.
            _item.setQuality(_tmpUrl1);
            final String _tmpSubtitle;
            if (_cursor.isNull(_cursorIndexOfLastSyncTimeStamp)) {
              _tmpSubtitle = null;
            } else {
              _tmpSubtitle = _cursor.getString(_cursorIndexOfLastSyncTimeStamp);
            }
            _item.setTitle(_tmpSubtitle);
            final String _tmpThumbnailUrl;
            if (_cursor.isNull(_cursorIndexOfLastAccessStamp)) {
              _tmpThumbnailUrl = null;
            } else {
              _tmpThumbnailUrl = _cursor.getString(_cursorIndexOfLastAccessStamp);
            }
            _item.setThumbnailUrl(_tmpThumbnailUrl);
            final String _tmpManifestUrl;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmpManifestUrl = null;
            } else {
              _tmpManifestUrl = _cursor.getString(_cursorIndexOfCreatedAt);
            }
            _item.setManifestUrl(_tmpManifestUrl);
            final String _tmpLicenseUrl1;
            if (_cursor.isNull(_cursorIndexOfAvailabilty)) {
              _tmpLicenseUrl1 = null;
            } else {
              _tmpLicenseUrl1 = _cursor.getString(_cursorIndexOfAvailabilty);
            }
            _item.setLicenseUrl(_tmpLicenseUrl1);
            final Long _tmpExpiryDate;
            if (_cursor.isNull(_cursorIndexOfLastSeek)) {
              _tmpExpiryDate = null;
            } else {
              _tmpExpiryDate = _cursor.getLong(_cursorIndexOfLastSeek);
            }
            // last_seek is read as a Long into setExpiryDate. The separate expiry_date column has
            // already gone to the constructor.
            _item.setExpiryDate(_tmpExpiryDate);
            final Integer _tmpDownloadStatus;
            if (_cursor.isNull(_cursorIndexOfVideoCountAvailable)) {
              _tmpDownloadStatus = null;
            } else {
              _tmpDownloadStatus = _cursor.getInt(_cursorIndexOfVideoCountAvailable);
            }
            _item.setDownloadStatus(_tmpDownloadStatus);
            final Integer _tmpProgress;
            if (_cursor.isNull(_cursorIndexOfVideoMaxCount)) {
              _tmpProgress = null;
            } else {
              _tmpProgress = _cursor.getInt(_cursorIndexOfVideoMaxCount);
            }
            _item.setProgress(_tmpProgress);
            final Long _tmpStartTime1;
            if (_cursor.isNull(_cursorIndexOfVideoDurationAvailable)) {
              _tmpStartTime1 = null;
            } else {
              _tmpStartTime1 = _cursor.getLong(_cursorIndexOfVideoDurationAvailable);
            }
            _item.setStartTime(_tmpStartTime1);
            final Long _tmpEndTime1;
            if (_cursor.isNull(_cursorIndexOfVideoMaxDuration)) {
              _tmpEndTime1 = null;
            } else {
              _tmpEndTime1 = _cursor.getLong(_cursorIndexOfVideoMaxDuration);
            }
            _item.setEndTime(_tmpEndTime1);
            final Integer _tmpCreatedAt;
            if (_cursor.isNull(_cursorIndexOfIsDurationRestricted)) {
              _tmpCreatedAt = null;
            } else {
              _tmpCreatedAt = _cursor.getInt(_cursorIndexOfIsDurationRestricted);
            }
            _item.setNumOfflineViews(_tmpCreatedAt);
            final Integer _tmpNumOfflineViews;
            if (_cursor.isNull(_cursorIndexOfIsCountRestricted)) {
              _tmpNumOfflineViews = null;
            } else {
              _tmpNumOfflineViews = _cursor.getInt(_cursorIndexOfIsCountRestricted);
            }
            _item.setNumOfflineDuration(_tmpNumOfflineViews);
            // storage_used is read with getLong and no null check, matching the insert side, which
            // never writes it as NULL.
            _item.setBytesDownloaded(_cursor.getLong(_cursorIndexOfStorageUsed));
            final String _tmpErrorMessage;
            if (_cursor.isNull(_cursorIndexOfFileName)) {
              _tmpErrorMessage = null;
            } else {
              _tmpErrorMessage = _cursor.getString(_cursorIndexOfFileName);
            }
            _item.setErrorMessage(_tmpErrorMessage);
            final Integer _tmpOfflineViewCount;
            if (_cursor.isNull(_cursorIndexOfIsPdfOutside)) {
              _tmpOfflineViewCount = null;
            } else {
              _tmpOfflineViewCount = _cursor.getInt(_cursorIndexOfIsPdfOutside);
            }
            // is_pdf_outside is read as an Integer into setOfflineViewCount.
            _item.setOfflineViewCount(_tmpOfflineViewCount);
            final Integer _tmpEncrypted;
            if (_cursor.isNull(_cursorIndexOfIsEncrypted)) {
              _tmpEncrypted = null;
            } else {
              _tmpEncrypted = _cursor.getInt(_cursorIndexOfIsEncrypted);
            }
            _item.setEncrypted(_tmpEncrypted);
            final Integer _tmpEncryptionType;
            if (_cursor.isNull(_cursorIndexOfEncryptionType)) {
              _tmpEncryptionType = null;
            } else {
              _tmpEncryptionType = _cursor.getInt(_cursorIndexOfEncryptionType);
            }
            _item.setEncryptionType(_tmpEncryptionType);
            final String _tmpCourseName;
            if (_cursor.isNull(_cursorIndexOfManifestUrl)) {
              _tmpCourseName = null;
            } else {
              _tmpCourseName = _cursor.getString(_cursorIndexOfManifestUrl);
            }
            _item.setCourseName(_tmpCourseName);
            final String _tmpFileName;
            if (_cursor.isNull(_cursorIndexOfLicenseUrl)) {
              _tmpFileName = null;
            } else {
              _tmpFileName = _cursor.getString(_cursorIndexOfLicenseUrl);
            }
            _item.setFileName(_tmpFileName);
            final String _tmpLocalPath;
            if (_cursor.isNull(_cursorIndexOfAssetId)) {
              _tmpLocalPath = null;
            } else {
              _tmpLocalPath = _cursor.getString(_cursorIndexOfAssetId);
            }
            // asset_id is the last column applied; it goes to setLocalPath before the item is
            // added.
            _item.setLocalPath(_tmpLocalPath);
            _result.add(_item);
          }
          // Returns the filled list. An empty table gives an empty list, never null.
          return _result;
        } finally {
          // Closing in the finally block frees the cursor even when mapping throws, for example
          // because a column is missing.
          _cursor.close();
        }
      }

      // The pooled query goes back only when this callable is garbage-collected, not after each
      // call. That keeps its SQL available to later subscriptions. release then resets it so other
      // queries can reuse it.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Deferred read of every item whose course_id equals id, with the largest created_at first. Each
   * subscription re-runs the query.
   */
  @Override
  public Single<List<ContentItem>> getItemsByType(final int id) {
    // DESC puts the largest created_at first. Rows whose created_at is NULL come last, because
    // SQLite ranks NULL below every other value.
    final String _sql = "SELECT * FROM ContentItem where course_id = (?) ORDER BY created_at DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The argument is bound immediately, before the Single exists, so every subscription queries
    // the same course_id.
    _statement.bindLong(_argIndex, id);
    return Single.fromCallable(new Callable<List<ContentItem>>() {
      @Override
      public List<ContentItem> call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfContentName = CursorUtil.getColumnIndexOrThrow(_cursor, "content_name");
          final int _cursorIndexOfContentDes = CursorUtil.getColumnIndexOrThrow(_cursor, "content_des");
          final int _cursorIndexOfVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "video_id");
          final int _cursorIndexOfCourseId = CursorUtil.getColumnIndexOrThrow(_cursor, "course_id");
          final int _cursorIndexOfCourseName = CursorUtil.getColumnIndexOrThrow(_cursor, "course_name");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfHost = CursorUtil.getColumnIndexOrThrow(_cursor, "host");
          final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
          final int _cursorIndexOfIsSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "is_synced");
          final int _cursorIndexOfLastSyncTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "last_sync_time_stamp");
          final int _cursorIndexOfLastAccessStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "last_access_stamp");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          final int _cursorIndexOfAvailabilty = CursorUtil.getColumnIndexOrThrow(_cursor, "availabilty");
          final int _cursorIndexOfLastSeek = CursorUtil.getColumnIndexOrThrow(_cursor, "last_seek");
          final int _cursorIndexOfVideoCountAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "video_count_available");
          final int _cursorIndexOfVideoMaxCount = CursorUtil.getColumnIndexOrThrow(_cursor, "video_max_count");
          final int _cursorIndexOfVideoDurationAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "video_duration_available");
          final int _cursorIndexOfVideoMaxDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "video_max_duration");
          final int _cursorIndexOfTotalDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "total_duration");
          final int _cursorIndexOfIsDurationRestricted = CursorUtil.getColumnIndexOrThrow(_cursor, "is_duration_restricted");
          final int _cursorIndexOfIsCountRestricted = CursorUtil.getColumnIndexOrThrow(_cursor, "is_count_restricted");
          final int _cursorIndexOfStorageUsed = CursorUtil.getColumnIndexOrThrow(_cursor, "storage_used");
          final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "file_name");
          final int _cursorIndexOfExpiryDate = CursorUtil.getColumnIndexOrThrow(_cursor, "expiry_date");
          final int _cursorIndexOfIsPdfOutside = CursorUtil.getColumnIndexOrThrow(_cursor, "is_pdf_outside");
          final int _cursorIndexOfIsEncrypted = CursorUtil.getColumnIndexOrThrow(_cursor, "is_encrypted");
          final int _cursorIndexOfEncryptionType = CursorUtil.getColumnIndexOrThrow(_cursor, "encryption_type");
          final int _cursorIndexOfManifestUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "manifest_url");
          final int _cursorIndexOfLicenseUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "license_url");
          final int _cursorIndexOfAssetId = CursorUtil.getColumnIndexOrThrow(_cursor, "asset_id");
          final int _cursorIndexOfNumOfflineView = CursorUtil.getColumnIndexOrThrow(_cursor, "num_offline_view");
          final int _cursorIndexOfNumOfflineDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "num_offline_duration");
          // The list is sized from the filtered row count, which is 0 when no item has that
          // course_id.
          final List<ContentItem> _result = new ArrayList<ContentItem>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ContentItem _item;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final Integer _tmpStatus;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmpStatus = null;
            } else {
              _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            }
            final String _tmpContentName;
            if (_cursor.isNull(_cursorIndexOfContentName)) {
              _tmpContentName = null;
            } else {
              _tmpContentName = _cursor.getString(_cursorIndexOfContentName);
            }
            final String _tmpContentDes;
            if (_cursor.isNull(_cursorIndexOfContentDes)) {
              _tmpContentDes = null;
            } else {
              _tmpContentDes = _cursor.getString(_cursorIndexOfContentDes);
            }
            final String _tmpVideoId;
            if (_cursor.isNull(_cursorIndexOfVideoId)) {
              _tmpVideoId = null;
            } else {
              _tmpVideoId = _cursor.getString(_cursorIndexOfVideoId);
            }
            final Integer _tmpCourseId;
            if (_cursor.isNull(_cursorIndexOfCourseId)) {
              _tmpCourseId = null;
            } else {
              _tmpCourseId = _cursor.getInt(_cursorIndexOfCourseId);
            }
            final String _tmpCourseName;
            if (_cursor.isNull(_cursorIndexOfCourseName)) {
              _tmpCourseName = null;
            } else {
              _tmpCourseName = _cursor.getString(_cursorIndexOfCourseName);
            }
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            final String _tmpPath;
            if (_cursor.isNull(_cursorIndexOfPath)) {
              _tmpPath = null;
            } else {
              _tmpPath = _cursor.getString(_cursorIndexOfPath);
            }
            final Long _tmpTotalDuration;
            if (_cursor.isNull(_cursorIndexOfTotalDuration)) {
              _tmpTotalDuration = null;
            } else {
              _tmpTotalDuration = _cursor.getLong(_cursorIndexOfTotalDuration);
            }
            final Long _tmpExpiryDate;
            if (_cursor.isNull(_cursorIndexOfExpiryDate)) {
              _tmpExpiryDate = null;
            } else {
              _tmpExpiryDate = _cursor.getLong(_cursorIndexOfExpiryDate);
            }
            final Integer _tmpStartTime;
            if (_cursor.isNull(_cursorIndexOfNumOfflineView)) {
              _tmpStartTime = null;
            } else {
              _tmpStartTime = _cursor.getInt(_cursorIndexOfNumOfflineView);
            }
            final Long _tmpEndTime;
            if (_cursor.isNull(_cursorIndexOfNumOfflineDuration)) {
              _tmpEndTime = null;
            } else {
              _tmpEndTime = _cursor.getLong(_cursorIndexOfNumOfflineDuration);
            }
            // Constructor argument 7 is course_id, the same column the WHERE clause filtered on,
            // so every item in this list carries the requested id there.
            _item = new ContentItem(_tmpId,_tmpContentName,_tmpContentDes,_tmpStatus,_tmpType,_tmpPath,_tmpCourseId,_tmpVideoId,_tmpTotalDuration,_tmpCourseName,_tmpExpiryDate,_tmpStartTime,_tmpEndTime);
            final Integer _tmpContentId;
            if (_cursor.isNull(_cursorIndexOfHost)) {
              _tmpContentId = null;
            } else {
              _tmpContentId = _cursor.getInt(_cursorIndexOfHost);
            }
            _item.setHost(_tmpContentId);
            final Integer _tmpUrl;
            if (_cursor.isNull(_cursorIndexOfIsSynced)) {
              _tmpUrl = null;
            } else {
              _tmpUrl = _cursor.getInt(_cursorIndexOfIsSynced);
            }
            _item.setQuality(_tmpUrl);
            final String _tmpSubtitle;
            if (_cursor.isNull(_cursorIndexOfLastSyncTimeStamp)) {
              _tmpSubtitle = null;
            } else {
              _tmpSubtitle = _cursor.getString(_cursorIndexOfLastSyncTimeStamp);
            }
            _item.setTitle(_tmpSubtitle);
            final String _tmpThumbnailUrl;
            if (_cursor.isNull(_cursorIndexOfLastAccessStamp)) {
              _tmpThumbnailUrl = null;
            } else {
              _tmpThumbnailUrl = _cursor.getString(_cursorIndexOfLastAccessStamp);
            }
            _item.setThumbnailUrl(_tmpThumbnailUrl);
            final String _tmpManifestUrl;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmpManifestUrl = null;
            } else {
              _tmpManifestUrl = _cursor.getString(_cursorIndexOfCreatedAt);
            }
            _item.setManifestUrl(_tmpManifestUrl);
            final String _tmpLicenseUrl;
            if (_cursor.isNull(_cursorIndexOfAvailabilty)) {
              _tmpLicenseUrl = null;
            } else {
              _tmpLicenseUrl = _cursor.getString(_cursorIndexOfAvailabilty);
            }
            _item.setLicenseUrl(_tmpLicenseUrl);
            final Long _tmpExpiryDate1;
            if (_cursor.isNull(_cursorIndexOfLastSeek)) {
              _tmpExpiryDate1 = null;
            } else {
              _tmpExpiryDate1 = _cursor.getLong(_cursorIndexOfLastSeek);
            }
            _item.setExpiryDate(_tmpExpiryDate1);
            final Integer _tmpDownloadStatus;
            if (_cursor.isNull(_cursorIndexOfVideoCountAvailable)) {
              _tmpDownloadStatus = null;
            } else {
              _tmpDownloadStatus = _cursor.getInt(_cursorIndexOfVideoCountAvailable);
            }
            _item.setDownloadStatus(_tmpDownloadStatus);
            final Integer _tmpProgress;
            if (_cursor.isNull(_cursorIndexOfVideoMaxCount)) {
              _tmpProgress = null;
            } else {
              _tmpProgress = _cursor.getInt(_cursorIndexOfVideoMaxCount);
            }
            _item.setProgress(_tmpProgress);
            final Long _tmpStartTime1;
            if (_cursor.isNull(_cursorIndexOfVideoDurationAvailable)) {
              _tmpStartTime1 = null;
            } else {
              _tmpStartTime1 = _cursor.getLong(_cursorIndexOfVideoDurationAvailable);
            }
            _item.setStartTime(_tmpStartTime1);
            final Long _tmpEndTime1;
            if (_cursor.isNull(_cursorIndexOfVideoMaxDuration)) {
              _tmpEndTime1 = null;
            } else {
              _tmpEndTime1 = _cursor.getLong(_cursorIndexOfVideoMaxDuration);
            }
            _item.setEndTime(_tmpEndTime1);
            final Integer _tmpCreatedAt;
            if (_cursor.isNull(_cursorIndexOfIsDurationRestricted)) {
              _tmpCreatedAt = null;
            } else {
              _tmpCreatedAt = _cursor.getInt(_cursorIndexOfIsDurationRestricted);
            }
            _item.setNumOfflineViews(_tmpCreatedAt);
            final Integer _tmpNumOfflineViews;
            if (_cursor.isNull(_cursorIndexOfIsCountRestricted)) {
              _tmpNumOfflineViews = null;
            } else {
              _tmpNumOfflineViews = _cursor.getInt(_cursorIndexOfIsCountRestricted);
            }
            _item.setNumOfflineDuration(_tmpNumOfflineViews);
            // storage_used is copied with no null check, as in the other readers.
            _item.setBytesDownloaded(_cursor.getLong(_cursorIndexOfStorageUsed));
            final String _tmpErrorMessage;
            if (_cursor.isNull(_cursorIndexOfFileName)) {
              _tmpErrorMessage = null;
            } else {
              _tmpErrorMessage = _cursor.getString(_cursorIndexOfFileName);
            }
            _item.setErrorMessage(_tmpErrorMessage);
            final Integer _tmpOfflineViewCount;
            if (_cursor.isNull(_cursorIndexOfIsPdfOutside)) {
              _tmpOfflineViewCount = null;
            } else {
              _tmpOfflineViewCount = _cursor.getInt(_cursorIndexOfIsPdfOutside);
            }
            _item.setOfflineViewCount(_tmpOfflineViewCount);
            final Integer _tmpEncrypted;
            if (_cursor.isNull(_cursorIndexOfIsEncrypted)) {
              _tmpEncrypted = null;
            } else {
              _tmpEncrypted = _cursor.getInt(_cursorIndexOfIsEncrypted);
            }
            _item.setEncrypted(_tmpEncrypted);
            final Integer _tmpEncryptionType;
            if (_cursor.isNull(_cursorIndexOfEncryptionType)) {
              _tmpEncryptionType = null;
            } else {
              _tmpEncryptionType = _cursor.getInt(_cursorIndexOfEncryptionType);
            }
            _item.setEncryptionType(_tmpEncryptionType);
            final String _tmpCourseName1;
            if (_cursor.isNull(_cursorIndexOfManifestUrl)) {
              _tmpCourseName1 = null;
            } else {
              _tmpCourseName1 = _cursor.getString(_cursorIndexOfManifestUrl);
            }
            // manifest_url is read as text into setCourseName.
            _item.setCourseName(_tmpCourseName1);
            final String _tmpFileName;
            if (_cursor.isNull(_cursorIndexOfLicenseUrl)) {
              _tmpFileName = null;
            } else {
              _tmpFileName = _cursor.getString(_cursorIndexOfLicenseUrl);
            }
            _item.setFileName(_tmpFileName);
            final String _tmpLocalPath;
            if (_cursor.isNull(_cursorIndexOfAssetId)) {
              _tmpLocalPath = null;
            } else {
              _tmpLocalPath = _cursor.getString(_cursorIndexOfAssetId);
            }
            _item.setLocalPath(_tmpLocalPath);
            _result.add(_item);
          }
          // The list is empty, not null, when nothing matches.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // This query object keeps its bound course_id until release runs here, when the callable is
      // collected.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Deferred read of items whose course_name equals code, with the largest created_at first. A
   * null code matches items with no course name.
   */
  @Override
  public Single<List<ContentItem>> getItemsByCode(final String code) {
    // The second clause makes the match null-safe. With code "Physics", only rows whose
    // course_name is 'Physics' match. With a null code, course_name = NULL is never true, but
    // (course_name is null and NULL is null) selects the rows that have no course name.
    final String _sql = "SELECT * FROM ContentItem where course_name = (?) or (course_name is null and ? is null) ORDER BY created_at DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // The same code value fills both placeholders, so the equality test and the null test always
    // look at the same input.
    if (code == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, code);
    }
    _argIndex = 2;
    if (code == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, code);
    }
    return Single.fromCallable(new Callable<List<ContentItem>>() {
      @Override
      public List<ContentItem> call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfContentName = CursorUtil.getColumnIndexOrThrow(_cursor, "content_name");
          final int _cursorIndexOfContentDes = CursorUtil.getColumnIndexOrThrow(_cursor, "content_des");
          final int _cursorIndexOfVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "video_id");
          final int _cursorIndexOfCourseId = CursorUtil.getColumnIndexOrThrow(_cursor, "course_id");
          final int _cursorIndexOfCourseName = CursorUtil.getColumnIndexOrThrow(_cursor, "course_name");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfHost = CursorUtil.getColumnIndexOrThrow(_cursor, "host");
          final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
          final int _cursorIndexOfIsSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "is_synced");
          final int _cursorIndexOfLastSyncTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "last_sync_time_stamp");
          final int _cursorIndexOfLastAccessStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "last_access_stamp");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          final int _cursorIndexOfAvailabilty = CursorUtil.getColumnIndexOrThrow(_cursor, "availabilty");
          final int _cursorIndexOfLastSeek = CursorUtil.getColumnIndexOrThrow(_cursor, "last_seek");
          final int _cursorIndexOfVideoCountAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "video_count_available");
          final int _cursorIndexOfVideoMaxCount = CursorUtil.getColumnIndexOrThrow(_cursor, "video_max_count");
          final int _cursorIndexOfVideoDurationAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "video_duration_available");
          final int _cursorIndexOfVideoMaxDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "video_max_duration");
          final int _cursorIndexOfTotalDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "total_duration");
          final int _cursorIndexOfIsDurationRestricted = CursorUtil.getColumnIndexOrThrow(_cursor, "is_duration_restricted");
          final int _cursorIndexOfIsCountRestricted = CursorUtil.getColumnIndexOrThrow(_cursor, "is_count_restricted");
          final int _cursorIndexOfStorageUsed = CursorUtil.getColumnIndexOrThrow(_cursor, "storage_used");
          final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "file_name");
          final int _cursorIndexOfExpiryDate = CursorUtil.getColumnIndexOrThrow(_cursor, "expiry_date");
          final int _cursorIndexOfIsPdfOutside = CursorUtil.getColumnIndexOrThrow(_cursor, "is_pdf_outside");
          final int _cursorIndexOfIsEncrypted = CursorUtil.getColumnIndexOrThrow(_cursor, "is_encrypted");
          final int _cursorIndexOfEncryptionType = CursorUtil.getColumnIndexOrThrow(_cursor, "encryption_type");
          final int _cursorIndexOfManifestUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "manifest_url");
          final int _cursorIndexOfLicenseUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "license_url");
          final int _cursorIndexOfAssetId = CursorUtil.getColumnIndexOrThrow(_cursor, "asset_id");
          final int _cursorIndexOfNumOfflineView = CursorUtil.getColumnIndexOrThrow(_cursor, "num_offline_view");
          final int _cursorIndexOfNumOfflineDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "num_offline_duration");
          final List<ContentItem> _result = new ArrayList<ContentItem>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ContentItem _item;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final Integer _tmpStatus;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmpStatus = null;
            } else {
              _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            }
            final String _tmpContentName;
            if (_cursor.isNull(_cursorIndexOfContentName)) {
              _tmpContentName = null;
            } else {
              _tmpContentName = _cursor.getString(_cursorIndexOfContentName);
            }
            final String _tmpContentDes;
            if (_cursor.isNull(_cursorIndexOfContentDes)) {
              _tmpContentDes = null;
            } else {
              _tmpContentDes = _cursor.getString(_cursorIndexOfContentDes);
            }
            final String _tmpVideoId;
            if (_cursor.isNull(_cursorIndexOfVideoId)) {
              _tmpVideoId = null;
            } else {
              _tmpVideoId = _cursor.getString(_cursorIndexOfVideoId);
            }
            final Integer _tmpCourseId;
            if (_cursor.isNull(_cursorIndexOfCourseId)) {
              _tmpCourseId = null;
            } else {
              _tmpCourseId = _cursor.getInt(_cursorIndexOfCourseId);
            }
            final String _tmpCourseName;
            if (_cursor.isNull(_cursorIndexOfCourseName)) {
              _tmpCourseName = null;
            } else {
              _tmpCourseName = _cursor.getString(_cursorIndexOfCourseName);
            }
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            final String _tmpPath;
            if (_cursor.isNull(_cursorIndexOfPath)) {
              _tmpPath = null;
            } else {
              _tmpPath = _cursor.getString(_cursorIndexOfPath);
            }
            final Long _tmpTotalDuration;
            if (_cursor.isNull(_cursorIndexOfTotalDuration)) {
              _tmpTotalDuration = null;
            } else {
              _tmpTotalDuration = _cursor.getLong(_cursorIndexOfTotalDuration);
            }
            final Long _tmpExpiryDate;
            if (_cursor.isNull(_cursorIndexOfExpiryDate)) {
              _tmpExpiryDate = null;
            } else {
              _tmpExpiryDate = _cursor.getLong(_cursorIndexOfExpiryDate);
            }
            final Integer _tmpStartTime;
            if (_cursor.isNull(_cursorIndexOfNumOfflineView)) {
              _tmpStartTime = null;
            } else {
              _tmpStartTime = _cursor.getInt(_cursorIndexOfNumOfflineView);
            }
            final Long _tmpEndTime;
            if (_cursor.isNull(_cursorIndexOfNumOfflineDuration)) {
              _tmpEndTime = null;
            } else {
              _tmpEndTime = _cursor.getLong(_cursorIndexOfNumOfflineDuration);
            }
            // Constructor argument 10 is course_name, so every returned item holds the code it was
            // matched on, or null when a null code was used.
            _item = new ContentItem(_tmpId,_tmpContentName,_tmpContentDes,_tmpStatus,_tmpType,_tmpPath,_tmpCourseId,_tmpVideoId,_tmpTotalDuration,_tmpCourseName,_tmpExpiryDate,_tmpStartTime,_tmpEndTime);
            final Integer _tmpContentId;
            if (_cursor.isNull(_cursorIndexOfHost)) {
              _tmpContentId = null;
            } else {
              _tmpContentId = _cursor.getInt(_cursorIndexOfHost);
            }
            _item.setHost(_tmpContentId);
            final Integer _tmpUrl;
            if (_cursor.isNull(_cursorIndexOfIsSynced)) {
              _tmpUrl = null;
            } else {
              _tmpUrl = _cursor.getInt(_cursorIndexOfIsSynced);
            }
            _item.setQuality(_tmpUrl);
            final String _tmpSubtitle;
            if (_cursor.isNull(_cursorIndexOfLastSyncTimeStamp)) {
              _tmpSubtitle = null;
            } else {
              _tmpSubtitle = _cursor.getString(_cursorIndexOfLastSyncTimeStamp);
            }
            _item.setTitle(_tmpSubtitle);
            final String _tmpThumbnailUrl;
            if (_cursor.isNull(_cursorIndexOfLastAccessStamp)) {
              _tmpThumbnailUrl = null;
            } else {
              _tmpThumbnailUrl = _cursor.getString(_cursorIndexOfLastAccessStamp);
            }
            _item.setThumbnailUrl(_tmpThumbnailUrl);
            final String _tmpManifestUrl;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmpManifestUrl = null;
            } else {
              _tmpManifestUrl = _cursor.getString(_cursorIndexOfCreatedAt);
            }
            _item.setManifestUrl(_tmpManifestUrl);
            final String _tmpLicenseUrl;
            if (_cursor.isNull(_cursorIndexOfAvailabilty)) {
              _tmpLicenseUrl = null;
            } else {
              _tmpLicenseUrl = _cursor.getString(_cursorIndexOfAvailabilty);
            }
            _item.setLicenseUrl(_tmpLicenseUrl);
            final Long _tmpExpiryDate1;
            if (_cursor.isNull(_cursorIndexOfLastSeek)) {
              _tmpExpiryDate1 = null;
            } else {
              _tmpExpiryDate1 = _cursor.getLong(_cursorIndexOfLastSeek);
            }
            _item.setExpiryDate(_tmpExpiryDate1);
            final Integer _tmpDownloadStatus;
            if (_cursor.isNull(_cursorIndexOfVideoCountAvailable)) {
              _tmpDownloadStatus = null;
            } else {
              _tmpDownloadStatus = _cursor.getInt(_cursorIndexOfVideoCountAvailable);
            }
            _item.setDownloadStatus(_tmpDownloadStatus);
            final Integer _tmpProgress;
            if (_cursor.isNull(_cursorIndexOfVideoMaxCount)) {
              _tmpProgress = null;
            } else {
              _tmpProgress = _cursor.getInt(_cursorIndexOfVideoMaxCount);
            }
            _item.setProgress(_tmpProgress);
            final Long _tmpStartTime1;
            if (_cursor.isNull(_cursorIndexOfVideoDurationAvailable)) {
              _tmpStartTime1 = null;
            } else {
              _tmpStartTime1 = _cursor.getLong(_cursorIndexOfVideoDurationAvailable);
            }
            _item.setStartTime(_tmpStartTime1);
            final Long _tmpEndTime1;
            if (_cursor.isNull(_cursorIndexOfVideoMaxDuration)) {
              _tmpEndTime1 = null;
            } else {
              _tmpEndTime1 = _cursor.getLong(_cursorIndexOfVideoMaxDuration);
            }
            _item.setEndTime(_tmpEndTime1);
            final Integer _tmpCreatedAt;
            if (_cursor.isNull(_cursorIndexOfIsDurationRestricted)) {
              _tmpCreatedAt = null;
            } else {
              _tmpCreatedAt = _cursor.getInt(_cursorIndexOfIsDurationRestricted);
            }
            _item.setNumOfflineViews(_tmpCreatedAt);
            final Integer _tmpNumOfflineViews;
            if (_cursor.isNull(_cursorIndexOfIsCountRestricted)) {
              _tmpNumOfflineViews = null;
            } else {
              _tmpNumOfflineViews = _cursor.getInt(_cursorIndexOfIsCountRestricted);
            }
            _item.setNumOfflineDuration(_tmpNumOfflineViews);
            _item.setBytesDownloaded(_cursor.getLong(_cursorIndexOfStorageUsed));
            final String _tmpErrorMessage;
            if (_cursor.isNull(_cursorIndexOfFileName)) {
              _tmpErrorMessage = null;
            } else {
              _tmpErrorMessage = _cursor.getString(_cursorIndexOfFileName);
            }
            _item.setErrorMessage(_tmpErrorMessage);
            final Integer _tmpOfflineViewCount;
            if (_cursor.isNull(_cursorIndexOfIsPdfOutside)) {
              _tmpOfflineViewCount = null;
            } else {
              _tmpOfflineViewCount = _cursor.getInt(_cursorIndexOfIsPdfOutside);
            }
            _item.setOfflineViewCount(_tmpOfflineViewCount);
            final Integer _tmpEncrypted;
            if (_cursor.isNull(_cursorIndexOfIsEncrypted)) {
              _tmpEncrypted = null;
            } else {
              _tmpEncrypted = _cursor.getInt(_cursorIndexOfIsEncrypted);
            }
            _item.setEncrypted(_tmpEncrypted);
            final Integer _tmpEncryptionType;
            if (_cursor.isNull(_cursorIndexOfEncryptionType)) {
              _tmpEncryptionType = null;
            } else {
              _tmpEncryptionType = _cursor.getInt(_cursorIndexOfEncryptionType);
            }
            _item.setEncryptionType(_tmpEncryptionType);
            final String _tmpCourseName1;
            if (_cursor.isNull(_cursorIndexOfManifestUrl)) {
              _tmpCourseName1 = null;
            } else {
              _tmpCourseName1 = _cursor.getString(_cursorIndexOfManifestUrl);
            }
            _item.setCourseName(_tmpCourseName1);
            final String _tmpFileName;
            if (_cursor.isNull(_cursorIndexOfLicenseUrl)) {
              _tmpFileName = null;
            } else {
              _tmpFileName = _cursor.getString(_cursorIndexOfLicenseUrl);
            }
            _item.setFileName(_tmpFileName);
            final String _tmpLocalPath;
            if (_cursor.isNull(_cursorIndexOfAssetId)) {
              _tmpLocalPath = null;
            } else {
              _tmpLocalPath = _cursor.getString(_cursorIndexOfAssetId);
            }
            _item.setLocalPath(_tmpLocalPath);
            _result.add(_item);
          }
          // Returns an empty list when no course_name matches.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Deferred read of items with the given course_id and status. The SQL has no ORDER BY, so the
   * order is not defined.
   */
  @Override
  public Single<List<ContentItem>> getItemsByCodeAndType(final String courseId, final int status) {
    // Both conditions must hold. A row with the right course_id but another status is left out.
    final String _sql = "SELECT * FROM ContentItem where course_id = (?) and status = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null courseId binds NULL. course_id = NULL is never true, so the Single then emits an
    // empty list.
    if (courseId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, courseId);
    }
    _argIndex = 2;
    // status is bound as a long; for example, 2 matches only rows whose status is 2.
    _statement.bindLong(_argIndex, status);
    return Single.fromCallable(new Callable<List<ContentItem>>() {
      @Override
      public List<ContentItem> call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfContentName = CursorUtil.getColumnIndexOrThrow(_cursor, "content_name");
          final int _cursorIndexOfContentDes = CursorUtil.getColumnIndexOrThrow(_cursor, "content_des");
          final int _cursorIndexOfVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "video_id");
          final int _cursorIndexOfCourseId = CursorUtil.getColumnIndexOrThrow(_cursor, "course_id");
          final int _cursorIndexOfCourseName = CursorUtil.getColumnIndexOrThrow(_cursor, "course_name");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfHost = CursorUtil.getColumnIndexOrThrow(_cursor, "host");
          final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
          final int _cursorIndexOfIsSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "is_synced");
          final int _cursorIndexOfLastSyncTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "last_sync_time_stamp");
          final int _cursorIndexOfLastAccessStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "last_access_stamp");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          final int _cursorIndexOfAvailabilty = CursorUtil.getColumnIndexOrThrow(_cursor, "availabilty");
          final int _cursorIndexOfLastSeek = CursorUtil.getColumnIndexOrThrow(_cursor, "last_seek");
          final int _cursorIndexOfVideoCountAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "video_count_available");
          final int _cursorIndexOfVideoMaxCount = CursorUtil.getColumnIndexOrThrow(_cursor, "video_max_count");
          final int _cursorIndexOfVideoDurationAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "video_duration_available");
          final int _cursorIndexOfVideoMaxDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "video_max_duration");
          final int _cursorIndexOfTotalDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "total_duration");
          final int _cursorIndexOfIsDurationRestricted = CursorUtil.getColumnIndexOrThrow(_cursor, "is_duration_restricted");
          final int _cursorIndexOfIsCountRestricted = CursorUtil.getColumnIndexOrThrow(_cursor, "is_count_restricted");
          final int _cursorIndexOfStorageUsed = CursorUtil.getColumnIndexOrThrow(_cursor, "storage_used");
          final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "file_name");
          final int _cursorIndexOfExpiryDate = CursorUtil.getColumnIndexOrThrow(_cursor, "expiry_date");
          final int _cursorIndexOfIsPdfOutside = CursorUtil.getColumnIndexOrThrow(_cursor, "is_pdf_outside");
          final int _cursorIndexOfIsEncrypted = CursorUtil.getColumnIndexOrThrow(_cursor, "is_encrypted");
          final int _cursorIndexOfEncryptionType = CursorUtil.getColumnIndexOrThrow(_cursor, "encryption_type");
          final int _cursorIndexOfManifestUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "manifest_url");
          final int _cursorIndexOfLicenseUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "license_url");
          final int _cursorIndexOfAssetId = CursorUtil.getColumnIndexOrThrow(_cursor, "asset_id");
          final int _cursorIndexOfNumOfflineView = CursorUtil.getColumnIndexOrThrow(_cursor, "num_offline_view");
          final int _cursorIndexOfNumOfflineDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "num_offline_duration");
          final List<ContentItem> _result = new ArrayList<ContentItem>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ContentItem _item;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final Integer _tmpStatus;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmpStatus = null;
            } else {
              _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            }
            final String _tmpContentName;
            if (_cursor.isNull(_cursorIndexOfContentName)) {
              _tmpContentName = null;
            } else {
              _tmpContentName = _cursor.getString(_cursorIndexOfContentName);
            }
            final String _tmpContentDes;
            if (_cursor.isNull(_cursorIndexOfContentDes)) {
              _tmpContentDes = null;
            } else {
              _tmpContentDes = _cursor.getString(_cursorIndexOfContentDes);
            }
            final String _tmpVideoId;
            if (_cursor.isNull(_cursorIndexOfVideoId)) {
              _tmpVideoId = null;
            } else {
              _tmpVideoId = _cursor.getString(_cursorIndexOfVideoId);
            }
            final Integer _tmpCourseId;
            if (_cursor.isNull(_cursorIndexOfCourseId)) {
              _tmpCourseId = null;
            } else {
              _tmpCourseId = _cursor.getInt(_cursorIndexOfCourseId);
            }
            final String _tmpCourseName;
            if (_cursor.isNull(_cursorIndexOfCourseName)) {
              _tmpCourseName = null;
            } else {
              _tmpCourseName = _cursor.getString(_cursorIndexOfCourseName);
            }
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            final String _tmpPath;
            if (_cursor.isNull(_cursorIndexOfPath)) {
              _tmpPath = null;
            } else {
              _tmpPath = _cursor.getString(_cursorIndexOfPath);
            }
            final Long _tmpTotalDuration;
            if (_cursor.isNull(_cursorIndexOfTotalDuration)) {
              _tmpTotalDuration = null;
            } else {
              _tmpTotalDuration = _cursor.getLong(_cursorIndexOfTotalDuration);
            }
            final Long _tmpExpiryDate;
            if (_cursor.isNull(_cursorIndexOfExpiryDate)) {
              _tmpExpiryDate = null;
            } else {
              _tmpExpiryDate = _cursor.getLong(_cursorIndexOfExpiryDate);
            }
            final Integer _tmpStartTime;
            if (_cursor.isNull(_cursorIndexOfNumOfflineView)) {
              _tmpStartTime = null;
            } else {
              _tmpStartTime = _cursor.getInt(_cursorIndexOfNumOfflineView);
            }
            final Long _tmpEndTime;
            if (_cursor.isNull(_cursorIndexOfNumOfflineDuration)) {
              _tmpEndTime = null;
            } else {
              _tmpEndTime = _cursor.getLong(_cursorIndexOfNumOfflineDuration);
            }
            // Constructor argument 4 is status, which for every row here equals the bound status
            // value.
            _item = new ContentItem(_tmpId,_tmpContentName,_tmpContentDes,_tmpStatus,_tmpType,_tmpPath,_tmpCourseId,_tmpVideoId,_tmpTotalDuration,_tmpCourseName,_tmpExpiryDate,_tmpStartTime,_tmpEndTime);
            final Integer _tmpContentId;
            if (_cursor.isNull(_cursorIndexOfHost)) {
              _tmpContentId = null;
            } else {
              _tmpContentId = _cursor.getInt(_cursorIndexOfHost);
            }
            _item.setHost(_tmpContentId);
            final Integer _tmpUrl;
            if (_cursor.isNull(_cursorIndexOfIsSynced)) {
              _tmpUrl = null;
            } else {
              _tmpUrl = _cursor.getInt(_cursorIndexOfIsSynced);
            }
            _item.setQuality(_tmpUrl);
            final String _tmpSubtitle;
            if (_cursor.isNull(_cursorIndexOfLastSyncTimeStamp)) {
              _tmpSubtitle = null;
            } else {
              _tmpSubtitle = _cursor.getString(_cursorIndexOfLastSyncTimeStamp);
            }
            _item.setTitle(_tmpSubtitle);
            final String _tmpThumbnailUrl;
            if (_cursor.isNull(_cursorIndexOfLastAccessStamp)) {
              _tmpThumbnailUrl = null;
            } else {
              _tmpThumbnailUrl = _cursor.getString(_cursorIndexOfLastAccessStamp);
            }
            _item.setThumbnailUrl(_tmpThumbnailUrl);
            final String _tmpManifestUrl;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmpManifestUrl = null;
            } else {
              _tmpManifestUrl = _cursor.getString(_cursorIndexOfCreatedAt);
            }
            _item.setManifestUrl(_tmpManifestUrl);
            final String _tmpLicenseUrl;
            if (_cursor.isNull(_cursorIndexOfAvailabilty)) {
              _tmpLicenseUrl = null;
            } else {
              _tmpLicenseUrl = _cursor.getString(_cursorIndexOfAvailabilty);
            }
            _item.setLicenseUrl(_tmpLicenseUrl);
            final Long _tmpExpiryDate1;
            if (_cursor.isNull(_cursorIndexOfLastSeek)) {
              _tmpExpiryDate1 = null;
            } else {
              _tmpExpiryDate1 = _cursor.getLong(_cursorIndexOfLastSeek);
            }
            _item.setExpiryDate(_tmpExpiryDate1);
            final Integer _tmpDownloadStatus;
            if (_cursor.isNull(_cursorIndexOfVideoCountAvailable)) {
              _tmpDownloadStatus = null;
            } else {
              _tmpDownloadStatus = _cursor.getInt(_cursorIndexOfVideoCountAvailable);
            }
            _item.setDownloadStatus(_tmpDownloadStatus);
            final Integer _tmpProgress;
            if (_cursor.isNull(_cursorIndexOfVideoMaxCount)) {
              _tmpProgress = null;
            } else {
              _tmpProgress = _cursor.getInt(_cursorIndexOfVideoMaxCount);
            }
            _item.setProgress(_tmpProgress);
            final Long _tmpStartTime1;
            if (_cursor.isNull(_cursorIndexOfVideoDurationAvailable)) {
              _tmpStartTime1 = null;
            } else {
              _tmpStartTime1 = _cursor.getLong(_cursorIndexOfVideoDurationAvailable);
            }
            _item.setStartTime(_tmpStartTime1);
            final Long _tmpEndTime1;
            if (_cursor.isNull(_cursorIndexOfVideoMaxDuration)) {
              _tmpEndTime1 = null;
            } else {
              _tmpEndTime1 = _cursor.getLong(_cursorIndexOfVideoMaxDuration);
            }
            _item.setEndTime(_tmpEndTime1);
            final Integer _tmpCreatedAt;
            if (_cursor.isNull(_cursorIndexOfIsDurationRestricted)) {
              _tmpCreatedAt = null;
            } else {
              _tmpCreatedAt = _cursor.getInt(_cursorIndexOfIsDurationRestricted);
            }
            _item.setNumOfflineViews(_tmpCreatedAt);
            final Integer _tmpNumOfflineViews;
            if (_cursor.isNull(_cursorIndexOfIsCountRestricted)) {
              _tmpNumOfflineViews = null;
            } else {
              _tmpNumOfflineViews = _cursor.getInt(_cursorIndexOfIsCountRestricted);
            }
            _item.setNumOfflineDuration(_tmpNumOfflineViews);
            _item.setBytesDownloaded(_cursor.getLong(_cursorIndexOfStorageUsed));
            final String _tmpErrorMessage;
            if (_cursor.isNull(_cursorIndexOfFileName)) {
              _tmpErrorMessage = null;
            } else {
              _tmpErrorMessage = _cursor.getString(_cursorIndexOfFileName);
            }
            _item.setErrorMessage(_tmpErrorMessage);
            final Integer _tmpOfflineViewCount;
            if (_cursor.isNull(_cursorIndexOfIsPdfOutside)) {
              _tmpOfflineViewCount = null;
            } else {
              _tmpOfflineViewCount = _cursor.getInt(_cursorIndexOfIsPdfOutside);
            }
            _item.setOfflineViewCount(_tmpOfflineViewCount);
            final Integer _tmpEncrypted;
            if (_cursor.isNull(_cursorIndexOfIsEncrypted)) {
              _tmpEncrypted = null;
            } else {
              _tmpEncrypted = _cursor.getInt(_cursorIndexOfIsEncrypted);
            }
            _item.setEncrypted(_tmpEncrypted);
            final Integer _tmpEncryptionType;
            if (_cursor.isNull(_cursorIndexOfEncryptionType)) {
              _tmpEncryptionType = null;
            } else {
              _tmpEncryptionType = _cursor.getInt(_cursorIndexOfEncryptionType);
            }
            _item.setEncryptionType(_tmpEncryptionType);
            final String _tmpCourseName1;
            if (_cursor.isNull(_cursorIndexOfManifestUrl)) {
              _tmpCourseName1 = null;
            } else {
              _tmpCourseName1 = _cursor.getString(_cursorIndexOfManifestUrl);
            }
            _item.setCourseName(_tmpCourseName1);
            final String _tmpFileName;
            if (_cursor.isNull(_cursorIndexOfLicenseUrl)) {
              _tmpFileName = null;
            } else {
              _tmpFileName = _cursor.getString(_cursorIndexOfLicenseUrl);
            }
            _item.setFileName(_tmpFileName);
            final String _tmpLocalPath;
            if (_cursor.isNull(_cursorIndexOfAssetId)) {
              _tmpLocalPath = null;
            } else {
              _tmpLocalPath = _cursor.getString(_cursorIndexOfAssetId);
            }
            _item.setLocalPath(_tmpLocalPath);
            _result.add(_item);
          }
          // An empty list means no row had both the course_id and the status.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Synchronous lookup on the calling thread that returns the first row whose id or path equals
   * id, or null when none does. Without an ORDER BY, which row comes first is not defined when the
   * value is one row's id and another row's path.
   */
  @Override
  public ContentItem getItem(final String id) {
    final String _sql = "SELECT * FROM ContentItem where id = (?) OR path = (?)";
    // The query has two placeholders, and both are filled with id below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    _argIndex = 2;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    // The check runs after binding but before the database is touched. It throws when this
    // blocking read is made inside a suspending transaction.
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfContentName = CursorUtil.getColumnIndexOrThrow(_cursor, "content_name");
      final int _cursorIndexOfContentDes = CursorUtil.getColumnIndexOrThrow(_cursor, "content_des");
      final int _cursorIndexOfVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "video_id");
      final int _cursorIndexOfCourseId = CursorUtil.getColumnIndexOrThrow(_cursor, "course_id");
      final int _cursorIndexOfCourseName = CursorUtil.getColumnIndexOrThrow(_cursor, "course_name");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfHost = CursorUtil.getColumnIndexOrThrow(_cursor, "host");
      final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
      final int _cursorIndexOfIsSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "is_synced");
      final int _cursorIndexOfLastSyncTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "last_sync_time_stamp");
      final int _cursorIndexOfLastAccessStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "last_access_stamp");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
      final int _cursorIndexOfAvailabilty = CursorUtil.getColumnIndexOrThrow(_cursor, "availabilty");
      final int _cursorIndexOfLastSeek = CursorUtil.getColumnIndexOrThrow(_cursor, "last_seek");
      final int _cursorIndexOfVideoCountAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "video_count_available");
      final int _cursorIndexOfVideoMaxCount = CursorUtil.getColumnIndexOrThrow(_cursor, "video_max_count");
      final int _cursorIndexOfVideoDurationAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "video_duration_available");
      final int _cursorIndexOfVideoMaxDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "video_max_duration");
      final int _cursorIndexOfTotalDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "total_duration");
      final int _cursorIndexOfIsDurationRestricted = CursorUtil.getColumnIndexOrThrow(_cursor, "is_duration_restricted");
      final int _cursorIndexOfIsCountRestricted = CursorUtil.getColumnIndexOrThrow(_cursor, "is_count_restricted");
      final int _cursorIndexOfStorageUsed = CursorUtil.getColumnIndexOrThrow(_cursor, "storage_used");
      final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "file_name");
      final int _cursorIndexOfExpiryDate = CursorUtil.getColumnIndexOrThrow(_cursor, "expiry_date");
      final int _cursorIndexOfIsPdfOutside = CursorUtil.getColumnIndexOrThrow(_cursor, "is_pdf_outside");
      final int _cursorIndexOfIsEncrypted = CursorUtil.getColumnIndexOrThrow(_cursor, "is_encrypted");
      final int _cursorIndexOfEncryptionType = CursorUtil.getColumnIndexOrThrow(_cursor, "encryption_type");
      final int _cursorIndexOfManifestUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "manifest_url");
      final int _cursorIndexOfLicenseUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "license_url");
      final int _cursorIndexOfAssetId = CursorUtil.getColumnIndexOrThrow(_cursor, "asset_id");
      final int _cursorIndexOfNumOfflineView = CursorUtil.getColumnIndexOrThrow(_cursor, "num_offline_view");
      final int _cursorIndexOfNumOfflineDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "num_offline_duration");
      final ContentItem _result;
      // moveToFirst returns false on an empty result, which leads to the null branch. Any further
      // matching rows are ignored.
      if (_cursor.moveToFirst()) {
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final Integer _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        }
        final String _tmpContentName;
        if (_cursor.isNull(_cursorIndexOfContentName)) {
          _tmpContentName = null;
        } else {
          _tmpContentName = _cursor.getString(_cursorIndexOfContentName);
        }
        final String _tmpContentDes;
        if (_cursor.isNull(_cursorIndexOfContentDes)) {
          _tmpContentDes = null;
        } else {
          _tmpContentDes = _cursor.getString(_cursorIndexOfContentDes);
        }
        final String _tmpVideoId;
        if (_cursor.isNull(_cursorIndexOfVideoId)) {
          _tmpVideoId = null;
        } else {
          _tmpVideoId = _cursor.getString(_cursorIndexOfVideoId);
        }
        final Integer _tmpCourseId;
        if (_cursor.isNull(_cursorIndexOfCourseId)) {
          _tmpCourseId = null;
        } else {
          _tmpCourseId = _cursor.getInt(_cursorIndexOfCourseId);
        }
        final String _tmpCourseName;
        if (_cursor.isNull(_cursorIndexOfCourseName)) {
          _tmpCourseName = null;
        } else {
          _tmpCourseName = _cursor.getString(_cursorIndexOfCourseName);
        }
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        final String _tmpPath;
        if (_cursor.isNull(_cursorIndexOfPath)) {
          _tmpPath = null;
        } else {
          _tmpPath = _cursor.getString(_cursorIndexOfPath);
        }
        final Long _tmpTotalDuration;
        if (_cursor.isNull(_cursorIndexOfTotalDuration)) {
          _tmpTotalDuration = null;
        } else {
          _tmpTotalDuration = _cursor.getLong(_cursorIndexOfTotalDuration);
        }
        final Long _tmpExpiryDate;
        if (_cursor.isNull(_cursorIndexOfExpiryDate)) {
          _tmpExpiryDate = null;
        } else {
          _tmpExpiryDate = _cursor.getLong(_cursorIndexOfExpiryDate);
        }
        final Integer _tmpStartTime;
        if (_cursor.isNull(_cursorIndexOfNumOfflineView)) {
          _tmpStartTime = null;
        } else {
          _tmpStartTime = _cursor.getInt(_cursorIndexOfNumOfflineView);
        }
        final Long _tmpEndTime;
        if (_cursor.isNull(_cursorIndexOfNumOfflineDuration)) {
          _tmpEndTime = null;
        } else {
          _tmpEndTime = _cursor.getLong(_cursorIndexOfNumOfflineDuration);
        }
        // Uses the same 13-column construction as the list readers, applied to this one row.
        _result = new ContentItem(_tmpId,_tmpContentName,_tmpContentDes,_tmpStatus,_tmpType,_tmpPath,_tmpCourseId,_tmpVideoId,_tmpTotalDuration,_tmpCourseName,_tmpExpiryDate,_tmpStartTime,_tmpEndTime);
        final Integer _tmpContentId;
        if (_cursor.isNull(_cursorIndexOfHost)) {
          _tmpContentId = null;
        } else {
          _tmpContentId = _cursor.getInt(_cursorIndexOfHost);
        }
        _result.setHost(_tmpContentId);
        final Integer _tmpUrl;
        if (_cursor.isNull(_cursorIndexOfIsSynced)) {
          _tmpUrl = null;
        } else {
          _tmpUrl = _cursor.getInt(_cursorIndexOfIsSynced);
        }
        _result.setQuality(_tmpUrl);
        final String _tmpSubtitle;
        if (_cursor.isNull(_cursorIndexOfLastSyncTimeStamp)) {
          _tmpSubtitle = null;
        } else {
          _tmpSubtitle = _cursor.getString(_cursorIndexOfLastSyncTimeStamp);
        }
        _result.setTitle(_tmpSubtitle);
        final String _tmpThumbnailUrl;
        if (_cursor.isNull(_cursorIndexOfLastAccessStamp)) {
          _tmpThumbnailUrl = null;
        } else {
          _tmpThumbnailUrl = _cursor.getString(_cursorIndexOfLastAccessStamp);
        }
        _result.setThumbnailUrl(_tmpThumbnailUrl);
        final String _tmpManifestUrl;
        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
          _tmpManifestUrl = null;
        } else {
          _tmpManifestUrl = _cursor.getString(_cursorIndexOfCreatedAt);
        }
        _result.setManifestUrl(_tmpManifestUrl);
        final String _tmpLicenseUrl;
        if (_cursor.isNull(_cursorIndexOfAvailabilty)) {
          _tmpLicenseUrl = null;
        } else {
          _tmpLicenseUrl = _cursor.getString(_cursorIndexOfAvailabilty);
        }
        _result.setLicenseUrl(_tmpLicenseUrl);
        final Long _tmpExpiryDate1;
        if (_cursor.isNull(_cursorIndexOfLastSeek)) {
          _tmpExpiryDate1 = null;
        } else {
          _tmpExpiryDate1 = _cursor.getLong(_cursorIndexOfLastSeek);
        }
        _result.setExpiryDate(_tmpExpiryDate1);
        final Integer _tmpDownloadStatus;
        if (_cursor.isNull(_cursorIndexOfVideoCountAvailable)) {
          _tmpDownloadStatus = null;
        } else {
          _tmpDownloadStatus = _cursor.getInt(_cursorIndexOfVideoCountAvailable);
        }
        _result.setDownloadStatus(_tmpDownloadStatus);
        final Integer _tmpProgress;
        if (_cursor.isNull(_cursorIndexOfVideoMaxCount)) {
          _tmpProgress = null;
        } else {
          _tmpProgress = _cursor.getInt(_cursorIndexOfVideoMaxCount);
        }
        _result.setProgress(_tmpProgress);
        final Long _tmpStartTime1;
        if (_cursor.isNull(_cursorIndexOfVideoDurationAvailable)) {
          _tmpStartTime1 = null;
        } else {
          _tmpStartTime1 = _cursor.getLong(_cursorIndexOfVideoDurationAvailable);
        }
        _result.setStartTime(_tmpStartTime1);
        final Long _tmpEndTime1;
        if (_cursor.isNull(_cursorIndexOfVideoMaxDuration)) {
          _tmpEndTime1 = null;
        } else {
          _tmpEndTime1 = _cursor.getLong(_cursorIndexOfVideoMaxDuration);
        }
        _result.setEndTime(_tmpEndTime1);
        final Integer _tmpCreatedAt;
        if (_cursor.isNull(_cursorIndexOfIsDurationRestricted)) {
          _tmpCreatedAt = null;
        } else {
          _tmpCreatedAt = _cursor.getInt(_cursorIndexOfIsDurationRestricted);
        }
        _result.setNumOfflineViews(_tmpCreatedAt);
        final Integer _tmpNumOfflineViews;
        if (_cursor.isNull(_cursorIndexOfIsCountRestricted)) {
          _tmpNumOfflineViews = null;
        } else {
          _tmpNumOfflineViews = _cursor.getInt(_cursorIndexOfIsCountRestricted);
        }
        _result.setNumOfflineDuration(_tmpNumOfflineViews);
        // storage_used is copied without a null check, as in the list readers.
        _result.setBytesDownloaded(_cursor.getLong(_cursorIndexOfStorageUsed));
        final String _tmpErrorMessage;
        if (_cursor.isNull(_cursorIndexOfFileName)) {
          _tmpErrorMessage = null;
        } else {
          _tmpErrorMessage = _cursor.getString(_cursorIndexOfFileName);
        }
        _result.setErrorMessage(_tmpErrorMessage);
        final Integer _tmpOfflineViewCount;
        if (_cursor.isNull(_cursorIndexOfIsPdfOutside)) {
          _tmpOfflineViewCount = null;
        } else {
          _tmpOfflineViewCount = _cursor.getInt(_cursorIndexOfIsPdfOutside);
        }
        _result.setOfflineViewCount(_tmpOfflineViewCount);
        final Integer _tmpEncrypted;
        if (_cursor.isNull(_cursorIndexOfIsEncrypted)) {
          _tmpEncrypted = null;
        } else {
          _tmpEncrypted = _cursor.getInt(_cursorIndexOfIsEncrypted);
        }
        _result.setEncrypted(_tmpEncrypted);
        final Integer _tmpEncryptionType;
        if (_cursor.isNull(_cursorIndexOfEncryptionType)) {
          _tmpEncryptionType = null;
        } else {
          _tmpEncryptionType = _cursor.getInt(_cursorIndexOfEncryptionType);
        }
        _result.setEncryptionType(_tmpEncryptionType);
        final String _tmpCourseName1;
        if (_cursor.isNull(_cursorIndexOfManifestUrl)) {
          _tmpCourseName1 = null;
        } else {
          _tmpCourseName1 = _cursor.getString(_cursorIndexOfManifestUrl);
        }
        _result.setCourseName(_tmpCourseName1);
        final String _tmpFileName;
        if (_cursor.isNull(_cursorIndexOfLicenseUrl)) {
          _tmpFileName = null;
        } else {
          _tmpFileName = _cursor.getString(_cursorIndexOfLicenseUrl);
        }
        _result.setFileName(_tmpFileName);
        final String _tmpLocalPath;
        if (_cursor.isNull(_cursorIndexOfAssetId)) {
          _tmpLocalPath = null;
        } else {
          _tmpLocalPath = _cursor.getString(_cursorIndexOfAssetId);
        }
        _result.setLocalPath(_tmpLocalPath);
      } else {
        // null tells callers that neither an id nor a path matched.
        _result = null;
      }
      return _result;
    } finally {
      // The cursor and the query are released together in the finally block. Unlike the Single
      // readers, nothing uses the query after this method returns.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Deferred per-course summary: one OfflineCourseItem for each distinct course_name, holding how
   * many of that name's items have a status other than -1.
   */
  @Override
  public Single<List<OfflineCourseItem>> getOfflineCourses() {
    // status != -1 also drops rows whose status is NULL, because comparing with NULL is not true.
    // GROUP BY course_name places all NULL names in one group. course_id and created_at are not
    // aggregated, so SQLite takes them from one row of each group. For example, rows ('A', status
    // 0), ('A', 2) and ('A', -1) give one item with a count of 2.
    final String _sql = "SELECT count(id), course_id, course_name FROM ContentItem where status != -1 GROUP BY course_name ORDER BY created_at DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return Single.fromCallable(new Callable<List<OfflineCourseItem>>() {
      @Override
      public List<OfflineCourseItem> call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          // The result column is literally named "count(id)", so this lookup has to use that exact
          // text. Adding an alias in the SQL would mean changing the name here as well.
          final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count(id)");
          final int _cursorIndexOfCourseId = CursorUtil.getColumnIndexOrThrow(_cursor, "course_id");
          final int _cursorIndexOfCourseName = CursorUtil.getColumnIndexOrThrow(_cursor, "course_name");
          final List<OfflineCourseItem> _result = new ArrayList<OfflineCourseItem>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final OfflineCourseItem _item;
            final int _tmpCount;
            // count(id) is never NULL for a group; it counts the non-null ids in the group.
            _tmpCount = _cursor.getInt(_cursorIndexOfCount);
            final int _tmpCourseId;
            // course_id is read with getInt and no null check, unlike the entity readers.
            _tmpCourseId = _cursor.getInt(_cursorIndexOfCourseId);
            final String _tmpCourseName;
            if (_cursor.isNull(_cursorIndexOfCourseName)) {
              _tmpCourseName = null;
            } else {
              _tmpCourseName = _cursor.getString(_cursorIndexOfCourseName);
            }
            // The constructor order is count, course id, course name.
            _item = new OfflineCourseItem(_tmpCount,_tmpCourseId,_tmpCourseName);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Updates without inserting. It sets last_access_stamp and last_seek on rows found by id or path
   * and resets is_synced to 0. It returns the number of rows changed, which is 0 when no row
   * exists; no new row is created in that case.
   */
  @Override
  public int insertTimedCourse(final String id, final String lastAccessStamp, final long seek) {
    db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = updateSeekStatement.acquire();
    int _argIndex = 1;
    if (lastAccessStamp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, lastAccessStamp);
    }
    _argIndex = 2;
    // seek is stored as a long exactly as given; for example, 90000 stays 90000, with no unit
    // conversion.
    _stmt.bindLong(_argIndex, seek);
    _argIndex = 3;
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    _argIndex = 4;
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
      return _result;
    } finally {
      db.endTransaction();
      updateSeekStatement.release(_stmt);
    }
  }

  /**
   * Returns the status of the row whose id equals id, or 0 when no row matches. Paths are not
   * checked. A row whose status is 0 gives the same result as a missing row, so 0 alone does not
   * prove the row exists.
   */
  @Override
  public int countByCourse(final String id) {
    final String _sql = "SELECT status FROM ContentItem where id = (?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        // getInt(0) reads the only selected column, status. With several matching rows, the first
        // one returned wins.
        _result = _cursor.getInt(0);
      } else {
        // No matching row gives 0.
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Updates manifest_url, license_url and asset_id on rows found by id or path, and returns the
   * number of rows changed. It adds no row, and is_synced is not changed.
   */
  @Override
  public int insertCourse(final String id, final String manifest, final String license,
      final String assetId) {
    db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = updateOfflineUrlsStatement.acquire();
    int _argIndex = 1;
    // Each of the three strings binds NULL when it is null, which clears that column on the
    // matched row.
    if (manifest == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, manifest);
    }
    _argIndex = 2;
    if (license == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, license);
    }
    _argIndex = 3;
    if (assetId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, assetId);
    }
    _argIndex = 4;
    // id fills placeholder 4 for the id column and placeholder 5 for the path column.
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    _argIndex = 5;
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
      return _result;
    } finally {
      db.endTransaction();
      updateOfflineUrlsStatement.release(_stmt);
    }
  }

  /**
   * Updates status, created_at and storage_used on rows found by id or path and resets is_synced
   * to 0. It returns the number of rows changed, and when nothing matches no row is inserted.
   */
  @Override
  public int insertRecord(final String id, final int status, final String createdAt, final long storageUsed) {
    db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = updateStatusStatement.acquire();
    int _argIndex = 1;
    // status goes first, createdAt second as text, storageUsed third, then id twice, following the
    // placeholder order of the SQL.
    _stmt.bindLong(_argIndex, status);
    _argIndex = 2;
    if (createdAt == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, createdAt);
    }
    _argIndex = 3;
    // storageUsed is a long, so values above the int range are kept intact.
    _stmt.bindLong(_argIndex, storageUsed);
    _argIndex = 4;
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    _argIndex = 5;
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
      return _result;
    } finally {
      db.endTransaction();
      updateStatusStatement.release(_stmt);
    }
  }

  /**
   * Writes the download limits and restriction flags to the row whose id equals id; paths are not
   * checked. It sets is_synced to 1 and returns the number of rows changed, which is 0 for an
   * unknown id.
   */
  @Override
  public int insertFullRecord(final String id, final int videoMaxCount,
      final int videoCountAvailable, final long videoMaxDuration, final long videoDurationAvailable,
      final long seek, final int isDurationRestricted, final int isCountRestricted,
      final String lastSyncTimeStamp, final long expiryDate, final String courseName) {
    db.assertNotSuspendingTransaction();
    // Uses the statement whose WHERE clause has only one placeholder, so id is bound once, at
    // position 11.
    final SupportSQLiteStatement _stmt = updateDownloadLimitsStatement.acquire();
    int _argIndex = 1;
    // The bind order follows the SET list: max count, available count, max duration, available
    // duration, seek, the two restriction flags, sync stamp, expiry, course name, then id.
    _stmt.bindLong(_argIndex, videoMaxCount);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, videoCountAvailable);
    _argIndex = 3;
    _stmt.bindLong(_argIndex, videoMaxDuration);
    _argIndex = 4;
    _stmt.bindLong(_argIndex, videoDurationAvailable);
    _argIndex = 5;
    _stmt.bindLong(_argIndex, seek);
    _argIndex = 6;
    _stmt.bindLong(_argIndex, isDurationRestricted);
    _argIndex = 7;
    _stmt.bindLong(_argIndex, isCountRestricted);
    _argIndex = 8;
    // A null lastSyncTimeStamp stores NULL. The expiryDate bound next is a primitive long and can
    // never be NULL.
    if (lastSyncTimeStamp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, lastSyncTimeStamp);
    }
    _argIndex = 9;
    _stmt.bindLong(_argIndex, expiryDate);
    _argIndex = 10;
    if (courseName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, courseName);
    }
    _argIndex = 11;
    // id goes last, at 11. A null id binds NULL and updates nothing.
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
      return _result;
    } finally {
      db.endTransaction();
      updateDownloadLimitsStatement.release(_stmt);
    }
  }

  /**
   * Writes last_access_stamp, video_duration_available and last_seek on rows found by id or path
   * and resets is_synced to 0. It returns the number of rows changed.
   */
  @Override
  public int updateRange(final String id, final String lastAccessStamp,
      final long videoDurationAvailable, final long seek) {
    db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = updateDurationStatement.acquire();
    int _argIndex = 1;
    if (lastAccessStamp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, lastAccessStamp);
    }
    _argIndex = 2;
    // Both longs are stored as given with no clamping; for example, a videoDurationAvailable of 0
    // stores 0.
    _stmt.bindLong(_argIndex, videoDurationAvailable);
    _argIndex = 3;
    _stmt.bindLong(_argIndex, seek);
    _argIndex = 4;
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    _argIndex = 5;
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
      return _result;
    } finally {
      db.endTransaction();
      updateDurationStatement.release(_stmt);
    }
  }

  /**
   * Does the same as updateRange and also stores numOfflineDuration. This moves the two id
   * placeholders to 5 and 6, and it returns the number of rows changed.
   */
  @Override
  public int updateTimestamps(final String id, final String lastAccessStamp,
      final long videoDurationAvailable, final long seek, final long numOfflineDuration) {
    db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = updateDurationOfflineStatement.acquire();
    int _argIndex = 1;
    if (lastAccessStamp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, lastAccessStamp);
    }
    _argIndex = 2;
    _stmt.bindLong(_argIndex, videoDurationAvailable);
    _argIndex = 3;
    _stmt.bindLong(_argIndex, seek);
    _argIndex = 4;
    // numOfflineDuration is written as given, replacing the stored value rather than adding to it.
    _stmt.bindLong(_argIndex, numOfflineDuration);
    _argIndex = 5;
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    _argIndex = 6;
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
      return _result;
    } finally {
      db.endTransaction();
      updateDurationOfflineStatement.release(_stmt);
    }
  }

  /**
   * Returns an empty list: nothing here needs a type converter, because every value is bound and
   * read directly as text or an integer.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
