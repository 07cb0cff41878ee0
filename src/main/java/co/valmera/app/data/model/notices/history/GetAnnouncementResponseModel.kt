/*
 * Maps the JSON key "data" onto a nested Data that holds a nullable list of NoticeHistoryItem
 * announcements; both levels default to null.
 */
package co.valmera.app.data.model.notices.history

import com.google.gson.annotations.SerializedName

class GetAnnouncementResponseModel(
    @SerializedName("data") var announcementDataModel: GetAnnouncementResponseModel.Data? = null
) {
    class Data(
        var announcements: ArrayList<NoticeHistoryItem>? = null
    )
}
