package co.valmera.app.data.model.grow.common

open class PosterFilterTagsResponseModel {
    var marketingFilterTags: ArrayList<Any>? = null
}
