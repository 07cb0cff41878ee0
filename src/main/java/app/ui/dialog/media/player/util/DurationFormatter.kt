/*
 * Turns a seconds count into clock-style text, adding the hour field only when it is needed.
 */
package app.ui.dialog.media.player.util

import java.util.Locale

/** Player durations: 90.5 seconds reads "1:30", an hour or more "1:02:03". */
object DurationFormatter {
    fun format(seconds: Float): String {
        // toLong drops the fraction, so 59.9 seconds shows as 0:59.
        val total = seconds.toLong()
        val hours = total / 3600
        val minutes = total % 3600 / 60
        val secs = total % 60
        return if (hours > 0) String.format(Locale.US, "%d:%02d:%02d", hours, minutes, secs)
        else String.format(Locale.US, "%d:%02d", minutes, secs)
    }
}
