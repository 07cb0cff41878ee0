/*
 * Describes a profile's owner, with userId defaulting to 0. It moves through a Parcel as one Gson
 * JSON string.
 */
package co.valmera.app.data.model.studentprofile

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson

class MetaData(
    var userId: Int = 0,
    var studentId: Int? = null,
    var name: String? = null,
    var imageUrl: String? = null,
    var type: Int? = null,
    var mobile: String? = null,
    var email: String? = null
) : Parcelable {
    override fun describeContents() = 0

    /**
     * Gson omits null fields by default. On reading, Kotlin's generated no-arg constructor
     * supplies the defaults, so those fields come back null and userId comes back as 0.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(Gson().toJson(this))

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<MetaData> {
            override fun createFromParcel(source: Parcel): MetaData = Gson().fromJson(source.readString(), MetaData::class.java)
            override fun newArray(size: Int) = arrayOfNulls<MetaData>(size)
        }
    }
}
