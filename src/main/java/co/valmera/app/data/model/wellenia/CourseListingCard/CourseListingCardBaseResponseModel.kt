package co.valmera.app.data.model.wellenia.CourseListingCard

import co.valmera.app.data.model.base.BaseResponseModel

class CourseListingCardBaseResponseModel(
    var data: CourseListingCardModel? = null,
    var newPosition: Int? = null
) : BaseResponseModel()
