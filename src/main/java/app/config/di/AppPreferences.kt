/*
 * Stores app, user and session state in two SharedPreferences files and exposes it through the
 * PreferencesHelper interface. prefs holds per-user and session data, and configPrefs holds
 * organisation and app configuration. Most members pair a setter that writes one key through its
 * own editor, usually with apply, with a getter that reads the same key and a fixed default.
 * Structured values such as org settings, help videos, UTM data, shown-dialog sets and permission
 * maps are kept as JSON strings through one lazily built Gson instance. clearAll empties only
 * prefs, so every value written to configPrefs survives it.
 */
package app.config.di

import android.content.Context
import android.content.SharedPreferences
import android.text.TextUtils
import app.inject.payactivity.isNotEmpty
import app.util.AppHelper.LoginMode
import app.util.AppHelper.LoginMode.MODE_LOGGED_OUT
import app.util.AppHelper.TriState.NO
import app.util.AppHelper.TriState.YES
import app.util.ErrorLogger
import co.valmera.app.data.model.jwplayer.HelpVideoData
import co.valmera.app.data.model.splash.OrgSettingsResponse
import co.valmera.app.data.model.utm.UtmModel
import co.valmera.app.data.model.videostore.overview.GetOverviewModel
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import java.util.ArrayList
import java.util.HashSet
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Injected as a singleton, so the two preference files and the Gson instance are opened once and
 * shared. prefFileName and configPrefFileName select the two files. If both named the same file,
 * clearAll would also wipe the configuration values.
 */
@Singleton
class AppPreferences @Inject constructor(context: Context, @PreferenceInfo prefFileName: String?, @PreferenceInfoConfig configPrefFileName: String?) : PreferencesHelper {

    /**
     * Per-user and session store. clearAll empties this file and nothing else.
     */
    private val prefs: SharedPreferences = context.getSharedPreferences(prefFileName, Context.MODE_PRIVATE)
    /**
     * Built on the first JSON read or write and then reused by every JSON accessor below. Code
     * that touches only primitive keys never creates it.
     */
    val gson by lazy {
        Gson()
    }

    /**
     * Organisation and app configuration store. It is never cleared here, so its values outlive
     * clearAll.
     */
    private val configPrefs: SharedPreferences = context.getSharedPreferences(configPrefFileName, Context.MODE_PRIVATE)

    /**
     * Null when no token was ever saved, or after clearAll. Passing null to setAccessToken removes
     * the key, because SharedPreferences treats a null putString as remove.
     */
    override val accessToken: String?
        get() = prefs.getString("PREF_KEY_ACCESS_TOKEN", null)

    /**
     * The key carries its own suffix, so a value saved under any other key name is not seen here.
     * An install without this key reads false.
     */
    override fun isFcmTopicsSubscribed(): Boolean {
        return prefs.getBoolean("PREF_FCM_SUBSCRIBE_TOPICS_CHECK_V35", false)
    }

    override fun setFcmTopicsSubscribed(boolean: Boolean) {
        prefs.edit().putBoolean("PREF_FCM_SUBSCRIBE_TOPICS_CHECK_V35", boolean).apply()
    }

    override fun setOrgDrawerData(drawerData: String?) {
        prefs.edit().putString("PREF_KEY_ORG_DRAWER_DATA_V2", drawerData).apply()
    }

    override val orgDrawerData: String?
        get() = prefs.getString("PREF_KEY_ORG_DRAWER_DATA_V2", null)

    /**
     * With nothing stored, the user reads as logged out. This means a fresh install and a call to
     * clearAll both leave the app in the logged-out mode.
     */
    override val userLoggedInMode: Int
        get() = prefs.getInt("PREF_KEY_USER_LOGGED_IN_MODE", MODE_LOGGED_OUT.type)


    override fun setOrgName(orgName: String?) {
        configPrefs.edit().putString("PREF_KEY_ORG_NAME", orgName).apply()
    }

    override val orgName: String?
        get() = configPrefs.getString("PREF_KEY_ORG_NAME", null)

    /**
     * The watermark state is kept as an Int, not a Boolean. userWatermarkActive returns -1 until
     * this is called, so callers can tell "never set" apart from any real value.
     */
    override fun setCurrentUserWatermarkActive(watermarkActive: Int) {
        prefs.edit().putInt("PREF_KEY_CURRENT_USER_WATERMARK_ACTIVE", watermarkActive).apply()
    }

    override val userWatermarkActive: Int
        get() = prefs.getInt("PREF_KEY_CURRENT_USER_WATERMARK_ACTIVE", -1)

    /**
     * A null date is ignored and any earlier stored date stays. A non-null date is unboxed into
     * putLong.
     */
    override fun setOrgCreatedDate(date: Long?) {
        date?.let {
            prefs.edit().putLong("PREF_KEY_ORG_CREATED_DATE_V2", date).apply()
        }
    }

    override fun setUserLoggedInMode(loginMode: LoginMode) {
        prefs.edit().putInt("PREF_KEY_USER_LOGGED_IN_MODE", loginMode.type).apply()
    }

    /**
     * The whole response is stored as one JSON string. A null response is written as the text
     * "null", which getOrgSettings parses back to null.
     */
    override fun saveOrgDetails(response: OrgSettingsResponse?) {
        prefs.edit().putString("CACHED_ORG_DETAILS", gson.toJson(response)).apply()
    }

    /**
     * Reads the cached JSON with "" as the default, so a missing key takes the else branch and
     * returns null without calling Gson.
     */
    override fun getOrgSettings(): OrgSettingsResponse? {
        val orgDetails = prefs.getString("CACHED_ORG_DETAILS", "")
        return try {
            if (orgDetails.isNotEmpty()) {
                // Builds an OrgSettingsResponse by reflection from the cached JSON. Fields absent
                // from the JSON keep Gson's defaults.
                gson.fromJson(orgDetails, OrgSettingsResponse::class.java)
            } else {
                null
            }
        } catch (e: Exception) {
            ErrorLogger.logError(e)
            null
        }
    }

