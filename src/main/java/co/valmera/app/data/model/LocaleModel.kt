/*
 * Data class pairing language with languageCode, compared by value; either may be null.
 */
package co.valmera.app.data.model

data class LocaleModel(val language: String?, val languageCode: String?)
