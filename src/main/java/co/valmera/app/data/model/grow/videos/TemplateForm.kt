package co.valmera.app.data.model.grow.videos

open class TemplateForm {
    var teamId: Int? = null
    var templateId: Int? = null
    var themeId: Int? = null
    var thumbnailUrl: String? = null
    var title: String? = null
}