    override fun setAccessToken(token: String?) {
        prefs.edit().putString("PREF_KEY_ACCESS_TOKEN", token).apply()
    }

    override val refreshToken: String?
        get() = prefs.getString("PREF_KEY_REFRESH_TOKEN", null)

    override fun setRefreshToken(refreshToken: String?) {
        prefs.edit().putString("PREF_KEY_REFRESH_TOKEN", refreshToken).apply()
    }

    override fun setTokenExpiryTime(expiryTime: String?) {
        prefs.edit().putString("PREF_KEY_TOKEN_EXPIRY_TIME", expiryTime).apply()
    }

    override fun setDiyFlag(diyFlag: Int) {
        prefs.edit().putInt("PREF_KEY_IS_DIY", diyFlag).apply()
    }

    /**
     * -1 marks "never set", distinct from any flag value the server may send. Code that compares
     * against YES or NO treats -1 as neither.
     */
    override fun getDiyFlag(): Int {
        return prefs.getInt("PREF_KEY_IS_DIY", -1)
    }


    /**
     * -1 stands for no signed-in user. The same -1 sentinel is used for the tutor, student, parent
     * and guest ids below.
     */
    override val currentUserId: Int
        get() = prefs.getInt("PREF_KEY_CURRENT_USER_ID", -1)

    override fun setCurrentUserId(id: Int) {
        prefs.edit().putInt("PREF_KEY_CURRENT_USER_ID", id).apply()
    }


    override val currentUserName: String?
        get() = prefs.getString("PREF_KEY_CURRENT_USER_NAME", null)

    override fun setCurrentUserName(userName: String?) {
        prefs.edit().putString("PREF_KEY_CURRENT_USER_NAME", userName).apply()
    }

    override var currentUserEmail: String?
        get() = prefs.getString("PREF_KEY_CURRENT_USER_EMAIL", null)
        set(email) {
            prefs.edit().putString("PREF_KEY_CURRENT_USER_EMAIL", email).apply()
        }

    override fun setNotificationFlag(flag: Int) {
        prefs.edit().putInt("PREF_KEY_NOTIFICATION_FLAG", flag).apply()
    }

    /**
     * Defaults to the TriState NO value, so notifications read as off until a flag is saved.
     */
    override val notificationFlag: Int
        get() = prefs.getInt("PREF_KEY_NOTIFICATION_FLAG", NO.value)


    override var currentUserMobile: String?
        get() = prefs.getString("PREF_KEY_CURRENT_USER_MOBILE", null)
        set(mobile) {
            prefs.edit().putString("PREF_KEY_CURRENT_USER_MOBILE", mobile).apply()
        }


    /**
     * This and the following config flags live in configPrefs. They keep their values across
     * clearAll, and most use -1 to mean "not yet received".
     */
    override fun setNewLoaderFlag(flag: Int) {
        configPrefs.edit().putInt("PREF_KEY_IS_NEW_LOADER", flag).apply()
    }

    override fun getNewLoaderFlag(): Int {
        return configPrefs.getInt("PREF_KEY_IS_NEW_LOADER", -1)
    }

    override fun setNewStoreUi(flag: Int) {
        configPrefs.edit().putInt("PREF_KEY_IS_NEW_STORE_UI", flag).apply()
    }

    override fun getNewStoreUi(): Int {
        return configPrefs.getInt("PREF_KEY_IS_NEW_STORE_UI", -1)
    }

    override fun setPostfix(flag: Int) {
        configPrefs.edit().putInt("PREF_KEY_IS_POSTFIX", flag).apply()
    }

    /**
     * Unlike the -1 flags, postfix and international format default to 0. An unset value therefore
     * reads like an explicit 0.
     */
    override fun getPostfix(): Int {
        return configPrefs.getInt("PREF_KEY_IS_POSTFIX", 0)
    }

    override fun setInternationalFormat(flag: Int) {
        configPrefs.edit().putInt("PREF_KEY_INTERNATIONAL_FORMAT", flag).apply()
    }

    override fun getInternationalFormat(): Int {
        return configPrefs.getInt("PREF_KEY_INTERNATIONAL_FORMAT", 0)
    }

    override fun setImgMarketing(imgUrl: String?) {
        configPrefs.edit().putString("PREF_KEY_IMG_MARKETING", imgUrl).apply()
    }

    /**
     * Defaults to "" rather than null, so callers get a non-null but possibly empty URL when
     * nothing was stored. orgColor and currencySymbol follow the same rule.
     */
    override val imgMarketing: String?
        get() = configPrefs.getString("PREF_KEY_IMG_MARKETING", "")

    override fun setOrgColor(color: String?) {
        configPrefs.edit().putString("PREF_KEY_ORG_COLOR", color).apply()
    }

    override val orgColor: String?
        get() = configPrefs.getString("PREF_KEY_ORG_COLOR", "")

    override fun setAppIcon(icon: String?) {
        configPrefs.edit().putString("PREF_KEY_APP_ICON", icon).apply()
    }


    override fun setUserPermissionAccepted(accepted: Boolean) {
        prefs.edit().putBoolean("PREF_KEY_USER_PERMISSION_ACCEPTED", accepted).apply()
    }

    override val userPermissionAccepted: Boolean
        get() = prefs.getBoolean("PREF_KEY_USER_PERMISSION_ACCEPTED", false)

    /**
     * Only prefs is cleared, and asynchronously through apply. Tokens, user ids, video positions
     * and every other prefs key are removed, while all configPrefs keys remain.
     */
    override fun clearAll() {
        prefs.edit().clear().apply()
    }

