package co.valmera.app.data.model.wellenia.purchaseCourse

import co.valmera.app.data.model.base.BaseResponseModel

class PurchaseCourseResponseModel(
    var data: PurchaseCourseDataModel? = null,
    var newPosition: Int? = null
) : BaseResponseModel()
