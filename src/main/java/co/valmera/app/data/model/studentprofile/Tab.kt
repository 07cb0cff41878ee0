/*
 * Describes one profile tab with names, a category that defaults to 0, filters and sub-tabs. It is
 * parcelled as one Gson JSON string.
 */
package co.valmera.app.data.model.studentprofile

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson

class Tab(
    var tabName: String? = null,
    var tabNameToShow: String? = null,
    var tabCategory: Int = 0,
    var filters: ArrayList<SubTabFilter>? = null,
    var subTabs: ArrayList<SubTabs>? = null
) : Parcelable {
    override fun describeContents() = 0

    /**
     * The SubTabs of a Tab are written into this same JSON, so their own writeToParcel never runs
     * when they are nested here.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(Gson().toJson(this))

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Tab> {
            override fun createFromParcel(source: Parcel): Tab = Gson().fromJson(source.readString(), Tab::class.java)
            override fun newArray(size: Int) = arrayOfNulls<Tab>(size)
        }
    }
}
