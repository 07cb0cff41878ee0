/*
 * Turns a DeeplinkModel, which holds a screen key plus positional params (paramOne to paramSix,
 * paramList, paramSource and others), into an action: either an Activity Intent or a direct side
 * effect such as sharing, copying, a dialog, a support chat or an FAQ screen. handleDeeplink is
 * the entry point. It broadcasts the model on the app event bus, logs an optional analytics event,
 * handles the in-place actions itself, and passes every other screen to buildScreenIntent and
 * starts the result. buildScreenIntent is one large when over screen names, and most invalid or
 * incomplete input falls back to LoginLandingActivity. The shared token is substituted into
 * "{hash}" placeholders and web-store URLs, so setToken must run before routing for those links to
 * carry it. Role-dependent branches read the user type from SharedPreferences on every call, not
 * from cached state.
 */
package app.util

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.text.TextUtils
import android.widget.Toast

import androidx.fragment.app.FragmentActivity

import co.valmera.app.ValmeraApplication
import co.valmera.app.R
import co.valmera.app.data.model.chat.DbParticipant
import co.valmera.app.data.model.chatV2.ChatUser
import co.valmera.app.data.model.common.deeplink.DeeplinkModel
import co.valmera.app.data.model.common.deeplink.ParamList
import co.valmera.app.data.model.jwplayer.HelpVideoData
import co.valmera.app.data.model.videostore.content.ContentBaseModel
import co.valmera.app.data.model.videostore.content.ContentTrackingModel
import co.valmera.app.ui.meltedor.ui.session.activities.LiveSessionActivity
import co.valmera.app.ui.base.BottomSheetBaseActivity
import co.valmera.app.ui.common.aboutus.CommonRefreshWebViewActivity
import co.valmera.app.ui.common.aboutus.CommonWebViewActivity
import co.valmera.app.ui.common.appWelronix.data.AppSharingData
import co.valmera.app.ui.common.chat.chatwindow.ChatWindowActivity
import co.valmera.app.ui.common.chatV2.createBroadcast.CreateBroadcastActivity
import co.valmera.app.ui.common.chatV2.options.CategoryActivity
import co.valmera.app.ui.common.chatV2.selectrecipient.SelectRecipientActivity
import co.valmera.app.ui.common.counselling.CounsellingActivity
import co.valmera.app.ui.common.creditmanagement.CreditManagementActivity
import co.valmera.app.ui.common.sollevik.SolleVikActivity
import co.valmera.app.ui.common.freeLiveWebview.FreeLiveWebViewActivity
import co.valmera.app.ui.common.freeresources.FreeResourcesActivity
import co.valmera.app.ui.common.freeresources.multilevelFolderDetails.MultilevelFolderDetailsActivity
import co.valmera.app.ui.common.fullscreen.FullScreenActivity
import co.valmera.app.ui.common.game.GameZopWebViewActivity
import co.valmera.app.ui.common.liveClasses.AgoraLiveClassesActivity
import co.valmera.app.ui.common.loginV2.LoginBottomSheetActivity
import co.valmera.app.ui.common.loginV2.LoginLandingActivity
import co.valmera.app.ui.common.notifications.create.CreateNotificationsActivity
import co.valmera.app.ui.common.offline.download.OfflineDownloadActivity
import co.valmera.app.ui.common.offline.player.OnlineExoPlayerActivity
import co.valmera.app.ui.common.pdfview.PdfViewerActivity
import co.valmera.app.ui.common.pickcontact.PickContactActivity
import co.valmera.app.ui.common.settings.SettingsActivity
import co.valmera.app.ui.common.splash.KSplashActivity
import co.valmera.app.ui.common.userprofile.UserProfileActivity
import co.valmera.app.ui.common.utils.CommonOnlinePayActivity
import co.valmera.app.ui.common.videostore.batchdetail.ContentActivity
import co.valmera.app.ui.common.videostore.batchdetail.FileDownloadWorker
import co.valmera.app.ui.common.videostore.batchdetail.OnlineBatchDetailActivity
import co.valmera.app.ui.common.videostore.categoryListing.CategoryListingActivity
import co.valmera.app.ui.common.videostore.courseListing.CourseListingActivity
import co.valmera.app.ui.common.videostore.subjectiveTest.UploadAnswerSheetActivity
import co.valmera.app.ui.common.videostore.webview.StoreCommonWebViewActivity
import co.valmera.app.ui.common.zoom.ZoomWebViewActivity
import co.valmera.app.ui.live.GoLiveActivity
import co.valmera.app.ui.parent.home.ParentHomeActivity
import co.valmera.app.ui.parent.linkstudent.SearchStudentActivity
import co.valmera.app.ui.student.batchdetails.StudentBatchDetailsActivity
import co.valmera.app.ui.student.batchdetails.homework.StudentHomeworkDetailActivity
import co.valmera.app.ui.student.cms.web.CMSWebviewActivity
import co.valmera.app.ui.student.home.StudentHomeActivity
import co.valmera.app.ui.student.onboardingKyc.StudentKycActivity
import co.valmera.app.ui.student.dalriria.DalriRiaWebViewActivity
import co.valmera.app.ui.tutor.batchdetails.BatchDetailsActivity
import co.valmera.app.ui.tutor.batchdetails.homework.detail.HomeworkDetailActivity
import co.valmera.app.ui.tutor.batchdetails.homework.studenthw.StudentHwActivity
import co.valmera.app.ui.tutor.batchdetails.resources.playvideo.PlayVideoActivity
import co.valmera.app.ui.tutor.batchdetails.resources.ytcustom.YTPlayerActivity
import co.valmera.app.ui.tutor.composemessage.CreateMessageActivity
import co.valmera.app.ui.tutor.couponManagement.couponCreationDiscountType.CouponCreateDiscountType
import co.valmera.app.ui.tutor.couponManagement.couponListing.CouponListing
import co.valmera.app.ui.tutor.couponManagement.coupondetails.CouponDetails
import co.valmera.app.ui.tutor.createbatch.CreateBatchActivity
import co.valmera.app.ui.tutor.enquiry.create.AddEnquiryActivity
import co.valmera.app.ui.tutor.enquiry.list.EnquiriesActivity
import co.valmera.app.ui.tutor.feemanagement.PaymentsActivity
import co.valmera.app.ui.tutor.feemanagement.feerecord.FeeRecordActivity
import co.valmera.app.ui.tutor.grow.common.MarketingCollateralActivity
import co.valmera.app.ui.tutor.grow.videos.MyVideosActivity
import co.valmera.app.ui.tutor.home.HomeActivity
import co.valmera.app.ui.tutor.home.batcheslist.allbatches.AllBatchesActivity
import co.valmera.app.ui.tutor.home.chatslist.StudentGroupsActivity
import co.valmera.app.ui.tutor.referearn.ReferEarnActivity
import co.valmera.app.ui.tutor.signups.SignUpsActivity
import co.valmera.app.ui.tutor.smsrecharge.SmsRechargeActivity

import com.freshchat.consumer.sdk.ConversationOptions
import com.freshchat.consumer.sdk.FaqOptions
import com.freshchat.consumer.sdk.Freshchat

import app.analytics.ChatEventLogger
import app.analytics.webengage.WebEngageAnalytics
import app.deeplink.DeeplinkHolder
import app.ui.callnhelp.CallbackDialog
import app.inject.payactivity.base64Encode
import app.ui.dialog2.DeeplinkImageDialog
import app.inject.payactivity.isDigitsOnly
import app.inject.payactivity.isGreaterThan
import app.inject.payactivity.isNotEmpty
import app.inject.payactivity.isYesString
import app.inject.payactivity.isYoutubeType

import com.google.gson.Gson

import io.intercom.android.sdk.Intercom

import org.json.JSONObject

import java.net.URLEncoder
import java.util.ArrayList
import java.util.Calendar
import java.util.HashMap

/**
 * Being a Kotlin object, there is one instance per process, and token and uxCamSingleton are
 * shared by every caller of every route.
 */
object DeeplinkRouter {
    /**
     * Holds the token used for "{hash}" placeholders and the token= query parameter in
     * buildWebUrl; while it is empty, placeholders are left untouched and the web URL gets an
     * empty token value.
     */
    private lateinit var token: String
    /**
     * Evaluated once, when the object is first touched; the cast needs the application context to
     * be the app's own Application subclass, otherwise initializing the object throws
     * ClassCastException.
     */
    val uxCamSingleton = (ValmeraApplication.context.applicationContext as ValmeraApplication).uxCamSingleton

    /**
     * Assigning an empty string here means the lateinit property is always initialized, so reading
     * token never throws UninitializedPropertyAccessException even if setToken was never called.
     */
    init {
        token = ""
    }

    /**
     * Replaces the token for all later routes; substitution happens when an intent is built, so
     * intents built earlier keep whatever token was current at that moment.
     */
    fun setToken(hash : String){
        token = hash;
    }

    // THIS FUNCTION OPENS ONHOLD POPUP MANUALLY
    fun openOnHoldModal(mContext: Context, deeplinkModelNew: DeeplinkModel) {
        // Kotlin's nullable equals with ignoreCase returns false for a null paramThree, so only a
        // case-insensitive match on that exact marker launches the bottom sheet.
        if (deeplinkModelNew.paramThree.equals("OPEN_ONHOLD_MODAL", true)) {
            // The bottom sheet is started immediately from mContext with the whole model attached,
            // so when buildScreenIntent calls this it starts an activity as a side effect, before
            // the caller launches the intent that buildScreenIntent returns.
            val intent = Intent(mContext, BottomSheetBaseActivity::class.java)
            intent.putExtra("DEEPLINK_MODEL", deeplinkModelNew)
            mContext.startActivity(intent)
        }
    }

    fun getBaseUrl(): String? {
        // Can be null; the COURSE_* and CONTENT_DETAILS branches test it with isNotEmpty before
        // calling buildWebUrl, which interpolates the value straight into the URL string.
        return ValmeraApplication.getInstance().getDataManager().getStoreBaseUrl()
    }

    fun dialIntent(phoneNo: String): Intent? {
        return try {
            // ACTION_DIAL only opens the dialer with the number filled in and places no call, so
            // no call permission is required; the number is appended to "tel:" without encoding.
            val dialIntent = Intent(Intent.ACTION_DIAL)
            dialIntent.data = Uri.parse("tel:$phoneNo")
            return dialIntent
        } catch (ex: Exception) {
            ex.printStackTrace()
            null
        }
    }

    fun getAppIcon(context: Context): String? {
        // Reads the app-level preferences file, which is a different file from the one used by
        // getUserType, getTutorId and getPremiumStatus; returns null when nothing was stored.
        // UTIL_VIDEO uses it to fill the share template.
        val sharedPref: SharedPreferences =
            context.getSharedPreferences("valmera_pref_app", Context.MODE_PRIVATE)
        return sharedPref.getString("PREF_KEY_APP_ICON", null)
    }

    fun getOrgName(context: Context): String? {
        val sharedPref: SharedPreferences =
            context.getSharedPreferences("valmera_pref_app", Context.MODE_PRIVATE)
        return sharedPref.getString("PREF_KEY_ORG_NAME", null)
    }

    /**
     * Just delegates to ErrorLogger; in the UTIL_COPY route the toast is shown before this call,
     * so the user sees the confirmation even if copying fails.
     */
    fun copyToClipboard(util_COPY: String?, context: Context) {
        ErrorLogger.copyToClipboard(context, util_COPY)
    }

