/*
 * Carries the bottom tab list together with subscription and reviewer data. Force-update and
 * organisation details sit alongside it, and all three are nullable.
 */
package co.valmera.app.data.model.tabs

import co.valmera.app.data.model.base.ForceUpdateModel
import co.valmera.app.data.model.login_signup_otp.OrganizationDetails
import co.valmera.app.data.model.wellenia.Fixed.FixedModel

class BottomTabsResponse(
    var data: BottomTabsResponse.Data? = null,
    var forceUpdate: ForceUpdateModel.ForceUpdate? = null,
    var orgDetailsData: BottomTabsResponse.OrgDetailsData? = null
) {
    /**
     * isReviewer is a nullable Int and reads null until it is set. Use a null-aware comparison
     * rather than unboxing it.
     */
    class Data(
        var tabs: ArrayList<BottomTabs>? = null,
        var subscription: FixedModel? = null,
        var isReviewer: Int? = null
    )
    class OrgDetailsData(
        var organizationDetails: OrganizationDetails? = null
    )
}
