package co.valmera.app.ui.tutor.couponManagement.couponModels

/**
 * One use of a coupon: who, how much, which courses and when, all nullable.
 */
class CouponRedemptionModel(
    var user: UsersModel? = null,
    var amount: Double? = null,
    var courses: ArrayList<CourseAttributesModel>? = null,
    var dateTime: String? = null
)
