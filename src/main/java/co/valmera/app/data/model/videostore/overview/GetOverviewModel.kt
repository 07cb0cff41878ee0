/*
 * Groups the overview types, of which only OverViewModel hangs off the outer object. The outer
 * field is declared non-null and defaults to a fresh OverViewModel, so Kotlin callers need no null
 * check at that first level.
 */
package co.valmera.app.data.model.videostore.overview

import co.valmera.app.data.model.videostore.course.CourseFooterModel
import co.valmera.app.data.model.wellenia.CTAModel

class GetOverviewModel(
    var overviewModel: GetOverviewModel.OverViewModel = GetOverviewModel.OverViewModel()
) {
    class OverViewModel(
        var name: String? = null,
        var price: Double? = null,
        var installmentAlert: InstallmentAlert? = null,
        var footers: ArrayList<CourseFooterModel>? = null
    )
    class States(
        var key: String? = null,
        var name: String? = null
    )
    class Links(
        var type: String? = null,
        var appName: String? = null,
        var iconUrl: String? = null,
        var shareText: String? = null
    )
    /**
     * SocialLinks and MetaData declare no fields, and OverViewCourseModel below has none either.
     */
    class SocialLinks
    class MetaData
    /**
     * alertState and activeInstallmentId are nullable Ints, so an absent value stays null rather
     * than reading as 0; buttonModel holds a CTAModel.
     */
    class InstallmentAlert(
        var heading: String? = null,
        var text: String? = null,
        var icon: String? = null,
        var alertState: Int? = null,
        var purchaseText: String? = null,
        var purchaseAmount: Double? = null,
        var buttonModel: CTAModel? = null,
        var activeInstallmentId: Int? = null
    )
    class OverViewCourseModel
}
