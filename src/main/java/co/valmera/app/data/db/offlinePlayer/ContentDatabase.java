package co.valmera.app.data.db.offlinePlayer;

import androidx.room.RoomDatabase;

import app.content.dao.OfflineCourseDao;

/**
 * Offline content database (table ContentItem, schema version 9); built through Room, which
 * instantiates ContentDatabase_Impl.
 */
public abstract class ContentDatabase extends RoomDatabase {
    public abstract OfflineCourseDao offlineCourseDao();
}
