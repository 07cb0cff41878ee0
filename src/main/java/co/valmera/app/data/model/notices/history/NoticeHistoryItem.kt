/*
 * Represents one notice-history row, which is either a full notice or a header-only row carrying
 * just a time. The row parcels itself as a single JSON string. writeToParcel serializes the whole
 * object with a shared Gson instance, and CREATOR parses that string back, so every property
 * survives without field-by-field parcel code. That Gson instance has a Uri adapter, so the
 * pathUri values of the nested Attachment objects can be written and read.
 */
package co.valmera.app.data.model.notices.history

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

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
    /**
     * Copies the four NoticeHistory fields, keeping the same attachments list object; status,
     * isOnlyHeader, id and tutorId keep their defaults.
     */
    constructor(history: NoticeHistory) : this(history.time, history.tutorName, history.description, history.attachments)
    /**
     * Builds a header-only row. For example, ("Mon", true) gives time "Mon", isOnlyHeader true,
     * null tutorName and description, empty attachments and 0 for status, id and tutorId.
     */
    constructor(time: String?, isOnlyHeader: Boolean) : this(time = time, isOnlyHeader = isOnlyHeader, status = 0)
    override fun describeContents() = 0

    /**
     * Writes one string only, so the reading side must call readString exactly once, as
     * createFromParcel does.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(gson.toJson(this))

    companion object {
        private val gson: Gson = GsonBuilder()
            .registerTypeHierarchyAdapter(Uri::class.java, object : TypeAdapter<Uri>() {
                override fun write(out: JsonWriter, value: Uri) {
                    out.value(value.toString())
                }

                override fun read(reader: JsonReader): Uri = Uri.parse(reader.nextString())
            }.nullSafe())
            .create()

        @JvmField
        val CREATOR = object : Parcelable.Creator<NoticeHistoryItem> {
            // Every primary parameter has a default, so Kotlin adds a no-argument constructor that
            // Gson can use. Keys missing from the JSON therefore keep their defaults, such as an
            // empty attachments list.
            override fun createFromParcel(source: Parcel): NoticeHistoryItem = gson.fromJson(source.readString(), NoticeHistoryItem::class.java)
            override fun newArray(size: Int) = arrayOfNulls<NoticeHistoryItem>(size)
        }
    }
}
