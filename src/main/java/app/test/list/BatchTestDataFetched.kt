/*
 * Carries the first-page result: header and content list items plus the batch's summary fields.
 */
package app.test.list

import co.valmera.app.data.model.dalriria.FooterCard
import co.valmera.app.data.model.dalriria.ScoreBoardSummary

data class BatchTestDataFetched(
    var testList: List<TestListItem>,
    var studentCount: Int,
    var scoreBoardSummary: ScoreBoardSummary?,
    var canWinCard: FooterCard?
)
