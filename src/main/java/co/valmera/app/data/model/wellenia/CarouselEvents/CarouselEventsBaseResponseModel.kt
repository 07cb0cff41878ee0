package co.valmera.app.data.model.wellenia.CarouselEvents

import co.valmera.app.data.model.base.BaseResponseModel

class CarouselEventsBaseResponseModel(
    var data: CarouselEventsModel? = null,
    var newPosition: Int? = null
) : BaseResponseModel()
