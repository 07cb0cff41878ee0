/*
 * Describes one sub-tab with an id, a display name, an internal name and filters. It crosses a
 * Parcel as a single Gson JSON string.
 */
package co.valmera.app.data.model.studentprofile

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson

class SubTabs(
    var id: Int? = null,
    var nameToShow: String? = null,
    var name: String? = null,
    var filters: ArrayList<SubTabFilter>? = null
) : Parcelable {
    override fun describeContents() = 0

    /**
     * Nested SubTabFilter entries go into the same string, so that class needs no Parcel code of
     * its own.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(Gson().toJson(this))

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SubTabs> {
            override fun createFromParcel(source: Parcel): SubTabs = Gson().fromJson(source.readString(), SubTabs::class.java)
            override fun newArray(size: Int) = arrayOfNulls<SubTabs>(size)
        }
    }
}
