package co.valmera.app.data.model.liveClasses

open class LiveInfo {
    var icon: String? = null
    var text: String? = null
    var title: String? = null
}
