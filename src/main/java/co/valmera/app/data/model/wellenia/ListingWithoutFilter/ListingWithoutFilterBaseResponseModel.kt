package co.valmera.app.data.model.wellenia.ListingWithoutFilter

import co.valmera.app.data.model.base.BaseResponseModel

class ListingWithoutFilterBaseResponseModel(
    var data: ListingWithoutFilterModel? = null,
    var newPosition: Int? = null
) : BaseResponseModel()
