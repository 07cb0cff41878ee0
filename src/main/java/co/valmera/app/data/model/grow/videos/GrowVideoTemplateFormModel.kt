package co.valmera.app.data.model.grow.videos

open class GrowVideoTemplateFormModel {
    var status: Int? = null
}
