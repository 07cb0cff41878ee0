/*
 * Groups one info section with its items and footer. isExpended records whether the section is
 * expanded and defaults to false. The whole object crosses a Parcel as one Gson JSON string.
 */
package co.valmera.app.data.model.studentprofile.info

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson

class InfoAdapterModel(
    var sectionId: Int = 0,
    var sectionName: String? = null,
    var sectionNameToShow: String? = null,
    var isExpended: Boolean = false,
    var isValueEditable: Int? = null,
    var subSections: ArrayList<InfoItemModel>? = null,
    var sectionFooter: SectionFooterData? = null
) : Parcelable {
    override fun describeContents() = 0

    /**
     * InfoItemModel and SectionFooterData are not Parcelable, yet they still pass through, because
     * Gson writes them into this same string.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(Gson().toJson(this))

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<InfoAdapterModel> {
            override fun createFromParcel(source: Parcel): InfoAdapterModel = Gson().fromJson(source.readString(), InfoAdapterModel::class.java)
            override fun newArray(size: Int) = arrayOfNulls<InfoAdapterModel>(size)
        }
    }
}
