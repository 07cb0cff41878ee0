package app.ui.base

import android.os.Bundle
import co.valmera.app.data.model.base.UserBaseModel
import co.valmera.app.data.model.jwplayer.HelpVideoData
import co.valmera.app.data.model.login_signup_otp.OrganizationDetails
import co.valmera.app.data.network.retrofit.RetrofitException
import rebus.permissionutils.PermissionEnum

/**
 * AttachmentViewModel forwards every call here to an injected SessionViewModel by delegation.
 */
interface BaseView {
    fun getOrganization():OrganizationDetails?

    fun setNotificationsEnabled(value: Boolean)

    fun setCurrentTab(index: Int?)

    fun isPermissionGranted(): Boolean

    fun isFeatureEnabled(): Boolean

    /**
     * Array and list forms take the same vararg permission types and return the same element type.
     */
    fun getPermissionArrayFor(vararg permissionType: String): Array<PermissionEnum>

    fun getPermissionsFor(vararg permissionType: String): MutableList<PermissionEnum>

    fun isOnline(): Boolean

    fun isAuthenticated(): Boolean

    /**
     * Countdown value is an Int; units are set by implementations.
     */
    fun getCountdown(): Int

    fun getScrollProgress(): Float

    fun setTitle(title: String?)

    fun handleSuccess(bundle: Bundle?, tag: String?)

    fun handleResponse(bundle: Bundle?, tag: String?)

    fun getUserType(): Int

    fun saveRegistrationDetails(userId: Int?, userType: String?, name: String?, email: String?, phone: String?)

    fun getOrgId(): Int

    fun getMobileNumber(): String

    fun getAttemptCount(): Int

    fun getMaxRetryCount(): Int

    fun getSignupStep(): Int

    fun isRetryAllowed(): Boolean

    fun isLoggedIn(): Boolean

    /**
     * Bundle and tag default to null, so callers may pass the exception alone.
     */
    fun handleError(e: RetrofitException?, bundle: Bundle? = null, tag: String? = null,)

    fun setLoading(loading: Boolean)

    fun getEmail(): String

    fun isParentLogin(): Boolean

    fun getHelpVideos(): ArrayList<HelpVideoData>

    /**
     * Both organization getters return nullable details; callers must handle null.
     */
    fun getSelectedOrganization():OrganizationDetails?

    fun setLoginType(loginType: Int)

    fun getUserModel(): UserBaseModel

    fun getLoginType(): Int

    fun logout2()

    /**
     * Every argument is nullable, so implementations decide how missing fields are handled.
     */
    fun updateUserProfile(orgId: Int?, userId: Int?, userType: Int?, active: Int?, userStatus: Int?, isNotified:Int?, username: String?, phone: String?)

    fun isOtpRequired(): Boolean

    fun isMobileVerified(): Boolean

    fun isEmailVerified(): Boolean
}
