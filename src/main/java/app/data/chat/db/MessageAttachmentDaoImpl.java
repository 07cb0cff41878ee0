/*
 * Implements MessageAttachmentDao with Room statements over the MessageAttachment table. Inserts
 * go through an insertion adapter that binds three columns and runs inside a transaction. Deletes
 * reuse one shared prepared statement that is acquired and released around each call. Lookups
 * build a pooled query, read the first column of the first row, and then close the cursor and
 * release the query. Every method first asserts it is not inside a suspending transaction.
 */
package app.data.chat.db;

import android.database.Cursor;

import androidx.room.SharedSQLiteStatement;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import java.util.Collections;
import java.util.List;

public final class MessageAttachmentDaoImpl implements MessageAttachmentDao {
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<MessageAttachment> __insertionAdapterOfMessageAttachment;

  public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public MessageAttachmentDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMessageAttachment = new EntityInsertionAdapter<MessageAttachment>(__db) {
      @Override
      public String createQuery() {
        // With OR ABORT, a constraint violation such as an id already present makes the insert
        // throw instead of replacing the existing row.
        return "INSERT OR ABORT INTO `MessageAttachment` (`id`,`message_id`,`local_path`) VALUES (?,?,?)";
      }

      @Override
      public void bind(final androidx.sqlite.db.SupportSQLiteStatement stmt,
          final MessageAttachment value) {
        // Each nullable field is bound as NULL explicitly because bindLong and bindString cannot
        // take null; positions 1 to 3 follow the column order of the insert query.
        if (value.attachmentId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.attachmentId);
        }
        if (value.messageId == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.messageId);
        }
        if (value.localPath == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.localPath);
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM MessageAttachment";
        return _query;
      }
    };
  }

  @Override
  public void insert(final MessageAttachment messageAttachment) {
    __db.assertNotSuspendingTransaction();
    // The insert commits only if setTransactionSuccessful runs; if the adapter throws,
    // endTransaction rolls the transaction back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfMessageAttachment.insert(messageAttachment);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    final androidx.sqlite.db.SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Releasing in finally returns the shared statement for reuse even when the delete throws.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public String getLocalPath(final String messageId) {
    final String _sql = "SELECT local_path FROM MessageAttachment where message_id = (?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null messageId binds NULL, and message_id = NULL is never true in SQL, so the lookup then
    // finds no row and returns null.
    if (messageId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, messageId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
    try {
      final String _result;
      // Only the first matching row is read; if several rows share a message id, the query has no
      // ORDER BY, so which one is returned is not fixed. No row and a NULL path both give null.
      if (_cursor.moveToFirst()) {
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getString(0);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * No type converters are needed because every bound or read value is a String or a long.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
