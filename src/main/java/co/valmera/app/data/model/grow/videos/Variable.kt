package co.valmera.app.data.model.grow.videos

open class Variable {
    var editable: String? = null
    var fieldTitle: String? = null
    var htmlEndTag: String? = null
    var htmlStartTag: String? = null
    var maxCharacters: ArrayList<Any>? = null
    var minCharacters: ArrayList<Any>? = null
    var preFilledText: String? = null
}