    override fun setSignedUpCount(count: Int) {
        prefs.edit().putInt("PREF_KEY_SIGNED_UP_COUNT", count).apply()
    }

    override val newNotiCount: Int
        get() = prefs.getInt("PREF_KEY_NEW_NOTI_COUNT", 0)

    override fun setNewNotiCount(count: Int) {
        prefs.edit().putInt("PREF_KEY_NEW_NOTI_COUNT", count).apply()
    }


    override fun setPip(boolean: Boolean) {
        prefs.edit().putBoolean("PREF_KEY_PIP", boolean).apply()
    }

    /**
     * Picture-in-picture reads as enabled until it is explicitly turned off.
     */
    override val isPipEnabled: Boolean
        get() = prefs.getBoolean("PREF_KEY_PIP", true)


    override fun setHandRaised(shown: Boolean) {
        prefs.edit().putBoolean("PREF_KEY_HAND_RAISE", shown).apply()
    }

    override val isHandRaised: Boolean
        get() = prefs.getBoolean("PREF_KEY_HAND_RAISE", false)


    /**
     * The parameter is named boolean but is stored as an Int. The getter defaults to NO.value, so
     * callers compare against TriState values.
     */
    override fun setVoiceNoteFlag(boolean: Int) {
        prefs.edit().putInt("PREF_KEY_VOICE_NOTE_FLAG", boolean).apply()
    }

    override fun getVoiceNoteFlag(): Int {
        return prefs.getInt("PREF_KEY_VOICE_NOTE_FLAG", NO.value)
    }

    override fun setGroupStudyEnabled(boolean: Int) {
        prefs.edit().putInt("PREF_KEY_IS_GROUP_STUDY_ENABLED", boolean).apply()
    }

    override fun getGroupStudyEnabled(): Int {
        return prefs.getInt("PREF_KEY_IS_GROUP_STUDY_ENABLED", NO.value)
    }

    override fun getUxcamEnabled(): Int {
        return prefs.getInt("PREF_KEY_UXCAM_ENABLE", NO.value)
    }

    override fun setUxcamEnabled(status: Int) {
        prefs.edit().putInt("PREF_KEY_UXCAM_ENABLE", status).apply()
    }

    override // by default, enabled
    fun getWebSocketEnable(): Int {
        return prefs.getInt("PREF_KEY_WEB_SOCKET_ENABLE", YES.value)
    }

    override fun setWebSocketEnable(boolean: Int) {
        prefs.edit().putInt("PREF_KEY_WEB_SOCKET_ENABLE", boolean).apply()
    }

    override fun setStoreEnabled(enabled: Int) {
        prefs.edit().putInt("PREF_KEY_IS_STORE_ENABLED", enabled).apply()
    }

    override fun getStoreEnabled(): Int {
        return prefs.getInt("PREF_KEY_IS_STORE_ENABLED", NO.value)
    }

    override fun setWebStoreEnabled(enabled: Int) {
        configPrefs.edit().putInt("PREF_KEY_IS_WEB_STORE_ENABLED", enabled).apply()
    }

    /**
     * Web store enablement is kept in configPrefs with a -1 default. The in-app store flag, by
     * contrast, lives in prefs with a NO default and is erased by clearAll.
     */
    override fun getWebStoreEnabled(): Int {
        return configPrefs.getInt("PREF_KEY_IS_WEB_STORE_ENABLED", -1)
    }

    override fun setNewLiveServiceEnabled(flag: Int) {
        configPrefs.edit().putInt("PREF_KEY_NEW_LIVE_SERVICE_ENABLED", flag).apply()
    }

    override fun getNewLiveServiceEnabled(): Int {
        return configPrefs.getInt("PREF_KEY_NEW_LIVE_SERVICE_ENABLED", -1)
    }

    /**
     * 0 is returned when no value has been stored, so screen casting is not restricted until a
     * non-zero state is saved.
     */
    override fun getRestrictScreenCast(): Int {
        return configPrefs.getInt("PREF_KEY_RESTRICT_SCREEN_CAST", 0)
    }

    override fun setRestrictScreenCast(state: Int) {
        configPrefs.edit().putInt("PREF_KEY_RESTRICT_SCREEN_CAST", state).apply()
    }

    override fun setCurrencySymbol(symbol: String?) {
        configPrefs.edit().putString("PREF_KEY_CURRENCY_SYMBOL", symbol).apply()
    }

    override val currencySymbol: String?
        get() = configPrefs.getString("PREF_KEY_CURRENCY_SYMBOL", "")

    override fun setVibrateEnabled(enabled: Boolean) {
        prefs.edit().putBoolean("PREF_KEY_USER_SETTINGS_NOTIFICATIONS_VIBRATE", enabled).apply()
    }

    /**
     * Vibration and sound both default to true, so notification feedback is on until the user
     * turns it off.
     */
    override val isVibrateEnabled: Boolean
        get() = prefs.getBoolean("PREF_KEY_USER_SETTINGS_NOTIFICATIONS_VIBRATE", true)

    override fun setSoundEnabled(enabled: Boolean) {
        prefs.edit().putBoolean("PREF_KEY_USER_SETTINGS_NOTIFICATIONS_SOUND", enabled).apply()
    }

    override val isNotificationSoundOn: Boolean
        get() = prefs.getBoolean("PREF_KEY_USER_SETTINGS_NOTIFICATIONS_SOUND", true)

    override fun setNotificationsSettings(notificationsSettings: Int) {
        prefs.edit().putInt("PREF_KEY_USER_SETTINGS_NOTIFICATIONS", notificationsSettings).apply()
    }

