package co.valmera.app.data.model.wellenia.ContentCarousel

import co.valmera.app.data.model.base.BaseResponseModel

class ContentCarouselBaseResponseModel(
    var data: ContentCarouselModel? = null,
    var newPosition: Int? = null
) : BaseResponseModel()
