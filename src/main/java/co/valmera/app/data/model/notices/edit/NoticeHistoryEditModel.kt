/*
 * Wraps one NoticeHistoryItem as data, which is null until assigned.
 */
package co.valmera.app.data.model.notices.edit

import co.valmera.app.data.model.notices.history.NoticeHistoryItem

class NoticeHistoryEditModel(
    var data: NoticeHistoryItem? = null
)
