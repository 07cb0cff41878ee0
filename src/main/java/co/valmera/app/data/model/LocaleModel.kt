package co.valmera.app.data.model

open class LocaleModel {
    var language: String? = null
    var languageCode: String? = null
}
