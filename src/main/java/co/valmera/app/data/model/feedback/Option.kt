package co.valmera.app.data.model.feedback

open class Option {
    var childQuestionId: Int? = null
    var deeplinkModel: String? = null
    var isSelected: Boolean? = null
    var name: String? = null
    var responseText: String? = null
}
