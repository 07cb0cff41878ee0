/*
 * Reports a question's current set of selected option ids to the answer collector.
 */
package app.kyc.survey

import java.util.HashSet

fun interface SurveyAnswerCallback {
    fun onSelectionChanged(questionId: String, selectedOptions: HashSet<String>)
}
