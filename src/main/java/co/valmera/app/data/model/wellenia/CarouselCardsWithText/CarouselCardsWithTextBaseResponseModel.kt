package co.valmera.app.data.model.wellenia.CarouselCardsWithText

import co.valmera.app.data.model.base.BaseResponseModel

class CarouselCardsWithTextBaseResponseModel(
    var data: CarouselCardsWithTextModel? = null,
    var newPosition: Int? = null
) : BaseResponseModel()
