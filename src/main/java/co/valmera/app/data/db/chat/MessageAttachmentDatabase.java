package co.valmera.app.data.db.chat;

import androidx.room.RoomDatabase;

import app.data.chat.db.MessageAttachmentDao;

/**
 * Chat attachment database (table MessageAttachment, schema version 2); built through Room, which
 * instantiates MessageAttachmentDatabase_Impl.
 */
public abstract class MessageAttachmentDatabase extends RoomDatabase {
    public abstract MessageAttachmentDao messageAttachmentDao();
}
