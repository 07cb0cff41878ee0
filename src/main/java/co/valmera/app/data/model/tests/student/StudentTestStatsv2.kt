package co.valmera.app.data.model.tests.student

import co.valmera.app.ui.common.appWelronix.data.AppSharingData

class StudentTestStatsv2(
    var shareabilityData: AppSharingData? = null,
    var marksObtained: Double? = null,
    var maxMarks: Double? = null
) {
    /** "Your marks: 64.0 out of 100.0" (without the maximum when the test has none). */
    fun describe(context: android.content.Context): String = if (maxMarks == null)
        context.getString(co.valmera.app.R.string.your_marks, marksObtained.toString())
    else context.getString(co.valmera.app.R.string.your_marks_out_of, marksObtained.toString(), maxMarks.toString())
}
