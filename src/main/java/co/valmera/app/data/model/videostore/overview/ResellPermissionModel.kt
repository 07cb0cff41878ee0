/*
 * Holds a permission key, status, label and description, and passes through Android Parcels as one
 * Gson JSON string.
 */
package co.valmera.app.data.model.videostore.overview

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson

class ResellPermissionModel(
    var key: String? = null,
    var status: Int = 0,
    var label: String? = null,
    var description: String? = null
) : Parcelable {
    override fun describeContents() = 0

    /**
     * Writes the whole object as a single JSON string, and the flags are ignored.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(Gson().toJson(this))

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ResellPermissionModel> {
            // Reads exactly the one string written above, so a field added to the class is carried
            // without any change to the Parcel code.
            override fun createFromParcel(source: Parcel): ResellPermissionModel = Gson().fromJson(source.readString(), ResellPermissionModel::class.java)
            override fun newArray(size: Int) = arrayOfNulls<ResellPermissionModel>(size)
        }
    }
}
