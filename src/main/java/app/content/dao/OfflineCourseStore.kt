/*
 * Lists the offline content operations of OfflineCourseDao except deleteAll, with updateCount in
 * place of countByKey and an added close. Reads that return lists come back as RxJava Single and
 * are deferred until subscribed. The other calls are synchronous, and most return an Int.
 */
package app.content.dao

import io.reactivex.Single

interface OfflineCourseStore {
    fun getAllItems(): Single<List<ContentItem>>

    fun updateProgress(offlineKey: String, itemId: String, progress: Int): Int

    fun getItem(itemId: String): ContentItem

    fun getItemsByType(type: Int): Single<List<ContentItem>>

    fun getItemsByCodeAndType(key: String, type: Int): Single<List<ContentItem>>

    fun updateStatus(offlineKey: String, itemId: String, status: Int): Int

    fun deleteById(data: Int)

    fun insertItem(item: ContentItem)

    fun getItemsByCode(key: String): Single<List<ContentItem>>

    fun getOfflineCourses(): Single<List<OfflineCourseItem>>

    fun deleteItem(itemId: String)

    /**
     * Takes the same code and folder-id parameters as OfflineCourseDao.countByKey.
     */
    fun updateCount(code: String, coursefolder_id: Int): Int

    fun insertCourse(offline_key: String, courseId: String?, course_name: String?, third_party_url: String?): Int

    fun updateRange(offline_key: String?, offline_id: String?, start_time: Long, end_time: Long): Int

    fun insertTimedCourse(offline_key: String?, offline_id: String?, end_time: Long): Int

    fun insertRecord(offline_key: String?, offline_key2: Int, type: String?, start_time: Long): Int

    fun insertFullRecord(offline_key: String?, offline_key2: Int, quality: Int, type: Long, start_time: Long,
                        third_party_url: Long, end_time: Int, offline_viewed: Int, offline_duration: String?,
                        courseName: Long, course_name: String?): Int

    fun updateTimestamps(offline_key: String?, offline_id: String?, start_time: Long, end_time: Long, currentTimeMillis: Long): Int

    /**
     * close has no counterpart in OfflineCourseDao.
     */
    fun close()

    fun countByCourse(courseId: String?): Int
}
