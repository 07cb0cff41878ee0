package co.valmera.app.data.model.liveClasses

open class LiveClassListingResponse {
    var canGoLive: Boolean? = null
    var list: String? = null
    var totalCount: Int? = null
    var totalStudents: Int? = null
}
