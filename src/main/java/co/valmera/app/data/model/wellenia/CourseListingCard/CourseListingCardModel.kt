package co.valmera.app.data.model.wellenia.CourseListingCard

import co.valmera.app.data.model.wellenia.CourseListingItemModel

class CourseListingCardModel(
    var title: String? = null,
    var items: ArrayList<CourseListingItemModel>? = null
)
