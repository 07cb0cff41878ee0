/*
 * Turns GMT timestamps in the ISO pattern ending in a literal Z into display text using
 * DateFormatUtils formats; a null input gives null.
 */
package app.test.list

import android.content.Context
import app.util.DateFormatUtils
import co.valmera.app.R

/**
 * Returns only the date part, in DateFormatUtils.dateFormat.
 */
fun formatDate(date: String?, context: Context): String? {
    return date?.let {
        DateFormatUtils.convertDateFromGmt(
            date, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
            DateFormatUtils.dateFormat
        )
    }
}

/**
 * Converts one timestamp twice, to its date and to its time, and places both into the
 * comma_separated_full_date_time string.
 */
fun formatDateRange(date: String?, context: Context): String? {
    if (date == null) return null
    return String.format(
        context.getString(R.string.comma_separated_full_date_time),
        DateFormatUtils.convertDateFromGmt(
            date, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
            DateFormatUtils.dateFormat
        ),
        DateFormatUtils.convertDateFromGmt(
            date, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
            DateFormatUtils.timeFormat
        )
    )
}

/**
 * Builds exactly what formatDateRange builds.
 */
fun formatDateRangeFull(date: String?, context: Context): String? {
    if (date == null) return null
    return String.format(
        context.getString(R.string.comma_separated_full_date_time),
        DateFormatUtils.convertDateFromGmt(
            date, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
            DateFormatUtils.dateFormat
        ),
        DateFormatUtils.convertDateFromGmt(
            date, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
            DateFormatUtils.timeFormat
        )
    )
}
