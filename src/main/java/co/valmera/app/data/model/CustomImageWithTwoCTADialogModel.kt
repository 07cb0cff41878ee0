package co.valmera.app.data.model

open class CustomImageWithTwoCTADialogModel {
    var cta1: String? = null
    var cta2: String? = null
    var description: String? = null
    var image: String? = null
    var title: String? = null
}
