package co.valmera.app.data.model.grow.videos

open class SelectedSceneImageModel {
    var uri: String? = null
    var variableName: String? = null
}
