/*
 * Backs the OfflineCourseStore interface with a Room database that keeps ContentItem rows in a
 * file named content-item-db. The constructor builds that database once, with eight schema
 * migrations that each add columns to the ContentItem table, and allows queries on the main
 * thread. Nearly every interface method passes its arguments unchanged to the DAO from
 * offlineCourseDao and returns its result. insertItem is the one method that alters data before
 * storing it, and close deletes all rows rather than closing the database.
 */
package app.content.dao;

import android.content.Context;

import androidx.room.Room;

import co.valmera.app.data.db.offlinePlayer.ContentDatabase;

import io.reactivex.Single;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Each construction opens its own Room database object over the same file, so the singleton scope
 * keeps all callers on one shared instance and its connections.
 */
@Singleton
public class ContentRepository implements OfflineCourseStore {

    /**
     * Built once in the constructor and never replaced; every method reaches stored data through
     * its offlineCourseDao.
     */
    public final ContentDatabase database;

    /**
     * Room runs only the migrations needed from the version stored in the file, chaining them by
     * start and end number, so a file at version 1 goes through each step in order. Columns added
     * with DEFAULT(0) read 0 in rows that already exist, while columns added later without a
     * default read NULL in those rows.
     */
    public static final androidx.room.migration.Migration MIGRATION_1_2 = new androidx.room.migration.Migration(1, 2) {
        @Override
        public void migrate(androidx.sqlite.db.SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE ContentItem  ADD COLUMN is_encrypted INTEGER DEFAULT(0)");
            database.execSQL("ALTER TABLE ContentItem  ADD COLUMN encryption_type INTEGER DEFAULT(0)");
        }
    };

    public static final androidx.room.migration.Migration MIGRATION_2_3 = new androidx.room.migration.Migration(2, 3) {
        @Override
        public void migrate(androidx.sqlite.db.SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE ContentItem  ADD COLUMN host INTEGER");
        }
    };

    public static final androidx.room.migration.Migration MIGRATION_3_4 = new androidx.room.migration.Migration(3, 4) {
        @Override
        public void migrate(androidx.sqlite.db.SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE ContentItem  ADD COLUMN course_name TEXT");
        }
    };

    public static final androidx.room.migration.Migration MIGRATION_4_5 = new androidx.room.migration.Migration(4, 5) {
        @Override
        public void migrate(androidx.sqlite.db.SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE ContentItem  ADD COLUMN file_name TEXT");
            database.execSQL("ALTER TABLE ContentItem  ADD COLUMN is_pdf_outside INTEGER");
        }
    };

    public static final androidx.room.migration.Migration MIGRATION_5_6 = new androidx.room.migration.Migration(5, 6) {
        @Override
        public void migrate(androidx.sqlite.db.SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE ContentItem  ADD COLUMN manifest_url TEXT");
            database.execSQL("ALTER TABLE ContentItem  ADD COLUMN license_url TEXT");
            database.execSQL("ALTER TABLE ContentItem  ADD COLUMN asset_id TEXT");
        }
    };

    public static final androidx.room.migration.Migration MIGRATION_6_7 = new androidx.room.migration.Migration(6, 7) {
        @Override
        public void migrate(androidx.sqlite.db.SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE ContentItem  ADD COLUMN expiry_date INTEGER");
        }
    };

    public static final androidx.room.migration.Migration MIGRATION_7_8 = new androidx.room.migration.Migration(7, 8) {
        @Override
        public void migrate(androidx.sqlite.db.SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE ContentItem  ADD COLUMN num_offline_view INTEGER");
        }
    };

    public static final androidx.room.migration.Migration MIGRATION_8_9 = new androidx.room.migration.Migration(8, 9) {
        @Override
        public void migrate(androidx.sqlite.db.SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE ContentItem  ADD COLUMN num_offline_duration INTEGER");
        }
    };



    @Inject
    public ContentRepository(Context context) {
        // The file name must stay content-item-db or existing installs open a new, empty file. If
        // the stored version has no migration path in this list, Room fails when it opens the
        // database. allowMainThreadQueries lets synchronous calls such as getItem and updateStatus
        // run on the UI thread without Room throwing; the Single-returning queries run on whatever
        // thread subscribes to them.
        this.database = Room.databaseBuilder(context, ContentDatabase.class, "content-item-db")
                .addMigrations(MIGRATION_1_2, MIGRATION_2_3, MIGRATION_3_4, MIGRATION_4_5, MIGRATION_5_6, MIGRATION_6_7, MIGRATION_7_8, MIGRATION_8_9)
                .allowMainThreadQueries()
                .build();
    }

