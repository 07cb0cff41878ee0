/*
 * Describes an error screen with a heading, a description, an image, two optional Cta buttons, a
 * TYPE and a list of contact errors. The whole object crosses a Parcel as a single Gson JSON
 * string.
 */
package co.valmera.app.data.model.student

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson

class StudentErrorModel(
    var heading: String? = null,
    var description: String? = null,
    var imageUrl: String? = null,
    var cta1: StudentErrorModel.Cta? = null,
    var cta2: StudentErrorModel.Cta? = null,
    var type: TYPE? = null,
    var errorList: ArrayList<ContactErrorModel>? = null
) : Parcelable {
    override fun describeContents() = 0

    /**
     * Gson writes the nested Cta and ContactErrorModel values into the same string, so neither
     * class needs to be Parcelable. The flags argument is not used.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(Gson().toJson(this))

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<StudentErrorModel> {
            override fun createFromParcel(source: Parcel): StudentErrorModel = Gson().fromJson(source.readString(), StudentErrorModel::class.java)
            override fun newArray(size: Int) = arrayOfNulls<StudentErrorModel>(size)
        }
    }

    class Cta(
        var text: String? = null,
        var color: String? = null,
        var bgColor: String? = null,
        var borderColor: String? = null
    )
}
