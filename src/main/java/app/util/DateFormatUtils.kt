/*
 * Parses and formats dates, using a new SimpleDateFormat on each call and converting between
 * GMT/UTC and the device's default zone. The mutable dateFormat and timeFormat patterns drive
 * every combined output, which fills a string resource with the date text first and the time text
 * second. Most methods catch any exception, print it and return null; parseIsoDate throws instead.
 */
package app.util

import android.annotation.SuppressLint
import co.valmera.app.ValmeraApplication
import co.valmera.app.R
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

object DateFormatUtils {

/**
 * Read again on every call, so changing it alters getCurrentDate, formatMillisFull,
 * formatMillisAtTime, convertGmtToLocal, reformatDateTime and dateTimePattern.
 */
@JvmField var dateFormat = "dd MMM yyyy"
const val TIME_FORMAT = "hh:mm aa"
/**
 * Twelve-hour clock with an AM/PM marker, for example "03:07 PM".
 */
@JvmField var timeFormat = TIME_FORMAT

@SuppressLint("SimpleDateFormat")
@Throws(ParseException::class)
fun parseIsoDate(input: String?): Long {
// Expects UTC-style text such as "2024-01-05T10:30:00.000Z", and the formatter reads it in UTC
// to match the literal Z; throws ParseException on a mismatch.
val iso8601Format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
iso8601Format.timeZone = TimeZone.getTimeZone("UTC")
val date = iso8601Format.parse(input)
// Epoch milliseconds; for example "1970-01-01T00:00:01.000Z" gives 1000.
return date.time
}

fun parseCalendar(input: String?, currentDateFormat: String): Calendar? {
try {
// Input is read in the default zone; a null pattern or a mismatched input yields null.
val simpleDateFormat = SimpleDateFormat(currentDateFormat, Locale.getDefault())
val date = simpleDateFormat.parse(input)
val calendar = Calendar.getInstance()
calendar.time = date
return calendar
} catch (e: Exception) {
e.printStackTrace()
}

return null
}

fun convertGmtToLocal(input: String?, currentDateFormat: String): String? {
try {
val simpleDateFormat = SimpleDateFormat(currentDateFormat, Locale.getDefault())
// The input is read as GMT and shown in device time; for example, with pattern "HH:mm", input
// "10:00" on a GMT+05:30 device gives the time text "03:30 PM".
simpleDateFormat.timeZone = TimeZone.getTimeZone("GMT")

// The initializer still reads the object's pattern field, because the local name only exists after
// this line.
val dateFormat = SimpleDateFormat(dateFormat, Locale.getDefault())
val timeFormat = SimpleDateFormat(timeFormat, Locale.getDefault())

val date = simpleDateFormat.parse(input)

dateFormat.timeZone = TimeZone.getDefault()
timeFormat.timeZone = TimeZone.getDefault()

val pattern = ValmeraApplication.context.getString(R.string.comma_separated_full_date_time)

return String.format(pattern, dateFormat.format(date), timeFormat.format(date))
} catch (e: Exception) {
e.printStackTrace()
}

return null
}

fun parseGmtCalendar(input: String?, format: String?): Calendar? {
var calendar: Calendar? = null

try {
val simpleDateFormat = SimpleDateFormat(format, Locale.getDefault())
// Unlike parseCalendar, the text is read as GMT; the returned Calendar holds that instant in the
// default zone.
simpleDateFormat.timeZone = TimeZone.getTimeZone("GMT")
val date = simpleDateFormat.parse(input)

calendar = Calendar.getInstance()
calendar.time = date
} catch (e: Exception) {
e.printStackTrace()
}

return calendar
}

fun getCurrentDate(): String {
// There is no try block, so an invalid dateFormat pattern throws to the caller.
val dateFormat = SimpleDateFormat(dateFormat, Locale.getDefault())
val date = Date()
return dateFormat.format(date)
}

fun formatDate(date: Date?, targetFormat: String): String {
return try {
val simpleDateFormat = SimpleDateFormat(targetFormat, Locale.getDefault())
// If formatting fails, the fallback returns the Date's own text, or "null" for a null date.
simpleDateFormat.format(date)
} catch (e: java.lang.Exception) {
e.printStackTrace()
date.toString()
}
}

fun formatMillisFull(millis: Long): String? {
val calendar = Calendar.getInstance()
// The millis are treated as an instant and shown in the default zone.
calendar.timeInMillis = millis

try {
val dateFormat = SimpleDateFormat(dateFormat, Locale.getDefault())
val timeFormat = SimpleDateFormat(timeFormat, Locale.getDefault())

dateFormat.timeZone = TimeZone.getDefault()
timeFormat.timeZone = TimeZone.getDefault()

val pattern = ValmeraApplication.context.getString(R.string.comma_separated_full_date_time)

return String.format(pattern, dateFormat.format(calendar.time), timeFormat.format(calendar.time))
} catch (e: Exception) {
e.printStackTrace()
}

return null
}

fun formatMillis(millis: Long, format: String?): String? {
val calendar = Calendar.getInstance()
calendar.timeInMillis = millis

try {
// A null or invalid format is caught and returns null.
val dateFormat = SimpleDateFormat(format, Locale.getDefault())

dateFormat.timeZone = TimeZone.getDefault()

return dateFormat.format(calendar.time)
} catch (e: Exception) {
e.printStackTrace()
}

return null
}

fun formatMillisAtTime(millis: Long): String? {
val calendar = Calendar.getInstance()
calendar.timeInMillis = millis

try {
val dateFormat = SimpleDateFormat(dateFormat, Locale.getDefault())
val timeFormat = SimpleDateFormat(timeFormat, Locale.getDefault())

dateFormat.timeZone = TimeZone.getDefault()
timeFormat.timeZone = TimeZone.getDefault()

// This matches formatMillisFull except for the resource that joins the two parts.
val pattern = ValmeraApplication.context.getString(R.string.combined_full_date_at_time_format)

return String.format(pattern, dateFormat.format(calendar.time), timeFormat.format(calendar.time))
} catch (e: Exception) {
e.printStackTrace()
}

return null
}

fun convertDateFormat(dateTimeString: String?, currentDateFormat: String, targetDateFormat: String): String? {
return try {
val simpleDateFormat = SimpleDateFormat(currentDateFormat, Locale.getDefault())
val targetSimpleDateFormat = SimpleDateFormat(targetDateFormat, Locale.getDefault())
// Both formats use the default zone, so only the layout changes; for example "05/01/2024" with
// "dd/MM/yyyy" becomes "2024-01-05" with "yyyy-MM-dd".
val date = simpleDateFormat.parse(dateTimeString)
targetSimpleDateFormat.format(date)
} catch (e: Exception) {
e.printStackTrace()
null
}
}

fun convertTimeZoneFormat(input: String?, currentFormat: String, targetFormat: String): String? {
return try {
val currentDateFormat = SimpleDateFormat(currentFormat, Locale.getDefault())
currentDateFormat.timeZone = TimeZone.getDefault()

val timeZoneDateFormat = SimpleDateFormat(targetFormat, Locale.getDefault())
// This is the reverse of convertDateFromGmt; for example, on a GMT+05:30 device, local "15:30"
// becomes "10:00".
timeZoneDateFormat.timeZone = TimeZone.getTimeZone("GMT")

val date = currentDateFormat.parse(input)
timeZoneDateFormat.format(date)
} catch (e: Exception) {
e.printStackTrace()
null
}
}

fun convertDateFromGmt(input: String?, currentDateFormat: String, targetDateFormat: String): String? {
return try {
val simpleDateFormat = SimpleDateFormat(currentDateFormat, Locale.getDefault())
simpleDateFormat.timeZone = TimeZone.getTimeZone("GMT")

val targetSimpleDateFormat = SimpleDateFormat(targetDateFormat, Locale.getDefault())

val date = simpleDateFormat.parse(input)
targetSimpleDateFormat.timeZone = TimeZone.getDefault()

targetSimpleDateFormat.format(date)
} catch (e: Exception) {
e.printStackTrace()
null
}
}

fun reformatDateTime(actualDate: String?, currentDateFormat: String): String? {
try {
// No zone is set here, so parsing and output both use the default zone and the clock time is
// unchanged.
val simpleDateFormat = SimpleDateFormat(currentDateFormat, Locale.getDefault())
val dateFormat = SimpleDateFormat(dateFormat, Locale.getDefault())
val timeFormat = SimpleDateFormat(timeFormat, Locale.getDefault())

val date = simpleDateFormat.parse(actualDate)
val pattern = ValmeraApplication.context.getString(R.string.comma_separated_full_date_time)

return String.format(pattern, dateFormat.format(date), timeFormat.format(date))
} catch (e: Exception) {
e.printStackTrace()
}

return null
}

val dateTimePattern: String
get() {
val pattern = ValmeraApplication.context.getString(R.string.comma_separated_full_date_time)

// The resource is filled with the pattern strings themselves, such as "dd MMM yyyy" and "hh:mm
// aa", giving one combined pattern rather than a formatted date.
return String.format(pattern, dateFormat, timeFormat)
}
}