    override fun setContentStoreSettings(contentStoreSettings: Int) {
        prefs.edit().putInt("PREF_KEY_USER_SETTINGS_CONTENT_STORE", contentStoreSettings).apply()
    }

    override val contentStoreSettings: Int
        get() = prefs.getInt("PREF_KEY_USER_SETTINGS_CONTENT_STORE", 0)
    /**
     * The "" default means the getter returns an empty string when nothing is stored. The !! only
     * guards the platform type and does not fire for an absent key.
     */
    override val subscriberData: String
        get() = prefs.getString("PREF_KEY_SUBSCRIBER_DATA", "")!!

    // An empty value clears both the stored data and its flag
    override fun saveSubscriberData(subscriberData: String?, isSubscriberData: Boolean) {
        // subscriberData must be non-null, because the !! throws a NullPointerException before
        // anything is written. An empty string takes the removal branch.
        if (subscriberData!!.isNotEmpty()) {
            // The data and its flag are written through two separate editors. Each apply is queued
            // on its own, so a reader between the two calls can see the new data with the old
            // flag.
            prefs.edit().putString("PREF_KEY_SUBSCRIBER_DATA", subscriberData).apply()
            prefs.edit().putBoolean("PREF_KEY_IS_SUBSCRIBER_DATA", isSubscriberData).apply()
        } else {
            prefs.edit().remove("PREF_KEY_SUBSCRIBER_DATA").apply()
            prefs.edit().remove("PREF_KEY_IS_SUBSCRIBER_DATA").apply()
        }
    }



    /**
     * Changes only the flag and leaves the stored subscriber data as it is.
     */
    override fun setSubscriberData(boolean: Boolean) {
        prefs.edit().putBoolean("PREF_KEY_IS_SUBSCRIBER_DATA", boolean).apply()
    }

    /**
     * Reads true when the flag was never written, including after clearAll or after
     * saveSubscriberData removed it.
     */
    override val isSubscriberDataSaved: Boolean
        get() = prefs.getBoolean("PREF_KEY_IS_SUBSCRIBER_DATA", true)

    override fun setActiveSubscriber(flag: Int) {
        prefs.edit().putInt("PREF_KEY_IS_ACTIVE_SUBSCRIBER", flag).apply()
    }

    override val activeSubscriber: Int
        get() = prefs.getInt("PREF_KEY_IS_ACTIVE_SUBSCRIBER", NO.value)

    override fun setGoogleApi(api: String?) {
        // TextUtils.isEmpty is true for both null and "". Either one leaves any previously saved
        // API value in place.
        if (TextUtils.isEmpty(api)) {
            return
        }
        prefs.edit().putString("PREF_KEY_GOOGLE_API", api).apply()
    }

    override var currentUserType: Int
        get() = prefs.getInt("PREF_KEY_CURRENT_USER_TYPE", -1)
        set(type) {
            prefs.edit().putInt("PREF_KEY_CURRENT_USER_TYPE", type).apply()
        }

    override val currentUserImgUrl: String?
        get() = prefs.getString("PREF_KEY_CURRENT_USER_IMG_URL", null)

    override fun setCurrentUserImgUrl(imgUrl: String?) {
        prefs.edit().putString("PREF_KEY_CURRENT_USER_IMG_URL", imgUrl).apply()
    }

    override fun setCurrentUserDob(dob: String?) {
        prefs.edit().putString("PREF_KEY_CURRENT_USER_DOB", dob).apply()
    }

    override val currentUserDob: String?
        get() = prefs.getString("PREF_KEY_CURRENT_USER_DOB", null)

    /**
     * Defaults to "" rather than null. Because clearAll also wipes this key, saveBackupUserDetails
     * keeps a separate copy under other keys.
     */
    override var lastUsedEmail: String?
        get() = prefs.getString("PREF_KEY_LAST_USED_EMAIL_ADDRESS", "")
        set(lastUsedEmail) {
            prefs.edit().putString("PREF_KEY_LAST_USED_EMAIL_ADDRESS", lastUsedEmail).apply()
        }

    override var lastUsedMobileNumber: String?
        get() = prefs.getString("PREF_KEY_LAST_USED_MOBILE_NUMBER", "")
        set(lastUsedMobileNumber) {
            prefs.edit().putString("PREF_KEY_LAST_USED_MOBILE_NUMBER", lastUsedMobileNumber).apply()
        }

    override fun setCurrentUserBio(bio: String?) {
        prefs.edit().putString("PREF_KEY_CURRENT_USER_BIO", bio).apply()
    }

    override val currentUserBio: String?
        get() = prefs.getString("PREF_KEY_CURRENT_USER_BIO", null)

    override var currentTutorId: Int
        get() = prefs.getInt("PREF_KEY_CURRENT_TUTOR_ID", -1)
        set(id) {
            prefs.edit().putInt("PREF_KEY_CURRENT_TUTOR_ID", id).apply()
        }

    override fun setCurrentStudentId(id: Int) {
        prefs.edit().putInt("PREF_KEY_CURRENT_STUDENT_ID", id).apply()
    }

    override val currentStudentId: Int
        get() = prefs.getInt("PREF_KEY_CURRENT_STUDENT_ID", -1)

    override var currentParentId: Int
        get() = prefs.getInt("PREF_KEY_CURRENT_PARENT_ID", -1)
        set(id) {
            prefs.edit().putInt("PREF_KEY_CURRENT_PARENT_ID", id).apply()
        }

    override fun setParentViewingStudentId(id: Int) {
        prefs.edit().putInt("PREF_KEY_CURRENT_PARENT_VIEWING_STUDENT_ID", id).apply()
    }

    override val parentViewingStudentId: Int
        get() = prefs.getInt("PREF_KEY_CURRENT_PARENT_VIEWING_STUDENT_ID", -1)

