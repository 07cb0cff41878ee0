/*
 * Describes a help card with a title, a subtitle, a background image and two optional Cta buttons.
 * It crosses a Parcel as one Gson JSON string.
 */
package co.valmera.app.data.model.tabs

import android.os.Parcel
import android.os.Parcelable
import co.valmera.app.data.model.common.deeplink.DeeplinkModel
import com.google.gson.Gson

class CallHelpModel(
    var title: String? = null,
    var subtitle: String? = null,
    var bgImage: String? = null,
    var cta1: CallHelpModel.Cta? = null,
    var cta2: CallHelpModel.Cta? = null
) : Parcelable {
    override fun describeContents() = 0

    /**
     * Gson writes the nested Cta objects and their DeeplinkModel values into this same string, so
     * neither needs Parcel code of its own.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(Gson().toJson(this))

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CallHelpModel> {
            override fun createFromParcel(source: Parcel): CallHelpModel = Gson().fromJson(source.readString(), CallHelpModel::class.java)
            override fun newArray(size: Int) = arrayOfNulls<CallHelpModel>(size)
        }
    }

    /**
     * One action button. Each button holds its own deeplink, so cta1 and cta2 can lead to
     * different places.
     */
    class Cta(
        var text: String? = null,
        var icon: String? = null,
        var bgImage: String? = null,
        var deeplink: DeeplinkModel? = null
    )
}
