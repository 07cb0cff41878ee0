package co.valmera.app.data.model.common.deeplink

open class DeeplinkModel {
    var clickSource: String? = null
    var paramClearHistory: String? = null
    var paramFive: String? = null
    var paramFour: String? = null
    var paramList: ArrayList<Any>? = null
    var paramOne: String? = null
    var paramSix: String? = null
    var paramSource: String? = null
    var paramThree: String? = null
    var paramTracking: String? = null
    var paramTwo: String? = null
    var paramUxcam: String? = null
    var screen: String? = null
    var variables: ArrayList<Any>? = null
}