    override fun setStudentParents(studentParents: String?) {
        prefs.edit().putString("PREF_KEY_CURRENT_STUDENT_PARENTS", studentParents).apply()
    }

    override val currentStudentParents: String?
        get() = prefs.getString("PREF_KEY_CURRENT_STUDENT_PARENTS", null)

    override var currentParentChildren: String?
        get() = prefs.getString("PREF_KEY_CURRENT_PARENT_CHILDREN", null)
        set(children) {
            prefs.edit().putString("PREF_KEY_CURRENT_PARENT_CHILDREN", children).apply()
        }



    override fun setRenewalStatus(status: Int) {
        prefs.edit().putInt("PREF_KEY_CURRENT_USER_RENEWAL_STATUS", status).apply()
    }

    override val renewalStatus: Int
        get() = prefs.getInt("PREF_KEY_CURRENT_USER_RENEWAL_STATUS", -1)


    /**
     * With no stored format, the fixed patterns "hh:mm aa" and "dd MMM yyyy" are returned. They
     * live in configPrefs, so they survive clearAll.
     */
    override val appTimeFormat: String?
        get() = configPrefs.getString("PREF_KEY_APP_TIME_FORMAT", "hh:mm aa")

    override val appDateFormat: String?
        get() = configPrefs.getString("PREF_KEY_APP_DATE_FORMAT", "dd MMM yyyy")

    override fun setAppTimeFormat(format: String?) {
        configPrefs.edit().putString("PREF_KEY_APP_TIME_FORMAT", format).apply()
    }

    override fun setAppDateFormat(format: String?) {
        configPrefs.edit().putString("PREF_KEY_APP_DATE_FORMAT", format).apply()
    }

    /**
     * The schedule map is stored as an opaque string in configPrefs, and nothing here parses it.
     */
    override val yoursScheduleHashMap: String?
        get() = configPrefs.getString("PREF_KEY_YOUR_SCHEDULE_DOT_HASH_MAP", "")

    override fun setYouTubeHtmlScript(html: String?) {
        prefs.edit().putString("PREF_KEY_YOUTUBE_HTML_SCRIPT", html).apply()
    }

    override val youTubeHtmlScript: String?
        get() = prefs.getString("PREF_KEY_YOUTUBE_HTML_SCRIPT", "")

    override fun setYourScheduleHashMap(yourScheduleHashMap: String?) {
        configPrefs.edit().putString("PREF_KEY_YOUR_SCHEDULE_DOT_HASH_MAP", yourScheduleHashMap).apply()
    }

    override var userSettingsEmail: Int
        get() = prefs.getInt("PREF_KEY_USER_SETTINGS_EMAIL", -1)
        set(emailSettings) {
            prefs.edit().putInt("PREF_KEY_USER_SETTINGS_EMAIL", emailSettings).apply()
        }

    override var userSettingsSms: Int
        get() = prefs.getInt("PREF_KEY_USER_SETTINGS_SMS", -1)
        set(smsSettings) {
            prefs.edit().putInt("PREF_KEY_USER_SETTINGS_SMS", smsSettings).apply()
        }

    /**
     * With nothing saved, the "" default reaches Gson, which returns null for empty input, so
     * callers receive null instead of an empty list. The TypeToken keeps the element type, so
     * items come back as HelpVideoData objects rather than generic maps.
     */
    override val helpVideos: ArrayList<HelpVideoData>?
        get() {
            val videos: String? = prefs.getString("PREF_KEY_HELP_VIDEOS", "")
            val arrayList: ArrayList<HelpVideoData>? = gson.fromJson(videos, object : TypeToken<ArrayList<HelpVideoData>>() {}.type)
            return arrayList
        }

    override fun saveHelpVideos(helpVideosData: ArrayList<HelpVideoData>?) {
        // A null or empty list is ignored and the previous list stays stored. Passing an empty
        // list therefore cannot clear the cache.
        if (helpVideosData != null && !helpVideosData.isEmpty()) prefs.edit().putString("PREF_KEY_HELP_VIDEOS", gson.toJson(helpVideosData)).apply()
    }

    override fun setUserCreatedDate(userCreatedDate: String?) {
        prefs.edit().putString("PREF_KEY_USER_CREATED_DATE", userCreatedDate).apply()
    }

    override fun setTooltipCount(count: Int) {
        prefs.edit().putInt("PREF_KEY_TOOLTIP_COUNT", count).apply()
    }

    override val tooltipCount: Int
        get() = prefs.getInt("PREF_KEY_TOOLTIP_COUNT", 0)

    override fun setTooltipDate(date: String?) {
        prefs.edit().putString("PREF_KEY_TOOLTIP_DATE", date).apply()
    }

    override val tooltipDate: String?
        get() = prefs.getString("PREF_KEY_TOOLTIP_DATE", null)

    override val tutorPremiumStatus: Int
        get() = prefs.getInt("PREF_KEY_CURRENT_TUTOR_PREMIUM_STATUS", -1)

    override fun setTutorPremiumStatus(premiumStatus: Int) {
        prefs.edit().putInt("PREF_KEY_CURRENT_TUTOR_PREMIUM_STATUS", premiumStatus).apply()
    }

    /**
     * No try block here, unlike getOrgSettings. An empty or missing value makes Gson return null,
     * but malformed JSON throws to the caller.
     */
    override fun getUtmData(): UtmModel? {
        val data: String? = prefs.getString("PREF_KEY_UTM_DATA", "")
        return gson.fromJson(data, UtmModel::class.java)
    }

    override fun getUtmStr(): String? {
        return prefs.getString("PREF_KEY_UTM_STR", "")
    }

    override fun saveUtmData(utmModel: UtmModel?, utmStr: String?) {
        // Both UTM keys are written through one editor and one apply, so they change together.
        prefs.edit().putString("PREF_KEY_UTM_DATA", gson.toJson(utmModel)).putString("PREF_KEY_UTM_STR", utmStr).apply()
    }

