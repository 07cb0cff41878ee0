package co.valmera.app.data.model.wellenia.CarouselFeaturedCard

import co.valmera.app.data.model.base.BaseResponseModel

class CarouselFeaturedCardBaseResponseModel(
    var data: CarouselFeaturedCardModel? = null,
    var newPosition: Int? = null
) : BaseResponseModel()
