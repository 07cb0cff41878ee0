package co.valmera.app.data.model.notices.history

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson

class NoticeHistoryItem(
    var time: String? = null,
    var tutorName: String? = null,
    var description: String? = null,
    var attachments: ArrayList<Attachment> = ArrayList(),
    var status: Int = 0,
    var isOnlyHeader: Boolean = false,
    var id: Int = 0,
    var tutorId: Int = 0
) : Parcelable {
    constructor(history: NoticeHistory) : this(history.time, history.tutorName, history.description, history.attachments)
    constructor(time: String?, isOnlyHeader: Boolean) : this(time = time, isOnlyHeader = isOnlyHeader, status = 0)
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(Gson().toJson(this))

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<NoticeHistoryItem> {
            override fun createFromParcel(source: Parcel): NoticeHistoryItem = Gson().fromJson(source.readString(), NoticeHistoryItem::class.java)
            override fun newArray(size: Int) = arrayOfNulls<NoticeHistoryItem>(size)
        }
    }
}
