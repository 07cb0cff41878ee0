package co.valmera.app.data.model.dalriria

open class ScoreBoardCard {
    var cta: String? = null
    var footer: String? = null
}
