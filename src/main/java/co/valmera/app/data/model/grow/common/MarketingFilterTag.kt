package co.valmera.app.data.model.grow.common

open class MarketingFilterTag {
    var id: Int? = null
}
