package co.valmera.app.data.model.videostore.course

import co.valmera.app.data.model.wellenia.CTAModel

class CourseFooterModel(
    var title: String? = null,
    var url: String? = null,
    var viewAll: CTAModel? = null,
    var list: ArrayList<CourseBaseModel>? = null,
    var limitingFactor: Int? = null,
    var isListLoaded: Boolean = false
)
