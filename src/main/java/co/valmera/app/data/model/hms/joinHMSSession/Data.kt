package co.valmera.app.data.model.hms.joinHMSSession

open class Data {
    var divisionEmblem: String? = null
    var heading: String? = null
}
