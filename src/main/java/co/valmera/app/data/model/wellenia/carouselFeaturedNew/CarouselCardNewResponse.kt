package co.valmera.app.data.model.wellenia.carouselFeaturedNew

import co.valmera.app.data.model.base.BaseResponseModel

class CarouselCardNewResponse(
    var data: CarouselCardNew? = null,
    var newPosition: Int? = null
) : BaseResponseModel()
