package co.valmera.app.data.model.dalriria

open class ScoreBoardSummary {
    var scoreboardCard: String? = null
    var title: String? = null
}
