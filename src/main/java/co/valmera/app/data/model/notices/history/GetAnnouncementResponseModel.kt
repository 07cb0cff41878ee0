package co.valmera.app.data.model.notices.history

import co.valmera.app.data.model.wellenia.cards.FetchCardsResponseModel.Data
import com.google.gson.annotations.SerializedName

class GetAnnouncementResponseModel(
    @SerializedName("data") var announcementDataModel: GetAnnouncementResponseModel.Data? = null
) {
    class Data(
        var announcements: ArrayList<NoticeHistoryItem>? = null
    )
}
