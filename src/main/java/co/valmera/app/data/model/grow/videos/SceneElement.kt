package co.valmera.app.data.model.grow.videos

open class SceneElement {
    var childAdapterPosition: String? = null
    var height: String? = null
    var parentAdapterPosition: String? = null
    var uri: String? = null
    var variableName: String? = null
    var width: String? = null
}
