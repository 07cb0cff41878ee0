/*
 * Wraps an AnnouncementHistoryData as data, which is null until set.
 */
package co.valmera.app.data.model.notices.history

class NoticeHistoryModel(
    var data: AnnouncementHistoryData? = null
)