    fun parseContentTracking(contentTracking: String?): ContentTrackingModel? {
        // Null or empty input returns null without parsing; malformed JSON makes Gson throw, which
        // is caught and also returns null. Callers therefore get either a full model or nothing,
        // never a half-built one.
        try {
            if (contentTracking.isNotEmpty()) {
                return Gson().fromJson(contentTracking, ContentTrackingModel::class.java)
            } else {
                return null
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }

    fun getDefaultLanguage(): String {
        val orgSettings = ValmeraApplication.getInstance().getDataManager().getOrgSettingsResponse()
        // Falls back to an empty string when the settings response, its data or the language field
        // is missing, which in buildWebUrl produces defaultLanguage= with no value.
        return orgSettings?.data?.defaultLanguage?:""
    }

    /**
     * Builds the Intent for a screen key without starting it, and always hands back an intent or
     * null. Unknown keys and most failed preconditions produce LoginLandingActivity. Some branches
     * have side effects while building: analytics events, toasts, openOnHoldModal, and rewriting
     * deeplinkModel.paramOne in place. Branches that depend on the user's role call getUserType
     * themselves instead of using the userType argument.
     */
    fun buildScreenIntent(context: Context, deeplinkModel: DeeplinkModel, userType: Int? = null) : Intent?{
        // Declared without a value; every branch of the when below assigns it, and Kotlin's
        // definite-assignment check enforces that for any new branch.
        var intent:Intent?
        when(deeplinkModel.screen){

            "UTIL_UPLOAD_ATTACHMENTS" -> {
                // Both values are passed as the raw strings, so FILES_COUNT reaches the activity
                // as a String extra, not an Int.
                intent = Intent(context, UploadAnswerSheetActivity::class.java)
                    .putExtra("TEST_DETAILS", deeplinkModel.paramOne)
                    .putExtra("FILES_COUNT", deeplinkModel.paramTwo)
            }
            "SCREEN_BATCHES" -> {
                // The bottom-tab screens all reuse LoginLandingActivity and pick the tab through
                // PARAM_TAB_NAME; SCREEN_DOUBTS sets no tab, so the activity opens its default
                // tab.
                intent = Intent(context, LoginLandingActivity::class.java)
                intent.putExtra("PARAM_TAB_NAME", "SCREEN_BATCHES")
            }
            "SCREEN_DOUBTS" -> {
                intent = Intent(context, LoginLandingActivity::class.java)
            }
            "SCREEN_REPORTS" -> {
                intent = Intent(context, LoginLandingActivity::class.java)
                intent.putExtra("PARAM_TAB_NAME", "SCREEN_REPORTS")
            }
            "SCREEN_CHATS" -> {
                intent = Intent(context, LoginLandingActivity::class.java)
                intent.putExtra("PARAM_TAB_NAME", "SCREEN_CHATS")
            }
            "COUPON_LIST" -> {
                intent = Intent(context, CouponListing::class.java)
            }
            "COUPON_OVERVIEW" -> {
                // A coupon code in paramTwo is required; without it the route falls back to the
                // landing screen rather than opening an empty coupon detail.
                if (deeplinkModel.paramTwo.isNullOrEmpty()) {
                    intent = Intent(context, LoginLandingActivity::class.java)
                } else {
                    intent = Intent(context, CouponDetails::class.java)
                    intent.putExtra("PARAM_COUPON_CODE", deeplinkModel.paramTwo)
                }
            }
            "COUPON_CREATE" -> {
                intent = Intent(context, CouponCreateDiscountType::class.java)
            }
            "SCREEN_ENQUIRY" -> {
                intent = Intent(context, EnquiriesActivity::class.java)
                // The enquiry id is optional; without it the list opens with no preselected
                // enquiry.
                if (!deeplinkModel.paramOne.isNullOrEmpty()) {
                    intent.putExtra("PARAM_ENQUIRY_ID", deeplinkModel.paramOne)
                }
            }
            "CREATE_ENQUIRY" -> {
                intent = Intent(context, AddEnquiryActivity::class.java)
            }
            "CHAT_DETAILS" -> {
                intent = Intent(context, ChatWindowActivity::class.java)
                // Only non-empty params become extras, so the chat window sees missing keys rather
                // than empty strings for params that were not supplied.
                if (deeplinkModel.paramFour.isNotEmpty()) {
                    intent.putExtra("PARAM_CONVERSATION_ID", deeplinkModel.paramFour)
                }
                if (deeplinkModel.paramTwo.isNotEmpty()) {
                    // toInt throws NumberFormatException for a non-numeric paramTwo, and nothing
                    // in this branch catches it, so the exception leaves buildScreenIntent.
                    intent.putExtra("PARAM_USER_ID", deeplinkModel.paramTwo?.toInt())
                }
                if (deeplinkModel.paramThree.isNotEmpty()) {
                    intent.putExtra("PARAM_DEFAULT_TEXT", deeplinkModel.paramThree)
                }
                if (deeplinkModel.paramSource.isNotEmpty()) {
                    intent.putExtra("PARAM_IS_FROM_ON_APP_LINK", deeplinkModel.paramSource)
                }
            }
            "MAKE_ANNOUNCEMENT" -> {
                // The analytics event fires while the intent is being built, even if the caller
                // never starts it.
                trackEvent(context, "chat_multi_batch_announcement_click")
                if (!TextUtils.isEmpty(deeplinkModel.paramTwo)) {
                    intent = Intent(context, CreateMessageActivity::class.java)
                    // The message type always comes from paramOne; PARAM_TWO is added only when
                    // paramTwo is non-empty, so the two branches differ only by that extra.
                    intent.putExtra("param_message_type", deeplinkModel.paramOne)
                    intent.putExtra("PARAM_TWO", deeplinkModel.paramTwo)
                } else {
                    intent = Intent(context, CreateMessageActivity::class.java)
                    intent.putExtra("param_message_type", deeplinkModel.paramOne)
                }
            }
            "SCREEN_START_CONVERSATION" -> {
                // Both recipient-picker routes open the same activity and choose its mode through
                // extra_type, each logging its own event first.
                ChatEventLogger.trackChat(context, ChatEventLogger.oneOnOneInitiate, null)
                intent = Intent(context, SelectRecipientActivity::class.java)
                intent.putExtra("extra_type", "start_a_conversation")
            }
            "SCREEN_START_BROADCAST" -> {
                trackEvent(context, "chat_start_a_broadcast_click")
                intent = Intent(context, SelectRecipientActivity::class.java)
                intent.putExtra("extra_type", "broadcast")
            }
            "SCREEN_STUDENT_GROUPS" -> {
                ChatEventLogger.trackChat(context, ChatEventLogger.studentGroupsClick, null)
                intent = Intent(context, StudentGroupsActivity::class.java)
            }
            "CHAT_BROADCAST" -> {
                intent = Intent(context, CreateBroadcastActivity::class.java)
                // paramOne is a comma-separated list of user ids. Only entries that are non-empty
                // and pass isDigitsOnly are kept, and each kept entry adds one to selectedCount,
                // so selectedCount always equals userIds.size. For example, "12,,7" splits to
                // "12", "" and "7", keeps 12 and 7, and gives a count of 2.
                val userIds = ArrayList<Int>()
                val userList = deeplinkModel.paramOne?.split(",")
                var selectedCount = 0
                var selectedUsers = ArrayList<ChatUser>()
                if (!userList.isNullOrEmpty()) {
                    for (item in userList) {
                        if (!item.isNullOrEmpty() && item.isDigitsOnly()) {
                            userIds.add(item.toInt())
                            selectedCount++
                            val broadcast = ChatUser()
                            broadcast.userId = item.toInt()
                            selectedUsers.add(broadcast)
                        }
                    }
                }
                intent.putExtra("PARAM_SELECTED_LIST", selectedUsers)
                intent.putExtra("PARAM_USER_IDS", userIds)
                intent.putExtra("PARAM_SELECTED_COUNT", selectedCount)
                // Marks the broadcast screen as opened from this deeplink, and an optional
                // prefilled message follows in extra_message.
                intent.putExtra("PARAM_OPEN_DEEPLINK", "CHAT_BROADCAST")
                if (deeplinkModel.paramTwo.isNotEmpty()) {
                    intent.putExtra("extra_message", deeplinkModel.paramTwo)
                }
            }
            "CHAT_DETAILS_CREATE" -> {
                // paramOne must hold exactly four comma-separated fields, otherwise the landing
                // screen opens. For "15,Name,batch,x" the participant gets userId 15 and name
                // "Name", and "batch" becomes CONVERSATION_SOURCE; the fourth field is not read.
                val name = deeplinkModel.paramOne
                intent = if (!name.isNullOrEmpty() && name.contains(",")) {
                    val text = name.split(",")
                    if (text.size == 4) {
                        val participant = DbParticipant()
                        // A non-numeric first field makes toInt throw out of buildScreenIntent,
                        // and so does a non-numeric paramTwo in the PARAM_USER_ID extra below.
                        participant.userId = text[0].toInt()
                        participant.name = text[1]
                        Intent(context, ChatWindowActivity::class.java)
                            .putExtra("Participant_Parcel", participant)
                            .putExtra("CONVERSATION_SOURCE", text[2])
                            .putExtra("CONVERSATION_SOURCE_ID", deeplinkModel.paramFour)
                            .putExtra("PARAM_USER_ID", deeplinkModel.paramTwo?.toInt())
                            .putExtra("PARAM_DEFAULT_TEXT", deeplinkModel.paramThree)
                    } else
                        Intent(context, LoginLandingActivity::class.java)
                } else Intent(context, LoginLandingActivity::class.java)
            }
            "USER_PROFILE" -> {
                // A user id in paramOne is required, and the tab name in paramTwo is optional.
                if (!TextUtils.isEmpty(deeplinkModel.paramOne)) {
                    intent = Intent(context, UserProfileActivity::class.java)
                    intent.putExtra("EXTRA_USER_ID", deeplinkModel.paramOne)
                    if (!TextUtils.isEmpty(deeplinkModel.paramTwo)) {
                        intent.putExtra("EXTRA_TAB_NAME", deeplinkModel.paramTwo)
                    }
                } else {
                    intent = Intent(context, LoginLandingActivity::class.java)
                }
            }
            "COURSE_STUDENTS" -> {
                // When the web store is enabled and a store base URL exists, the course opens as a
                // web page built by buildWebUrl; otherwise the native OnlineBatchDetailActivity
                // opens on the tab named by the string resource. The COURSE_* branches below
                // follow the same pattern.
                intent = if ((isFeatureEnabled()) && getBaseUrl().isNotEmpty()) {
                    buildWebUrl(deeplinkModel)
                } else {
                    Intent(context, OnlineBatchDetailActivity::class.java)
                        .putExtra("PARAM_COURSE_ID", deeplinkModel.paramOne?.toInt())
                        .putExtra("PARAM_COURSE_NAME", deeplinkModel.paramTwo)
                        .putExtra(
                            "PARAM_TAB",
                            context.getString(R.string.view_pager_batch_details_students)
                        )
                }
            }
            "COURSE_UPDATES" -> {
                intent = if ((isFeatureEnabled()) && getBaseUrl().isNotEmpty()) {
                    buildWebUrl(deeplinkModel)
                } else {
                    Intent(context, OnlineBatchDetailActivity::class.java)
                        .putExtra("PARAM_COURSE_ID", deeplinkModel.paramOne?.toInt())
                        .putExtra("PARAM_COURSE_NAME", deeplinkModel.paramTwo)
                        .putExtra(
                            "PARAM_TAB",
                            context.getString(R.string.view_pager_batch_details_updates)
                        )
                }
            }
            "COURSE_LIVE_CLASSES" -> {
                intent = if ((isFeatureEnabled()) && getBaseUrl().isNotEmpty()) {
                    // The web page number differs per section: live classes use "3", announcements
                    // "4", content "1", and students and updates fall back to buildWebUrl's
                    // default of "1".
                    buildWebUrl(deeplinkModel, "3")
                } else {
                    Intent(context, OnlineBatchDetailActivity::class.java)
                        .putExtra("PARAM_COURSE_ID", deeplinkModel.paramOne?.toInt())
                        .putExtra("PARAM_COURSE_NAME", deeplinkModel.paramTwo)
                        .putExtra(
                            "PARAM_TAB",
                            context.getString(R.string.view_pager_batch_details_live)
                        )
                }
            }
            "COURSE_ANNOUNCEMENTS" -> {
                intent = if ((isFeatureEnabled()) && getBaseUrl().isNotEmpty()) {
                    buildWebUrl(deeplinkModel, "4")
                } else {
                    Intent(context, OnlineBatchDetailActivity::class.java)
                        .putExtra("PARAM_COURSE_ID", deeplinkModel.paramOne?.toInt())
                        .putExtra("PARAM_COURSE_NAME", deeplinkModel.paramTwo)
                        .putExtra(
                            "PARAM_TAB",
                            context.getString(R.string.view_pager_batch_details_announcements)
                        )
                }
            }
            "COURSE_CONTENT" -> {
                intent = if ((isFeatureEnabled()) && getBaseUrl().isNotEmpty()) {
                    buildWebUrl(deeplinkModel, "1")
                } else {
                    Intent(context, OnlineBatchDetailActivity::class.java)
                        .putExtra("PARAM_COURSE_ID", deeplinkModel.paramOne?.toInt())
                        .putExtra("PARAM_COURSE_NAME", deeplinkModel.paramTwo)
                        .putExtra(
                            "PARAM_TAB",
                            context.getString(R.string.view_pager_batch_details_content)
                        )
                }
            }
            "COURSE_DETAILS" -> {
                intent = if ((isFeatureEnabled()) && getBaseUrl().isNotEmpty()) {
                    // paramFive chooses the web page and defaults to "1"; an empty paramFive is
                    // also turned into "1" inside buildWebUrl.
                    buildWebUrl(deeplinkModel, deeplinkModel.paramFive ?: "1")
                } else {
                    val detailIntent = Intent(context, OnlineBatchDetailActivity::class.java)
                        .putExtra("PARAM_COURSE_ID", deeplinkModel.paramOne?.toInt())
                    if (deeplinkModel.paramTwo.isNotEmpty()) {
                        detailIntent.putExtra("PARAM_COURSE_NAME", deeplinkModel.paramTwo)
                    }
                    if (deeplinkModel.paramFour.isNotEmpty()) {
                        // The share flag is set only when paramFour is present, and it becomes a
                        // Boolean through isYesString.
                        detailIntent.putExtra(
                            "PARAM_COURSE_SHOW_SHARE",
                            deeplinkModel.paramFour.isYesString()
                        )
                    }
                    if (deeplinkModel.clickSource.isNotEmpty()) {
                        detailIntent.putExtra("PARAM_CLICKED_SOURCE", deeplinkModel.clickSource)
                    }
                    // LAST_FUNNEL_ACTION is always set: paramSource when given, otherwise the
                    // literal "deeplink".
                    if (deeplinkModel.paramSource.isNotEmpty()) {
                        detailIntent.putExtra(
                            "LAST_FUNNEL_ACTION",
                            deeplinkModel.paramSource
                        )
                    }else{
                        detailIntent.putExtra(
                            "LAST_FUNNEL_ACTION",
                            "deeplink"
                        )
                    }
                    detailIntent
                }
            }
            "SCREEN_BATCHES_ARCHIVE" -> {
                // paramOne is passed as an Int to AllBatchesActivity; a non-numeric value is
                // caught and, like a missing one, falls back to 1.
                intent = if (!TextUtils.isEmpty(deeplinkModel.paramOne)) {
                    try {
                        deeplinkModel.paramOne?.let { AllBatchesActivity.getInstance(context, it.toInt()) }
                    } catch (exception: Exception) {
                        AllBatchesActivity.getInstance(context, 1)
                    }
                } else {
                    AllBatchesActivity.getInstance(context, 1)
                }
            }
            "SCREEN_BATCH_RESOURCES" -> {
                intent = Intent(context, LoginLandingActivity::class.java)
            }
            "SCREEN_OFFLINE_DOWNLOAD" -> {
                intent = Intent(context, OfflineDownloadActivity::class.java)
            }
            "UTIL_STORE" -> {
                intent = Intent(Intent.ACTION_VIEW).apply {
                    // A market: URI for the package in paramOne, resolved by whatever store app
                    // handles that scheme; a null package leaves the id empty.
                    data = Uri.parse("market://details?id=" + (deeplinkModel.paramOne ?: ""))
                }
            }
            "UTIL_PHONE" -> {
                // The dialer intent is used only if some activity can resolve it, so a device
                // without a dialer, or a null from dialIntent, gets the landing screen instead.
                intent = if (!TextUtils.isEmpty(deeplinkModel.paramOne)) {
                    val dialIntent = dialIntent(deeplinkModel.paramOne!!)
                    if (dialIntent?.resolveActivity(context.packageManager) != null) {
                        dialIntent
                    } else {
                        Intent(context, LoginLandingActivity::class.java)
                    }
                } else {
                    Intent(context, LoginLandingActivity::class.java)
                }
            }
            "JW_PLAYER_VIDEOS", "JW_PLAYER_VIDEOS_POTRAIT" -> {
                // Both JW screen keys share one branch and open the same ExoPlayer activity; the
                // video URL in paramOne is required.
                intent = if (!TextUtils.isEmpty(deeplinkModel.paramOne)) {
                    val contentBaseModel = ContentBaseModel().apply {
                        url = deeplinkModel.paramOne
                    }
                    // paramFour carries JSON content-tracking data; when it is absent or
                    // malformed, parseContentTracking returns null and the player gets only the
                    // URL.
                    val contentModel = parseContentTracking(deeplinkModel.paramFour)
                    contentModel?.let {
                        contentBaseModel.id = it.contentId
                        contentBaseModel.courseId = it.sourceId
                        contentBaseModel.type = it.contentType
                        contentBaseModel.videoDurationAvailable = it.videoDurationAvailable
                        contentBaseModel.videoMaxCount = it.videoMaxCount
                        contentBaseModel.videoMaxDuration = it.videoMaxDuration
                        contentBaseModel.lastSeek = it.lastSeek
                        contentBaseModel.name = it.name
                        contentBaseModel.host = it.host
                        // Sampling fields are converted only when present, so missing values keep
                        // the ContentBaseModel defaults, while the other fields are copied as they
                        // are, nulls included.
                        it.isSamplingEnabled?.let{
                            contentBaseModel.isSamplingEnabled = it.toInt()
                        }
                        it.samplingDuration?.let {
                            contentBaseModel.samplingDuration = it.toLong()
                        }
                        contentBaseModel.videoCountAvailable = it.videoCountAvailable
                        it.sourceType?.let {
                            // The numeric sourceType is mapped through ViewUtils.mapBatchType; a
                            // non-numeric value makes toInt throw.
                            contentBaseModel.sourceType = ViewUtils.mapBatchType(it.toInt())
                        }
                    }
                    // All the player branches pass 2 as the third argument of
                    // OnlineExoPlayerActivity.getIntent.
                    OnlineExoPlayerActivity.getIntent(context, contentBaseModel, 2)
                } else {
                    Intent(context, LoginLandingActivity::class.java)
                }
            }
            "EXO_PLAYER_VIDEOS" -> {
                // Unlike the JW branch, this one does not check paramOne for emptiness and copies
                // no sampling fields from the tracking data; openHelpVideo routes here.
                val contentBaseModel = ContentBaseModel().apply {
                    url = deeplinkModel.paramOne
                }
                val contentModel = parseContentTracking(deeplinkModel.paramFour)
                contentModel?.let {
                    contentBaseModel.id = it.contentId
                    contentBaseModel.courseId = it.sourceId
                    contentBaseModel.type = it.contentType
                    contentBaseModel.videoDurationAvailable = it.videoDurationAvailable
                    contentBaseModel.videoMaxCount = it.videoMaxCount
                    contentBaseModel.videoMaxDuration = it.videoMaxDuration
                    contentBaseModel.lastSeek = it.lastSeek
                    contentBaseModel.videoCountAvailable = it.videoCountAvailable
                    contentBaseModel.name = it.name
                    contentBaseModel.host = it.host
                    it.sourceType?.let {
                        contentBaseModel.sourceType = ViewUtils.mapBatchType(it.toInt())
                    }
                }
                // Screen recording is enabled only when paramTwo equals "1", compared ignoring
                // case; any other value, including null, disables it.
                intent = OnlineExoPlayerActivity.getIntent(context, contentBaseModel, 2,
                    screenRecord = deeplinkModel.paramTwo.equals("1", true))
            }
            "BASIC_EXO_PLAYER_VIDEOS" -> {
                intent = if (!TextUtils.isEmpty(deeplinkModel.paramOne)) {
                    val contentBaseModel = ContentBaseModel().apply {
                        url = deeplinkModel.paramOne
                        // Here the display name comes from paramTwo, and the tracking block below
                        // does not overwrite it because it skips the name field.
                        deeplinkModel.paramTwo?.let{
                            name = it
                        }
                    }
                    val contentModel = parseContentTracking(deeplinkModel.paramFour)
                    contentModel?.let {
                        contentBaseModel.id = it.contentId
                        contentBaseModel.courseId = it.sourceId
                        contentBaseModel.type = it.contentType
                        contentBaseModel.videoDurationAvailable = it.videoDurationAvailable
                        contentBaseModel.videoMaxCount = it.videoMaxCount
                        contentBaseModel.videoMaxDuration = it.videoMaxDuration
                        contentBaseModel.lastSeek = it.lastSeek
                        contentBaseModel.videoCountAvailable = it.videoCountAvailable
                        contentBaseModel.host = it.host
                        it.sourceType?.let {
                            contentBaseModel.sourceType = ViewUtils.mapBatchType(it.toInt())
                        }
                    }
                    OnlineExoPlayerActivity.getIntent(
                            context, contentBaseModel, 2, screenRecord = false).apply{
                        // paramThree is read as a sampling duration. "30" parses to 30, which is
                        // greater than zero, so both sampling extras are added; "0", a negative
                        // number, a non-numeric value or null adds neither, and screenRecord is
                        // always false on this route.
                        deeplinkModel.paramThree?.toLongOrNull()?.let {
                            if (it > 0) {
                                putExtra("PARAM_SAMPLING_DURATION", it)
                                putExtra("PARAM_SAMPLING_ENABLED", true)
                            }
                        }
                    }
                } else {
                    Intent(context, LoginLandingActivity::class.java)
                }
            }
            "CONTENT_DETAILS" -> {
                // Like the COURSE_* routes, but buildWebUrl is called with isContent, so the URL
                // points at a folder inside a course; the native fallback reads the folder id from
                // paramOne and the course id from paramTwo.
                intent = if ((isFeatureEnabled()) && getBaseUrl().isNotEmpty()) {
                    buildWebUrl(deeplinkModel, isContent = true)
                } else {
                    Intent(context, ContentActivity::class.java)
                        .putExtra("PARAM_FOLDER_ID", deeplinkModel.paramOne?.toInt())
                        .putExtra("PARAM_COURSE_ID", deeplinkModel.paramTwo?.toInt())
                        .putExtra("PARAM_AMOUNT", -1)
                }
            }
            "SCREEN_CREDIT" -> {
                intent = Intent(context, CreditManagementActivity::class.java)
            }
            "SCREEN_PAYMENTS" -> {
                intent = Intent(context, PaymentsActivity::class.java)
                    .putExtra("EXTRA_TAB_NAME", deeplinkModel.paramOne)
            }
            "CREATE_PAYMENT" -> {
                intent = Intent(context, FeeRecordActivity::class.java)
            }
            "SCREEN_STORE" -> {
                intent = Intent(context, LoginLandingActivity::class.java)
                intent.putExtra("PARAM_TAB_NAME", "SCREEN_STORE")
                // The store tab gets paramOne as its tab id, or an empty string when it is null,
                // and is always tagged with "deeplink" as the funnel action.
                intent.putExtra("PARAM_TAB_ID", deeplinkModel.paramOne ?: "")
                intent.putExtra("LAST_FUNNEL_ACTION", "deeplink")
            }
            "SCREEN_CATEGORY_LISTING" -> {
                intent = if (!TextUtils.isEmpty(deeplinkModel.paramOne)) {
                    // A non-empty paramOne is converted with toInt, so a non-numeric category id
                    // throws here; clickSource is passed along unchecked.
                    deeplinkModel.paramOne?.let { id ->
                        CategoryListingActivity.getIntent(
                            context,
                            id.toInt(), deeplinkModel.clickSource
                        )
                    }
                } else {
                    Intent(context, LoginLandingActivity::class.java)
                }
            }
            "SCREEN_STORE_LISTING" -> {
                // The query, category id and category name are always attached, even when null;
                // the coupon and click-source extras are added only when present.
                val courseListIntent = Intent(context, CourseListingActivity::class.java)
                    .putExtra("PARAM_QUERY_PARAM", deeplinkModel.paramOne)
                    .putExtra("PARAM_TAB_CATEGORY_ID", deeplinkModel.paramTwo)
                    .putExtra("PARAM_TAB_CATEGORY_NAME", deeplinkModel.paramThree)
                if (deeplinkModel.paramFour.isNotEmpty()) {
                    courseListIntent.putExtra(
                        "PARAM_COUPON_NAME",
                        deeplinkModel.paramFour
                    )
                }
                if (deeplinkModel.paramFive.isNotEmpty()) {
                    courseListIntent.putExtra(
                        "PARAM_COUPON_DISCOUNT",
                        deeplinkModel.paramFive
                    )
                }
                if (deeplinkModel.clickSource.isNotEmpty()) {
                    courseListIntent.putExtra(
                        "PARAM_CLICKED_SOURCE",
                        deeplinkModel.clickSource
                    )
                }
                intent = courseListIntent
            }

            "COURSE_LIST" -> {
                intent = Intent(context, CourseListingActivity::class.java).putExtra(
                    "PARAM_TAB_CATEGORY_ID",
                    deeplinkModel.paramOne
                )
            }
            "SCREEN_LIVE_STREAM_RECHARGE" -> {
                // Both recharge routes open the same activity; only the live-stream one sets the
                // live flag.
                intent = Intent(context, SmsRechargeActivity::class.java).putExtra("live", true)
            }
            "SCREEN_RECHARGE" -> {
                intent = Intent(context, SmsRechargeActivity::class.java)
            }
            "SCREEN_MY_VIDEOS_COLLATERAL" -> {
                intent = Intent(context, MyVideosActivity::class.java)
            }
            "SCREEN_MARKETING_COLLATERAL" -> {
                intent =
                    Intent(context, MarketingCollateralActivity::class.java).putExtra(
                        "PARAM_SCREEN_POSITION", deeplinkModel.paramOne
                    ).putExtra("PARAM_CATEGORY_INFO", deeplinkModel.paramTwo)
            }
            "SCREEN_LINK_STUDENT" -> {
                intent = Intent(context, SearchStudentActivity::class.java)
            }
            "SCREEN_APP_DOWNLOADS" -> {
                intent = Intent(context, SignUpsActivity::class.java)
            }
            "SCREEN_REFER" -> {
                intent = Intent(context, ReferEarnActivity::class.java)
            }
            "SCREEN_GROW" -> {
                // putExtra with the same key replaces the earlier value, so PARAM_TAB_NAME ends up
                // holding the deeplink's own screen key ("SCREEN_GROW" or "SCREEN_HOME") and not
                // the first value.
                intent = Intent(context, LoginLandingActivity::class.java)
                    .putExtra("PARAM_TAB_NAME", "SCREEN_HOME")
                    .putExtra("PARAM_TAB_NAME", deeplinkModel.screen)
            }
            "SCREEN_HOME" -> {
                intent = Intent(context, LoginLandingActivity::class.java)
                    .putExtra("PARAM_TAB_NAME", "SCREEN_HOME")
                    .putExtra("PARAM_TAB_NAME", deeplinkModel.screen)
            }
            "SCREEN_BATCH_DETAILS" -> {
                if (deeplinkModel.paramOne.isNullOrEmpty()) {
                    Intent(context, LoginLandingActivity::class.java)
                }
                // User type 3 opens the tutor-side BatchDetailsActivity, and any other value,
                // including -1 when unset, opens the student screen. handleDeeplink intercepts
                // this screen before reaching buildScreenIntent, so this branch runs only when
                // buildScreenIntent is called directly.
                intent = if (getUserType(context) == 3) {
                    val batch = Intent(context, BatchDetailsActivity::class.java)
                    batch.putExtra("PARAM_BATCH_CODE", deeplinkModel.paramOne)
                    // paramTwo is sent both as PARAM_BATCH_ID and, when non-empty, as
                    // param_open_tab; paramThree is optional.
                    batch.putExtra("PARAM_BATCH_ID", deeplinkModel.paramTwo)
                    if (!deeplinkModel.paramTwo.isNullOrEmpty()) {
                        batch.putExtra("param_open_tab", deeplinkModel.paramTwo)
                    }
                    if (!deeplinkModel.paramThree.isNullOrEmpty()) {
                        batch.putExtra("PARAM_THREE", deeplinkModel.paramThree)
                    }
                    batch
                } else {
                    val batch = Intent(context, StudentBatchDetailsActivity::class.java)
                    batch.putExtra("PARAM_BATCH_CODE", deeplinkModel.paramOne)
                    batch.putExtra("PARAM_BATCH_ID", deeplinkModel.paramTwo)
                    if (!deeplinkModel.paramTwo.isNullOrEmpty()) {
                        batch.putExtra("param_open_tab", deeplinkModel.paramTwo)
                    }
                    if (!deeplinkModel.paramThree.isNullOrEmpty()) {
                        batch.putExtra("PARAM_THREE", deeplinkModel.paramThree)
                    }
                    batch
                }
            }
            "UTIL_WEBVIEW" -> {
                intent = if (!TextUtils.isEmpty(deeplinkModel.paramOne)) {
                    // Substitution happens only when the URL contains "{hash}" and a token is set.
                    // With token "abc", a URL ending in "?t={hash}" becomes "?t=abc". The result
                    // is written back into deeplinkModel.paramOne, so the caller's model keeps the
                    // substituted URL after this call.
                    if ((deeplinkModel.paramOne?.indexOf("{hash}") ?: -1) > -1 && !TextUtils.isEmpty(
                            token
                        )
                    ) {
                        deeplinkModel.paramOne =
                            (deeplinkModel.paramOne as String).replace("{hash}", token)
                    }
                    // The secure and full-screen flags are parsed with toIntOrNull, so a
                    // non-numeric value produces a null extra instead of an exception.
                    Intent(context, CommonWebViewActivity::class.java)
                        .putExtra("PARAM_URL", deeplinkModel.paramOne)
                        .putExtra(
                            "PARAM_ENABLE_SECURE",
                            deeplinkModel.paramTwo?.toIntOrNull()
                        )
                        .putExtra(
                            "PARAM_FULL_SCREEN_WEBVIEW",
                            deeplinkModel.paramThree?.toIntOrNull()
                        )
                } else {
                    Intent(context, LoginLandingActivity::class.java)
                }
            }
            "UTIL_REFRESH_WEBVIEW" -> {
                intent = if (!TextUtils.isEmpty(deeplinkModel.paramOne)) {
                    if ((deeplinkModel.paramOne?.indexOf("{hash}") ?: -1) > -1 && !TextUtils.isEmpty(
                            token
                        )
                    ) {
                        deeplinkModel.paramOne =
                            (deeplinkModel.paramOne as String).replace("{hash}", token)
                    }
                    // The same token substitution as UTIL_WEBVIEW, but aimed at the refreshable
                    // web view and without the full-screen flag.
                    Intent(context, CommonRefreshWebViewActivity::class.java)
                        .putExtra("PARAM_URL", deeplinkModel.paramOne)
                        .putExtra(
                            "PARAM_ENABLE_SECURE",
                            deeplinkModel.paramTwo?.toIntOrNull()
                        )
                } else {
                    Intent(context, LoginLandingActivity::class.java)
                }
            }
            "SCREEN_WEBVIEW_STORE" -> {
                intent = if (!TextUtils.isEmpty(deeplinkModel.paramOne)) {
                    if ((deeplinkModel.paramOne?.indexOf("{hash}") ?: -1) > -1 && !TextUtils.isEmpty(
                            token
                        )
                    ) {
                        deeplinkModel.paramOne =
                            (deeplinkModel.paramOne as String).replace("{hash}", token)
                    }
                    // Here the secure flag becomes a Boolean: true only when paramTwo equals "1",
                    // ignoring case.
                    StoreCommonWebViewActivity.getIntent(
                        context,
                        deeplinkModel.paramOne,
                        deeplinkModel.paramTwo.equals("1", true)
                    )
                } else {
                    Intent(context, LoginLandingActivity::class.java)
                }
            }
            "COURSE_OVERVIEW_WEBVIEW" -> {
                intent = if (!TextUtils.isEmpty(deeplinkModel.paramOne)) {
                    // The same "{hash}" substitution, written with the isGreaterThan extension
                    // instead of the elvis fallback to -1.
                    if (deeplinkModel.paramOne?.indexOf("{hash}").isGreaterThan(-1) && !TextUtils.isEmpty(
                            token
                        )
                    ) {
                        deeplinkModel.paramOne =
                            (deeplinkModel.paramOne as String).replace("{hash}", token)
                    }
                    Intent(context, StoreCommonWebViewActivity::class.java)
                        .putExtra("PARAM_URL", deeplinkModel.paramOne)
                        .putExtra(
                            "PARAM_ENABLE_SECURE",
                            deeplinkModel.paramTwo?.toIntOrNull()
                        )
                } else {
                    Intent(context, LoginLandingActivity::class.java)
                }
            }
            "UTIL_PAYMENTS" -> {
                intent =
                    if (deeplinkModel.paramOne.isNotEmpty() && deeplinkModel.paramTwo.isNotEmpty()) {
                        Intent(context, CommonOnlinePayActivity::class.java)
                            .putExtra("PARAM_AMOUNT", deeplinkModel.paramOne)
                            .putExtra(
                                "PARAM_ID_LABEL",
                                "orderId"
                            )
                            .putExtra(
                                "PARAM_UTIL_PAYMENT_DATA",
                                deeplinkModel.paramTwo
                            ).putExtra(
                                "PARAM_GATEWAY_ORDER_ID",
                                deeplinkModel.paramThree
                            )
                            .putExtra("PARAM_TIMEOUT", deeplinkModel.paramFour)
                    } else {
                        Intent(context, LoginLandingActivity::class.java)
                    }
            }
            "UTIL_PAYMENTS_V2" -> {
                intent =
                    if (deeplinkModel.paramOne.isNotEmpty()) {
                        Intent(context, CommonOnlinePayActivity::class.java)
                            .putExtra("PARAM_AMOUNT", deeplinkModel.paramOne)
                            .putExtra(
                                "PARAM_ID_LABEL",
                                "orderId"
                            )
                            .putExtra(
                                "PARAM_UTIL_NOTES_DATA",
                                deeplinkModel.paramTwo
                            ).putExtra(
                                "PARAM_GATEWAY_ORDER_ID",
                                deeplinkModel.paramThree
                            )
                            .putExtra("PARAM_TIMEOUT", deeplinkModel.paramFour)
                            .apply {
                                if (deeplinkModel.paramFive.isNotEmpty()) {
                                    try {
                                        // If paramFive is not valid JSON, the JSONObject
                                        // constructor throws before any of the four extras is
                                        // added, and the payment screen opens without them.
                                        // optString returns an empty string for a missing key, so
                                        // a partial object still sets all four extras.
                                        val paramFive =
                                            JSONObject(deeplinkModel.paramFive ?: "")
                                        this.putExtra(
                                            "PARAM_GATEWAY_KEY",
                                            paramFive.optString("gatewayKey")
                                        )
                                        this.putExtra(
                                            "ORG_IMAGE_URL",
                                            paramFive.optString("orgImageUrl")
                                        )
                                        this.putExtra(
                                            "PARAM_PREFILL_DATA",
                                            paramFive.optString("prefill")
                                        )
                                        this.putExtra(
                                            "PARAM_GATEWAY_CONFIG",
                                            paramFive.optString("gatewayConfig")
                                        )
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                }
                            }
                    } else {
                        Intent(context, LoginLandingActivity::class.java)
                    }
            }
            "ZOOM_LIVE" -> {
                // A Zoom URL in paramOne is required; the "{hash}" substitution matches the
                // web-view routes and also rewrites the model's paramOne.
                if (deeplinkModel.paramOne == null || TextUtils.isEmpty(deeplinkModel.paramOne)) {
                    intent = Intent(context, LoginLandingActivity::class.java)
                } else {
                    if ((deeplinkModel.paramOne!!.indexOf("{hash}") > -1) && !TextUtils.isEmpty(
                            token
                        )
                    ) {
                        deeplinkModel.paramOne = deeplinkModel.paramOne?.replace("{hash}", token)
                    }
                    intent = Intent(context, ZoomWebViewActivity::class.java)
                        .putExtra("PARAM_ZOOM_URL", deeplinkModel.paramOne)
                }
            }
            "AGORA_NEW" -> {
                // AGORA_NEW and AGORA_NEW_SCHEDULED differ only in the sixth argument (1 versus
                // 0); both pass the calling context's class name as the last argument.
                intent = AgoraLiveClassesActivity.getIntent(context, deeplinkModel.paramOne, deeplinkModel.paramTwo, 1, deeplinkModel.paramThree, 1, context.javaClass.name)
            }
            "AGORA_NEW_SCHEDULED" -> {
                intent = AgoraLiveClassesActivity.getIntent(context, deeplinkModel.paramOne, deeplinkModel.paramTwo, 1, deeplinkModel.paramThree, 0, context.javaClass.name)
            }
            "OPEN_VIDU_NEW_SCHEDULED" -> {
                // The OPEN_VIDU_NEW routes require paramSix, which is passed as the fourth
                // argument in place of the fixed 1 used by the AGORA_NEW routes; a non-numeric
                // paramSix becomes null through toIntOrNull. A missing one shows a toast and opens
                // the landing screen.
                if (deeplinkModel.paramSix == null || TextUtils.isEmpty(deeplinkModel.paramSix)) {
                    Toast.makeText(context, context.getString(R.string.missing_stacktype), Toast.LENGTH_SHORT).show()
                    intent = Intent(context, LoginLandingActivity::class.java)
                } else {
                    intent = AgoraLiveClassesActivity.getIntent(context, deeplinkModel.paramOne, deeplinkModel.paramTwo, deeplinkModel.paramSix?.toIntOrNull(), deeplinkModel.paramThree, 0, context.javaClass.name)
                }
            }
            "OPEN_VIDU_NEW" -> {
                if (deeplinkModel.paramSix == null || TextUtils.isEmpty(deeplinkModel.paramSix)) {
                    Toast.makeText(context, context.getString(R.string.missing_stacktype), Toast.LENGTH_SHORT).show()
                    intent = Intent(context, LoginLandingActivity::class.java)
                } else {
                    intent = AgoraLiveClassesActivity.getIntent(context, deeplinkModel.paramOne, deeplinkModel.paramTwo, deeplinkModel.paramSix?.toIntOrNull(), deeplinkModel.paramThree, 1, context.javaClass.name)
                }
            }

            "AGORA_LIVE" -> {
                // paramFour is preferred as the fourth argument and paramThree is used only when
                // paramFour is empty; paramOne is converted with toInt, which throws for
                // non-numeric input.
                intent = if (deeplinkModel.paramFour.isNotEmpty()) {
                    GoLiveActivity.getIntent(
                        context, deeplinkModel.paramOne?.toInt(), true, deeplinkModel.paramFour,
                        getUserType(context) == AppHelper.UserRole.TUTOR.value
                    )
                } else {
                    GoLiveActivity.getIntent(context, deeplinkModel.paramOne?.toInt(), true, deeplinkModel.paramThree,
                            getUserType(context) == AppHelper.UserRole.TUTOR.value)
                }
            }
            "AGORA_SCHEDULED" -> {
                try {
                    // paramOne holds a start time in epoch milliseconds. If it is still in the
                    // future (for example now plus 60000), paramThree is shown as a toast and the
                    // landing screen opens; otherwise the live screen for the session id in
                    // paramTwo opens. A non-numeric time or id lands in the catch and also gives
                    // the landing screen.
                    val currentTime = Calendar.getInstance().getTimeInMillis()
                    if ((deeplinkModel.paramOne ?: "0").toLong() - currentTime > 0) {
                        Toast.makeText(
                            context, deeplinkModel.paramThree,
                            Toast.LENGTH_SHORT
                        ).show()
                        intent = Intent(context, LoginLandingActivity::class.java)
                    } else {
                        intent = GoLiveActivity.getIntent(
                            context,
                            deeplinkModel.paramTwo?.toInt(),
                            true,
                            null,
                            getUserType(context) == 3,
                            (deeplinkModel.paramFive ?: "0").isYesString()
                        )
                    }
                } catch (e: Exception) {
                    intent = Intent(context, LoginLandingActivity::class.java)
                }
            }
            "MM_NEW_SCHEDULED" -> {
                // Gson returns null for a null or empty paramList, and assigning that to the
                // non-null ParamList throws, so every MM_* route needs paramList to hold a JSON
                // object.
                val qualityParamList: ParamList = Gson().fromJson(
                    deeplinkModel.paramList,
                    ParamList::class.java
                )
                // stackType picks the live stack: "agora" hands the raw paramList to
                // AgoraLiveClassesActivity, "hms" starts LiveSessionActivity with the parsed
                // session id, and any other value opens the landing screen.
                if (qualityParamList.stackType == "agora") {
                    intent = AgoraLiveClassesActivity.getParamListIntent(context, deeplinkModel.paramList.toString(), context.javaClass.name)
                } else if(qualityParamList.stackType == "hms") {
                    intent = LiveSessionActivity.startLiveSession(context, (getUserType(context) == 3),
                        qualityParamList.sessionId.toString(), true, deeplinkModel.paramFour, context.javaClass.name, null, deeplinkModel.paramSix?.toIntOrNull(), deeplinkModel.paramList)
                }else {
                    intent = Intent(context, LoginLandingActivity::class.java)
                }
            }
            "MM_LIVE_NEW" -> {
                val qualityParamList: ParamList = Gson().fromJson(
                    deeplinkModel.paramList,
                    ParamList::class.java
                )
                qualityParamList.rejoin
                if (qualityParamList.stackType == "agora") {
                    intent = AgoraLiveClassesActivity.getParamListIntent(context, deeplinkModel.paramList.toString(), context.javaClass.name)
                } else if(qualityParamList.stackType == "hms") {
                    intent = LiveSessionActivity.startLiveSession(context, (getUserType(context) == 3),
                        qualityParamList.sessionId.toString(), true, deeplinkModel.paramFour, context.javaClass.name, null, deeplinkModel.paramSix?.toIntOrNull(), deeplinkModel.paramList)
                }else {
                    intent = Intent(context, LoginLandingActivity::class.java)
                }
            }
            "MM_LIVE" -> {
                val qualityParamList: ParamList = Gson().fromJson(
                    deeplinkModel.paramList,
                    ParamList::class.java
                )
                if (qualityParamList.stackType == "agora") {

                    // MM_LIVE differs from the other MM_* routes in its agora case: it opens
                    // GoLiveActivity with the parsed session id and attaches the raw paramList as
                    // PARAM_LIST.
                    intent = GoLiveActivity.getIntent(
                        context,
                        qualityParamList.sessionId,
                        true,
                        deeplinkModel.paramFour,
                        getUserType(context) == AppHelper.UserRole.TUTOR.value
                    ).putExtra("PARAM_LIST", deeplinkModel.paramList)
                } else if(qualityParamList.stackType == "hms") {
                    intent = LiveSessionActivity.startLiveSession(context, (getUserType(context) == 3),
                        qualityParamList.sessionId.toString(), true, deeplinkModel.paramFour, context.javaClass.name, null, deeplinkModel.paramSix?.toIntOrNull(), deeplinkModel.paramList)
                }else {
                    intent = Intent(context, LoginLandingActivity::class.java)
                }
            }
            "MM_SCHEDULED" -> {
                val qualityParamList: ParamList = Gson().fromJson(
                    deeplinkModel.paramList,
                    ParamList::class.java
                )
                // The parsed rejoin value becomes the string "1" only when it equals 1, and
                // otherwise "0"; it is passed where the other MM_* routes pass paramFour.
                val rejoin = if (qualityParamList.rejoin == 1) "1" else "0"
                if (qualityParamList.stackType == "agora") {
                    intent = AgoraLiveClassesActivity.getParamListIntent(context, deeplinkModel.paramList.toString(), context.javaClass.name)
                } else if(qualityParamList.stackType == "hms") {
                    intent = LiveSessionActivity.startLiveSession(context, (getUserType(context) == 3),
                        qualityParamList.sessionId.toString(), true, rejoin, context.javaClass.name, null, deeplinkModel.paramSix?.toIntOrNull(), deeplinkModel.paramList)
                }else {
                    intent = Intent(context, LoginLandingActivity::class.java)
                }
            }
            "OPEN_VIDU_LIVE" -> {
                // The session id comes from paramOne through toString, so a null paramOne is
                // passed as the text "null"; paramSix is required as in the other OPEN_VIDU
                // routes.
                if (deeplinkModel.paramSix == null || TextUtils.isEmpty(deeplinkModel.paramSix)) {
                    Toast.makeText(context, context.getString(R.string.missing_stacktype), Toast.LENGTH_SHORT).show()
                    intent = Intent(context, LoginLandingActivity::class.java)
                } else {
                    intent = LiveSessionActivity.startLiveSession(
                        context,
                        (getUserType(context) == 3),
                        (deeplinkModel.paramOne).toString(),
                        true,
                        deeplinkModel.paramFour,
                        context.javaClass.name,
                        null,
                        deeplinkModel.paramSix?.toIntOrNull()
                    )
                }
            }
            "OPEN_VIDU_SCHEDULED" -> {
                try {
                    // The same future-start check as AGORA_SCHEDULED. A null paramSix makes
                    // hasStackType null, the !! throws, and the catch opens the landing screen; an
                    // empty paramSix shows the missing-stack toast instead.
                    val currentTime = Calendar.getInstance().getTimeInMillis()
                    if ((deeplinkModel.paramOne ?: "0").toLong() - currentTime > 0) {
                        Toast.makeText(
                            context,
                            deeplinkModel.paramThree,
                            Toast.LENGTH_SHORT
                        ).show()
                        intent = Intent(context, LoginLandingActivity::class.java)
                    } else {
                        val hasStackType = deeplinkModel.paramSix?.isNotEmpty()
                        if (hasStackType!!) {
                            intent = LiveSessionActivity.startLiveSession(
                                context,
                                (getUserType(context) == 3),
                                (deeplinkModel.paramTwo).toString(),
                                true,
                                deeplinkModel.paramFour,
                                context.javaClass.name,
                                (deeplinkModel.paramFive ?: "0").isYesString(),
                                deeplinkModel.paramSix?.toIntOrNull()
                            )
                        } else {
                            Toast.makeText(context, context.getString(R.string.missing_stacktype), Toast.LENGTH_SHORT).show()
                            intent = Intent(context, LoginLandingActivity::class.java)
                        }
                    }
                } catch (e: Exception) {
                    intent = Intent(context, LoginLandingActivity::class.java)
                }
            }
            "SCREEN_CHAMPIONS" -> {
                intent = Intent(context, CounsellingActivity::class.java)
            }
            "UTIL_APP_LINK", "UTIL_BROWSER", "UTIL_EXTERNAL_LINK" -> {
                intent = if (!TextUtils.isEmpty(deeplinkModel.paramOne)) {
                    // The three external-link keys share one branch: after the "{hash}"
                    // substitution, paramOne is opened with ACTION_VIEW by whatever app handles
                    // the URI.
                    if ((deeplinkModel.paramOne?.indexOf("{hash}") ?: -1) > -1 && !TextUtils.isEmpty(
                            token
                        )
                    ) {
                        deeplinkModel.paramOne =
                            (deeplinkModel.paramOne as String).replace("{hash}", token)
                    }
                    val intent1 = Intent(Intent.ACTION_VIEW)
                    intent1.data = Uri.parse(deeplinkModel.paramOne)
                    if (!TextUtils.isEmpty(deeplinkModel.paramTwo)) {
                        // When paramTwo names an installed package, the view intent is pinned to
                        // that app; otherwise it is left open to any handler.
                        val isInstalled =
                            ErrorLogger.isPackageInstalled(deeplinkModel.paramTwo, context.packageManager)
                        if (isInstalled) {
                            intent1.setPackage(deeplinkModel.paramTwo)
                        }
                    }
                    // This may start the on-hold bottom sheet immediately, before the caller
                    // launches the returned external intent.
                    openOnHoldModal(context ,deeplinkModel)
                    intent1
                } else {
                    Intent(context, LoginLandingActivity::class.java)
                }
            }
            "SCREEN_CREATE_GROUP_CHAT" -> {
                val chatEventLogger = ChatEventLogger

                // Tutors log the custom-group event and every other role logs the group-study
                // event, but all of them open the same recipient picker in group-chat mode.
                if (getUserType(context) == AppHelper.UserRole.TUTOR.value) {
                    chatEventLogger.trackChat(
                        context,
                        chatEventLogger.customGroupCreateClick,
                        null
                    )
                } else {
                    chatEventLogger.trackChat(
                        context,
                        chatEventLogger.groupStudyCreateClick,
                        null
                    )

                }
                intent = Intent(context, SelectRecipientActivity::class.java).putExtra(
                    "extra_type",
                    "start_group_chat"
                )
            }
            "CREATE_NOTIFICATIONS" -> {
                val notificationIntent = Intent(context, CreateNotificationsActivity::class.java)
                // Each notification field is prefilled only when present, so the creation screen
                // sees absent keys for anything not supplied.
                if (deeplinkModel.paramOne.isNotEmpty()) {
                    notificationIntent.putExtra(
                        "PARAM_NOTIFICATION_TITLE_TEXT",
                        deeplinkModel.paramOne
                    )
                }
                if (deeplinkModel.paramTwo.isNotEmpty()) {
                    notificationIntent.putExtra(
                        "PARAM_NOTIFICATION_DETAIL_TEXT",
                        deeplinkModel.paramTwo
                    )
                }
                if (deeplinkModel.paramThree.isNotEmpty()) {
                    notificationIntent.putExtra(
                        "PARAM_NOTIFICATION_BANNER_IMAGE_URL",
                        deeplinkModel.paramThree
                    )
                }
                intent = notificationIntent
            }
            "SCREEN_MATERIAL" -> {
                intent = Intent(context, FreeResourcesActivity::class.java).apply {
                    // All four tab and toolbar values are passed as they are, nulls included.
                    putExtra("TAB_INTER_CHANGED", deeplinkModel.paramOne)
                    putExtra("DEEPLINK_FIRST_TAB_NAME", deeplinkModel.paramTwo)
                    putExtra("DEEPLINK_SECOND_TAB_NAME", deeplinkModel.paramThree)
                    putExtra("DEEPLINK_TOOLBAR_NAME", deeplinkModel.paramFour)
                }
            }
            "SCREEN_MATERIAL_FOLDER" -> {
                intent = Intent(context, MultilevelFolderDetailsActivity::class.java).apply {
                    try{
                        // A null folder id becomes 0 through the elvis operator, and a non-numeric
                        // one is caught and also becomes 0.
                        putExtra("PARAM_FOLDER_ID", deeplinkModel.paramOne?.toInt()?:0)
                    } catch (e: Exception) {
                        putExtra("PARAM_FOLDER_ID", 0)
                    }
                    putExtra("PARAM_FOLDER_NAME", deeplinkModel.paramTwo ?: "StudyMaterialFragment")
                    
                    // set the source type based on paramThree
                    if (deeplinkModel.paramThree?.contains("Video", ignoreCase = true) == true) {
                        putExtra("PARAM_SOURCE_PAGE", "ResourcesFragment")
                    } else {
                        putExtra("PARAM_SOURCE_PAGE", "StudyMaterialFragment")
                    }
                    
                    putExtra("PARAM_IS_FREE_RESOURCE", true)
                }
            }
            "UTIL_WEBVIEW_V2" -> {
                // No "{hash}" substitution is done on this route; the last argument is true only
                // when the user type is 3.
                intent = if(deeplinkModel.paramOne != null && !TextUtils.isEmpty(deeplinkModel.paramOne)) {
                    FreeLiveWebViewActivity.getIntent(
                        context, deeplinkModel.paramOne!!,
                        getUserType(context) == 3
                    )
                } else {
                    Intent(context, LoginLandingActivity::class.java)
                }
            }
            "SCREEN_DYNAMIC" -> {
                intent = Intent(context, SolleVikActivity::class.java).apply {
                    putExtra("EXTRA_PARAM_ONE", deeplinkModel.paramOne)
                    putExtra("EXTRA_PARAM_TWO", deeplinkModel.paramTwo)
                    putExtra("EXTRA_PARAM_THREE", deeplinkModel.paramThree)
                    putExtra("EXTRA_PARAM_SOURCE", deeplinkModel.paramSource)
                }
            }
            "SCREEN_PROFILE" -> {
                intent = Intent(context, UserProfileActivity::class.java)
            }
            "SCREEN_CONTENT" -> {
                // A document URL in paramOne is required; the name and description are added only
                // when present.
                intent = if (!TextUtils.isEmpty(deeplinkModel.paramOne)) {
                    val wootBookIntent = Intent(context, PdfViewerActivity::class.java)
                    wootBookIntent.putExtra(
                        "PARAM_DOC_URL",
                        deeplinkModel.paramOne
                    )
                    if (!TextUtils.isEmpty(deeplinkModel.paramTwo)) {
                        wootBookIntent.putExtra(
                            "PARAM_DOC_NAME",
                            deeplinkModel.paramTwo
                        )
                    }
                    if (!TextUtils.isEmpty(deeplinkModel.paramThree)) {
                        wootBookIntent.putExtra("PARAM_DOC_DESCRIPTION", deeplinkModel.paramThree)
                    }
                    wootBookIntent
                } else {
                    Intent(context, LoginLandingActivity::class.java)
                }
            }
            "CHAT_DETAILS_CREATE_V2" -> {
                // All three of paramOne, paramFour and paramFive must parse as Int; if any is
                // missing or non-numeric, intent stays null and the check below replaces it with
                // the landing screen.
                intent = null
                if (!deeplinkModel.paramOne.isNullOrEmpty()) {
                    val paramOne = deeplinkModel.paramOne?.toIntOrNull()
                    val paramFour = deeplinkModel.paramFour?.toIntOrNull()
                    val paramFive = deeplinkModel.paramFive?.toIntOrNull()
                    if(paramOne != null && paramFour != null && paramFive != null) {
                        intent = ChatWindowActivity.getIntent(context, paramOne, deeplinkModel.paramTwo, deeplinkModel.paramThree, paramFour, paramFive)
                    }
                }
                if (intent == null) {
                    intent = Intent(context, LoginLandingActivity::class.java)
                }
            }
            "UTIL_CONTACTS" -> {
                intent = Intent(context, PickContactActivity::class.java)
            }
            "UTIL_TEST" -> {
                val testUrl = deeplinkModel.paramOne?: ""
                // Same substitution rule as the web views, checked through token.length, but the
                // model is not mutated; a null paramOne becomes an empty URL instead of a
                // fallback.
                val urlWithToken = if(testUrl.indexOf("{hash}") > -1 && token.length > 0) {
                    testUrl.replace("{hash}", token)
                } else {
                    testUrl
                }
                intent = Intent(context, CMSWebviewActivity::class.java)
                    .putExtra("PARAM_CMS_URL", urlWithToken)
            }
            "UTIL_FULL_SCREEN" -> {
                // The whole model is serialized to JSON so the full-screen activity can rebuild
                // it, including fields this router never reads.
                intent = Intent(context, FullScreenActivity::class.java)
                    .putExtra("PARAM_DEEP_LINK", Gson().toJson(deeplinkModel))
            }
            "UTIL_GAME_WEBVIEW" -> {
                intent = if (!TextUtils.isEmpty(deeplinkModel.paramOne)) {
                    Intent(context, GameZopWebViewActivity::class.java)
                        .putExtra("EXT_GAME_URL", deeplinkModel.paramOne)
                } else {
                    Intent(context, LoginLandingActivity::class.java)
                }
            }
            "UTIL_APP_LAUNCH" -> {
                intent = Intent(context, KSplashActivity::class.java).apply{
                    // NEW_TASK together with CLEAR_TASK finishes every activity in the task and
                    // starts the splash screen as its new root, which restarts the app flow.
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK or
                            Intent.FLAG_ACTIVITY_CLEAR_TASK
                }
            }
            "UTIL_BOTTOMSHEET" -> {
                // The bottom sheet gets the whole model but opens only when paramOne is present.
                intent = if(!TextUtils.isEmpty(deeplinkModel.paramOne)) {
                    Intent(context, BottomSheetBaseActivity::class.java)
                        .putExtra("DEEPLINK_MODEL", deeplinkModel)
                } else {
                    Intent(context, LoginLandingActivity::class.java)
                }
            }
            "UTIL_WHATSAPP" -> {
                // The message in paramOne is URL-encoded as UTF-8, so "Hi there" becomes
                // "Hi+there", while the phone number in paramTwo is appended unencoded.
                // handleDeeplink has its own UTIL_WHATSAPP case, so this branch runs only through
                // a direct buildScreenIntent call.
                val url = "https://api.whatsapp.com/send?phone=" + (deeplinkModel.paramTwo
                    ?: "") + "&text=" + (URLEncoder.encode((deeplinkModel.paramOne
                    ?: ""), "UTF-8"))
                intent = Intent(Intent.ACTION_VIEW).apply {
                    data = Uri.parse(url)
                }
            }
            "SCREEN_SETTINGS" -> {
                intent = Intent(context, SettingsActivity::class.java)
            }
            "SCREEN_CATEGORY" -> {
                intent = Intent(context, CategoryActivity::class.java)
            }
            "PEER_CHALLENGE" -> {
                intent = if (deeplinkModel.paramOne == null || TextUtils.isEmpty(deeplinkModel.paramOne)) {
                    Intent(context, LoginLandingActivity::class.java)
                } else {
                    // The same "{hash}" substitution as the web views, with paramTwo used as the
                    // page title.
                    if ((deeplinkModel.paramOne?.indexOf("{hash}") ?: -1) > -1 && !TextUtils.isEmpty(
                            token
                        )
                    ) {
                        deeplinkModel.paramOne =
                            (deeplinkModel.paramOne as String).replace("{hash}", token)
                    }
                    Intent(context, DalriRiaWebViewActivity::class.java)
                        .putExtra("PARAM_TITLE", deeplinkModel.paramTwo)
                        .putExtra("PARAM_URL", deeplinkModel.paramOne)
                }
            }
            "UTIL_LOGIN_REGISTRATION" -> {
                // The signup analytics event fires only when paramSource is "SCREEN_HOME"; any
                // failure is logged and swallowed so that the login sheet still opens.
                if(deeplinkModel.paramSource == "SCREEN_HOME") {
                    try {
                        val properties = HashMap<String, Any>()
                        properties["screen_name"] = "home"
                        val webEngageAnalytics = WebEngageAnalytics
                        webEngageAnalytics.track("guest_signup_click", properties, context)
                    } catch (ex: Exception) {
                        ErrorLogger.logError(ex)
                    }
                }
                intent = Intent(context, LoginBottomSheetActivity::class.java)
                intent.putExtra("DEEPLINK_MODEL", deeplinkModel)
            }
            "ASSIGNMENT_STATUS" -> {
                // All three ids must be present. Tutors open one student's homework with all three
                // ids converted to Int, and other roles open their own homework detail with only
                // two; a non-numeric id throws.
                intent = if(!TextUtils.isEmpty(deeplinkModel.paramOne) &&
                    !TextUtils.isEmpty(deeplinkModel.paramTwo) && !TextUtils.isEmpty(deeplinkModel.paramThree)) {
                    if(getUserType(context) == AppHelper.UserRole.TUTOR.value) {
                        Intent(context, StudentHwActivity::class.java)
                            .putExtra("PARAM_HW_ID", deeplinkModel.paramOne?.toInt())
                            .putExtra("PARAM_BATCH_ID", deeplinkModel.paramTwo?.toInt())
                            .putExtra("PARAM_STUDENT_HW_ID", deeplinkModel.paramThree?.toInt())
                    } else {
                        Intent(context, StudentHomeworkDetailActivity::class.java)
                            .putExtra("PARAM_HOMEWORK_ID", deeplinkModel.paramOne?.toInt())
                            .putExtra("PARAM_BATCH_ID", deeplinkModel.paramTwo?.toInt())
                    }
                } else {
                    Intent(context, LoginLandingActivity::class.java)
                }
            }
            "ASSIGNMENT_DETAILS" -> {
                // This branch does not check the user's role; the homework and batch ids are
                // converted to Int and the batch code is passed as text.
                intent = if(!TextUtils.isEmpty(deeplinkModel.paramOne) &&
                    !TextUtils.isEmpty(deeplinkModel.paramTwo) && !TextUtils.isEmpty(deeplinkModel.paramThree)) {
                    Intent(context, HomeworkDetailActivity::class.java)
                        .putExtra("PARAM_HOMEWORK_ID", deeplinkModel.paramOne?.toInt())
                        .putExtra("PARAM_BATCH_ID", deeplinkModel.paramTwo?.toInt())
                        .putExtra("PARAM_BATCH_CODE", deeplinkModel.paramThree)
                } else {
                    Intent(context, LoginLandingActivity::class.java)
                }
            }

            else -> {
                // Any screen key not listed above, including keys that only handleDeeplink knows,
                // ends on the landing screen.
                intent = Intent(
                    context,
                    LoginLandingActivity::class.java
                )
            }

        }
        // When paramClearHistory is a yes value, SINGLE_TOP and CLEAR_TOP make an existing
        // instance of the target activity come to the front and finish everything above it instead
        // of stacking a new copy; a null intent is skipped.
        if (deeplinkModel.paramClearHistory.isYesString()) {
            intent?.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            intent?.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        }
        return intent
    }

    fun getIntroImages(context: Context): String? {
        // Reads the current tutor's premium-type preference and returns null when unset;
        // CREATE_BATCH uses it to decide whether batch creation is allowed.
        val sharedPref: SharedPreferences =
            context.getSharedPreferences("valmera_pref", Context.MODE_PRIVATE)
        return sharedPref.getString("PREF_KEY_CURRENT_TUTOR_PREMIUM_TYPE", null)
    }

    fun buildWebUrl(
        deeplinkModel: DeeplinkModel,
        type: String? = "1",
        isContent: Boolean = false
    ): Intent {
        // A null or empty type becomes page "1", so the deeplink's paramFive ("") and the default
        // parameter give the same page.
        val pageNum = if (type.isNullOrEmpty()) "1" else type
        // For a course with paramOne "42" and type "3", the URL is the base URL, then "42/3", then
        // the query. Content URLs take the form base URL + paramTwo + "/folder/" + paramOne. Both
        // append the token, the theme color without "#", the region, the default language and the
        // Base64 of the model's toString.
        val urlString =
            if (!isContent) {
                "${getBaseUrl()}${deeplinkModel.paramOne}/$pageNum?token=$token&color=${getThemeColor()}&region=${getCountryCode()}&defaultLanguage=${getDefaultLanguage()}&deeplink=${deeplinkModel.toString().base64Encode()}"
            } else {
                "${getBaseUrl()}${deeplinkModel.paramTwo}/folder/${deeplinkModel.paramOne}?token=${token}&color=${getThemeColor()}&region=${getCountryCode()}&defaultLanguage=${getDefaultLanguage()}&deeplink=${deeplinkModel.toString().base64Encode()}"
            }
        // The intent is built with the application context, whatever context the caller holds, and
        // the store web view gets true as its third argument.
        return StoreCommonWebViewActivity.getIntent(ValmeraApplication.context, urlString, true)

    }

    fun getThemeColor(): String? {
        // Strips every "#", so "#1A2B3C" becomes "1A2B3C", which fits as a URL query value;
        // returns null when no color is stored.
        return ValmeraApplication.getInstance().getDataManager().getOrgThemeColor()?.replace("#", "")
    }

    fun getPremiumStatus(context: Context): Int {
        val sharedPref: SharedPreferences = context.getSharedPreferences("valmera_pref", Context.MODE_PRIVATE)
        // Returns -1 when unset; CREATE_BATCH treats only 1 as premium-active.
        return sharedPref.getInt("PREF_KEY_CURRENT_TUTOR_PREMIUM_STATUS", -1)
    }

    fun getCountryCode(): String {
        val orgSettings = ValmeraApplication.getInstance().getDataManager().getOrgSettingsResponse()
        return orgSettings?.data?.countryCode?:""
    }

    fun getTutorId(context: Context): Int? {
        val sharedPref: SharedPreferences = context.getSharedPreferences("valmera_pref", Context.MODE_PRIVATE)
        // SharedPreferences.getInt never returns null, so despite the nullable return type this
        // always yields a number, -1 when no tutor id is stored.
        return sharedPref.getInt("PREF_KEY_CURRENT_TUTOR_ID", -1)
    }

    fun getUserType(context: Context): Int {
        val sharedPref: SharedPreferences = context.getSharedPreferences("valmera_pref", Context.MODE_PRIVATE)
        // -1 when unset, which matches no role, so role checks fall to their non-tutor or student
        // paths.
        return sharedPref.getInt("PREF_KEY_CURRENT_USER_TYPE", -1)
    }

    fun isFeatureEnabled(): Boolean {
        // True only when the stored web-store flag equals TriState.YES; this is one of the two
        // conditions for the web variant of the course and content routes.
        return ValmeraApplication.getInstance().getDataManager().getWebStoreEnabled() == AppHelper.TriState.YES.value
    }

    fun showFaq(
        context: Context,
        userType: Int?,
        deeplinkModel: DeeplinkModel
    ) {
        // Each known role gets one FAQ tag and its own analytics call; an unknown role, including
        // null, leaves the tag list empty and tracks nothing.
        val tags: ArrayList<String> = ArrayList<String>()
        when (userType) {
            AppHelper.UserRole.TUTOR.value -> {
                tags.add("faqandroid")
                AppHelper.logIntercomEvent("FAQ tutor click")
                AppHelper.trackAndNotify(context, "FAQ tutor click")
            }
            AppHelper.UserRole.STUDENT.value -> {
                tags.add("faqandroidstudent")
                AppHelper.trackAndNotify(context, "FAQ student/parent click")
            }
            AppHelper.UserRole.PARENT.value -> {
                tags.add("faqandroidparent")
                AppHelper.trackAndNotify(context, "FAQ student/parent click")
            }
        }
        val options = FaqOptions()
        // Tutors are checked against paramOne and every other role against paramTwo. A yes value
        // keeps the contact-us entry points, and any other value hides all three of them; both
        // paths apply the same tag filter.
        when {
            (userType == AppHelper.UserRole.TUTOR.value &&
                    deeplinkModel.paramOne.isYesString()) || (userType != AppHelper.UserRole.TUTOR.value && deeplinkModel.paramTwo.isYesString()) -> {

                options.filterByTags(
                    tags,
                    "FAQ",
                    FaqOptions.FilterType.ARTICLE
                )
            }

            else -> {
                options
                    .showContactUsOnAppBar(false)
                    .showContactUsOnFaqScreens(false)
                    .showContactUsOnFaqNotHelpful(false)
                    .filterByTags(
                        tags,
                        "FAQ",
                        FaqOptions.FilterType.ARTICLE
                    )
            }
        }
        Freshchat.showFAQs(context, options)
    }

    fun handleDeeplinkJson(context: Context, deeplinkLink: String?, userType: Int?) {
        deeplinkLink?.let {
            // A null string does nothing; malformed JSON makes Gson throw, and nothing here
            // catches it.
            val dModel = Gson().fromJson(deeplinkLink, DeeplinkModel::class.java)
            handleDeeplink(context, dModel, userType)
        }
    }

    fun openHelpVideo(context: Context, videData: HelpVideoData) {
        // Builds a synthetic EXO_PLAYER_VIDEOS link, so the help video goes through the normal
        // routing. Screen recording ends up on only if TriState.NO's string form is "1", because
        // that branch compares paramTwo with "1".
        val linkObject = DeeplinkModel().apply {
            screen = "EXO_PLAYER_VIDEOS"
            paramOne = videData.url
            paramTwo = AppHelper.TriState.NO.toString()
        }
        handleDeeplink(context, linkObject)
    }

    fun showSupportChat(
        context: Context,
        deeplinkModel: DeeplinkModel,
        userType: Int?
    ) {
        // Tutors get an Intercom composer prefilled with paramTwo, or the plain messenger when
        // paramTwo is empty; every other role gets the conversation screen filtered to the
        // "support" tag, titled with the app name.
        when (userType) {
            AppHelper.UserRole.TUTOR.value -> {
                AppHelper.trackEvent(
                    context,
                    "H&S Side Menu Click"
                )
                if (!TextUtils.isEmpty(deeplinkModel.paramTwo)) {
                    Intercom.client().displayMessageComposer(deeplinkModel.paramTwo)
                } else {
                    Intercom.client().displayMessenger()
                }
            }

            else -> {
                val tags = ArrayList<String>()
                tags.add("support")
                Freshchat.showConversations(
                    context,
                    ConversationOptions().filterByTags(
                        tags,
                        context.getString(co.valmera.app.R.string.app_name)
                    )
                )
            }
        }
    }

    fun showSupportChatIfNeeded(
        context: Context,
        deeplinkModel: DeeplinkModel,
        userType: Int?
    ) {
        // Uses the same role and param rule as showFaq: the support conversations open only when
        // the matching param is a yes value, and otherwise nothing happens.
        if ((userType == AppHelper.UserRole.TUTOR.value && deeplinkModel.paramOne.isYesString()) ||
            (userType != AppHelper.UserRole.TUTOR.value && deeplinkModel.paramTwo.isYesString())
        ) {
            val tags = ArrayList<String>()
            tags.add("support")
            Freshchat.showConversations(
                context,
                ConversationOptions().filterByTags(
                    tags,
                    context.getString(co.valmera.app.R.string.app_name)
                )
            )
        } else {
            return
        }
    }

    /**
     * Entry point for a parsed deeplink. Cases that return early or perform in-place actions never
     * reach buildScreenIntent, and this when also intercepts some keys that buildScreenIntent
     * handles differently (AGORA_SCHEDULED, SCREEN_BATCH_DETAILS, OPEN_VIDU_SCHEDULED,
     * UTIL_WHATSAPP). Exceptions from buildScreenIntent propagate to the caller.
     */
    fun handleDeeplink(context: Context, deeplinkModel: DeeplinkModel, userType: Int? = null) {
        val screen = deeplinkModel.screen
        // A null or blank screen key returns before anything is posted or logged.
        if (screen.isNullOrBlank()) {
            return
        }
        val deeplinkHolder = (context.applicationContext as ValmeraApplication).getEventBus()
        // Every non-blank deeplink is broadcast on the event bus before routing, so listeners see
        // it even if routing fails or opens nothing.
        deeplinkHolder.send(DeeplinkHolder(deeplinkModel))
        deeplinkModel.paramUxcam?.let {
            uxCamSingleton.logEvent(it, null)
        }
        // The role is read once and passed to the FAQ and support helpers; several branches below
        // still call getUserType again.
        val type = getUserType(context)
        when (screen) {
            "UTIL_SHARE_IMAGE_BASE64" -> {
                // The Base64 image is decoded and shared with paramTwo; if decoding yields no
                // bitmap, nothing is shown.
                deeplinkModel.paramOne?.let { base64String ->
                    val bitmap = MediaShareHelper.decodeBitmap(base64String)
                    bitmap?.let {
                        MediaShareHelper.shareBitmap(it, context, deeplinkModel.paramTwo)
                    }
                }
                return
            }
            "SOCIAL_LINKS_SHARE" -> {
                // paramOne is matched against ShareTarget enum names, and each target shares
                // paramTwo and paramThree to a fixed app package; an unmatched value does nothing.
                when {
                    deeplinkModel.paramOne == AppHelper.ShareTarget.WHATSAPP.name -> {
                        ShareHelper.getInstance().shareToApp(
                            context,
                            "com.whatsapp",
                            deeplinkModel.paramTwo,
                            deeplinkModel.paramThree
                        )
                    }

                    deeplinkModel.paramOne == AppHelper.ShareTarget.FACEBOOK.name -> {
                        ShareHelper.getInstance().shareToApp(
                            context,
                            "com.facebook.katana",
                            deeplinkModel.paramTwo,
                            deeplinkModel.paramThree
                        )
                    }

                    deeplinkModel.paramOne == AppHelper.ShareTarget.TELEGRAM.name -> {
                        ShareHelper.getInstance().shareToApp(
                            context,
                            "org.telegram.messenger",
                            deeplinkModel.paramTwo,
                            deeplinkModel.paramThree
                        )
                    }

                    deeplinkModel.paramOne == AppHelper.ShareTarget.LINKEDIN.name -> {
                        ShareHelper.getInstance().shareToApp(
                            context,
                            "com.linkedin",
                            deeplinkModel.paramTwo,
                            deeplinkModel.paramThree
                        )
                    }

                    deeplinkModel.paramOne == AppHelper.ShareTarget.TWITTER.name -> {
                        ShareHelper.getInstance().shareToApp(
                            context,
                            "com.twitter.android",
                            deeplinkModel.paramTwo,
                            deeplinkModel.paramThree
                        )
                    }

                    deeplinkModel.paramOne == AppHelper.ShareTarget.MOREAPPS.name -> {
                        // The generic text share uses only paramThree, through the system share
                        // flow.
                        ShareHelper.getInstance().shareText(
                            context,
                            deeplinkModel.paramThree
                        )
                    }
                }
                return
            }
            "AGORA_SCHEDULED" -> {
                // Same future-start check as in buildScreenIntent, but an early start only shows
                // the toast and opens nothing, and a parse failure is logged instead of falling
                // back to the landing screen.
                try {
                    val currentTime = Calendar.getInstance().getTimeInMillis()
                    if ((deeplinkModel.paramOne ?: "0").toLong() - currentTime > 0) {
                        Toast.makeText(
                            context, deeplinkModel.paramThree,
                            Toast.LENGTH_SHORT
                        ).show()
                    } else {
                        context.startActivity(
                            GoLiveActivity.getIntent(
                                context,
                                deeplinkModel.paramTwo?.toInt(),
                                true,
                                null,
                                getUserType(context) == 3,
                                (deeplinkModel.paramFive ?: "0").isYesString()
                            )
                        )
                    }
                } catch (e: Exception) {
                    ErrorLogger.logError(e)
                }
                return
            }
            "SCREEN_BATCH_DETAILS" -> {
                // Without a batch code this returns silently instead of opening the landing
                // screen.
                if (deeplinkModel.paramOne.isNullOrEmpty()) {
                    return
                }
                if (getUserType(context) == 3) {
                    val intent = Intent(context, BatchDetailsActivity::class.java)
                    intent.putExtra("PARAM_BATCH_CODE", deeplinkModel.paramOne)
                    intent.putExtra("PARAM_BATCH_ID", deeplinkModel.paramTwo)
                    if (!deeplinkModel.paramTwo.isNullOrEmpty()) {
                        intent.putExtra("param_open_tab", deeplinkModel.paramTwo)
                    }
                    if (!deeplinkModel.paramThree.isNullOrEmpty()) {
                        intent.putExtra("PARAM_THREE", deeplinkModel.paramThree)
                    }
                    context.startActivity(intent)
                } else {
                    // Unlike the buildScreenIntent version, the student path here does not add
                    // PARAM_BATCH_ID.
                    val intent = Intent(context, StudentBatchDetailsActivity::class.java)
                    intent.putExtra("PARAM_BATCH_CODE", deeplinkModel.paramOne)
                    if (!deeplinkModel.paramTwo.isNullOrEmpty()) {
                        intent.putExtra("param_open_tab", deeplinkModel.paramTwo)
                    }
                    if (!deeplinkModel.paramThree.isNullOrEmpty()) {
                        intent.putExtra("PARAM_THREE", deeplinkModel.paramThree)
                    }
                    context.startActivity(intent)
                }
                return
            }
            "SCREEN_SURVEY" -> {
                // The survey id and blocked flag are passed as raw strings, and the screen opens
                // without any precondition.
                val intent = Intent(context, StudentKycActivity::class.java)
                intent.putExtra("PARAM_SURVEY_ID", deeplinkModel.paramOne)
                intent.putExtra("PARAM_SCREEN_BLOCKED", deeplinkModel.paramTwo)
                context.startActivity(intent)
                return
            }
            "UTIL_EMAIL" -> {
                // No email screen is opened when paramOne is empty.
                if (!TextUtils.isEmpty(deeplinkModel.paramOne)) {
                    ErrorLogger.sendEmail(context, deeplinkModel.paramOne)
                }
            }
            "UTIL_SHARE" -> {
                deeplinkModel.paramOne?.let {
                    ShareHelper.getInstance().shareText(context, it)
                }
            }
            "UTIL_VIDEO" -> {
                if (deeplinkModel.paramOne.isNotEmpty()) {
                    // paramFour supplies the source id from content-tracking JSON; when it is
                    // missing or malformed, sourceId is null and PARAM_SOURCE_ID is not set.
                    val contentTracking = parseContentTracking(deeplinkModel.paramFour)
                    val sourceId = contentTracking?.sourceId?.toString()
                    var appShareableData: AppSharingData? = null
                    if (deeplinkModel.paramFive.isNotEmpty()) {
                        // paramFive is parsed as share data, then the org name and app icon from
                        // the app preferences are injected into its template. Malformed JSON
                        // throws here, since nothing catches it.
                        deeplinkModel.paramFive?.let {
                            val appShareData = Gson().fromJson(it, AppSharingData::class.java)
                            appShareData?.getTemplateData()?.setOrgName(getOrgName(context))
                            appShareData?.getTemplateData()?.setAppIconUrl(getAppIcon(context))
                            appShareableData = appShareData
                        }
                    }
                    // YouTube-type hosts go to the YouTube player, with screenRecord taken from
                    // paramThree and the HTML-host flag from paramTwo; every other host uses the
                    // plain player with both flags false.
                    val intent = if (deeplinkModel.paramTwo.isYoutubeType()) {
                        buildVideoIntent(
                            context, deeplinkModel.paramThree.equals(AppHelper.TriState.YES.value.toString()),
                            deeplinkModel.paramOne, true, deeplinkModel.paramTwo?.contentEquals(ShareHelper.VideoHostType.YOUTUBE_HTML.type) ?: false,
                            sourceId,shareData = appShareableData)
                    } else {
                        buildVideoIntent(
                            context,
                            false, deeplinkModel.paramOne,false,false,sourceId,shareData = appShareableData
                        )
                    }
                    context.startActivity(intent)
                } else {
                    context.startActivity(Intent(context, LoginLandingActivity::class.java))
                }
            }
            "BATCH_REQUEST" -> {
                // When the current screen is already the student home, the request opens in place;
                // otherwise the home screen starts with the request id as an extra.
                if (context is StudentHomeActivity) {
                    context.openBatchRequest(deeplinkModel.paramOne)
                } else {
                    context.startActivity(Intent(context, StudentHomeActivity::class.java)
                        .putExtra("OPEN_BATCH_REQUEST", deeplinkModel.paramOne))
                }
            }
            "UTIL_COPY" -> {
                Toast.makeText(
                    context,
                    context.getString(R.string.copied_to_clipboard),
                    Toast.LENGTH_SHORT
                ).show()
                copyToClipboard(deeplinkModel.paramOne, context)
            }
            "SCREEN_FAQ", "SCREEN_HOW" -> {
                // Both FAQ keys pass the same role-based tag filter.
                showFaq(context, type, deeplinkModel)
            }
            "UTIL_DOWNLOAD_IMAGE" -> {
                // This and UTIL_SHARE_IMAGE call the same downloader and differ in the action
                // string: one saves the image and the other shares it with paramThree.
                deeplinkModel.paramOne?.let {url ->
                    MediaShareHelper.downloadImage(url, context, "ACTION_IMAGE_SAVE", deeplinkModel.paramTwo, null)
                }
            }
            "UTIL_BASE64_TO_IMAGE" -> {
                deeplinkModel.paramOne?.let { base64String ->
                    val bitmap = MediaShareHelper.decodeBitmap(base64String)
                    bitmap?.let {
                        MediaShareHelper.saveImage(it, context, deeplinkModel.paramTwo)
                    }
                }
            }
            "SCREEN_GROW_TEMPLATES" -> {
                // SCREEN_GROW_TEMPLATES has no case in buildScreenIntent, so this always ends on
                // the landing screen through its else branch.
                context.startActivity(buildScreenIntent(context, deeplinkModel))
            }
            "UTIL_VIDEO_V2" -> {
                deeplinkModel.run {
                    if (paramOne.isNotEmpty()) {
                        val contentId = paramOne
                        val contentName = paramTwo
                        val contentType = paramThree
                        // paramFour equal to the YOUTUBE_HTML type chooses the YouTube player, and
                        // paramFive equal to the yes value enables screen recording.
                        val isVideoIdHost = paramFour.contentEquals(ShareHelper.VideoHostType.YOUTUBE_HTML.type)
                        val screenRecord = paramFive == AppHelper.TriState.YES.value.toString()
                        // If the first five characters contain "http", the value is treated as a
                        // full URL and its YouTube id is extracted; a bare id is used as is. The
                        // plain player below still gets the original contentId.
                        val finalContentId =
                            if (contentId != null && contentId.take(5).contains("http")) {
                                AppUtils.extractYoutubeId(contentId)
                            } else {
                                contentId
                            }
                        if (isVideoIdHost) {
                            val intent = YTPlayerActivity.getIntent(
                                context,
                                isVideoIdHost,
                                screenRecord,
                                finalContentId,
                                contentType,
                                contentName,
                                0,
                                null
                            )
                            context.startActivity(intent)
                        } else {
                            val intent = PlayVideoActivity.getIntent(
                                context,
                                contentName,
                                contentType,
                                true,
                                contentId
                            )
                            context.startActivity(intent)
                        }
                    } else {
                        val landingIntent = Intent(context, LoginLandingActivity::class.java)
                        context.startActivity(landingIntent)
                    }
                }
            }
            "CREATE_BATCH" -> {
                // Only the "premium" type can proceed. A premium status of 1 opens batch creation;
                // any other status shows the premium dialog, but only when the context is
                // HomeActivity. A null type does nothing, and any other value shows the
                // access-error toast.
                val type = getIntroImages(context)
                if (type != null) {
                    if (type.contentEquals("premium")) {
                        if (getPremiumStatus(context) == 1)
                            context.startActivity(Intent(context, CreateBatchActivity::class.java))
                        else if (context is HomeActivity) {
                            context.showPremiumDialog()
                        }
                        return
                    } else {
                        Toast.makeText(context, R.string.faculty_access_error, Toast.LENGTH_SHORT).show()
                        return
                    }
                }
            }
            "UTIL_RECEIVE_CALLBACK" -> {
                // The callback sheet needs a FragmentActivity for its fragment manager; other
                // contexts do nothing.
                if(context is FragmentActivity) {
                    CallbackDialog.newInstance().show(context.supportFragmentManager,
                        "CallBackRequestBottomSheet")
                }
            }
            "EXECUTE_QUERY" -> {
                // Both params are required, and the query is delegated to the presenter of
                // whichever home activity is current; any other context ignores it.
                if(!deeplinkModel.paramOne.isNullOrEmpty() && !deeplinkModel.paramTwo.isNullOrEmpty()){
                    if (context is HomeActivity) {
                        context.getPresenter().handleDeeplink(deeplinkModel, context)
                    } else if (context is StudentHomeActivity) {
                        context.getPresenter().handleDeeplink(deeplinkModel, context)
                    }  else if (context is ParentHomeActivity) {
                        context.getPresenter().handleDeeplink(deeplinkModel, context)
                    }
                }
            }
            "UTIL_DOWNLOAD" -> {
                FileDownloadWorker.enqueueDownload(context, deeplinkModel.paramOne, deeplinkModel.paramTwo)
            }
            "UTIL_SHARE_IMAGE" -> {
                deeplinkModel.paramOne?.let { url ->
                    MediaShareHelper.downloadImage(url, context, "ACTION_IMAGE_SHARE", deeplinkModel.paramTwo, deeplinkModel.paramThree)
                }
            }
            "SCREEN_MY_VIDEOS_COLLATERAL" -> {
                // Routed through buildScreenIntent, which opens MyVideosActivity for this key.
                val intent = buildScreenIntent(context, deeplinkModel)
                context.startActivity(intent)
                return
            }
            "SCREEN_HELP_CHAT" -> {
                showSupportChatIfNeeded(context, deeplinkModel, type)
            }
            "UTIL_SMALL_SCREEN" -> {
                // The image dialog appears only when paramOne is present.
                if (!TextUtils.isEmpty(deeplinkModel.paramOne)) {
                    DeeplinkImageDialog(context, deeplinkModel).show()
                }
            }
            "OPEN_VIDU_SCHEDULED" -> {
                try {
                    val currentTime = Calendar.getInstance().getTimeInMillis()
                    // Same schedule and stack-type checks as the buildScreenIntent branch, but
                    // without a landing fallback: an early start or a missing paramSix only shows
                    // a toast, and a parse failure is only logged.
                    if ((deeplinkModel.paramOne ?: "0").toLong() - currentTime > 0) {
                        Toast.makeText(
                            context,
                            deeplinkModel.paramThree,
                            Toast.LENGTH_SHORT
                        ).show()
                    } else {
                        if (deeplinkModel.paramSix != null && deeplinkModel.paramSix.isNotEmpty()) {
                            context.startActivity(
                                LiveSessionActivity.startLiveSession(
                                    context,
                                    getUserType(context) == 3,
                                    deeplinkModel.paramTwo.toString(),
                                    true,
                                    deeplinkModel.paramFour,
                                    context::class.java.name,
                                    (deeplinkModel.paramFive ?: "0").isYesString(),
                                    deeplinkModel.paramSix?.toIntOrNull()
                                )
                            )
                        } else {
                            Toast.makeText(
                                context,
                                context.getString(R.string.missing_stacktype),
                                Toast.LENGTH_SHORT
                            ).show()
                            Intent(context, LoginLandingActivity::class.java)
                        }
                    }
                } catch (e: Exception) {
                    ErrorLogger.logError(e)
                }
            }
            /*
                * This is used to send message through WhatsApp
                * paramOne -> Message text to be sent
                * paramTwo -> Phone number with country code
             */
            "UTIL_WHATSAPP" -> {
                // Goes through ShareHelper instead of the encoded api URL that the
                // buildScreenIntent branch builds.
                val message = deeplinkModel.paramOne
                val link = deeplinkModel.paramTwo
                ShareHelper.getInstance().sendWhatsAppMessage(context, message, link)
            }
            "CREATE_LEAD" -> {
                // HomeActivity creates the lead directly, while the student and parent homes pass
                // a null model to their presenter's handleDeeplink; other contexts do nothing.
                if (context is HomeActivity) {
                    context.getPresenter().createLead(null)
                } else if (context is StudentHomeActivity) {
                    context.getPresenter().handleDeeplink(null, context)
                } else if (context is ParentHomeActivity) {
                    context.getPresenter().handleDeeplink(null, context)
                }
                return
            }
            "SCREEN_HELP" -> {
                showSupportChat(context, deeplinkModel, type)
            }

            else -> {
                // The resolved role is passed along, although buildScreenIntent's branches read
                // the role again themselves.
                context.startActivity(buildScreenIntent(context, deeplinkModel, type))
            }

        }
    }

    fun trackEvent(context: Context, event: String) {
        // Chat-screen events always include tutor_id, because getTutorId falls back to -1 and
        // never returns null.
        val properties: HashMap<String, Any> = HashMap()
        properties["screen_name"] = "chat"
        val tutorId = getTutorId(context)
        tutorId?.let {
            properties["tutor_id"] = it
        }
        WebEngageAnalytics.track(event, properties, context)
    }

    fun buildVideoIntent(
                                 context: Context,
                                 screenRecord: Boolean,
                                 contentId: String?,
                                 isYoutube: Boolean,
                                 isVideoIdHost: Boolean,
                                 sourceId: String?,
                                 shareData: AppSharingData?
    ): Intent {
        // contentId is treated as a URL when its first five characters contain "http": "https..."
        // starts with "https", so its YouTube id is extracted, while a bare id passes through
        // unchanged.
        var videoId = contentId
        if (contentId != null) {
            val youtubeVideoId = contentId.take(5)
            if (youtubeVideoId.contains("http")) {
                videoId = AppUtils.extractYoutubeId(contentId)
            }
        }
        if (isYoutube) {
            // The YouTube player gets "Deeplink" as the source label and 0 as the seventh
            // argument, plus the share data.
            return YTPlayerActivity.getIntent(
                context, isVideoIdHost, screenRecord,
                videoId, sourceId, "Deeplink", 0, shareData
            )
        }
        // The plain player receives the source label, the possibly extracted video id and the
        // share data, even when the share data is null.
        val intent = Intent(context, PlayVideoActivity::class.java)
            .putExtra("PARAM_SOURCE", "Deeplink")
            .putExtra("PARAM_VIDEO_ID", videoId)
            .putExtra("PARAM_SHAREABILITY_DATA", shareData)
        // The source id extra is added only when present, so the player can tell "none" from an
        // empty value.
        if (sourceId != null) {
            intent.putExtra("PARAM_SOURCE_ID", sourceId)
        }
        return intent
    }
}
