/*
 * Lists a batch's tests along with a student count, a scoreboard summary and a footer card.
 */
package co.valmera.app.data.model.tests

import co.valmera.app.data.model.base.TestBaseModel
import co.valmera.app.data.model.dalriria.FooterCard
import co.valmera.app.data.model.dalriria.ScoreBoardSummary

class BatchTestModel(
    var batchTests: BatchTestModel.BatchTests? = null
) {
    /**
     * tests defaults to an empty list and studentCount to 0. The summary and card stay null until
     * set.
     */
    class BatchTests(
        var tests: ArrayList<TestBaseModel> = ArrayList(),
        var studentCount: Int = 0,
        var scoreboardSummary: ScoreBoardSummary? = null,
        var canWinCard: FooterCard? = null
    )
}
