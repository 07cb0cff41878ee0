/*
 * Keeps the local file paths of chat attachments in their own Room database,
 * message-attachment-db, and serves them through the SyncCallback interface. The constructor
 * builds the database with one migration and allows main-thread queries, so each method runs its
 * DAO call synchronously on the calling thread. Saving always inserts a new row, even for a
 * message id already stored, and lookups skip the database for null or empty ids.
 */
package app.data.chat.db;

import android.content.Context;

import androidx.room.Room;

import co.valmera.app.data.db.chat.MessageAttachmentDatabase;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class MessageAttachmentRepository implements SyncCallback {
    public final MessageAttachmentDatabase database;

    public static final androidx.room.migration.Migration MIGRATION_1_2 = new androidx.room.migration.Migration(1, 2) {
        @Override
        public void migrate(androidx.sqlite.db.SupportSQLiteDatabase database) {
            // Rebuilds the table with id as its primary key through copy, drop and rename steps,
            // since SQLite's ALTER TABLE cannot change a key; existing rows keep their ids.
            database.execSQL("CREATE TABLE message_attachment_new (id INTEGER, message_id TEXT, local_path TEXT, PRIMARY KEY(id))");
            database.execSQL("INSERT INTO message_attachment_new (id, message_id, local_path) SELECT id, message_id, local_path FROM MessageAttachment");
            database.execSQL("DROP TABLE MessageAttachment");
            database.execSQL("ALTER TABLE message_attachment_new RENAME TO MessageAttachment");
        }
    };


    @Inject
    public MessageAttachmentRepository(Context context) {
        this.database = Room.databaseBuilder(context, MessageAttachmentDatabase.class, "message-attachment-db")
                .allowMainThreadQueries()
                .addMigrations(MIGRATION_1_2)
                .build();
    }

    @Override
    public void saveAttachmentPath(String messageId, String downloadedPath) {
        database.messageAttachmentDao().insert(new MessageAttachment(messageId, downloadedPath));
    }

    @Override
    public void clearAttachmentPaths() {
        // Clears every stored attachment path; the session clears them at logout.
        database.messageAttachmentDao().deleteAll();
    }

    @Override
    public String getAttachmentPath(String messageId) {
        if(messageId != null && !messageId.isEmpty()) {
            return database.messageAttachmentDao().getLocalPath(messageId);
        }

        return null;
    }

}
