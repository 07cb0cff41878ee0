/*
 * Declares what an overview screen displays: title, subtitle, expandable details, states, social
 * links, and coupon messages and status. It also declares retry, empty-state and loader switches.
 * courseId is a read-only property that each implementer must supply.
 */
package app.videostore.overview

import co.valmera.app.data.model.videostore.overview.GetOverviewModel

interface OverviewView {

    fun showRetry()

    fun showContent()

    fun showTitle(title: String)

    fun hideContent()

    fun showSubtitle(subtitle: String)

    fun showDetails(details: String, isExpanded: Boolean)

    fun setLastUpdated(millis: Long)

    fun showStates(states: GetOverviewModel.States)

    fun setCourseStatus(courseStatus: Int?)

    fun setEnabled(courseStatus: Boolean)

    fun refresh()

    fun setPublished(isPublished: Boolean)

    fun showNoData()

    val courseId: Long

    fun showOverview(
        state: GetOverviewModel.MetaData,
        overview: GetOverviewModel.OverViewModel
    )

    fun showSocialLinks(socialLinks: GetOverviewModel.SocialLinks)

    fun showCouponMessage(message: String, isCouponApplied : Boolean)

    fun showCouponStatus(isCouponApplied: Int, message : String)

    fun hideLoader()

}
