/*
 * Describes one test section with its maximum and scored marks as nullable Doubles. Parcelling is
 * delegated to GsonParcel.write and to the creator that GsonParcel.creator builds for this class.
 */
package co.valmera.app.data.model.tests

import android.os.Parcel
import android.os.Parcelable
import co.valmera.app.data.model.base.GsonParcel

class TestSections(
    var id: Int? = null,
    var sectionName: String? = null,
    var maxMarks: Double? = null,
    var scoredMarks: Double? = null
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = GsonParcel.write(dest, this)

    companion object {
        @JvmField
        val CREATOR = GsonParcel.creator(TestSections::class.java)
    }
}
