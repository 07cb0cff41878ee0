/*
 * Declares storage operations for offline course content: ContentItem records looked up by item
 * id, key and type, plus per-course summaries as OfflineCourseItem. List reads are returned as
 * RxJava Single, so they run only when subscribed. Single-item reads, deletes, counts, updates and
 * inserts are synchronous, and apart from insertItem and the deletes, they return an Int. getItem
 * returns a non-null ContentItem, so each implementation decides how a missing id is handled.
 */
package app.content.dao

import io.reactivex.Single

interface OfflineCourseDao {

    fun getOfflineCourses(): Single<List<OfflineCourseItem>>

    fun updateStatus(offlineKey: String, itemId: String, status: Int): Int

    fun updateProgress(offlineKey: String, itemId: String, progress: Int): Int

    fun insertItem(item: ContentItem)

    fun getItemsByCodeAndType(key: String, type: Int): Single<List<ContentItem>>

    fun getAllItems(): Single<List<ContentItem>>

    fun getItemsByType(type: Int): Single<List<ContentItem>>

    fun getItemsByCode(key: String): Single<List<ContentItem>>

    fun getItem(itemId: String): ContentItem

    fun deleteItem(itemId: String)

    fun deleteById(data: Int)

    fun deleteAll()

    /**
     * Takes a code and a folder id; OfflineCourseStore.updateCount takes the same parameters.
     */
    fun countByKey(code: String, coursefolder_id: Int): Int

    fun countByCourse(courseId: String?): Int

    fun insertCourse(offline_key: String, courseId: String?, course_name: String?, third_party_url: String?): Int

    fun updateTimestamps(offline_key: String?, offline_id: String?, start_time: Long, end_time: Long, currentTimeMillis: Long): Int

    fun insertFullRecord(offline_key: String?, offline_key2: Int, quality: Int, type: Long, start_time: Long, 
                        third_party_url: Long, end_time: Int, offline_viewed: Int, offline_duration: String?, 
                        courseName: Long, course_name: String?): Int

    fun insertRecord(offline_key: String?, offline_key2: Int, type: String?, start_time: Long): Int

    fun insertTimedCourse(offline_key: String?, offline_id: String?, end_time: Long): Int

    fun updateRange(offline_key: String?, offline_id: String?, start_time: Long, end_time: Long): Int
}
