/*
 * Describes a display label with text, icons, colours, txt, and epoch1 and epoch2 as Longs. It
 * implements both Parcelable and Serializable.
 */
package co.valmera.app.data.model.videostore.course

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson
import java.io.Serializable

class Label(
    var text: String? = null,
    var icon: String? = null,
    var color: String? = null,
    var bgColor: String? = null,
    var iconUrl: String? = null,
    var txt: String? = null,
    var epoch1: Long? = null,
    var epoch2: Long? = null
) : Parcelable, Serializable {
    override fun describeContents() = 0

    /**
     * Parcelling writes the whole label as one Gson JSON string. The Serializable side is what
     * lets ContentBaseModel, itself Serializable, hold Label fields.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(Gson().toJson(this))

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Label> {
            override fun createFromParcel(source: Parcel): Label = Gson().fromJson(source.readString(), Label::class.java)
            override fun newArray(size: Int) = arrayOfNulls<Label>(size)
        }
    }
}
