package co.valmera.app.data.model.base

open class AddCoownerResponseV2 {
    var data: String? = null
}
