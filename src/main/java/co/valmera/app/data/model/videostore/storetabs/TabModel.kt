/*
 * Describes a store tab with its name, category, category and filter lists and sort options, and
 * passes through Parcels as one Gson JSON string.
 */
package co.valmera.app.data.model.videostore.storetabs

import android.os.Parcel
import android.os.Parcelable
import co.valmera.app.data.model.base.NameId
import com.google.gson.Gson

class TabModel(
    var tabName: String? = null,
    var tabCategory: String? = null,
    var categories: ArrayList<NameId>? = null,
    var filters: ArrayList<NameId>? = null,
    var sortData: ArrayList<TabModel.SortData>? = null
) : Parcelable {
    override fun describeContents() = 0

    /**
     * The nested NameId and SortData lists are serialized inside this same single string.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(Gson().toJson(this))

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<TabModel> {
            // Reads back the one string written by writeToParcel, so the two methods must stay
            // paired.
            override fun createFromParcel(source: Parcel): TabModel = Gson().fromJson(source.readString(), TabModel::class.java)
            override fun newArray(size: Int) = arrayOfNulls<TabModel>(size)
        }
    }

    /**
     * A sort option with a nullable id and name.
     */
    class SortData(
        var id: Int? = null,
        var name: String? = null
    )
}
