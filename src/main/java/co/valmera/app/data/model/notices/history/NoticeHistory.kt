/*
 * Holds a notice's time, tutorName, description and an attachments list that starts empty rather
 * than null.
 */
package co.valmera.app.data.model.notices.history

class NoticeHistory(
    var time: String? = null,
    var tutorName: String? = null,
    var description: String? = null,
    var attachments: ArrayList<Attachment> = ArrayList()
)
