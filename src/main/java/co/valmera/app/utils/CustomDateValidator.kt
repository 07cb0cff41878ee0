/*
 * Supplies a parcelable day filter that the material date picker's calendar constraints can carry
 * and restore.
 */
package co.valmera.app.utils

import android.os.Parcel
import android.os.Parcelable
import com.google.android.material.datepicker.CalendarConstraints

/** Lets a date picker select only the days from start to end (UTC milliseconds, both included). */
class CustomDateValidator(private val start: Long, private val end: Long) : CalendarConstraints.DateValidator {

    /**
     * Both ends are included: with start 1000 and end 2000, both 1000 and 2000 are valid and 2001
     * is not.
     */
    override fun isValid(date: Long): Boolean = date in start..end

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(start)
        dest.writeLong(end)
    }

    companion object CREATOR : Parcelable.Creator<CustomDateValidator> {
        /**
         * Arguments are read left to right, which matches the start-then-end order used in
         * writeToParcel.
         */
        override fun createFromParcel(source: Parcel) = CustomDateValidator(source.readLong(), source.readLong())

        override fun newArray(size: Int): Array<CustomDateValidator?> = arrayOfNulls(size)
    }
}
