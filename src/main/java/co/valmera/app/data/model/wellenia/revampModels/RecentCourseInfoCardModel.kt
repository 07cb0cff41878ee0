/*
 * Holds an Int courseList, a courseName, a currentAmount string, an Int isCouponApplied, a
 * couponCode and an installmentId; all are nullable with null defaults.
 */
package co.valmera.app.data.model.wellenia.revampModels

class RecentCourseInfoCardModel(
    var courseList: ArrayList<Int>? = null,
    var courseName: String? = null,
    var currentAmount: String? = null,
    var isCouponApplied: Int? = null,
    var couponCode: String? = null,
    var installmentId: Int? = null
)