    override fun setUtmDataSync(flag: Boolean) {
        prefs.edit().putBoolean("PREF_KEY_UTM_DATA_SYNC", flag).apply()
    }

    override val isUtmDataSynced: Boolean
        get() = prefs.getBoolean("PREF_KEY_UTM_DATA_SYNC", false)

    override val caretakerTutorId: Int
        get() = prefs.getInt("CARETAKER_TUTOR_ID", -1)

    override val enquiryCaretakerTutorId: Int
        get() = prefs.getInt("ENQUIRY_CARETAKER_TUTOR_ID", -1)

    override fun setCaretakerTutorId(id: Int) {
        prefs.edit().putInt("CARETAKER_TUTOR_ID", id).apply()
    }

    override fun setEnquiryCaretakerTutorId(id: Int) {
        prefs.edit().putInt("ENQUIRY_CARETAKER_TUTOR_ID", id).apply()
    }

    override fun setFcmDeviceIdSent(fcmDeviceIdSent: Boolean) {
        prefs.edit().putBoolean("PREF_KEY_FCM_DEVICE_ID_SENT", fcmDeviceIdSent).apply()
    }

    override val isFcmDeviceIdSent: Boolean
        get() = prefs.getBoolean("PREF_KEY_FCM_DEVICE_ID_SENT", false)

    override fun setFcmDeviceId(deviceId: String?) {
        prefs.edit().putString("PREF_KEY_FCM_DEVICE_ID", deviceId).apply()
    }

    override val fcmDeviceId: String?
        get() = prefs.getString("PREF_KEY_FCM_DEVICE_ID", null)

    override fun setTutorPremiumType(premiumType: String?) {
        prefs.edit().putString("PREF_KEY_CURRENT_TUTOR_PREMIUM_TYPE", premiumType).apply()
    }

    override val tutorPremiumType: String?
        get() = prefs.getString("PREF_KEY_CURRENT_TUTOR_PREMIUM_TYPE", "")

    /**
     * -1f marks an amount that was never stored. Any real tax amount is expected to be zero or
     * positive.
     */
    override val tutorTaxAmount: Float
        get() = prefs.getFloat("PREF_KEY_TUTOR_TAX_AMOUNT", -1f)

    override fun setTutorTaxAmount(tutorAmount: Float) {
        prefs.edit().putFloat("PREF_KEY_TUTOR_TAX_AMOUNT", tutorAmount).apply()
    }

    override fun setDefaultSelectedState(selectedState: String?) {
        prefs.edit().putString("PREF_KEY_DEFAULT_SELECTED_STATE", selectedState).apply()
    }

    override val defaultSelectedStateValue: String?
        get() = prefs.getString("PREF_KEY_DEFAULT_SELECTED_STATE", "")

    /**
     * Key and name are applied through two separate editors. They are not written as a single
     * unit.
     */
    override fun saveSelectedState(key: String?, name: String?) {
        prefs.edit().putString("PREF_KEY_STATE_KEY", key).apply()
        prefs.edit().putString("PREF_KEY_STATE_NAME", name).apply()
    }

    /**
     * A new States object is built on every call. When nothing was saved, key and name are both
     * "", never null.
     */
    override fun getSelectedState(): GetOverviewModel.States {
        val states = GetOverviewModel.States()
        states.key = prefs.getString("PREF_KEY_STATE_KEY", "")!!
        states.name = prefs.getString("PREF_KEY_STATE_NAME", "")!!
        return states
    }

    /**
     * Defaults to true, so the hint counts as shown only after an explicit false is saved.
     */
    override fun isInfoHintShown(): Boolean {
        return prefs.getBoolean("PREF_KEY_TO_SHOW_INFO_HINT", true)
    }

    override fun setInfoHintShown(shown: Boolean) {
        prefs.edit().putBoolean("PREF_KEY_TO_SHOW_INFO_HINT", shown).apply()
    }

    override fun updateIsSubscriberLoading(update: Boolean) {
        prefs.edit().putBoolean("PREF_KEY_IS_UPDATE_SUBSCRIBER_LOADING", update).apply()
    }

    override fun isUpdateSubscriberLoading(): Boolean {
        return prefs.getBoolean("PREF_KEY_IS_UPDATE_SUBSCRIBER_LOADING", false)
    }

    override fun setTutorUpgradeToPro(value: String?) {
        prefs.edit().putString("PREF_KEY_CURRENT_TUTOR_UPGRADE_TO_PRO", value).apply()
    }

    override fun getTutorUpgradeToPro(): String? {
        return prefs.getString("PREF_KEY_CURRENT_TUTOR_UPGRADE_TO_PRO", null)
    }

    /**
     * value must be non-null, or the !! throws. At that point the remove is already queued, so the
     * old expiry is dropped even though no new value is written.
     */
    override fun setTutorPremiumExpiry(value: Long?) {
        prefs.edit().remove("PREF_KEY_CURRENT_TUTOR_PREMIUM_EXPIRY").apply()
        prefs.edit().putLong("PREF_KEY_CURRENT_TUTOR_PREMIUM_EXPIRY", value!!).apply()
    }

    // Older versions stored the expiry as a String; such a value is discarded
    override fun getTutorPremiumExpiry(): Long? {
        // prefs.all returns the whole map, so the stored value's type can be checked. Calling
        // getLong on a String entry would throw ClassCastException. With the String discarded, the
        // method returns 0, the same as an unset expiry.
        return if (prefs.all["PREF_KEY_CURRENT_TUTOR_PREMIUM_EXPIRY"] is String) {
            prefs.edit().remove("PREF_KEY_CURRENT_TUTOR_PREMIUM_EXPIRY").apply()
            0
        } else {
            prefs.getLong("PREF_KEY_CURRENT_TUTOR_PREMIUM_EXPIRY", 0)
        }
    }

