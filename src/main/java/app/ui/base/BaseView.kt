/*
 * Contract between screens and the session layer: it carries callbacks for success, error and
 * loading, plus queries about the user, organization, permissions, verification and signup steps.
 * Every member except handleSuccess has a default body that returns zero, false, an empty value or
 * null, or does nothing, so implementers override only what they need and must always supply
 * handleSuccess.
 */
package app.ui.base

import android.os.Bundle
import co.valmera.app.data.model.base.UserBaseModel
import co.valmera.app.data.model.jwplayer.HelpVideoData
import co.valmera.app.data.model.login_signup_otp.OrganizationDetails
import co.valmera.app.data.network.retrofit.RetrofitException
import rebus.permissionutils.PermissionEnum

interface BaseView {
    fun getOrganization(): OrganizationDetails? = null

    fun setNotificationsEnabled(value: Boolean) {}

    fun createLead(instalmentId: Int?) {}

    fun isGuestUser(): Boolean = false

    fun isParentUser(): Boolean = false

    /**
     * The default ignores the requested permission types and returns an empty array;
     * getPermissionsFor likewise returns a new empty list.
     */
    fun getPermissionArrayFor(vararg permissionType: String): Array<PermissionEnum> = emptyArray()

    fun getPermissionsFor(vararg permissionType: String): MutableList<PermissionEnum> = mutableListOf()

    fun isTutorUser(): Boolean = false

    fun isStudentUser(): Boolean = false

    fun getCountdown(): Int = 0

    fun getTaxPercentage(): Float = 0f

    fun setTitle(title: String?) {}

    fun handleSuccess(bundle: Bundle?, tag: String?)

    fun handleResponse(bundle: Bundle?, tag: String?) {}

    fun getUserType(): Int = 0

    fun saveRegistrationDetails(userId: Int?, userType: String?, name: String?, email: String?, phone: String?) {}

    fun getOrgId(): Int = 0

    /**
     * Defaults to an empty string rather than null, and getEmail does the same.
     */
    fun getMobileNumber(): String = ""

    fun getAttemptCount(): Int = 0

    fun getMaxRetryCount(): Int = 0

    fun getSignupStep(): Int = 0

    fun isRetryAllowed(): Boolean = false

    fun isLoggedIn(): Boolean = false

    /**
     * bundle and tag default to null, so callers may pass only the exception.
     */
    fun handleError(e: RetrofitException?, bundle: Bundle? = null, tag: String? = null,) {}

    fun setLoading(loading: Boolean) {}

    fun getEmail(): String = ""

    fun isParentLogin(): Boolean = false

    fun getHelpVideos(): ArrayList<HelpVideoData> = arrayListOf()

    fun getSelectedOrganization(): OrganizationDetails? = null

    fun loadFeeSettings(caretakerTutorId: Int) {}

    /**
     * The default builds a new UserBaseModel on each call, so changes made to the returned object
     * are not kept.
     */
    fun getUserModel(): UserBaseModel = UserBaseModel()

    fun getLoginType(): Int = 0

    fun reloadOrgDetails() {}

    fun updateUserProfile(orgId: Int?, userId: Int?, userType: Int?, active: Int?, userStatus: Int?, isNotified:Int?, username: String?, phone: String?) {}

    fun isOtpRequired(): Boolean = false

    fun isMobileVerified(): Boolean = false

    fun isEmailVerified(): Boolean = false
}
