package co.valmera.app.data.model.wellenia.PaymentCarousel

import co.valmera.app.data.model.base.BaseResponseModel

class PaymentCarouselBaseResponseModel(
    var data: PaymentCarouselCardModel? = null,
    var newPosition: Int? = null
) : BaseResponseModel()