    /**
     * Kept under keys separate from the live user name, email and number. Like every prefs key,
     * clearAll still removes them.
     */
    override fun saveBackupUserDetails(name: String?, email: String?, number: String?) {
        prefs.edit().putString("PREF_KEY_BACKUP_CURRENT_USER_NAME", name).apply()
        prefs.edit().putString("PREF_KEY_BACKUP_CURRENT_USER_LAST_USED_EMAIL", email).apply()
        prefs.edit().putString("PREF_KEY_BACKUP_CURRENT_USER_LAST_USED_NUMBER", number).apply()
    }

    override fun getBackupUserName(): String? {
        return prefs.getString("PREF_KEY_BACKUP_CURRENT_USER_NAME", null)
    }

    override fun getBackupUserEmail(): String? {
        return prefs.getString("PREF_KEY_BACKUP_CURRENT_USER_LAST_USED_EMAIL", null)
    }

    override fun getBackupUserMobile(): String? {
        return prefs.getString("PREF_KEY_BACKUP_CURRENT_USER_LAST_USED_NUMBER", null)
    }

    override fun setFacebookClientToken(facebookClientToken: String?) {
        prefs.edit().putString("PREF_KEY_CURRENT_FACEBOOK_CLIENT_TOKEN", facebookClientToken).apply()
    }

    override fun setFacebookAppId(facebookAppId: String?) {
        prefs.edit().putString("PREF_KEY_CURRENT_FACEBOOK_APP_ID", facebookAppId).apply()
    }

    override fun setWebEngageLuid(luid: String?) {
        configPrefs.edit().putString("PREF_KEY_WEB_ENGAGE_LUID", luid).apply()
    }

    override val webEngageLuid: String?
        get() = configPrefs.getString("PREF_KEY_WEB_ENGAGE_LUID", "")

    override val amsSessionId: String?
        get() = configPrefs.getString("PREF_KEY_AMS_SESSION_ID", null)

    override fun setAmsSessionId(amsSessionId: String?) {
        configPrefs.edit().putString("PREF_KEY_AMS_SESSION_ID", amsSessionId).apply()
    }

    override var lastSelectedQuality: String?
        get() = prefs.getString("PREF_LAST_SELECTED_QUALITY", "")
        set(quality) {
            prefs.edit().putString("PREF_LAST_SELECTED_QUALITY", quality).apply()
        }

    override fun setAppUsageStartDate(startDate: String?) {
        prefs.edit().putString("PREF_KEY_APP_USAGE_START_DATE", startDate).apply()
    }

    /**
     * Returns null when nothing was saved, because Gson maps the "" default to null. Callers have
     * to create a new set in that case.
     */
    override var alreadyShownDialogs: HashSet<String>?
        get() {
            // The TypeToken carries the String element type, so Gson restores a HashSet of strings
            // rather than a generic collection.
            val type: Type = object : TypeToken<HashSet<String>>() {}.type
            return gson.fromJson(prefs.getString("PREF_KEY_ALREADY_SHOWN_DIALOGS_LIST", ""), type)
        }
        set(alreadyShownDialogs) {
            // Null or empty sets are skipped, so the stored set can grow or change but cannot be
            // emptied through this setter.
            if (alreadyShownDialogs != null && !alreadyShownDialogs.isEmpty()) {
                prefs.edit().putString("PREF_KEY_ALREADY_SHOWN_DIALOGS_LIST", gson.toJson(alreadyShownDialogs)).apply()
            }
        }

    /**
     * The caller's id is used, as text, as the preference key. For example, id 42 reads key "42"
     * with a 0 default. These keys share the namespace with getVideoPosition.
     */
    override fun getIntForId(id: Int): Int {
        return prefs.getInt(id.toString(), 0)
    }

    override fun setIntForId(id: Int, value: Int) {
        prefs.edit().putInt(id.toString(), value).apply()
    }

    override fun setPurchaseCanceledCourseId(courseId: Int) {
        // Stored in configPrefs, so the cancelled course id survives clearAll. It reads -1 until
        // one is set.
        configPrefs.edit().putInt("PREF_KEY_PURCHASE_CANCELED_COURSE_ID", courseId).apply()
    }

    override val purchaseCanceledCourseId: Int
        get() = configPrefs.getInt("PREF_KEY_PURCHASE_CANCELED_COURSE_ID", -1)

    override fun setCourseMaxCoupon(coupon: String?) {
        configPrefs.edit().putString("PREF_KEY_COURSE_MAX_COUPON", coupon).apply()
    }

    override fun getCourseMaxCoupon(): String? {
        return configPrefs.getString("PREF_KEY_COURSE_MAX_COUPON", null)
    }

    override fun setSendSmsEnabledStatus(value: Int) {
        configPrefs.edit().putInt("PREF_KEY_SEND_SMS_ENABLED_STATUS", value).apply()
    }

    override fun getSendSmsEnabledStatus(): Int {
        return configPrefs.getInt("PREF_KEY_SEND_SMS_ENABLED_STATUS", -1)
    }

    override fun setOfflineDeletionOnLogout(value: Int) {
        prefs.edit().putInt("PREF_KEY_OFFLINE_DELETION_ON_LOGOUT", value).apply()
    }

    override val offlineDeletionOnLogout: Int
        get() = prefs.getInt("PREF_KEY_OFFLINE_DELETION_ON_LOGOUT", -1)

    override fun setOfflineDeletionStartTime(startTime: Long) {
        prefs.edit().putLong("PREF_KEY_OFFLINE_DELETION_START_TIME", startTime).apply()
    }

