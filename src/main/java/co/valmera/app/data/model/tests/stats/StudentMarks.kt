/*
 * Holds one student's marks, presence and per-section TestSections. Parcelling is delegated to
 * GsonParcel.write and to GsonParcel.creator. name is declared in the body, so it is set after
 * construction rather than through the constructor.
 */
package co.valmera.app.data.model.tests.stats

import android.os.Parcel
import android.os.Parcelable
import co.valmera.app.data.model.base.GsonParcel
import co.valmera.app.data.model.tests.TestSections

class StudentMarks(
    var studentId: Int? = null,
    @get:JvmName("getIsPresent")
    var isPresent: Int = 0,
    var marks: Double? = null,
    var sectionsList: ArrayList<TestSections>? = null
) : Parcelable {
    /** The student's name, as the stats answer it. */
    var name: String? = null

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = GsonParcel.write(dest, this)

    companion object {
        @JvmField
        val CREATOR = GsonParcel.creator(StudentMarks::class.java)
    }
}
