/*
 * Carries a user id and name, and crosses Parcel boundaries as one Gson JSON string.
 */
package co.valmera.app.data.model.videostore.zalnoRia

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson

class RecommendUser(
    var id: Int? = null,
    var name: String? = null
) : Parcelable {
    override fun describeContents() = 0

    /**
     * Serializes the whole object to JSON and writes it as a single string.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(Gson().toJson(this))

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<RecommendUser> {
            // Parses that same string back, so reading and writing must stay paired.
            override fun createFromParcel(source: Parcel): RecommendUser = Gson().fromJson(source.readString(), RecommendUser::class.java)
            override fun newArray(size: Int) = arrayOfNulls<RecommendUser>(size)
        }
    }
}
