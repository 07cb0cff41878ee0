/*
 * Holds one notification's id, type, text, date, image and icon URLs, call-to-action text, read
 * flag and deeplink, all nullable. Parcelling is handed to GsonParcel for both writing and
 * reading, so that helper defines the parcel format.
 */
package co.valmera.app.data.model.notifications

import android.os.Parcel
import android.os.Parcelable
import co.valmera.app.data.model.base.GsonParcel

class NotificationData(
    var _id: String? = null,
    var type: String? = null,
    var message: String? = null,
    var notificationDate: String? = null,
    var imageUrl: String? = null,
    var iconUrl: String? = null,
    var ctaText: String? = null,
    var isRead: Int? = null,
    var deeplink: String? = null
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = GsonParcel.write(dest, this)

    companion object {
        // @JvmField exposes CREATOR as a static field, which Android needs in order to find it.
        @JvmField
        val CREATOR = GsonParcel.creator(NotificationData::class.java)
    }
}
