/*
 * Declares what an organization view must offer: snackbar messages, setting and building items,
 * optional organization details and mobile number validation.
 */
package app.login.view

import rebus.permissionutils.PermissionEnum as Item
import co.valmera.app.data.model.login_signup_otp.OrganizationDetails

interface OrganizationView {


    fun showSnackbar(message: String)
    /**
     * Item is PermissionEnum imported under an alias.
     */
    fun setItems(id: Int, vararg items: Item)

    val organizationDetails: OrganizationDetails?
    fun isValid(mobileNo: String): Boolean

    fun createItems(vararg stringArrays: String): Array<Item>
}