    override val offlineDeletionStartTime: Long
        get() = prefs.getLong("PREF_KEY_OFFLINE_DELETION_START_TIME", -1L)

    /**
     * The default is 24 * 60 * 60 * 1000 = 86,400,000 milliseconds, one day. The value is in
     * milliseconds even though the name says days.
     */
    override var offlineDeletionDays: Long
        get() = prefs.getLong("PREF_KEY_OFFLINE_DELETION_DAYS", (24 * 60 * 60 * 1000).toLong()) /*MILLISECONDS*/
        set(offlineDeletionDays) {
            prefs.edit().putLong("PREF_KEY_OFFLINE_DELETION_DAYS", offlineDeletionDays).apply()
        }

    override fun setOfflineDownloadPrevUserId(userId: Int) {
        configPrefs.edit().putInt("PREF_KEY_OFFLINE_DOWNLOAD_PREV_USER_ID", userId).apply()
    }

    override fun getOfflineDownloadPrevUserId(): Int {
        return configPrefs.getInt("PREF_KEY_OFFLINE_DOWNLOAD_PREV_USER_ID", -1)
    }

    /**
     * The video id string itself is the key, with 0 as the position when none is saved. clearAll
     * drops every saved position along with the other prefs entries.
     */
    override fun getVideoPosition(videoId: String): Int {
        return prefs.getInt(videoId, 0)
    }

    override fun setVideoPosition(videoId: String, videoPos: Int) {
        prefs.edit().putInt(videoId, videoPos).apply()
    }

    override var guestTotalOrgStudents: String?
        get() = prefs.getString("PREF_KEY_GUEST_TOTAL_ORG_STUDENTS", null)
        set(guestTotalOrgStudents) {
            prefs.edit().putString("PREF_KEY_GUEST_TOTAL_ORG_STUDENTS", guestTotalOrgStudents).apply()
        }

    /**
     * No setter writes this key here, so the getter returns -1 unless the key was stored
     * elsewhere.
     */
    override fun getGuestNotifEnabled(): Int {
        return prefs.getInt("PREF_KEY_GUEST_NOTIF_ENABLED", -1)
    }

    override var guestId: Int
        get() = prefs.getInt("PREF_KEY_GUEST_ID", -1)
        set(guestId) {
            prefs.edit().putInt("PREF_KEY_GUEST_ID", guestId).apply()
        }

    override fun setRemovedGuestToken(token: String?) {
        prefs.edit().putString("PREF_KEY_REMOVED_GUEST_TOKEN", token).apply()
    }

    override val removedGuestToken: String?
        get() = prefs.getString("PREF_KEY_REMOVED_GUEST_TOKEN", null)

    override fun setWebStoreUrl(name: String?) {
        configPrefs.edit().putString("PREF_KEY_WEB_STORE_URL", name).apply()
    }

    override fun getWebStoreUrl(): String? {
        return configPrefs.getString("PREF_KEY_WEB_STORE_URL", null)
    }

    override fun setSurveySubmitted(boolean: Boolean) {
        prefs.edit().putBoolean("PREF_KEY_IS_SURVEY_SUBMITTED", boolean).apply()
    }

    override fun isSurveySubmitted(): Boolean {
        return prefs.getBoolean("PREF_KEY_IS_SURVEY_SUBMITTED", false)
    }

    /**
     * A null map is ignored. A non-null map, even an empty one, replaces the stored JSON.
     */
    override fun saveAppPermissions(perm: Map<String?, Boolean?>?) {
        if (perm == null) return
        configPrefs.edit().putString("PREF_KEY_APP_PERMISSIONS_STATUS", gson.toJson(perm)).apply()
    }

    override val appPermissions: Map<String?, Boolean?>?
        get() {
            // The map is read back as Map<String, Boolean>. With nothing stored, Gson returns null
            // for the "" default.
            val type: Type = object : TypeToken<Map<String, Boolean>>() {}.type
            return gson.fromJson(configPrefs.getString("PREF_KEY_APP_PERMISSIONS_STATUS", ""), type)
        }

    override fun setGenericShare(flag: Int) {
        configPrefs.edit().putInt("PREF_KEY_IS_GENERIC_SHARE", flag).apply()
    }

    override fun getGenericShare(): Int {
        return configPrefs.getInt("PREF_KEY_IS_GENERIC_SHARE", 0)
    }

    override fun setFreeStudyMaterialCount(freeStudyMaterialCount: Int) {
        prefs.edit().putInt("PREF_KEY_FREE_STUDY_MATERIAL_COUNT", freeStudyMaterialCount).apply()
    }

    /**
     * Kept in configPrefs with a -1 default, so the reviewer flag is not reset by clearAll.
     */
    override var appReviewerFlag: Int
        get() = configPrefs.getInt("PREF_KEY_IS_APP_REVIEWER", -1)
        set(reviewerFlag) {
            configPrefs.edit().putInt("PREF_KEY_IS_APP_REVIEWER", reviewerFlag).apply()
        }

    override fun saveContactUsDeeplink(contactUsLink: String?) {
        // This is the one write that uses commit, which writes synchronously on the calling
        // thread. Its Boolean result is not used.
        configPrefs.edit().putString("PREF_KEY_CONTACT_US_DEEPLINK", contactUsLink).commit()
    }

    override fun getContactUsDeeplink(): String? {
        return configPrefs.getString("PREF_KEY_CONTACT_US_DEEPLINK", null)
    }

    /**
     * Stored in prefs, so the attestation data is removed by clearAll. It reads null until it is
     * set again.
     */
    override fun setAttestationData(data: String?) {
        prefs.edit().putString("ATTESTATION_DATA", data).apply()
    }

    override fun getAttestationData(): String? {
        return prefs.getString("ATTESTATION_DATA", null)
    }

    companion object
}
