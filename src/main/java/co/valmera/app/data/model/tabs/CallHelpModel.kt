package co.valmera.app.data.model.tabs

import android.os.Parcel
import android.os.Parcelable
import co.valmera.app.data.model.wellenia.CTAModel
import com.google.gson.Gson

class CallHelpModel(
    var title: String? = null,
    var subtitle: String? = null,
    var bgImage: String? = null,
    var cta1: CTAModel? = null,
    var cta2: CTAModel? = null
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(Gson().toJson(this))

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CallHelpModel> {
            override fun createFromParcel(source: Parcel): CallHelpModel = Gson().fromJson(source.readString(), CallHelpModel::class.java)
            override fun newArray(size: Int) = arrayOfNulls<CallHelpModel>(size)
        }
    }
}
