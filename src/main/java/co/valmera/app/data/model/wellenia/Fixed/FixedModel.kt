/*
 * Fixed card with headings, image, background color, an EmblemModel and a title, carried through
 * Parcels as one Gson JSON string.
 */
package co.valmera.app.data.model.wellenia.Fixed

import android.os.Parcel
import android.os.Parcelable
import co.valmera.app.data.model.wellenia.EmblemModel
import com.google.gson.Gson

class FixedModel(
    var heading: String? = null,
    var subHeading: String? = null,
    var imageUrl: String? = null,
    var bgColor: String? = null,
    var emblem: EmblemModel? = null,
    var title: String? = null
) : Parcelable {
    override fun describeContents() = 0

    /**
     * The nested EmblemModel is serialized inside the same JSON string, so it needs no Parcelable
     * support of its own.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(Gson().toJson(this))

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<FixedModel> {
            // Reads exactly the one string written above.
            override fun createFromParcel(source: Parcel): FixedModel = Gson().fromJson(source.readString(), FixedModel::class.java)
            override fun newArray(size: Int) = arrayOfNulls<FixedModel>(size)
        }
    }
}
