package co.valmera.app.data.model.wellenia.ActionCarousel

import co.valmera.app.data.model.base.BaseResponseModel

class ActionCarouselBaseResponseModel(
    var data: ActionCarouselModel? = null,
    var newPosition: Int? = null
) : BaseResponseModel()
