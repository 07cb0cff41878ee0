/*
 * Declares get and set access to session, user, organisation and feature values, mostly as a
 * setter beside a read-only property or getter, with some values exposed as a single var instead.
 * Flags come in two shapes: Int for most feature switches, such as the DIY, store or web-socket
 * settings, and Boolean for others, such as PIP or vibration, so a caller must use the type each
 * member declares. Several values are written together in one call and read back one at a time. A
 * few setters, such as setAppIcon, setGoogleApi or setFacebookAppId, have no matching read in this
 * contract.
 */
package app.config.di

import app.util.AppHelper.LoginMode
import co.valmera.app.data.model.jwplayer.HelpVideoData
import co.valmera.app.data.model.splash.OrgSettingsResponse
import co.valmera.app.data.model.utm.UtmModel
import co.valmera.app.data.model.videostore.overview.GetOverviewModel
import java.util.ArrayList
import java.util.HashSet

interface PreferencesHelper {
    /**
     * Read-only here; the token is written through setAccessToken, with refreshToken and
     * setTokenExpiryTime declared beside it for the rest of the token data.
     */
    val accessToken: String?
    fun isFcmTopicsSubscribed(): Boolean
    fun setFcmTopicsSubscribed(boolean: Boolean)
    fun setOrgDrawerData(drawerData: String?)
    val orgDrawerData: String?
    val userLoggedInMode: Int
    fun setOrgName(orgName: String?)
    val orgName: String?
    fun setCurrentUserWatermarkActive(watermarkActive: Int)
    val userWatermarkActive: Int
    /**
     * Write-only in this contract: a nullable Long date goes in, and no member here reads it back.
     */
    fun setOrgCreatedDate(date: Long?)
    /**
     * The mode goes in as a LoginMode but comes back through userLoggedInMode as an Int, so the
     * writing side and the reading side of a login check use different types.
     */
    fun setUserLoggedInMode(loginMode: LoginMode)
    /**
     * Stores and returns the same OrgSettingsResponse type; both sides are nullable, so
     * getOrgSettings can answer null and callers must handle it.
     */
    fun saveOrgDetails(response: OrgSettingsResponse?)
    fun getOrgSettings(): OrgSettingsResponse?
    fun setAccessToken(token: String?)
    val refreshToken: String?
    fun setRefreshToken(refreshToken: String?)
    fun setTokenExpiryTime(expiryTime: String?)
    fun setDiyFlag(diyFlag: Int)
    fun getDiyFlag(): Int
    val currentUserId: Int
    fun setCurrentUserId(id: Int)
    val currentUserName: String?
    fun setCurrentUserName(userName: String?)
    var currentUserEmail: String?
    fun setNotificationFlag(flag: Int)
    val notificationFlag: Int
    var currentUserMobile: String?
    fun setNewLoaderFlag(flag: Int)
    fun getNewLoaderFlag(): Int
    fun setNewStoreUi(flag: Int)
    fun getNewStoreUi(): Int
    fun setPostfix(flag: Int)
    fun getPostfix(): Int
    fun setInternationalFormat(flag: Int)
    fun getInternationalFormat(): Int
    fun setImgMarketing(imgUrl: String?)
    val imgMarketing: String?
    fun setOrgColor(color: String?)
    val orgColor: String?
    fun setAppIcon(icon: String?)
    fun setUserPermissionAccepted(accepted: Boolean)
    val userPermissionAccepted: Boolean
    fun clearAll()
    fun setSignedUpCount(count: Int)
    val newNotiCount: Int
    fun setNewNotiCount(count: Int)
    fun setPip(boolean: Boolean)
    val isPipEnabled: Boolean
    fun setHandRaised(shown: Boolean)
    val isHandRaised: Boolean
    fun setVoiceNoteFlag(boolean: Int)
    fun getVoiceNoteFlag(): Int
    fun setGroupStudyEnabled(boolean: Int)
    fun getGroupStudyEnabled(): Int
    fun getUxcamEnabled(): Int
    fun setUxcamEnabled(status: Int)
    fun getWebSocketEnable(): Int
    fun setWebSocketEnable(boolean: Int)
    fun setStoreEnabled(enabled: Int)
    fun getStoreEnabled(): Int
    fun setWebStoreEnabled(enabled: Int)
    fun getWebStoreEnabled(): Int
    fun setNewLiveServiceEnabled(flag: Int)
    fun getNewLiveServiceEnabled(): Int
    fun getRestrictScreenCast(): Int
    fun setRestrictScreenCast(state: Int)
    fun setCurrencySymbol(symbol: String?)
    val currencySymbol: String?
    fun setVibrateEnabled(enabled: Boolean)
    val isVibrateEnabled: Boolean
    fun setSoundEnabled(enabled: Boolean)
    val isNotificationSoundOn: Boolean
    fun setNotificationsSettings(notificationsSettings: Int)
    fun setContentStoreSettings(contentStoreSettings: Int)
    val contentStoreSettings: Int
    val subscriberData: String
    /**
     * Takes nullable data plus a Boolean, yet subscriberData is declared as a non-null String, so
     * an implementation has to return some string even after a null save; setSubscriberData and
     * isSubscriberDataSaved handle the saved flag separately.
     */
    fun saveSubscriberData(subscriberData: String?, isSubscriberData: Boolean)
    fun setSubscriberData(boolean: Boolean)
    val isSubscriberDataSaved: Boolean
    fun setActiveSubscriber(flag: Int)
    val activeSubscriber: Int
    fun setGoogleApi(api: String?)
    var currentUserType: Int
    val currentUserImgUrl: String?
    fun setCurrentUserImgUrl(imgUrl: String?)
    fun setCurrentUserDob(dob: String?)
    val currentUserDob: String?
    var lastUsedEmail: String?
    var lastUsedMobileNumber: String?
    fun setCurrentUserBio(bio: String?)
    val currentUserBio: String?
    var currentTutorId: Int
    fun setCurrentStudentId(id: Int)
    val currentStudentId: Int
    var currentParentId: Int
    fun setParentViewingStudentId(id: Int)
    val parentViewingStudentId: Int
    fun setStudentParents(studentParents: String?)
    val currentStudentParents: String?
    var currentParentChildren: String?
    fun setRenewalStatus(status: Int)
    val renewalStatus: Int
    val appTimeFormat: String?
    val appDateFormat: String?
    fun setAppTimeFormat(format: String?)
    fun setAppDateFormat(format: String?)
    val yoursScheduleHashMap: String?
    fun setYouTubeHtmlScript(html: String?)
    val youTubeHtmlScript: String?
    fun setYourScheduleHashMap(yourScheduleHashMap: String?)
    var userSettingsEmail: Int
    var userSettingsSms: Int
    val helpVideos: ArrayList<HelpVideoData>?
    fun saveHelpVideos(helpVideosData: ArrayList<HelpVideoData>?)
    fun setUserCreatedDate(userCreatedDate: String?)
    fun setTooltipCount(count: Int)
    val tooltipCount: Int
    fun setTooltipDate(date: String?)
    val tooltipDate: String?
    val tutorPremiumStatus: Int
    fun setTutorPremiumStatus(premiumStatus: Int)
    fun getUtmData(): UtmModel?
    fun getUtmStr(): String?
    fun saveUtmData(utmModel: UtmModel?, utmStr: String?)
    fun setUtmDataSync(flag: Boolean)
    val isUtmDataSynced: Boolean
    val caretakerTutorId: Int
    val enquiryCaretakerTutorId: Int
    fun setCaretakerTutorId(id: Int)
    fun setEnquiryCaretakerTutorId(id: Int)
    fun setFcmDeviceIdSent(fcmDeviceIdSent: Boolean)
    val isFcmDeviceIdSent: Boolean
    fun setFcmDeviceId(deviceId: String?)
    val fcmDeviceId: String?
    fun setTutorPremiumType(premiumType: String?)
    val tutorPremiumType: String?
    val tutorTaxAmount: Float
    fun setTutorTaxAmount(tutorAmount: Float)
    fun setDefaultSelectedState(selectedState: String?)
    val defaultSelectedStateValue: String?
    fun saveSelectedState(key: String?, name: String?)
    /**
     * Returns a non-null States even though saveSelectedState accepts a null key and name, so
     * callers need no null check on the result.
     */
    fun getSelectedState(): GetOverviewModel.States
    fun isInfoHintShown(): Boolean
    fun setInfoHintShown(shown: Boolean)
    fun updateIsSubscriberLoading(update: Boolean)
    fun isUpdateSubscriberLoading(): Boolean
    fun setTutorUpgradeToPro(value: String?)
    fun getTutorUpgradeToPro(): String?
    fun setTutorPremiumExpiry(value: Long?)
    fun getTutorPremiumExpiry(): Long?
    fun saveBackupUserDetails(name: String?, email: String?, number: String?)
    fun getBackupUserName(): String?
    fun getBackupUserEmail(): String?
    fun getBackupUserMobile(): String?
    fun setFacebookClientToken(facebookClientToken: String?)
    fun setFacebookAppId(facebookAppId: String?)
    fun setWebEngageLuid(luid: String?)
    val webEngageLuid: String?
    val amsSessionId: String?
    fun setAmsSessionId(amsSessionId: String?)
    var lastSelectedQuality: String?
    fun setAppUsageStartDate(startDate: String?)
    var alreadyShownDialogs: HashSet<String>?
    fun getIntForId(id: Int): Int
    fun setIntForId(id: Int, value: Int)
    fun setPurchaseCanceledCourseId(courseId: Int)
    val purchaseCanceledCourseId: Int
    fun setCourseMaxCoupon(coupon: String?)
    fun getCourseMaxCoupon(): String?
    fun setSendSmsEnabledStatus(value: Int)
    fun getSendSmsEnabledStatus(): Int
    fun setOfflineDeletionOnLogout(value: Int)
    val offlineDeletionOnLogout: Int
    fun setOfflineDeletionStartTime(startTime: Long)
    val offlineDeletionStartTime: Long
    var offlineDeletionDays: Long
    fun setOfflineDownloadPrevUserId(userId: Int)
    fun getOfflineDownloadPrevUserId(): Int
    /**
     * Positions are kept per video id string, so each video has its own saved position, written
     * through setVideoPosition.
     */
    fun getVideoPosition(videoId: String): Int
    fun setVideoPosition(videoId: String, videoPos: Int)
    var guestTotalOrgStudents: String?
    fun getGuestNotifEnabled(): Int
    var guestId: Int
    fun setRemovedGuestToken(token: String?)
    val removedGuestToken: String?
    fun setWebStoreUrl(name: String?)
    fun getWebStoreUrl(): String?
    fun setSurveySubmitted(boolean: Boolean)
    fun isSurveySubmitted(): Boolean
    /**
     * Takes a whole map whose keys and values may be null; appPermissions returns a map of the
     * same shape, and that map may itself be null.
     */
    fun saveAppPermissions(perm: Map<String?, Boolean?>?)
    val appPermissions: Map<String?, Boolean?>?
    fun setGenericShare(flag: Int)
    fun getGenericShare(): Int
    fun setFreeStudyMaterialCount(freeStudyMaterialCount: Int)
    var appReviewerFlag: Int
    fun saveContactUsDeeplink(contactUsLink: String?)
    fun getContactUsDeeplink(): String?
    fun setAttestationData(data: String?)
    fun getAttestationData(): String?
}
