/*
 * Combines four collaborators into one object through Kotlin class delegation. Every member of
 * PreferencesHelper, ValmeraApi, SyncCallback and OfflineCourseStore that is not overridden here
 * is forwarded to the matching constructor argument. The members written here are thin wrappers
 * that forward under another name or call shape, so a wrapper's name does not always match the
 * value it reads or writes; the right-hand side shows which one it touches. The api reference is
 * also kept as a private property so the overrides can call it directly. Subclasses must supply
 * clearSession().
 */
package app.network.api

import app.chat.model.request.DeleteSessionsRequest
import app.chat.model.request.JoinSessionRequest
import app.chat.model.request.StartSessionRequest
import app.config.di.PreferencesHelper
import app.content.dao.OfflineCourseStore
import app.data.chat.db.SyncCallback
import app.network.api2.ValmeraApi
import app.util.AppHelper
import co.valmera.app.data.model.jwplayer.HelpVideoData
import co.valmera.app.data.model.splash.OrgSettingsResponse
import com.google.gson.JsonObject
import java.util.ArrayList
import java.util.Calendar
import java.util.HashSet

/**
 * The data manager: preferences, API, chat sync and offline content behind one object. Most members come
 * from the four interfaces; the ones below are the names and call forms the screens use.
 */
abstract class ApiDelegate(prefs: PreferencesHelper, private val api: ValmeraApi, sync: SyncCallback, store: OfflineCourseStore) :
    PreferencesHelper by prefs, ValmeraApi by api, SyncCallback by sync, OfflineCourseStore by store {

    /**
     * Left to subclasses. The one-argument overload below does not call it.
     */
    abstract fun clearSession()
    /**
     * Forwards to the delegated clearAll.
     */
    fun clearUserData() = clearAll()
    /**
     * Only forwards name to setCurrentUserName, so clearSession(null) stores a null current user
     * name.
     */
    fun clearSession(name: String?) = setCurrentUserName(name)

    // Session and tokens
    fun getAuthToken() = accessToken
    val authToken @JvmName("authToken") get() = getAuthToken()
    /**
     * getSessionId and userRole read the same accessToken as getAuthToken.
     */
    fun getSessionId() = accessToken
    val userRole get() = accessToken
    fun saveToken(token: String?) = setAccessToken(token)
    fun saveTokenExpiryTime(expiryTime: String?) = setTokenExpiryTime(expiryTime)
    /**
     * Reads refreshToken. sessionToken below is the same value exposed under a JVM-renamed getter.
     */
    fun getSessionToken() = refreshToken
    val sessionToken @JvmName("sessionToken") get() = getSessionToken()
    /**
     * setRegion writes removedGuestToken, which getCurrentLanguage reads back.
     */
    fun setRegion(token: String?) = setRemovedGuestToken(token)
    fun getCurrentLanguage() = removedGuestToken
    val loginMode get() = userLoggedInMode
    fun setViewMode(loginMode: AppHelper.LoginMode) = setUserLoggedInMode(loginMode)
    fun setCredentials(name: String?, email: String?, number: String?) = saveBackupUserDetails(name, email, number)

    // User
    fun getUserId() = currentUserId
    val userId @JvmName("userId") get() = getUserId()
    fun getUserType() = currentUserType
    fun setUserType(type: Int) { currentUserType = type }
    /**
     * True when the stored type equals the GUEST or the TUTOR role value. Each comparison reads
     * the type again through getUserType.
     */
    fun isGuestOrTutor() = getUserType() == AppHelper.UserRole.GUEST.value || getUserType() == AppHelper.UserRole.TUTOR.value
    fun getUserDisplayName() = currentUserName
    fun setUserDisplayName(userName: String?) = setCurrentUserName(userName)
    fun getUserEmail() = currentUserEmail
    /**
     * setUserEmail and saveUserEmail do the same thing: both assign currentUserEmail.
     */
    fun setUserEmail(email: String?) { currentUserEmail = email }
    fun saveUserEmail(email: String?) { currentUserEmail = email }
    fun getUserMobile() = currentUserMobile
    val mobileNumber get() = currentUserMobile
    fun setUserMobile(mobile: String?) { currentUserMobile = mobile }
    fun getUserImgUrl() = currentUserImgUrl
    fun setUserImgUrl(imgUrl: String?) = setCurrentUserImgUrl(imgUrl)
    fun getUserDob() = currentUserDob
    fun setUserDob(dob: String?) = setCurrentUserDob(dob)
    fun getUserBio() = currentUserBio
    fun setUserBio(bio: String?) = setCurrentUserBio(bio)
    fun saveUserCreatedDate(userCreatedDate: String?) = setUserCreatedDate(userCreatedDate)
    fun setRenewalPending(status: Int) = setRenewalStatus(status)
    fun setSmsStatus(value: Int) { userSettingsSms = value }

    // Roles: tutor, parent, student, guest
    fun getTutorId() = currentTutorId
    val tutorId @JvmName("tutorId") get() = getTutorId()
    fun setTutorId(id: Int) { currentTutorId = id }
    /**
     * getFirebaseToken, and the firebaseToken property below it, read tutorPremiumType, which
     * setBaseUrl writes.
     */
    fun getFirebaseToken() = tutorPremiumType
    val firebaseToken @JvmName("firebaseToken") get() = getFirebaseToken()
    fun setBaseUrl(premiumType: String?) = setTutorPremiumType(premiumType)
    /**
     * getLastSyncTime and setRetryLimit read and write the same tutor premium expiry, a nullable
     * Long.
     */
    fun getLastSyncTime() = getTutorPremiumExpiry()
    fun setRetryLimit(expiry: Long?) = setTutorPremiumExpiry(expiry)
    fun getCachedBatchCount() = tutorPremiumStatus
    fun setRetryCount2(status: Int) = setTutorPremiumStatus(status)
    fun getSelectedOrgId() = activeSubscriber
    fun setMaxRetries(flag: Int) = setActiveSubscriber(flag)
    fun setRegion2(value: String?) = setTutorUpgradeToPro(value)
    /**
     * getPendingCount reads currentParentId, and setRetryAttempts assigns it.
     */
    fun getPendingCount() = currentParentId
    fun setRetryAttempts(id: Int) { currentParentId = id }
    fun getUserIdentifier() = currentParentChildren
    val userIdentifier @JvmName("userIdentifier") get() = getUserIdentifier()
    fun setAppVersion3(children: String?) { currentParentChildren = children }
    /**
     * getSortOrder reads parentViewingStudentId, which setMaxConnections writes. getMaxConnections
     * instead reads currentStudentId, which setSmsCount writes.
     */
    fun getSortOrder() = parentViewingStudentId
    val sortOrder @JvmName("sortOrder") get() = getSortOrder()
    fun setMaxConnections(id: Int) = setParentViewingStudentId(id)
    fun getMaxConnections() = currentStudentId
    fun setSmsCount(id: Int) = setCurrentStudentId(id)
    fun getSessionToken2() = currentStudentParents
    fun setUserName(parents: String?) = setStudentParents(parents)

    // Organisation
    val userPhone get() = orgDrawerData
    fun setAccessToken2(drawerData: String?) = setOrgDrawerData(drawerData)
    fun getOrgCode() = orgName
    fun setAppVersion2(orgName: String?) = setOrgName(orgName)
    /**
     * Calls the delegated zero-argument getOrgSettings. fetchOrgSettings further down calls the
     * four-argument one.
     */
    fun getOrgSettingsResponse() = getOrgSettings()
    fun setOrgSettings(response: OrgSettingsResponse?) = saveOrgDetails(response)
    fun getOrgThemeColor() = orgColor
    fun setDeviceToken3(color: String?) = setOrgColor(color)
    fun setSelectedBatch(icon: String?) = setAppIcon(icon)
    fun setSelectedCourse(imgUrl: String?) = setImgMarketing(imgUrl)
    fun setOrgCode(symbol: String?) = setCurrencySymbol(symbol)
    /**
     * getCurrencyAfterAmount and getUseUsNumberFormat read the postfix and international-format
     * flags that setCachedCourseCount and setTimeoutSeconds write.
     */
    fun getCurrencyAfterAmount() = getPostfix()
    fun setCachedCourseCount(flag: Int) = setPostfix(flag)
    fun getUseUsNumberFormat() = getInternationalFormat()
    fun setTimeoutSeconds(flag: Int) = setInternationalFormat(flag)
    fun getStoreBaseUrl() = getWebStoreUrl()
    fun setEnvironment(url: String?) = setWebStoreUrl(url)
    fun setSelectedTutorId(enabled: Int) = setWebStoreEnabled(enabled)
    fun setCachedBatchCount(enabled: Int) = setStoreEnabled(enabled)
    fun getContentStoreStatus() = contentStoreSettings
    fun setStudentCount(value: Int) = setContentStoreSettings(value)
    fun getGroupStudyStatus() = getGroupStudyEnabled()
    fun setLastViewedId(value: Int) = setGroupStudyEnabled(value)
    /**
     * getNewLiveClassFlow reads the new live service flag. setRetryBackoff and getMaxAttempts
     * write and read the separate new loader flag.
     */
    fun getNewLiveClassFlow() = getNewLiveServiceEnabled()
    fun setRetryBackoff(flag: Int) = setNewLoaderFlag(flag)
    fun getMaxAttempts() = getNewLoaderFlag()
    fun getSelectedPosition() = getDiyFlag()
    fun setTimeout(flag: Int) = setDiyFlag(flag)
    fun setBatchLimit(flag: Int) = setGenericShare(flag)
    fun setRetryDelay(flag: Int) = setWebSocketEnable(flag)
    fun setLastViewedTab(status: Int) = setUxcamEnabled(status)
    fun setTabIndex(state: Int) = setRestrictScreenCast(state)
    fun getHomeworkSmsSetting() = getSendSmsEnabledStatus()
    fun setCountryCode2(api: String?) = setGoogleApi(api)
    fun setLanguageCode(appId: String?) = setFacebookAppId(appId)
    fun setDeviceId(clientToken: String?) = setFacebookClientToken(clientToken)
    fun setDeviceToken(total: String?) { guestTotalOrgStudents = total }
    fun setUserId(date: Long?) = setOrgCreatedDate(date)
    fun setSelectedTab(count: Int) = setSignedUpCount(count)
    fun setPageLimit(count: Int) = setFreeStudyMaterialCount(count)
    fun setUserToken(startDate: String?) = setAppUsageStartDate(startDate)
    fun setFilterQuery(html: String?) = setYouTubeHtmlScript(html)
    fun setSearchText(link: String?) = saveContactUsDeeplink(link)
    fun setHelpVideos(videos: ArrayList<HelpVideoData>?) = saveHelpVideos(videos)
    fun setRetryCount(flag: Int) { appReviewerFlag = flag }
    /**
     * setTax and setVolumeLevel both store amount as the tutor tax amount.
     */
    fun setTax(amount: Float) = setTutorTaxAmount(amount)
    fun setVolumeLevel(amount: Float) = setTutorTaxAmount(amount)
    fun getFeatureFlags() = appPermissions
    fun setHeaders(permissions: Map<String?, Boolean?>?) = saveAppPermissions(permissions)

    // Notifications, push and settings
    fun setMaxRetries2(flag: Int) = setNotificationFlag(flag)
    /**
     * Pairs with getPendingCount2, which reads newNotiCount.
     */
    fun setNotificationCount(count: Int) = setNewNotiCount(count)
    fun getPendingCount2() = newNotiCount
    fun setPendingCount(flag: Int) = setVoiceNoteFlag(flag)
    fun setPopUpCount(count: Int) = setTooltipCount(count)
    /**
     * Each getter here pairs with a setter on one flag: isNotificationEnabled3 with setDarkMode
     * (sound), isDebugMode with setVerbose (vibrate), isFirstLaunch with setDebugMode4 (pip), and
     * isNotificationEnabled with setDebugMode2 (hand raised).
     */
    fun isNotificationEnabled3() = isNotificationSoundOn
    fun setDarkMode(enabled: Boolean) = setSoundEnabled(enabled)
    fun isDebugMode() = isVibrateEnabled
    fun setVerbose(enabled: Boolean) = setVibrateEnabled(enabled)
    fun isFirstLaunch() = isPipEnabled
    fun setDebugMode4(enabled: Boolean) = setPip(enabled)
    fun isNotificationEnabled() = isHandRaised
    fun setDebugMode2(shown: Boolean) = setHandRaised(shown)
    fun isAppLocked() = isInfoHintShown()
    fun isOnboardingComplete() = isSurveySubmitted()
    fun getNetworkStatus() = getGuestNotifEnabled()
    /**
     * isTokenRefreshHandled and setTokenRefreshHandled share the Fcm topics-subscribed flag.
     * isTokenRegistered and setLoading share the Fcm device-id-sent flag.
     */
    val isTokenRefreshHandled get() = isFcmTopicsSubscribed()
    fun setTokenRefreshHandled(flag: Boolean) = setFcmTopicsSubscribed(flag)
    val isTokenRegistered get() = isFcmDeviceIdSent
    fun setLoading(sent: Boolean) = setFcmDeviceIdSent(sent)
    fun setSessionToken3(deviceId: String?) = setFcmDeviceId(deviceId)
    /**
     * getDeviceId returns the attestation data that setCacheKey stores, not the value passed to
     * setSessionToken3.
     */
    fun getDeviceId() = getAttestationData()
    fun setCacheKey(data: String?) = setAttestationData(data)
    fun getAppToken() = getUtmStr()
    fun setNotificationsEnabled(flag: Boolean) = setUtmDataSync(flag)

    // Subscriber data, store, offline
    fun getCountryCode() = subscriberData
    /**
     * getCountryCode reads the subscriberData that setOnboardingComplete saves.
     */
    fun setOnboardingComplete(data: String?, isSubscriberData: Boolean) = saveSubscriberData(data, isSubscriberData)
    fun isOfflineMode2() = isSubscriberDataSaved
    fun setSecure(flag: Boolean) = setSubscriberData(flag)
    /**
     * isOfflineMode and the offlineMode property read the same update-subscriber-loading flag.
     * Assigning offlineMode calls updateIsSubscriberLoading.
     */
    fun isOfflineMode() = isUpdateSubscriberLoading()
    var offlineMode: Boolean get() = isUpdateSubscriberLoading(); set(value) = updateIsSubscriberLoading(value)
    fun getOverviewStates() = getSelectedState()
    val overviewStates @JvmName("overviewStates") get() = getOverviewStates()
    fun setSessionKeys(key: String?, name: String?) = saveSelectedState(key, name)
    fun getCartCount() = purchaseCanceledCourseId
    fun setLastSyncCount(courseId: Int) = setPurchaseCanceledCourseId(courseId)
    fun getCachedKeys() = alreadyShownDialogs
    fun setSelectedIds(ids: HashSet<String>?) { alreadyShownDialogs = ids }
    /**
     * getVideoProgress/seekVideo and getCounter/setCounter reach the same per-key video position
     * store. For example, after setCounter("a", 3), getVideoProgress("a") reads that same entry.
     */
    fun getVideoProgress(key: String) = getVideoPosition(key)
    fun seekVideo(key: String, value: Int) = setVideoPosition(key, value)
    fun getCounter(key: String) = getVideoPosition(key)
    fun setCounter(key: String, value: Int) = setVideoPosition(key, value)
    /**
     * A read-write property over the stored schedule map string.
     */
    var scheduleDotHashMap: String? get() = yoursScheduleHashMap; set(value) = setYourScheduleHashMap(value)
    fun getLastSyncCount() = getOfflineDownloadPrevUserId()
    fun setSelectedTab2(userId: Int) = setOfflineDownloadPrevUserId(userId)
    /**
     * Computed from a new default Calendar on every read: 1 for Sunday through 7 for Saturday.
     */
    val currentDay get() = Calendar.getInstance().get(Calendar.DAY_OF_WEEK)
    fun insertRecord(key: String?, id: String?, startTime: Long) = insertTimedCourse(key, id, startTime)

    // API calls named or shaped otherwise than in ValmeraApi
    override fun deleteUserDevicesCall(region: String?, data: JsonObject?) = api.deleteUserDevicesCall(region, data)
    override fun getBatchesListing(authToken: String?, limit: Int, offset: Int, search: String?, filter: String?, sortOrder: Int?, sortId: Int?) =
        api.getBatchesListing(authToken, limit, offset, search, filter, sortOrder, sortId)
    override fun getOrgCategory(token: String?, selectedList: String?) = api.getOrgCategory(token, selectedList)
    override fun getOrgSettingsLive(countryCode: String?, timeZone: String?, orgId: Int, orgCode: String?) = api.getOrgSettingsLive(countryCode, timeZone, orgId, orgCode)
    override fun getSurveyStart(authToken: String?, surveyId: String?) = api.getSurveyStart(authToken, surveyId)
    override fun requestStudentBatch(authToken: String?, code: String?, sortOrder: Int?) = api.requestStudentBatch(authToken, code, sortOrder)
    /**
     * Passes null as the fourth argument of getOnlineBatchOverview, so callers give only the
     * token, course id and bundle flag.
     */
    fun getOverview(token: String?, courseId: Int?, isBundle: Boolean?) = getOnlineBatchOverview(token, courseId, isBundle, null)
    /**
     * Takes non-null strings, unlike getOrgSettingsLive, and calls the four-argument
     * getOrgSettings.
     */
    fun fetchOrgSettings(countryCode: String, timeZone: String, orgId: Int, orgCode: String) = getOrgSettings(countryCode, timeZone, orgId, orgCode)
    fun fetchCommonCardJson(body: JsonObject?, type: String?) = fetchDynamicCommon(body, type)
    fun createSession(token: String?, body: JsonObject?) = createStudentLiveSession(token, body)
    fun startSession(token: String?, body: StartSessionRequest?) = startMmSession(token, body)
    fun joinSessionV3(token: String?, body: JoinSessionRequest?) = joinMmSession(token, body)
    /**
     * Forwards to endMmSessionEnd. startSession and joinSessionV3 likewise map onto startMmSession
     * and joinMmSession, each with a typed request body.
     */
    fun deleteSessions(token: String?, body: DeleteSessionsRequest?) = endMmSessionEnd(token, body)
    fun getMmExistingSession(token: String?, type: Int?, session: String?) = getExistingSessionMm(token, type, session)
    fun startLiveSession(token: String?, liveId: Int, body: JsonObject?) = startOvLiveSession(token, liveId, body)
    /**
     * Forwards to endLiveClassPut, with end as a nullable Int.
     */
    fun endLiveClass(token: String?, liveId: Int, end: Int?, body: JsonObject?) = endLiveClassPut(token, liveId, end, body)
    /**
     * limit and offset sit in different places in the next two methods: right after courseId in
     * getCourseStudents, and after search in getParticipants.
     */
    fun getCourseStudents(token: String?, courseId: Int, limit: Int, offset: Int, search: String?) = getStudentList(token, courseId, limit, offset, search)
    fun getParticipants(token: String?, conversationId: String?, search: String?, limit: Int, offset: Int) = getChatParticipants(token, conversationId, search, limit, offset)
    fun getTotalBatches(token: String?, filter: String?, batchType: Int?) = getTutorBatchesFiltered(token, filter, batchType)
    fun getFeeTransactions(token: String?, type: String?, tutor: String?, limit: Int, offset: Int, from: String?, to: String?, sort: Int?) =
        getStudentFeeTransactions(token, type, tutor, limit, offset, from, to, sort)
    /**
     * Takes frequency where getFeeTransactions takes sort, and adds batchIds at the end.
     */
    fun getFeeTransactionsForBatches(token: String?, type: String?, tutor: String?, limit: Int, offset: Int, from: String?, to: String?, frequency: Int?, batchIds: String?) =
        getFeeTransactionsTutor(token, type, tutor, limit, offset, from, to, frequency, batchIds)
    /**
     * Forwards to updateById with homeworkId as the id. renameStudyMaterialAttachment likewise
     * forwards to updateVideo with videoId.
     */
    fun editHomeworkPatch(token: String?, homeworkId: Int, body: JsonObject?) = updateById(token, homeworkId, body)
    fun renameStudyMaterialAttachment(token: String?, videoId: Int, body: JsonObject?) = updateVideo(token, videoId, body)
    /**
     * The only wrapper here keyed by both a batch code and an id, both passed to
     * updateBatchResource.
     */
    fun updateProgress(token: String?, batchCode: String?, id: Int, body: JsonObject?) = updateBatchResource(token, batchCode, id, body)
}
