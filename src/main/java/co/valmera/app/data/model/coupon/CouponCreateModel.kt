package co.valmera.app.data.model.coupon

open class CouponCreateModel {
    var amount: String? = null
    var appliedFiltersCourses: ArrayList<Any>? = null
    var appliedFiltersUsers: ArrayList<Any>? = null
    var couponType: String? = null
    var creditMode: String? = null
    var discountType: String? = null
    var endDateTime: String? = null
    var isActive: Boolean? = null
    var isApplicableToAllCourses: Boolean? = null
    var isApplicableToAllStudents: Boolean? = null
    var isVisible: Boolean? = null
    var maxAmount: String? = null
    var minimumCartValueAllowed: String? = null
    var name: String? = null
    var startDateTime: String? = null
    var totalLimit: Int? = null
    var userLimit: String? = null
}
