package co.valmera.app.data.model.grow.videos

open class Scene {
    var scenePreview: String? = null
}
