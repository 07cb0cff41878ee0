/*
 * Builds a Material date picker limited to a UTC-millisecond range. The calendar constraints bound
 * the months shown, CustomDateValidator is given the same bounds to decide which days can be
 * picked, and the given value is preselected. The title comes from the application's string
 * resources.
 */
package app.util

import co.valmera.app.ValmeraApplication
import co.valmera.app.R
import co.valmera.app.utils.CustomDateValidator
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.MaterialDatePicker

object DatePickerFactory {
    fun buildDatePicker(startLimitUtcMillis: Long, endLimitUtcMillis: Long, selectionLimitUtcMillis: Long): MaterialDatePicker<*> {
        val builder: MaterialDatePicker.Builder<Long> = MaterialDatePicker.Builder.datePicker()
        builder.setCalendarConstraints(
            CalendarConstraints.Builder().apply {
                setStart(startLimitUtcMillis) //Set startDate
                setEnd(endLimitUtcMillis) //Set endDate
                setValidator(CustomDateValidator(startLimitUtcMillis, endLimitUtcMillis))
            }.build()
        )
        builder.setTitleText(ValmeraApplication.instance.getString(R.string.pick_a_date))
        builder.setSelection(selectionLimitUtcMillis)
        return builder.build()
    }
}
