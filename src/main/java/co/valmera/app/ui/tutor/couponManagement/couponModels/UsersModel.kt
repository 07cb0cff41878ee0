package co.valmera.app.ui.tutor.couponManagement.couponModels

/**
 * A student on a coupon: name, mobile and image URL, all nullable.
 */
class UsersModel(
    var name: String? = null,
    var mobile: String? = null,
    var imageUrl: String? = null
)
