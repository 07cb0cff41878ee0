/*
 * Describes one content item's offline activity: ordering, ids, type, progress and seek position,
 * view and duration limits, timestamps and course details. Every property is nullable and defaults
 * to null, so callers must tell an unset value apart from a real zero.
 */
package co.valmera.app.data.model.offline

class ResData(
    var sortOrder: Int? = null,
    var contentId: String? = null,
    var type: Int? = null,
    var updatedAt: Long? = null,
    var endTime: Long? = null,
    var lessonCount: Int? = null,
    var progress: Int? = null,
    var lastSeek: Long? = null,
    var subtitle: String? = null,
    var action: String? = null,
    var lastAccessed: Long? = null,
    var contentType: String? = null,
    var toRemove: Int? = null,
    var url: String? = null,
    var maxCount: Int? = null,
    var viewCount: Int? = null,
    var maxDuration: Long? = null,
    var duration: Long? = null,
    var courseExpiryTime: Long? = null,
    var courseName: String? = null
)