    @Override
    public Single<List<ContentItem>> getItemsByType(int type) {
        return database.offlineCourseDao().getItemsByType(type);
    }

    @Override
    public void deleteById(int id) {
         database.offlineCourseDao().deleteById(id);
    }

    @Override
    public Single<List<ContentItem>> getAllItems() {
        return database.offlineCourseDao().getAllItems();
    }

    @Override
    public Single<List<ContentItem>> getItemsByCode(String code) {
        return database.offlineCourseDao().getItemsByCode(code);
    }

    @Override
    public Single<List<ContentItem>> getItemsByCodeAndType(String code, int type) {
        return database.offlineCourseDao().getItemsByCodeAndType(code, type);
    }

    @Override
    public int updateProgress(String contentId, String courseId, int progress) {
        return database.offlineCourseDao().updateProgress(contentId, courseId, progress);
    }

    @Override
    public void insertItem(ContentItem item) {
        // Encrypted items are always stored with encryption type 2; any caller-set type is
        // overwritten. An item the server sent no securedDownloads for counts as not encrypted.
        if (Integer.valueOf(1).equals(item.getEncrypted()))
            item.setEncryptionType(2);
        database.offlineCourseDao().insertItem(item);
    }

    @Override
    public int updateStatus(String contentId, String courseId, int status) {
        return database.offlineCourseDao().updateStatus(contentId, courseId, status);
    }

    @Override
    public ContentItem getItem(String key) {
        return database.offlineCourseDao().getItem(key);
    }

    @Override
    public void deleteItem(String localPath) {
        database.offlineCourseDao().deleteItem(localPath);
    }

    /**
     * The path and i go to the DAO's countByKey, whose int result is returned unchanged.
     */
    @Override
    public int updateCount(String path, int i) {
        return database.offlineCourseDao().countByKey(path, i);
    }

    /**
     * Unlike the other queries, this yields OfflineCourseItem rows rather than ContentItem, from
     * the same DAO.
     */
    @Override
    public Single<List<OfflineCourseItem>> getOfflineCourses() {
        return database.offlineCourseDao().getOfflineCourses();
    }

    @Override
    public int insertTimedCourse(String courseId, String contentId, long startTime) {
        return database.offlineCourseDao().insertTimedCourse(courseId, contentId, startTime);
    }

    @Override
    public int insertCourse(String courseId, String contentId, String appId, String type) {
        return database.offlineCourseDao().insertCourse(courseId, contentId, appId, type);
    }

    @Override
    public int insertRecord(String courseId, int pointId, String type, long time) {
        return database.offlineCourseDao().insertRecord(courseId, pointId, type, time);
    }

    /**
     * All eleven arguments are forwarded in declaration order; several neighbours are int or long,
     * so swapping two would still compile and silently store wrong values.
     */
    @Override
    public int insertFullRecord(
            String courseId,
            int type,
            int status,
            long startTime,
            long lastPlayed,
            long duration,
            int offlineViews,
            int totalOfflineDuration,
            String path,
            long pathUpdatedAt,

            String fileName) {
        return database.offlineCourseDao().insertFullRecord(
                courseId,
                type,
                status,
                startTime,
                lastPlayed,
                duration,
                offlineViews,
                totalOfflineDuration,
                path,
                pathUpdatedAt,
                fileName
        );
    }

    @Override
    public int countByCourse(String key) {
        return database.offlineCourseDao().countByCourse(key);
    }

    /**
     * Deletes every row through deleteAll but leaves the Room database open, so the repository
     * stays usable after this call.
     */
    @Override
    public void close() {
        database.offlineCourseDao().deleteAll();
    }

    @Override
    public int updateRange(String courseId, String contentId, long startTime, long lastPlayed) {
        return database.offlineCourseDao().updateRange(courseId, contentId, startTime, lastPlayed);
    }

    @Override
    public int updateTimestamps(String courseId, String contentId, long startTime, long lastPlayed, long pathUpdatedAt) {
        return database.offlineCourseDao().updateTimestamps(courseId, contentId, startTime, lastPlayed, pathUpdatedAt);
    }

}
