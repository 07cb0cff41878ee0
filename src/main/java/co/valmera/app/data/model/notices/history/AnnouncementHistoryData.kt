/*
 * Holds a nullable list of NoticeHistoryItem entries as announcementData.
 */
package co.valmera.app.data.model.notices.history

class AnnouncementHistoryData(
    var announcementData: ArrayList<NoticeHistoryItem>? = null
)
