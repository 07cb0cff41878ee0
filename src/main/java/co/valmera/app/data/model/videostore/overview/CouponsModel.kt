package co.valmera.app.data.model.videostore.overview

class CouponsModel(
    var coupon: String? = null
)
