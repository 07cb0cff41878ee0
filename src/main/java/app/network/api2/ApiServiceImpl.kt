/*
 * Implements ValmeraApi by passing each call's arguments, in the order received, to the same-named
 * method of a ValmeraApi proxy and returning that result untouched. No argument is checked,
 * defaulted, converted or logged on the way. Most methods return an RxJava Observable. Every
 * Call-returning method goes through synchronousRetrofit(), four methods are suspend functions,
 * and getOrgSettingsLive returns LiveData. Endpoint groups follow the NetworkSingleton member they
 * use: most chat calls, card and coupon lookups, test-taking, surveys and pre-login settings each
 * have their own, and a few members serve a single method. The injected NetworkSingleton is the
 * only field, so nothing here makes one call depend on another having run first.
 */
package app.network.api2

import androidx.lifecycle.LiveData

import app.network.api2.result.ApiResult
import co.valmera.app.data.model.meltedor.createSessionRM.CreateOVLiveSessionResponseModel
import co.valmera.app.data.model.meltedor.models.getExistingSession.GetExistingSessionResponseModel
import co.valmera.app.data.model.attendance.GetAttendanceModel
import co.valmera.app.data.model.attendance.StudentAttendanceModel
import co.valmera.app.data.model.base.ActiveSurveysResponseModel
import co.valmera.app.data.model.base.AddCoownerResponseV2
import co.valmera.app.data.model.base.AuthTokenModel
import co.valmera.app.data.model.base.BaseResponseModel
import co.valmera.app.data.model.base.ForceUpdateModel
import co.valmera.app.data.model.base.NameIdModel
import co.valmera.app.data.model.base.NameIdModelV1
import co.valmera.app.data.model.base.TaxGstResponseModel
import co.valmera.app.data.model.batch.batchtiming.BatchTimingModel
import co.valmera.app.data.model.batch.list.BatchBaseListModel
import co.valmera.app.data.model.batch.list.BatchDetailResponseModel
import co.valmera.app.data.model.batch.list.BatchList
import co.valmera.app.data.model.batch.list.BatchListModel
import co.valmera.app.data.model.batch.list.GetBatchesModel
import co.valmera.app.data.model.batch.list.ResourceStatusResponseModel
import co.valmera.app.data.model.batch.list.TotalBatchesModel
import co.valmera.app.data.model.batch.settings.BatchSettingsModel
import co.valmera.app.data.model.batch.settings.BatchTabsOrderSettings
import co.valmera.app.data.model.batchV2.ArchiveBatchesResponse
import co.valmera.app.data.model.batchV2.BatchesListingModel
import co.valmera.app.data.model.bundlerecommendation.BaseBundleModel
import co.valmera.app.data.model.bundlerecommendation.CartResponseModel
import co.valmera.app.data.model.bundlerecommendation.GatewaysPayloadResponse
import co.valmera.app.data.model.bundlerecommendation.SignedPayloadResponse
import co.valmera.app.data.model.callnhelp.CallbackRequestResponse
import co.valmera.app.data.model.caretaker.GetCaretakersModel
import co.valmera.app.data.model.caretaker.GetTutorsModel
import co.valmera.app.data.model.chat.ChatContactApiModel
import co.valmera.app.data.model.chat.CreateConversationResponse
import co.valmera.app.data.model.chatV2.CategoryPostResponseModel
import co.valmera.app.data.model.chatV2.CategoryResponseModel
import co.valmera.app.data.model.chatV2.ChatUsersResponseModel
import co.valmera.app.data.model.chatV2.ConversationMessagesResponse
import co.valmera.app.data.model.chatV2.ConversationModelV2
import co.valmera.app.data.model.chatV2.ParticipantsResponseModel
import co.valmera.app.data.model.chatV2.ReportAbusiveChat
import co.valmera.app.data.model.chatV2.ReportConversationModel
import co.valmera.app.data.model.chatV2.filters.FiltersData
import co.valmera.app.data.model.cms.solutions.TestSolutionResponse
import co.valmera.app.data.model.cms.submit.SubmitTestResponse
import co.valmera.app.data.model.cms.test.TestGetResponse
import co.valmera.app.data.model.cms.test.TestInstructionsResponse
import co.valmera.app.data.model.counselling.CounsellingModel
import co.valmera.app.data.model.credit.CreditInfoModel
import co.valmera.app.data.model.credit.CreditsModel
import co.valmera.app.data.model.credit.SmsRechargeResponseModel
import co.valmera.app.data.model.dynamicStore.FetchStoreTabsResponseModel
import co.valmera.app.data.model.wellenia.ActionCarousel.ActionCarouselBaseResponseModel
import co.valmera.app.data.model.wellenia.CarouselCardsWithText.CarouselCardsWithTextBaseResponseModel
import co.valmera.app.data.model.wellenia.CarouselEvents.CarouselEventsBaseResponseModel
import co.valmera.app.data.model.wellenia.CarouselFeaturedCard.CarouselFeaturedCardBaseResponseModel
import co.valmera.app.data.model.wellenia.ContentCarousel.ContentCarouselBaseResponseModel
import co.valmera.app.data.model.wellenia.Continue.ContinueBaseResponseModel
import co.valmera.app.data.model.wellenia.CourseListingCard.CourseListingCardBaseResponseModel
import co.valmera.app.data.model.wellenia.EmptyResource.EmptyResourceBaseResponseModel
import co.valmera.app.data.model.wellenia.Feedback.FeedbackBaseResponseModel
import co.valmera.app.data.model.wellenia.Fixed.FixedBaseResponseModel
import co.valmera.app.data.model.wellenia.FocusContent.FocusContentBaseResponseModel
import co.valmera.app.data.model.wellenia.Info.InfoBaseResponseModel
import co.valmera.app.data.model.wellenia.ListingWithoutFilter.ListingWithoutFilterBaseResponseModel
import co.valmera.app.data.model.wellenia.PaymentCarousel.PaymentCarouselBaseResponseModel
import co.valmera.app.data.model.wellenia.ShareCard.ShareCardBaseResponseModel
import co.valmera.app.data.model.wellenia.StaggeredText.StaggeredTextBaseResponseModel
import co.valmera.app.data.model.wellenia.StatsCard.StatsCardBaseResponseModel
import co.valmera.app.data.model.wellenia.TextList.TextListBaseResponseModel
import co.valmera.app.data.model.wellenia.cards.FetchCardsResponseModel
import co.valmera.app.data.model.wellenia.carouselFeaturedNew.CarouselCardNewResponse
import co.valmera.app.data.model.wellenia.courseIn.CategoryDataModel
import co.valmera.app.data.model.wellenia.coursefeedback.CourseFeedbackBaseResponseModel
import co.valmera.app.data.model.wellenia.ezcred.EzCredCardResposeModel
import co.valmera.app.data.model.wellenia.gamesListing.GamesCardResposeModel
import co.valmera.app.data.model.wellenia.inlineVideo.InlineVideoResponseModel
import co.valmera.app.data.model.wellenia.kycVideos.KycVideoCardResposeModel
import co.valmera.app.data.model.wellenia.liveClasses.LiveClassesMainResponseModel
import co.valmera.app.data.model.wellenia.liveClasses.LiveClassesNewResponseModel
import co.valmera.app.data.model.wellenia.onboarding.OnboardingProcessModel
import co.valmera.app.data.model.wellenia.purchaseCourse.PurchaseCourseResponseModel
import co.valmera.app.data.model.wellenia.revampModels.DynamicCardCommonResponseModel
import co.valmera.app.data.model.wellenia.revampModels.DynamicScheduleCardResponseModel
import co.valmera.app.data.model.wellenia.revampModels.ItemYourScheduleCardResponseModel
import co.valmera.app.data.model.wellenia.safetynet.SafetyNetBaseResponseModel
import co.valmera.app.data.model.wellenia.statsTilesCards.StatsTilesResponseModel
import co.valmera.app.data.model.wellenia.webview.WebViewBaseResponseModel
import co.valmera.app.data.model.editProfile.TermsAndConditionResponseModel
import co.valmera.app.data.model.editProfile.VerifyEmailResponseModel
import co.valmera.app.data.model.editProfile.VerifyOtpEmailResponseModel
import co.valmera.app.data.model.enquiry.EnquiryHistoryList
import co.valmera.app.data.model.enquiry.EnquiryListActivityModel
import co.valmera.app.data.model.enquiry.EnquiryListModel
import co.valmera.app.data.model.enquiry.GetTutorResponse
import co.valmera.app.data.model.feedback.CustomerFeedbackResponseModel
import co.valmera.app.data.model.freeresources.FolderDetailModel
import co.valmera.app.data.model.freeresources.MultilevelFolderResponse
import co.valmera.app.data.model.freeresources.NewAddedTagModel
import co.valmera.app.data.model.freeresources.TagsListModel
import co.valmera.app.data.model.gradingSetting.GradeResponse
import co.valmera.app.data.model.grow.common.PosterFilterTagsResponseModel
import co.valmera.app.data.model.grow.posters.PostersModel
import co.valmera.app.data.model.grow.videos.CreateVideoTemplateResponseModel
import co.valmera.app.data.model.grow.videos.GrowVideoTemplateFormModel
import co.valmera.app.data.model.grow.videos.MyVideosTemplatesModel
import co.valmera.app.data.model.hms.responseModel.HmsStreamUrlResponse
import co.valmera.app.data.model.hms.responseModel.JoinHMSSessionResponseModel
import co.valmera.app.data.model.hms.v3.JoinHmsSessionResponseV3
import co.valmera.app.data.model.homework.AssignmentDetailModel
import co.valmera.app.data.model.homework.AssignmentStudentDetailModel
import co.valmera.app.data.model.homework.AssignmentStudentModel
import co.valmera.app.data.model.homework.CreateHomeworkResponseModel
import co.valmera.app.data.model.homework.HomeworkListModel
import co.valmera.app.data.model.jwplayer.JWSignatureData
import co.valmera.app.data.model.jwplayer.SubscriberUpdateResponse
import co.valmera.app.data.model.kycSurvey.SurveyResponseModel
import co.valmera.app.data.model.leaderboard.LeaderboardResponse
import co.valmera.app.data.model.liveClasses.CreateLiveSessionResponseModel
import co.valmera.app.data.model.liveClasses.EndLiveClassResponseModel
import co.valmera.app.data.model.liveClasses.GetLiveSessionDetailsResponse
import co.valmera.app.data.model.liveClasses.LiveClassInfoResponseModel
import co.valmera.app.data.model.liveClasses.LiveClassListingResponseModel
import co.valmera.app.data.model.liveClasses.LiveDataResponseModel
import co.valmera.app.data.model.liveClasses.LiveStreamResponseModel
import co.valmera.app.data.model.liveClasses.SessionEndResponseModel
import co.valmera.app.data.model.liveClasses.courseList.CourseListResponseModel
import co.valmera.app.data.model.login_signup_otp.GenerateOtp
import co.valmera.app.data.model.login_signup_otp.OrgDetailsResponse
import co.valmera.app.data.model.notices.edit.NoticeHistoryEditModel
import co.valmera.app.data.model.notices.history.GetAnnouncementResponseModel
import co.valmera.app.data.model.notices.history.NoticeHistoryModel
import co.valmera.app.data.model.notifications.NotificationRecipientsModel
import co.valmera.app.data.model.notifications.NotificationResponseModel
import co.valmera.app.data.model.notifications.landing.LandingScreenBaseResponseModel
import co.valmera.app.data.model.offline.OfflineActivityResponse
import co.valmera.app.data.model.parent.searchstudent.SearchStudentModel
import co.valmera.app.data.model.payments.SendReminderModel
import co.valmera.app.data.model.payments.TutorBankDetailsModel
import co.valmera.app.data.model.payments.ezcredit.CreateLeadResponse
import co.valmera.app.data.model.payments.ezcredit.EzCreditSchemesResponse
import co.valmera.app.data.model.payments.feerecord.FeeRecordModel
import co.valmera.app.data.model.payments.settings.FeeSettingsModel
import co.valmera.app.data.model.payments.structure.FeeStructureModel
import co.valmera.app.data.model.payments.structure.FeeStructurePostModel
import co.valmera.app.data.model.payments.studentpayments.StudentSummaryModel
import co.valmera.app.data.model.payments.transactions.FeeTransactionModel
import co.valmera.app.data.model.payments.transactions.PaidSummaryModel
import co.valmera.app.data.model.payments.transactions.UnpaidSummaryModel
import co.valmera.app.data.model.payments.transactions.UpcomingSummaryModel
import co.valmera.app.data.model.resources.AddBatchVideoResponseModel
import co.valmera.app.data.model.resources.FreeResourceV2ApiModel
import co.valmera.app.data.model.resources.YoutubeItemModel
import co.valmera.app.data.model.s3Upload.UploadResponseModel
import co.valmera.app.data.model.s3Upload.UploadResponseModelProfile
import co.valmera.app.data.model.safetynet.DeviceAttestationResponse
import co.valmera.app.data.model.safetynet.SafetynetData
import co.valmera.app.data.model.signups.AllStudentsResponse
import co.valmera.app.data.model.signups.SignUpsModel
import co.valmera.app.data.model.sms.SmsCountModel
import co.valmera.app.data.model.sms.SmsDetailsModel
import co.valmera.app.data.model.splash.OrgSettingsResponse
import co.valmera.app.data.model.student.AddStudentErrorModel
import co.valmera.app.data.model.student.TestLinkModel
import co.valmera.app.data.model.student.dashboard.StudentBatchTestModel
import co.valmera.app.data.model.student.dashboard.StudentDashboardModel
import co.valmera.app.data.model.studentlist.StudentListModel
import co.valmera.app.data.model.studentlist.StudentsArrayModel
import co.valmera.app.data.model.studentprofile.Assignment.AssignmentModel
import co.valmera.app.data.model.studentprofile.TabListResponseDataModel
import co.valmera.app.data.model.studentprofile.TabsResponseModel
import co.valmera.app.data.model.studentprofile.batch.BatchProgressModel
import co.valmera.app.data.model.studentprofile.course.CoursesTabResponse
import co.valmera.app.data.model.studentprofile.info.InfoResponseModel
import co.valmera.app.data.model.studentprofile.payments.PaymentsResponseModel
import co.valmera.app.data.model.studentprofile.performance.PerformanceResponseModel
import co.valmera.app.data.model.tabs.BottomTabsResponse
import co.valmera.app.data.model.tests.BatchTestModel
import co.valmera.app.data.model.tests.CreateTestOkModel
import co.valmera.app.data.model.tests.TopicsModel
import co.valmera.app.data.model.tests.practiceTest.CreatedPracticeTestResponse
import co.valmera.app.data.model.tests.stats.BatchStatsModel
import co.valmera.app.data.model.tests.student.StudentTestStatsModelv2
import co.valmera.app.data.model.tests.subjectiveTest.SubmitTestResponseModel
import co.valmera.app.data.model.timetable.TimetableEventModel
import co.valmera.app.data.model.tutorStudentdetails.StudentDetailsModel
import co.valmera.app.data.model.tutordashboard.AddFacultyContactsModel
import co.valmera.app.data.model.tutordashboard.TutorDashboardModel
import co.valmera.app.data.model.user.DeleteUserApiModel
import co.valmera.app.data.model.util.BlockedPackagesResponseModel
import co.valmera.app.data.model.videostore.categories.GetCategoriesModel
import co.valmera.app.data.model.videostore.categories.GetCategoryResponseModel
import co.valmera.app.data.model.videostore.content.GetBatchContentModel
import co.valmera.app.data.model.videostore.contentupdates.GetCourseUpdatesModel
import co.valmera.app.data.model.videostore.course.CourseListModel
import co.valmera.app.data.model.videostore.course.GetCourseDetailModel
import co.valmera.app.data.model.videostore.overview.CourseCouponApplyModel
import co.valmera.app.data.model.videostore.overview.CourseCouponsModel
import co.valmera.app.data.model.videostore.overview.CourseMaxDiscountCouponModel
import co.valmera.app.data.model.videostore.overview.GetOverviewModel
import co.valmera.app.data.model.videostore.overview.LikeResponseModel
import co.valmera.app.data.model.videostore.overview.PublishUnpublishResponseModel
import co.valmera.app.data.model.videostore.overview.SubscribeCartResponseModel
import co.valmera.app.data.model.videostore.overview.faculty.AllFacultiesResponseModel
import co.valmera.app.data.model.videostore.overview.faculty.FacultyAddedResponseModel
import co.valmera.app.data.model.videostore.overview.live.UpcomingListResponseModel
import co.valmera.app.data.model.videostore.zalnoRia.RecommendUserResponseModel
import co.valmera.app.data.model.videostore.storetabs.TabsListModel
import co.valmera.app.data.network.NetworkSingleton
import co.valmera.app.ui.common.videostore.batchdetail.overview.AddShipmentAddressModel
import co.valmera.app.ui.tutor.couponManagement.couponModels.CouponBaseModel
import co.valmera.app.ui.tutor.couponManagement.couponModels.CouponHistoryBaseModel
import co.valmera.app.ui.tutor.couponManagement.couponModels.CouponListingBaseModel
import co.valmera.app.ui.tutor.couponManagement.couponModels.CouponRedemptionBaseModel
import co.valmera.app.ui.tutor.couponManagement.couponModels.CouponStudentBaseModel

import app.videostore.overview.ShipmentAddressResponse
import app.videostore.overview.AddressListModel
import app.filters.generic.GenericFiltersModel
import app.chat.model.request.CreateSessionRequest
import app.chat.model.request.DeleteSessionsRequest
import app.chat.model.request.JoinSessionRequest
import app.chat.model.request.StartSessionRequest
import app.coupon.presenter.response.CamsQueryResponseB
import app.coupon.presenter.response.CamsQueryResponse
import app.coupon.presenter.response.CamsSearchResponse
import app.coupon.presenter.response.QueryResultResponse
import app.tutor.feemanagement.record.FeeRecordResponse
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import io.reactivex.Observable

import javax.inject.Inject
import javax.inject.Singleton

import okhttp3.RequestBody
import okhttp3.ResponseBody

import org.json.JSONObject

import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Header

import java.util.HashMap

/**
 * Every override here delegates to a Retrofit proxy of the same ValmeraApi interface, built
 * fresh from the injected NetworkSingleton on each call, so no per-call state is kept between
 * requests. The member of NetworkSingleton chosen for each call decides which Retrofit instance
 * serves the request. Moving a method to another member changes where and how the request is sent,
 * even though the signature stays the same.
 */
@Singleton
class ApiServiceImpl @Inject constructor(private val network: NetworkSingleton) : ValmeraApi {

    /**
     * activityId is a non-null Int and is always sent, while type is Int? and reaches the proxy as
     * null when the caller passes null. This layer adds no default in either case.
     */
    override fun deleteEnquiry(
        token: String?,
        activityId: Int,
        type: Int?
    ): Observable<BaseResponseModel> {
        // With Retrofit's standard RxJava2 call adapter the returned Observable is cold. No
        // request leaves until something subscribes, and each further subscription sends the
        // request again, so subscribing twice deletes twice.
        return network.mainRetrofit().create(ValmeraApi::class.java).deleteEnquiry(token, activityId, type)
    }

    /**
     * liveId is non-null, so a caller holding an Int? id must resolve the null before calling. For
     * liveId 42 the proxy receives startLiveSession(token, 42) with no change.
     */
    override fun startLiveSession(
        token: String?,
        liveId: Int
    ): Observable<BaseResponseModel> {
        return network.mainRetrofit().create(ValmeraApi::class.java).startLiveSession(token, liveId)
    }

    /**
     * folderId is Int? here, while addBatchResource, addBatchStudyMaterial and postCartUrl take a
     * folderId of type String?. The compiler keeps them apart, so the caller must convert before
     * picking a method.
     */
    override fun addFolderAttachment(
        token: String?,
        folderId: Int?,
        body: JsonObject?
    ): Observable<BaseResponseModel> {
        return network.mainRetrofit().create(ValmeraApi::class.java).addFolderAttachment(token, folderId, body)
    }

    /**
     * This uses network.synchronousRetrofit() and returns a raw retrofit2 Call, not the l-typed result used by most
     * methods. The caller must enqueue or execute the Call itself, and nothing is sent until it
     * does.
     */
    override fun postYoutubeSubscriberActivity(
        token: String?,
        body: JSONObject?
    ): Call<BaseResponseModel> {
        // A Retrofit Call can be executed or enqueued only once, and a retry needs clone(). The
        // body is an org.json JSONObject, not the Gson JsonObject taken by almost every other
        // method here, so a Gson object must be converted before it can be passed.
        return network.synchronousRetrofit().create(ValmeraApi::class.java).postYoutubeSubscriberActivity(token, body)
    }

    /**
     * attendanceId is required and type and sort may be null. getAttendanceHistory(t, 7, null, 1)
     * reaches the proxy as exactly (t, 7, null, 1).
     */
    override fun getAttendanceHistory(
        token: String?,
        attendanceId: Int,
        type: String?,
        sort: Int?
    ): Observable<GetAttendanceModel> {
        return network.mainRetrofit().create(ValmeraApi::class.java).getAttendanceHistory(token, attendanceId, type, sort)
    }

    /**
     * sort, limit and page are all Int? and are forwarded without clamping. limit = 0 or page = -1
     * reach the proxy unchanged, so any range rule must live in the caller or behind the proxy.
     */
    override fun getFeeStructures(
        token: String?,
        sort: Int?,
        limit: Int?,
        page: Int?
    ): Observable<FeeStructureModel> {
        return network.mainRetrofit().create(ValmeraApi::class.java).getFeeStructures(token, sort, limit, page)
    }

    /**
     * This is the Observable route on mainRetrofit(). updateSubscriberActivityCall, further down,
     * returns the same SubscriberUpdateResponse as a Call from synchronousRetrofit().
     */
    override fun updateCourseSubscriberActivity(
        token: String?,
        body: JsonObject?
    ): Observable<SubscriberUpdateResponse> {
        return network.mainRetrofit().create(ValmeraApi::class.java).updateCourseSubscriberActivity(token, body)
    }

    /**
     * sort, type, order and transactionDate are all String?, so putting two of them in each
     * other's place still compiles. limit and page are non-null and always present, and status may
     * be null.
     */
    override fun getStudentFeeTransactions(
        token: String?,
        sort: String?,
        type: String?,
        limit: Int,
        page: Int,
        order: String?,
        transactionDate: String?,
        status: Int?,
    ): Observable<FeeTransactionModel> {
        return network.mainRetrofit().create(ValmeraApi::class.java).getStudentFeeTransactions(token, sort, type, limit, page, order, transactionDate, status)
    }

    /**
     * Both arguments may be null and are passed as they are. Nothing is added to the body, so the
     * caller builds every field of the JsonObject.
     */
    override fun postCallbackRequest(token: String?, body: JsonObject?): Observable<CallbackRequestResponse> {
        return network.mainRetrofit().create(ValmeraApi::class.java).postCallbackRequest(token, body)
    }

    /**
     * batchCode is an Int here. getBatchOverview, deleteBatch and getBatchSettings take batchCode
     * as String?, so the type depends on the method, not on the concept.
     */
    override fun markBatchAttendance(token: String?, batchCode: Int, body: JsonObject?): Observable<BaseResponseModel> {
        return network.mainRetrofit().create(ValmeraApi::class.java).markBatchAttendance(token, batchCode, body)
    }

    /**
     * A null type is forwarded as null. No fallback value is chosen in this layer.
     */
    override fun getNotificationReceivers(token: String?, type: String?): Observable<NotificationRecipientsModel> {
        return network.mainRetrofit().create(ValmeraApi::class.java).getNotificationReceivers(token, type)
    }

    /**
     * chapterId comes before batchCode and both are non-null Ints, so swapping them compiles
     * without warning. For chapter 12 in batch 300 the call must be getTestTopics(t, 12, 300).
     */
    override fun getTestTopics(
        token: String?,
        chapterId: Int,
        batchCode: Int
    ): Observable<TopicsModel> {
        return network.mainRetrofit().create(ValmeraApi::class.java).getTestTopics(token, chapterId, batchCode)
    }

    /**
     * The folder travels in two slots, folderId as String? and folderId2 as Int?, in that order.
     * Neither is derived from the other here, so the caller fills each one as the interface
     * expects.
     */
    override fun addResourceV2(
        token: String?,
        folderId: String?,
        folderId2: Int?,
        body: JsonObject?
    ): Observable<FreeResourceV2ApiModel> {
        return network.mainRetrofit().create(ValmeraApi::class.java).addResourceV2(token, folderId, folderId2, body)
    }

    /**
     * This signature has no query parameters. Every search criterion must be written into the
     * JsonObject body.
     */
    override fun searchParentStudents(
        token: String?,
        body: JsonObject?
    ): Observable<SearchStudentModel> {
        return network.mainRetrofit().create(ValmeraApi::class.java).searchParentStudents(token, body)
    }

    /**
     * id is required and body is forwarded next to it unchanged. Any extra fields the delete needs
     * go in the body.
     */
    override fun deleteLiveVideo(
        token: String?,
        id: Int,
        body: JsonObject?
    ): Observable<BaseResponseModel> {
        return network.mainRetrofit().create(ValmeraApi::class.java).deleteLiveVideo(token, id, body)
    }

    /**
     * There is no token parameter here. The body alone is passed to network.cardsRetrofit(), so any auth this
     * request needs must come from the body or from that Retrofit instance.
     */
    override fun queryCamsRecord(body: JsonObject?): Observable<CamsQueryResponse> {
        // queryCamsRecord, fetchCamsQuery, fetchCamsQueryAlt, fetchCamsQueryBeta and fetchDataD2
        // share this signature and the CamsQueryResponse type. They differ only in the interface
        // method they call, so choosing the wrong one compiles and still yields a
        // CamsQueryResponse.
        return network.cardsRetrofit().create(ValmeraApi::class.java).queryCamsRecord(body)
    }

    /**
     * The order here is tabId, filter, sort, sortBy, batchId, page. getStudentAttendanceList takes
     * sortBy before sort, so code switching between the two must reorder those arguments, or each
     * value lands in the other's slot.
     */
    override fun getStudentAttendanceTab(
        token: String?,
        tabId: Int?,
        filter: Int?,
        sort: Int?,
        sortBy: Int?,
        batchId: Int,
        page: Int
    ): Observable<StudentAttendanceModel> {
        return network.mainRetrofit().create(ValmeraApi::class.java).getStudentAttendanceTab(token,
            tabId,
            filter,
            sort,
            sortBy,
            batchId,
            page
        )
    }

    /**
     * The folders to delete travel only in the body. deleteFolders has the same parameters and
     * return type but calls a different interface method, so the compiler cannot tell them apart.
     */
    override fun deleteVideoFolders(token: String?, body: JsonObject?): Observable<BaseResponseModel> {
        return network.mainRetrofit().create(ValmeraApi::class.java).deleteVideoFolders(token, body)
    }

    /**
     * Like the other coupon and query lookups on network.cardsRetrofit(), this takes only a body and no header
     * token.
     */
    override fun fetchCouponHistory(body: JsonObject?): Observable<CouponHistoryBaseModel> {
        // fetchCouponListing, fetchCouponRedemption, fetchStudentCoupons and fetchCouponBase share
        // this body-only shape. Each returns its own response type, so mixing them up shows as a
        // type error at the subscriber.
        return network.cardsRetrofit().create(ValmeraApi::class.java).fetchCouponHistory(body)
    }

    /**
     * id is Int?, and a null id is forwarded, not rejected here. addStudentAddress and
     * updateStudentAddress are the matching write calls, and all three use mainRetrofit().
     */
    override fun deleteStudentAddress(
        token: String?,
        id: Int?
    ): Observable<BaseResponseModel> {
        return network.mainRetrofit().create(ValmeraApi::class.java).deleteStudentAddress(token, id)
    }

    /**
     * Token first, then body, and both are passed even when null.
     */
    override fun postStoreDeeplink(token: String?, body: JsonObject?): Observable<BaseResponseModel> {
        return network.mainRetrofit().create(ValmeraApi::class.java).postStoreDeeplink(token, body)
    }

    /**
     * Here folderId2 is a non-null Int, whereas addResourceV2 accepts null in that slot. An update
     * always carries the numeric id, while an add may leave it out.
     */
    override fun updateResource(
        token: String?,
        folderId: String?,
        folderId2: Int,
        body: JsonObject?
    ): Observable<BaseResponseModel> {
        return network.mainRetrofit().create(ValmeraApi::class.java).updateResource(token, folderId, folderId2, body)
    }

    /**
     * id is required, and body carries whatever fields change.
     */
    override fun updateVideoFolder(
        token: String?,
        id: Int,
        body: JsonObject?
    ): Observable<BaseResponseModel> {
        return network.mainRetrofit().create(ValmeraApi::class.java).updateVideoFolder(token, id, body)
    }

    /**
     * This is served by network.preLoginRetrofit(), not network.mainRetrofit(). getOrgSettings below uses the same member,
     * so the two stay on one Retrofit instance.
     */
    override fun getForceUpdate(
        token: String?,
        type: String?
    ): Observable<ForceUpdateModel> {
        // Although it runs on preLoginRetrofit(), the token argument is still forwarded. A caller
        // with no session yet can pass null.
        return network.preLoginRetrofit().create(ValmeraApi::class.java).getForceUpdate(token, type)
    }

    /**
     * skip is required and batchCode optional. getTestStats takes the same values plus a leading
     * testId Int, so the two are not drop-in replacements.
     */
    override fun getStudentTestStats(
        token: String?,
        status: String?,
        skip: Int,
        batchCode: Int?
    ): Observable<StudentTestStatsModelv2> {
        return network.mainRetrofit().create(ValmeraApi::class.java).getStudentTestStats(token,
            status,
            skip,
            batchCode
        )
    }

    /**
     * type is Int? here. getTutorBatchesWithTutor takes a parameter of the same name as String?,
     * so the two cannot share a variable without conversion.
     */
    override fun getTutorBatches(
        token: String?,
        type: Int?
    ): Observable<GetBatchesModel> {
        return network.mainRetrofit().create(ValmeraApi::class.java).getTutorBatches(token, type)
    }

    /**
     * folderId is a String? placed between token and body. postCartUrl(t, "5", b) reaches the
     * proxy as (t, "5", b).
     */
    override fun postCartUrl(
        token: String?,
        folderId: String?,
        body: JsonObject?
    ): Observable<CartResponseModel> {
        return network.mainRetrofit().create(ValmeraApi::class.java).postCartUrl(token, folderId, body)
    }

    /**
     * execute() blocks the calling thread until the response arrives, and on the Android main
     * thread it throws NetworkOnMainThreadException, so callers use a worker thread or enqueue().
     * updateHomeworkStatus and completeHomework are homework writes that return Observables
     * instead.
     */
    override fun editHomework(token: String?, body: JsonObject?): Call<BaseResponseModel> {
        return network.synchronousRetrofit().create(ValmeraApi::class.java).editHomework(token, body)
    }

    /**
     * createOrderCart, postCartUrl and addCartNew all return CartResponseModel. Their results can
     * share one handler even though the requests differ.
     */
    override fun createOrderCart(token: String?, body: JsonObject?): Observable<CartResponseModel> {
        return network.mainRetrofit().create(ValmeraApi::class.java).createOrderCart(token, body)
    }

    /**
     * emailOrMobile is a String? here, while sendFeeReminder has a parameter of the same name
     * typed Int?. A value cannot move between the two unchanged.
     */
    override fun removeBatchStudent(
        token: String?,
        id: Int,
        emailOrMobile: String?
    ): Observable<BaseResponseModel> {
        return network.mainRetrofit().create(ValmeraApi::class.java).removeBatchStudent(token, id, emailOrMobile)
    }

    /**
     * Four non-null Ints follow the token: courseId, bundleId, categoryId and activeTab. Any order
     * slip compiles, so for course 10, bundle 20, category 30 and tab 1 the call must read
     * getCourseLeaderboard(t, 10, 20, 30, 1).
     */
    override fun getCourseLeaderboard(
        token: String?,
        courseId: Int,
        bundleId: Int,
        categoryId: Int,
        activeTab: Int
    ): Observable<LeaderboardResponse> {
        return network.mainRetrofit().create(ValmeraApi::class.java).getCourseLeaderboard(token, courseId, bundleId, categoryId, activeTab)
    }

    /**
     * Here the body comes before the token. This is the reverse of the token-first order used by
     * network.mainRetrofit() methods, so swapping arguments at a call site would still compile when both are
     * nullable.
     */
    override fun fetchOnboardingProcess(
        body: JsonObject?,
        token: String?
    ): Observable<OnboardingProcessModel> {
        // On cardsRetrofit() the calls that take a token almost all use this body-then-token
        // order. getJwSignedUrl is the exception and takes the token first.
        return network.cardsRetrofit().create(ValmeraApi::class.java).fetchOnboardingProcess(body, token)
    }

    /**
     * pageNo and limit are forwarded as they are. Page 2 with limit 10 is sent as 2 and 10; no
     * offset such as 10 is computed here.
     */
    override fun getMarketingVideoList(
        token: String?,
        pageNo: Int,
        limit: Int
    ): Observable<MyVideosTemplatesModel> {
        return network.mainRetrofit().create(ValmeraApi::class.java).getMarketingVideoList(token, pageNo, limit)
    }

    /**
     * batchCode and batchCode2 are both Int? and go out in that order, followed by filter, skip
     * and limit. batchCode is not copied into batchCode2, so a caller that needs both must set
     * both.
     */
    override fun getLiveClassVideos(
        token: String?,
        batchCode: Int?,
        batchCode2: Int?,
        filter: String?,
        skip: Int,
        limit: Int
    ): Observable<LiveClassListingResponseModel> {
        return network.mainRetrofit().create(ValmeraApi::class.java).getLiveClassVideos(token,
            batchCode,
            batchCode2,
            filter,
            skip,
            limit
        )
    }

    /**
     * The result is GetExistingSessionResponseModel, the type getExistingSession and
     * getExistingSessionMm also return, so one parser serves all three.
     */
    override fun createStudentLiveSession(
        token: String?,
        body: JsonObject?
    ): Observable<GetExistingSessionResponseModel> {
        return network.mainRetrofit().create(ValmeraApi::class.java).createStudentLiveSession(token, body)
    }

    /**
     * Token and body are passed straight through, and the profile fields live entirely in the
     * body.
     */
    override fun updateZoomProfile(token: String?, body: JsonObject?): Observable<BaseResponseModel> {
        return network.mainRetrofit().create(ValmeraApi::class.java).updateZoomProfile(token, body)
    }

    /**
     * pageNo and limit are required, while sort and filter may be null. deleteNotification,
     * updateNotification, updateNotificationPatch and updateNotificationCall work on single
     * notifications and take the id as a String?.
     */
    override fun getNotifications(
        token: String?,
        pageNo: Int,
        limit: Int,
        sort: String?,
        filter: Int?
    ): Observable<NotificationResponseModel> {
        return network.mainRetrofit().create(ValmeraApi::class.java).getNotifications(token, pageNo, limit, sort, filter)
    }

    override fun updateChatPermissions(
        token: String?,
        body: JsonObject?
    ): Observable<BaseResponseModel> {
        // Chat-related calls (permissions, conversations, participants, messages) all go through
        // network.chatRetrofit(). New chat endpoints should use the same member so they share that instance.
        return network.chatRetrofit().create(ValmeraApi::class.java).updateChatPermissions(token, body)
    }

    /**
     * Only the token is sent. updateGradeStats is the write side and carries its changes in a
     * body.
     */
    override fun getGradeStats(token: String?): Observable<GradeResponse> {
        return network.mainRetrofit().create(ValmeraApi::class.java).getGradeStats(token)
    }

    /**
     * Returns AddFacultyContactsModel, the type addFeeCaretaker and addBatchCoowners also return,
     * so their results can share handling code.
     */
    override fun addCaretakerContact(
        token: String?,
        body: JsonObject?
    ): Observable<AddFacultyContactsModel> {
        return network.mainRetrofit().create(ValmeraApi::class.java).addCaretakerContact(token, body)
    }

    /**
     * folderId is a String? here, matching addBatchStudyMaterial. The response is
     * AddBatchVideoResponseModel, also returned by addVideo.
     */
    override fun addBatchResource(
        token: String?,
        folderId: String?,
        body: JsonObject?
    ): Observable<AddBatchVideoResponseModel> {
        return network.mainRetrofit().create(ValmeraApi::class.java).addBatchResource(token, folderId, body)
    }

    /**
     * id is required and feeId optional. With feeId null the proxy receives (token, id, null).
     */
    override fun getStudentFeeSummary(
        token: String?,
        id: Int,
        feeId: Int?
    ): Observable<StudentSummaryModel> {
        return network.mainRetrofit().create(ValmeraApi::class.java).getStudentFeeSummary(token, id, feeId)
    }

    /**
     * The result is a raw Gson JsonObject, not a model class. The caller reads fields by name and
     * must handle a missing key itself.
     */
    override fun checkBatchCode(token: String?, batchCode: String?): Observable<JsonObject> {
        return network.mainRetrofit().create(ValmeraApi::class.java).checkBatchCode(token, batchCode)
    }

    /**
     * Only the token is forwarded. The whole dashboard arrives as one TutorDashboardModel.
     */
    override fun getTutorDashboard(
        token: String?
    ): Observable<TutorDashboardModel> {
        return network.mainRetrofit().create(ValmeraApi::class.java).getTutorDashboard(token)
    }

    /**
     * addFeeCaretakers, further down, has the same parameters but returns BaseResponseModel
     * instead of AddFacultyContactsModel. Choosing between them decides which result type the
     * subscriber must handle.
     */
    override fun addFeeCaretaker(
        token: String?,
        body: JsonObject?
    ): Observable<AddFacultyContactsModel> {
        return network.mainRetrofit().create(ValmeraApi::class.java).addFeeCaretaker(token, body)
    }

    /**
     * addLiveVideoRecharge is the write side of this read. It takes a body and returns
     * BaseResponseModel.
     */
    override fun getLiveRechargeDetails(token: String?): Observable<LiveStreamResponseModel> {
        return network.mainRetrofit().create(ValmeraApi::class.java).getLiveRechargeDetails(token)
    }

    /**
     * Same (token, folderId String?, body) shape as addBatchResource, but the response is a plain
     * BaseResponseModel.
     */
    override fun addBatchStudyMaterial(
        token: String?,
        folderId: String?,
        body: JsonObject?
    ): Observable<BaseResponseModel> {
        return network.mainRetrofit().create(ValmeraApi::class.java).addBatchStudyMaterial(token, folderId, body)
    }

    /**
     * id is a String? batch key, followed by page, filter, sort, sort2 and type.
     * getBatchStudents(t, "b", 1, null, 2, 0, null) sends sort = 2 and sort2 = 0 exactly as
     * placed, because both are Int? and nothing checks their order.
     */
    override fun getBatchStudents(
        token: String?,
        id: String?,
        page: Int?,
        filter: String?,
        sort: Int?,
        sort2: Int?,
        type: String?
    ): Observable<StudentListModel> {
        return network.mainRetrofit().create(ValmeraApi::class.java).getBatchStudents(token, id, page, filter, sort, sort2, type)
    }

    /**
     * The whole alert definition travels in the body, and this method adds no field of its own.
     */
    override fun sendInstallmentAlert(
        token: String?,
        body: JsonObject?
    ): Observable<BaseResponseModel> {
        return network.mainRetrofit().create(ValmeraApi::class.java).sendInstallmentAlert(token, body)
    }

    /**
     * status is required and limit optional. getHomeworkStudent takes sort and skip instead and
     * calls a different interface method, so the two are not interchangeable.
     */
    override fun getStudentHomework(
        token: String?,
        status: Int,
        limit: Int?
    ): Observable<AssignmentStudentDetailModel> {
        return network.mainRetrofit().create(ValmeraApi::class.java).getStudentHomework(token, status, limit)
    }

    /**
     * caretakerId is a non-null Int. A caller with an unresolved id must settle it before calling.
     */
    override fun deleteCaretakerTutor(
        token: String?,
        caretakerId: Int
    ): Observable<BaseResponseModel> {
        return network.mainRetrofit().create(ValmeraApi::class.java).deleteCaretakerTutor(token, caretakerId)
    }

    /**
     * Returns the generic BatchDetailResponseModel<BatchList>. getBatchOverviewStudent returns the
     * same type with an extra id argument, so both screens can parse the result the same way.
     */
    override fun getBatchOverview(
        token: String?,
        batchCode: String?
    ): Observable<BatchDetailResponseModel<BatchList>> {
        return network.mainRetrofit().create(ValmeraApi::class.java).getBatchOverview(token, batchCode)
    }

    /**
     * id and batchId are both non-null Ints. For student 55 in batch 9 the call is
     * makeStudentInactive(t, 55, 9), and reversing them would still compile.
     */
    override fun makeStudentInactive(token: String?, id: Int, batchId: Int): Observable<BaseResponseModel> {
        return network.mainRetrofit().create(ValmeraApi::class.java).makeStudentInactive(token, id, batchId)
    }

    /**
     * folderId is required. Any depth or filter options travel in the body, not as separate
     * parameters.
     */
    override fun getFolderMultilevel(
        token: String?,
        folderId: Int,
        body: JsonObject?
    ): Observable<MultilevelFolderResponse> {
        return network.mainRetrofit().create(ValmeraApi::class.java).getFolderMultilevel(token, folderId, body)
    }

    /**
     * id and id2 are both required Ints with nothing to tell them apart here. Their order must
     * follow the interface declaration exactly.
     */
    override fun updateCourseAnnouncement(
        token: String?,
        id: Int,
        id2: Int,
        body: JsonObject?
    ): Observable<BaseResponseModel> {
        return network.mainRetrofit().create(ValmeraApi::class.java).updateCourseAnnouncement(token, id, id2, body)
    }

    override fun addFeeCaretakers(token: String?, body: JsonObject?): Observable<BaseResponseModel> {
        return network.mainRetrofit().create(ValmeraApi::class.java).addFeeCaretakers(token, body)
    }

    /**
     * Order is token, enquiryId, body, type, and updateEnquiry has the identical signature.
     * postEnquiryMessage puts type before body and updateEnquiryActivity does the same, so
     * argument order varies across the enquiry calls.
     */
    override fun editEnquiry(
        token: String?,
        enquiryId: Int,
        body: JsonObject?,
        type: Int?
    ): Observable<BaseResponseModel> {
        return network.mainRetrofit().create(ValmeraApi::class.java).editEnquiry(token, enquiryId, body, type)
    }

    /**
     * Every filter is nullable. caretaker is a String? among Int? filters and page comes last, so
     * a null page is forwarded as null.
     */
    override fun getSignUps(
        token: String?,
        id: Int?,
        filter: Int?,
        sort: Int?,
        caretaker: String?,
        page: Int?
    ): Observable<SignUpsModel> {
        return network.mainRetrofit().create(ValmeraApi::class.java).getSignUps(token, id, filter, sort, caretaker, page)
    }

    /**
     * The template form fields travel in the body. getMarketingTemplate is the read that returns
     * the matching GrowVideoTemplateFormModel.
     */
    override fun createVideoTemplate(
        token: String?,
        body: JsonObject?
    ): Observable<CreateVideoTemplateResponseModel> {
        return network.mainRetrofit().create(ValmeraApi::class.java).createVideoTemplate(token, body)
    }

    /**
     * categoryId is a String? here, while getCourseCategory takes a courseId of type Int?.
     */
    override fun getCategoryData(token: String?, categoryId: String?): Observable<CategoryDataModel> {
        return network.mainRetrofit().create(ValmeraApi::class.java).getCategoryData(token, categoryId)
    }

    /**
     * type comes after the body, as in editEnquiry, updateEnquiry and addEnquiryActivity.
     */
    override fun postEnquiry(token: String?, body: JsonObject?, type: Int?): Observable<BaseResponseModel> {
        return network.mainRetrofit().create(ValmeraApi::class.java).postEnquiry(token, body, type)
    }

    /**
     * Takes a typed CreateSessionRequest instead of a JsonObject, so its fields are fixed by that
     * class. updateLiveSessionMm accepts the same request type.
     */
    override fun createMmSession(
        token: String?,
        body: CreateSessionRequest?
    ): Observable<CreateLiveSessionResponseModel> {
        return network.mainRetrofit().create(ValmeraApi::class.java).createMmSession(token, body)
    }

    /**
     * Returns GetTutorResponse, the same type getEnquirySources and getEnquirySubjects return.
     */
    override fun getTutorProfile(token: String?): Observable<GetTutorResponse> {
        return network.mainRetrofit().create(ValmeraApi::class.java).getTutorProfile(token)
    }

    /**
     * With no token parameter, anything that identifies the user must be inside the body.
     * fetchMaxDiscountCoupon and fetchCouponApply use the same body-only form on cardsRetrofit().
     */
    override fun fetchCourseCoupons(body: JsonObject?): Observable<CourseCouponsModel> {
        return network.cardsRetrofit().create(ValmeraApi::class.java).fetchCourseCoupons(body)
    }

    /**
     * Returns CreateOVLiveSessionResponseModel, shared with startOvLiveSession and
     * updateLiveSchedule.
     */
    override fun createOvLiveSession(
        token: String?,
        body: JsonObject?
    ): Observable<CreateOVLiveSessionResponseModel> {
        return network.mainRetrofit().create(ValmeraApi::class.java).createOvLiveSession(token, body)
    }

    /**
     * id and inChatHeader are both Int? and forwarded as given. getExistingSessionMm looks
     * sessions up by internalSourceType and existingSession instead and returns the same model.
     */
    override fun getExistingSession(
        token: String?,
        id: Int?,
        inChatHeader: Int?
    ): Observable<GetExistingSessionResponseModel> {
        return network.mainRetrofit().create(ValmeraApi::class.java).getExistingSession(token, id, inChatHeader)
    }

    /**
     * This has no token parameter and returns a Call from network.synchronousRetrofit(). The upload-URL request is
     * made without a header token from this layer.
     */
    override fun getS3ProfileUploadUrl(
        body: JsonObject?
    ): Call<UploadResponseModelProfile> {
        // getS3SignedUrl also returns a Call from synchronousRetrofit(), but it takes a token and
        // yields UploadResponseModel rather than UploadResponseModelProfile.
        return network.synchronousRetrofit().create(ValmeraApi::class.java).getS3ProfileUploadUrl(body)
    }

    /**
     * All feedback fields travel in the body, with the token beside it.
     */
    override fun postAttendanceFeedback(
        token: String?,
        body: JsonObject?
    ): Observable<BaseResponseModel> {
        return network.mainRetrofit().create(ValmeraApi::class.java).postAttendanceFeedback(token, body)
    }

    /**
     * id is a non-null Int. addBatchClass and updateBatchClass carry the class in a body instead.
     */
    override fun deleteBatchClass(token: String?, id: Int): Observable<BaseResponseModel> {
        return network.mainRetrofit().create(ValmeraApi::class.java).deleteBatchClass(token, id)
    }

    /**
     * Body first, then token. fetchLiveClassesMain uses the same order and returns a different
     * model.
     */
    override fun fetchLiveClassesNew(
        body: JsonObject?,
        token: String?
    ): Observable<LiveClassesNewResponseModel> {
        return network.cardsRetrofit().create(ValmeraApi::class.java).fetchLiveClassesNew(body, token)
    }

    /**
     * The course to add is identified only by what the body holds.
     */
    override fun addCourseToLibrary(
        token: String?,
        body: JsonObject?
    ): Observable<BaseResponseModel> {
        return network.mainRetrofit().create(ValmeraApi::class.java).addCourseToLibrary(token, body)
    }

    /**
     * updateCourseCoowner and removeCoowner share this (token, id, body) shape but return
     * BaseResponseModel. Only this add returns FacultyAddedResponseModel.
     */
    override fun addCourseCoowner(
        token: String?,
        id: Int,
        body: JsonObject?
    ): Observable<FacultyAddedResponseModel> {
        return network.mainRetrofit().create(ValmeraApi::class.java).addCourseCoowner(token, id, body)
    }

    /**
     * recordId and id are both required Ints, and emailOrMobile is Int?. For record 3 and student
     * 8 the proxy receives (t, 3, 8, emailOrMobile) in exactly that order.
     */
    override fun sendFeeReminder(
        token: String?,
        recordId: Int,
        id: Int,
        emailOrMobile: Int?
    ): Observable<SendReminderModel> {
        return network.mainRetrofit().create(ValmeraApi::class.java).sendFeeReminder(token, recordId, id, emailOrMobile)
    }

    /**
     * Six values follow the token: batchCode, filterTime, startDate, page, limit and search.
     * filterTime and startDate are both String?, so their order must match the interface or the
     * dates swap unnoticed.
     */
    override fun getBatchClassTiming(
        token: String?,
        batchCode: Int,
        filterTime: String?,
        startDate: String?,
        page: Int,
        limit: Int,
        search: String?
    ): Observable<BatchTimingModel> {
        return network.mainRetrofit().create(ValmeraApi::class.java).getBatchClassTiming(token,
            batchCode,
            filterTime,
            startDate,
            page,
            limit,
            search
        )
    }

    /**
     * deleteLiveClass and deleteBatchClass take the same (token, Int) shape but call different
     * interface methods.
     */
    override fun deleteLiveClass(token: String?, id: Int): Observable<BaseResponseModel> {
        return network.mainRetrofit().create(ValmeraApi::class.java).deleteLiveClass(token, id)
    }

    /**
     * getCaretakersFees returns the same GetCaretakersModel from a different interface method.
     */
    override fun getCaretakers(
        token: String?
    ): Observable<GetCaretakersModel> {
        return network.mainRetrofit().create(ValmeraApi::class.java).getCaretakers(token)
    }

    /**
     * conversationId is a String?, unlike the Int ids most mainRetrofit() methods use.
     */
    override fun getConversation(token: String?, conversationId: String?): Observable<ConversationModelV2> {
        return network.chatRetrofit().create(ValmeraApi::class.java).getConversation(token, conversationId)
    }

    /**
     * id and createdById are both non-null Ints, and their order must match the interface.
     */
    override fun notifyHomeworkGenerate(
        token: String?,
        id: Int,
        createdById: Int
    ): Observable<BaseResponseModel> {
        return network.mainRetrofit().create(ValmeraApi::class.java).notifyHomeworkGenerate(token, id, createdById)
    }

    /**
     * Returns DeleteUserApiModel, so this listing and the user-removal flow share one response
     * type.
     */
    override fun getUsers(
        token: String?,
        page: Int?,
        userId: Int?,
        batchId: String?,
        filter: String?,
        sort: Int?
    ): Observable<DeleteUserApiModel> {
        return network.mainRetrofit().create(ValmeraApi::class.java).getUsers(token, page, userId, batchId, filter, sort)
    }

    /**
     * Runs on mainRetrofit(), not testsRetrofit(). evaluateTest is the testsRetrofit() submission
     * and returns a different model.
     */
    override fun submitSubjectiveTest(
        token: String?,
        body: JsonObject?
    ): Observable<SubmitTestResponseModel> {
        return network.mainRetrofit().create(ValmeraApi::class.java).submitSubjectiveTest(token, body)
    }

    /**
     * Here sortBy comes before sort. With sortBy = 1 and sort = 2 the call is
     * getStudentAttendanceList(t, tab, f, 1, 2, batch, page), while getStudentAttendanceTab would
     * need the order 2, 1 for the same values.
     */
    override fun getStudentAttendanceList(
        token: String?,
        tabId: Int?,
        filter: Int?,
        sortBy: Int?,
        sort: Int?,
        batchId: Int,
        page: Int
    ): Observable<StudentAttendanceModel> {
        return network.mainRetrofit().create(ValmeraApi::class.java).getStudentAttendanceList(token,
            tabId,
            filter,
            sortBy,
            sort,
            batchId,
            page
        )
    }

    /**
     * fetchStudentCouponsAlt has the same signature and return type, so only the interface method
     * named here decides which endpoint runs.
     */
    override fun fetchStudentCoupons(body: JsonObject?): Observable<CouponStudentBaseModel> {
        return network.cardsRetrofit().create(ValmeraApi::class.java).fetchStudentCoupons(body)
    }

    /**
     * Same slots as addResourceV2 (folderId String?, folderId2 Int?, body) and the same
     * FreeResourceV2ApiModel result, but a different interface method.
     */
    override fun addStudentResourceV2(
        token: String?,
        folderId: String?,
        folderId2: Int?,
        body: JsonObject?
    ): Observable<FreeResourceV2ApiModel> {
        return network.mainRetrofit().create(ValmeraApi::class.java).addStudentResourceV2(token,
            folderId,
            folderId2,
            body
        )
    }

    /**
     * liveId is required, inChatHeader optional and the body last. endMmSessionEnd returns the
     * same EndLiveClassResponseModel from a typed DeleteSessionsRequest.
     */
    override fun endLiveClassPut(
        token: String?,
        liveId: Int,
        inChatHeader: Int?,
        body: JsonObject?
    ): Observable<EndLiveClassResponseModel> {
        return network.mainRetrofit().create(ValmeraApi::class.java).endLiveClassPut(token, liveId, inChatHeader, body)
    }

    /**
     * Body then token, like the other cardsRetrofit() card fetches that take a token.
     */
    override fun fetchEzCredCard(body: JsonObject?, token: String?): Observable<EzCredCardResposeModel> {
        return network.cardsRetrofit().create(ValmeraApi::class.java).fetchEzCredCard(body, token)
    }

    /**
     * createTutorEvent and updateTutorEvents share the (token, body) shape, and deleteTutorEvent
     * needs only an Int id.
     */
    override fun updateTutorEvents(
        token: String?,
        body: JsonObject?
    ): Observable<BaseResponseModel> {
        return network.mainRetrofit().create(ValmeraApi::class.java).updateTutorEvents(token, body)
    }

    /**
     * id, id2 and id3 are three required Ints that this signature does not tell apart, followed by
     * category and subject as String?. Their order must follow the interface.
     */
    override fun getLeaderboardBatchTests(
        token: String?,
        id: Int,
        id2: Int,
        id3: Int,
        category: String?,
        subject: String?
    ): Observable<LeaderboardResponse> {
        return network.mainRetrofit().create(ValmeraApi::class.java).getLeaderboardBatchTests(token,
            id,
            id2,
            id3,
            category,
            subject
        )
    }

    /**
     * courseId is non-null, so the course must be known before the call is made.
     */
    override fun getCourseDetail(token: String?, courseId: Int): Observable<GetCourseDetailModel> {
        return network.mainRetrofit().create(ValmeraApi::class.java).getCourseDetail(token, courseId)
    }

    /**
     * Body then token on cardsRetrofit(). The response is StaggeredTextBaseResponseModel.
     */
    override fun fetchStaggeredText(
        body: JsonObject?,
        token: String?
    ): Observable<StaggeredTextBaseResponseModel> {
        return network.cardsRetrofit().create(ValmeraApi::class.java).fetchStaggeredText(body, token)
    }

    /**
     * The Int named callback is forwarded as a plain value in the second slot. It is not invoked
     * or used as a listener here.
     */
    override fun bulkApproveHomework(
        token: String?,
        callback: Int,
        body: JsonObject?
    ): Observable<BaseResponseModel> {
        return network.mainRetrofit().create(ValmeraApi::class.java).bulkApproveHomework(token, callback, body)
    }

    /**
     * fetchShareCard, fetchShareCardAlt and fetchCardsShare share parameters and return type. Only
     * the interface method each calls tells them apart.
     */
    override fun fetchShareCard(
        body: JsonObject?,
        token: String?
    ): Observable<ShareCardBaseResponseModel> {
        return network.cardsRetrofit().create(ValmeraApi::class.java).fetchShareCard(body, token)
    }

    /**
     * tabId, sort and sort2 are all non-null Ints in that order. getProfilePerformance returns the
     * same PerformanceResponseModel with more filters.
     */
    override fun getPerformanceData(
        token: String?,
        tabId: Int,
        sort: Int,
        sort2: Int
    ): Observable<PerformanceResponseModel> {
        return network.mainRetrofit().create(ValmeraApi::class.java).getPerformanceData(token, tabId, sort, sort2)
    }

    /**
     * This takes no token, so the body must carry every selector.
     */
    override fun fetchStoreTabs(body: JsonObject?): Observable<FetchStoreTabsResponseModel> {
        return network.cardsRetrofit().create(ValmeraApi::class.java).fetchStoreTabs(body)
    }

    /**
     * inChatHeader is Int? here, but getLiveSessionData and getLiveSessionDetails take a String?
     * of that name.
     */
    override fun getLiveVideoInfo(
        token: String?,
        id: Int?,
        inChatHeader: Int?
    ): Observable<LiveClassInfoResponseModel> {
        return network.mainRetrofit().create(ValmeraApi::class.java).getLiveVideoInfo(token, id, inChatHeader)
    }

    /**
     * Has the same signature as editEnquiry, so the two are told apart only by the interface
     * method called.
     */
    override fun updateEnquiry(
        token: String?,
        enquiryId: Int,
        body: JsonObject?,
        type: Int?
    ): Observable<BaseResponseModel> {
        return network.mainRetrofit().create(ValmeraApi::class.java).updateEnquiry(token, enquiryId, body, type)
    }

    /**
     * On cardsRetrofit() but token first. folderId and folderId2 are both String?, and issig is a
     * non-null Boolean, so it is always sent as true or false.
     */
    override fun getJwSignedUrl(
        token: String?,
        folderId: String?,
        folderId2: String?,
        issig: Boolean
    ): Observable<JWSignatureData> {
        return network.cardsRetrofit().create(ValmeraApi::class.java).getJwSignedUrl(token,
            folderId,
            folderId2,
            issig
        )
    }

    /**
     * Same parameters and ShareCardBaseResponseModel as fetchShareCard. Only the interface method
     * differs.
     */
    override fun fetchShareCardAlt(
        body: JsonObject?,
        token: String?
    ): Observable<ShareCardBaseResponseModel> {
        return network.cardsRetrofit().create(ValmeraApi::class.java).fetchShareCardAlt(body, token)
    }

    /**
     * The notification id is a String?, and a null is forwarded unchanged.
     */
    override fun deleteNotification(token: String?, id: String?): Observable<BaseResponseModel> {
        return network.mainRetrofit().create(ValmeraApi::class.java).deleteNotification(token, id)
    }

    /**
     * id is a non-null Int. addFeeCaretaker and addFeeCaretakers carry their data in a body
     * instead.
     */
    override fun deleteFeeCaretaker(token: String?, id: Int): Observable<BaseResponseModel> {
        return network.mainRetrofit().create(ValmeraApi::class.java).deleteFeeCaretaker(token, id)
    }

    /**
     * id must be present. createTutorEvent and updateTutorEvents cover creation and change.
     */
    override fun deleteTutorEvent(token: String?, id: Int): Observable<BaseResponseModel> {
        return network.mainRetrofit().create(ValmeraApi::class.java).deleteTutorEvent(token, id)
    }

    /**
     * pageNo (Int?) and skip (Int) are both sent, and neither is derived from the other here, so
     * the caller sets both. filter is a non-null Int and is always present.
     */
    override fun getTimetableEvents(
        token: String?,
        date: String?,
        pageNo: Int?,
        limit: Int,
        sort: String?,
        skip: Int,
        type: String?,
        filter: Int
    ): Observable<TimetableEventModel> {
        return network.mainRetrofit().create(ValmeraApi::class.java).getTimetableEvents(token,
            date,
            pageNo,
            limit,
            sort,
            skip,
            type,
            filter
        )
    }

    /**
     * amount is Int? and amountAux String?. An amount of 499 goes out as the Int 499, with no
     * string formatting here.
     */
    override fun getPaymentGateways(
        token: String?,
        amount: Int?,
        amountAux: String?
    ): Observable<GatewaysPayloadResponse> {
        return network.mainRetrofit().create(ValmeraApi::class.java).getPaymentGateways(token,
            amount,
            amountAux
        )
    }

    /**
     * This is the l-typed refresh through network.mainRetrofit(). refreshAccessTokenCall below does the same
     * request as a Call through network.synchronousRetrofit(), for callers that need to run it synchronously with
     * execute.
     */
    override fun refreshAccessToken(
        body: JsonObject?
    ): Observable<AuthTokenModel> {
        // With no token parameter, whatever the refresh needs must be inside the body.
        return network.mainRetrofit().create(ValmeraApi::class.java).refreshAccessToken(body)
    }

    /**
     * id is required and id2 optional. With id2 null the proxy receives (token, id, null).
     */
    override fun deleteFeeRecord(
        token: String?,
        id: Int,
        id2: Int?
    ): Observable<BaseResponseModel> {
        return network.mainRetrofit().create(ValmeraApi::class.java).deleteFeeRecord(token, id, id2)
    }

    /**
     * Body then token on cardsRetrofit(). The response model is CarouselCardNewResponse.
     */
    override fun fetchCarouselNew(body: JsonObject?, token: String?): Observable<CarouselCardNewResponse> {
        return network.cardsRetrofit().create(ValmeraApi::class.java).fetchCarouselNew(body, token)
    }

    /**
     * This read carries its filters in a body rather than as query parameters.
     */
    override fun getArchiveBatches(token: String?, body: JsonObject?): Observable<ArchiveBatchesResponse> {
        return network.mainRetrofit().create(ValmeraApi::class.java).getArchiveBatches(token, body)
    }

    /**
     * inChatHeader is String? here, like getLiveSessionDetails, and Int? in getLiveVideoInfo and
     * getExistingSession. Callers must match each method's type.
     */
    override fun getLiveSessionData(
        token: String?,
        id: Int?,
        inChatHeader: String?
    ): Observable<LiveDataResponseModel> {
        return network.mainRetrofit().create(ValmeraApi::class.java).getLiveSessionData(token,
            id,
            inChatHeader
        )
    }

    /**
     * Body then token, forwarded unchanged to cardsRetrofit().
     */
    override fun fetchSafetyNetBase(
        body: JsonObject?,
        token: String?
    ): Observable<SafetyNetBaseResponseModel> {
        return network.cardsRetrofit().create(ValmeraApi::class.java).fetchSafetyNetBase(body, token)
    }

    /**
     * removeBuyNowSticky is the matching delete and also takes only the token. The
     * DynamicCardCommonResponseModel returned here is also what fetchDynamicCommon returns from
     * cardsRetrofit().
     */
    override fun getBuyNowSticky(
        token: String?
    ): Observable<DynamicCardCommonResponseModel> {
        return network.mainRetrofit().create(ValmeraApi::class.java).getBuyNowSticky(token)
    }

    /**
     * id is a required Int. updateBatchPermissions is the batch form and takes its id as String?.
     */
    override fun updateCoursePermissions(
        token: String?,
        id: Int,
        body: JsonObject?
    ): Observable<BaseResponseModel> {
        return network.mainRetrofit().create(ValmeraApi::class.java).updateCoursePermissions(token, id, body)
    }

    /**
     * Body then token on cardsRetrofit(). The response is StatsCardBaseResponseModel.
     */
    override fun fetchStatsCard(body: JsonObject?, token: String?): Observable<StatsCardBaseResponseModel> {
        return network.cardsRetrofit().create(ValmeraApi::class.java).fetchStatsCard(body, token)
    }

    /**
     * A suspend function returning Response delivers an HTTP error status as a Response with
     * isSuccessful() false instead of throwing, while I/O failures are still thrown into the
     * coroutine. getDeviceStatus has the same contract.
     */
    override suspend fun verifyDevice(
        token: String?,
        safetynetData: SafetynetData?
    ): Response<DeviceAttestationResponse> {
        return network.mainRetrofit().create(ValmeraApi::class.java).verifyDevice(token, safetynetData)
    }

    /**
     * This is one of the few mainRetrofit()-backed calls with no token argument, only the id and the
     * inChatHeader value.
     */
    override fun deleteCreateSession(id: String?, inChatHeader: Int?): Observable<BaseResponseModel> {
        // The first argument is the String? id, so nothing from this layer fills a token slot for
        // this request.
        return network.mainRetrofit().create(ValmeraApi::class.java).deleteCreateSession(id, inChatHeader)
    }

    /**
     * id is Int?, and a null id is forwarded as null.
     */
    override fun getStudentDashboard(
        token: String?,
        id: Int?
    ): Observable<StudentDashboardModel> {
        return network.mainRetrofit().create(ValmeraApi::class.java).getStudentDashboard(token, id)
    }

    /**
     * The Call variant of refreshAccessToken. It is kept separate because it runs on network.synchronousRetrofit(),
     * while refreshAccessToken runs on network.mainRetrofit().
     */
    override fun refreshAccessTokenCall(body: JsonObject?): Call<AuthTokenModel> {
        // execute() runs the request on the calling thread and returns the Response directly,
        // which suits a component that must block until the new token arrives. Like any Call it
        // runs once, and a second attempt needs clone().
        return network.synchronousRetrofit().create(ValmeraApi::class.java).refreshAccessTokenCall(body)
    }

    /**
     * videoId is a String?, while getMarketingVideoList pages with Int values.
     */
    override fun deleteMarketingVideo(token: String?, videoId: String?): Observable<BaseResponseModel> {
        return network.mainRetrofit().create(ValmeraApi::class.java).deleteMarketingVideo(token, videoId)
    }

    /**
     * Body then token on cardsRetrofit(). The response is InlineVideoResponseModel.
     */
    override fun fetchInlineVideo(
        body: JsonObject?,
        token: String?
    ): Observable<InlineVideoResponseModel> {
        return network.cardsRetrofit().create(ValmeraApi::class.java).fetchInlineVideo(body, token)
    }

    /**
     * parentId and query may both be null and are forwarded so. getCategoryLevel1 returns the same
     * GetCategoriesModel.
     */
    override fun getCourseCategories(
        token: String?,
        parentId: Int?,
        query: String?
    ): Observable<GetCategoriesModel> {
        return network.mainRetrofit().create(ValmeraApi::class.java).getCourseCategories(token,
            parentId,
            query
        )
    }

    /**
     * feeId is a non-null Int placed after the body, the reverse of the id-then-body order most
     * methods here use.
     */
    override fun addStudentParents(
        token: String?,
        body: JsonObject?,
        feeId: Int
    ): Observable<BaseResponseModel> {
        return network.mainRetrofit().create(ValmeraApi::class.java).addStudentParents(token,
            body,
            feeId
        )
    }

    /**
     * Only the token is sent. The result is LandingScreenBaseResponseModel.
     */
    override fun getLandingPages(token: String?): Observable<LandingScreenBaseResponseModel> {
        return network.mainRetrofit().create(ValmeraApi::class.java).getLandingPages(token)
    }

    /**
     * fromDate and toDate are both String?, so reversing them compiles. Their date format is
     * whatever the caller builds. getPaidSummaryStudent returns the same PaidSummaryModel from
     * source, type, sort and feeId instead.
     */
    override fun getPaidSummary(
        token: String?,
        sort: String?,
        fromDate: String?,
        toDate: String?,
        batchFilter: Int?,
        search: String?
    ): Observable<PaidSummaryModel> {
        return network.mainRetrofit().create(ValmeraApi::class.java).getPaidSummary(token,
            sort,
            fromDate,
            toDate,
            batchFilter,
            search
        )
    }

    /**
     * Body then token on cardsRetrofit(). The response is FocusContentBaseResponseModel.
     */
    override fun fetchFocusContent(
        body: JsonObject?,
        token: String?
    ): Observable<FocusContentBaseResponseModel> {
        return network.cardsRetrofit().create(ValmeraApi::class.java).fetchFocusContent(body, token)
    }

    /**
     * updateProfileUserId carries the same body plus a non-null Int id placed after it.
     */
    override fun updateProfiles(token: String?, body: JsonObject?): Observable<BaseResponseModel> {
        return network.mainRetrofit().create(ValmeraApi::class.java).updateProfiles(token, body)
    }

    /**
     * getPosters pages posters by type, limit and pageNo, while this call takes only the token.
     */
    override fun getPosterCategories(
        token: String?
    ): Observable<PosterFilterTagsResponseModel> {
        return network.mainRetrofit().create(ValmeraApi::class.java).getPosterCategories(token)
    }

    /**
     * Body then token on cardsRetrofit(). The response is ActionCarouselBaseResponseModel.
     */
    override fun fetchActionCarousel(
        body: JsonObject?,
        token: String?
    ): Observable<ActionCarouselBaseResponseModel> {
        return network.cardsRetrofit().create(ValmeraApi::class.java).fetchActionCarousel(body, token)
    }

    /**
     * The body comes before id. updateFeeSettingsPatch has the same types with its trailing Int?
     * named sort, so the two are told apart only by name.
     */
    override fun updateFeeSettings(
        token: String?,
        body: JsonObject?,
        id: Int?
    ): Observable<BaseResponseModel> {
        return network.mainRetrofit().create(ValmeraApi::class.java).updateFeeSettings(token, body, id)
    }

    /**
     * getCustomerFeedbackQuestion is the read in the same feedback area. This post carries its
     * answers only in the body.
     */
    override fun postCustomerFeedback(
        token: String?,
        body: JsonObject?
    ): Observable<BaseResponseModel> {
        return network.mainRetrofit().create(ValmeraApi::class.java).postCustomerFeedback(token, body)
    }

    /**
     * endMmSession, deleteMmSession, startMmSessionEnd and endMmSessionEnd all take a
     * DeleteSessionsRequest. They return SessionEndResponseModel, BaseResponseModel,
     * BaseResponseModel and EndLiveClassResponseModel, so the request type alone does not show
     * which endpoint runs.
     */
    override fun endMmSession(
        token: String?,
        body: DeleteSessionsRequest?
    ): Observable<SessionEndResponseModel> {
        return network.mainRetrofit().create(ValmeraApi::class.java).endMmSession(token, body)
    }

    /**
     * internalSourceType is Int? and existingSession String?, and both are forwarded even when
     * null.
     */
    override fun getExistingSessionMm(
        token: String?,
        internalSourceType: Int?,
        existingSession: String?
    ): Observable<GetExistingSessionResponseModel> {
        return network.mainRetrofit().create(ValmeraApi::class.java).getExistingSessionMm(token,
            internalSourceType,
            existingSession
        )
    }

    /**
     * This returns a Call on network.synchronousRetrofit() with the untyped m_2 body. verifyUserAlt is the l-typed
     * variant on network.mainRetrofit().
     */
    override fun verifyUser(body: JsonObject?): Call<JsonObject> {
        // Retrofit's Call reports error statuses inside the Response rather than throwing. The
        // caller must check isSuccessful() and test body() for null before reading fields from the
        // JsonObject.
        return network.synchronousRetrofit().create(ValmeraApi::class.java).verifyUser(body)
    }

    override fun getActiveSurveys(token: String?): Observable<ActiveSurveysResponseModel> {
        // Survey endpoints (getActiveSurveys, getSurveyStart, submitSurvey) all use network.surveysRetrofit().
        return network.surveysRetrofit().create(ValmeraApi::class.java).getActiveSurveys(token)
    }

    /**
     * body is a plain String?, not JSON. deleteUsers and verifyEmail take their String? body the
     * same way.
     */
    override fun deleteByUrl(token: String?, body: String?): Observable<BaseResponseModel> {
        return network.mainRetrofit().create(ValmeraApi::class.java).deleteByUrl(token, body)
    }

    /**
     * Body then token. fetchItemSchedule, a related schedule fetch, takes only the body.
     */
    override fun fetchDynamicSchedule(
        body: JsonObject?,
        token: String?
    ): Observable<DynamicScheduleCardResponseModel> {
        return network.cardsRetrofit().create(ValmeraApi::class.java).fetchDynamicSchedule(body, token)
    }

    /**
     * postNotificationV2 sends the same (token, body) shape as an Observable on mainRetrofit().
     */
    override fun postNotification(
        token: String?,
        body: JsonObject?
    ): Call<BaseResponseModel> {
        return network.synchronousRetrofit().create(ValmeraApi::class.java).postNotification(token, body)
    }

    /**
     * Only the token is sent. createEzCredLead is the write call in the same area.
     */
    override fun getEzCreditSchemes(
        token: String?
    ): Observable<EzCreditSchemesResponse> {
        return network.mainRetrofit().create(ValmeraApi::class.java).getEzCreditSchemes(token)
    }

    /**
     * Verification data travels only in the body.
     */
    override fun identityVerify(token: String?, body: JsonObject?): Observable<BaseResponseModel> {
        return network.mainRetrofit().create(ValmeraApi::class.java).identityVerify(token, body)
    }

    /**
     * createConversation and checkConversation both return CreateConversationResponse, so their
     * results can share one handler.
     */
    override fun createConversation(
        token: String?,
        body: JsonObject?
    ): Observable<CreateConversationResponse> {
        return network.chatRetrofit().create(ValmeraApi::class.java).createConversation(token, body)
    }

    /**
     * A Call without an id, returning BaseResponseModel. postBatchAnnouncementsCall takes an id
     * and returns NoticeHistoryModel instead.
     */
    override fun addBatchAnnouncements(
        token: String?,
        body: JsonObject?
    ): Call<BaseResponseModel> {
        return network.synchronousRetrofit().create(ValmeraApi::class.java).addBatchAnnouncements(token, body)
    }

    /**
     * tagId, tagIdType and tagIdHiearchy are all optional and forwarded even when null. addTags
     * creates tags from a body.
     */
    override fun getTags(
        token: String?,
        tagId: Int?,
        tagIdType: String?,
        tagIdHiearchy: Int?
    ): Observable<TagsListModel> {
        return network.mainRetrofit().create(ValmeraApi::class.java).getTags(token,
            tagId,
            tagIdType,
            tagIdHiearchy
        )
    }

    /**
     * No token: every selector for the cards must be in the body.
     */
    override fun fetchCards(
        body: JsonObject?
    ): Observable<FetchCardsResponseModel> {
        return network.cardsRetrofit().create(ValmeraApi::class.java).fetchCards(body)
    }

    /**
     * Returns the same BatchDetailResponseModel<BatchList> as getBatchOverview. The extra id is
     * Int? and may be null.
     */
    override fun getBatchOverviewStudent(
        token: String?,
        batchCode: String?,
        id: Int?
    ): Observable<BatchDetailResponseModel<BatchList>> {
        return network.mainRetrofit().create(ValmeraApi::class.java).getBatchOverviewStudent(token, batchCode, id)
    }

    /**
     * batchCode is String? here. updateBatchPermissions and updateBatchTabs write settings through
     * their own calls.
     */
    override fun getBatchSettings(
        token: String?,
        batchCode: String?
    ): Observable<BatchSettingsModel> {
        return network.mainRetrofit().create(ValmeraApi::class.java).getBatchSettings(token, batchCode)
    }

    /**
     * assignmentId is a required Int.
     */
    override fun deleteHomework(token: String?, assignmentId: Int): Observable<BaseResponseModel> {
        return network.mainRetrofit().create(ValmeraApi::class.java).deleteHomework(token, assignmentId)
    }

    /**
     * Body then token on cardsRetrofit(). The response is CarouselEventsBaseResponseModel.
     */
    override fun fetchEventsCarousel(
        body: JsonObject?,
        token: String?
    ): Observable<CarouselEventsBaseResponseModel> {
        return network.cardsRetrofit().create(ValmeraApi::class.java).fetchEventsCarousel(body, token)
    }

    /**
     * Same order as fetchLiveClassesNew but a different response model, so the two are not
     * interchangeable.
     */
    override fun fetchLiveClassesMain(
        body: JsonObject?,
        token: String?
    ): Observable<LiveClassesMainResponseModel> {
        return network.cardsRetrofit().create(ValmeraApi::class.java).fetchLiveClassesMain(body, token)
    }

    /**
     * id is required and type optional.
     */
    override fun getEnquiryActivities(
        token: String?,
        id: Int,
        type: Int?
    ): Observable<EnquiryListActivityModel> {
        return network.mainRetrofit().create(ValmeraApi::class.java).getEnquiryActivities(token,
            id,
            type
        )
    }

    /**
     * updateTestStats, updateTestsStats, updateTestsStatsPatch and postTestsStats share the
     * (token, body) → BaseResponseModel shape on mainRetrofit(). The compiler cannot catch a call
     * to the wrong one.
     */
    override fun updateTestStats(token: String?, body: JsonObject?): Observable<BaseResponseModel> {
        return network.mainRetrofit().create(ValmeraApi::class.java).updateTestStats(token, body)
    }

    /**
     * batchId, skip and limit are required. A caller computing skip as (page − 1) × limit sends
     * skip = 20, limit = 20 for the second page of 20, and both reach the proxy unchanged.
     */
    override fun getStudentList(
        token: String?,
        batchId: Int,
        skip: Int,
        limit: Int,
        search: String?
    ): Observable<StudentListModel> {
        return network.mainRetrofit().create(ValmeraApi::class.java).getStudentList(token,
            batchId,
            skip,
            limit,
            search
        )
    }

    /**
     * Body only, returning CouponListingBaseModel from cardsRetrofit().
     */
    override fun fetchCouponListing(body: JsonObject?): Observable<CouponListingBaseModel> {
        return network.cardsRetrofit().create(ValmeraApi::class.java).fetchCouponListing(body)
    }

    /**
     * Runs on chatRetrofit() but returns GetBatchesModel, the same type getTutorBatches returns
     * from mainRetrofit(). The two lists come from different Retrofit instances.
     */
    override fun getChatBatches(token: String?, batchCodeSearch: Int): Observable<GetBatchesModel> {
        return network.chatRetrofit().create(ValmeraApi::class.java).getChatBatches(token, batchCodeSearch)
    }

    /**
     * postOfflineActivityCall is the Call form on synchronousRetrofit() and returns
     * OfflineActivityResponse instead of BaseResponseModel.
     */
    override fun postOfflineActivity(
        token: String?,
        body: JsonObject?
    ): Observable<BaseResponseModel> {
        return network.mainRetrofit().create(ValmeraApi::class.java).postOfflineActivity(token, body)
    }

    /**
     * There is no search argument here. getFeeSummaryUpcoming returns the same
     * UpcomingSummaryModel and adds one.
     */
    override fun getUpcomingSummary(
        token: String?,
        sort: String?,
        fromDate: String?,
        toDate: String?,
        batchFilter: Int?
    ): Observable<UpcomingSummaryModel> {
        return network.mainRetrofit().create(ValmeraApi::class.java).getUpcomingSummary(token,
            sort,
            fromDate,
            toDate,
            batchFilter
        )
    }

    /**
     * batchCode and sort are both non-null Ints. getBatchClassTiming returns the same
     * BatchTimingModel with paging and date filters.
     */
    override fun getBatchClassList(
        token: String?,
        batchCode: Int,
        sort: Int
    ): Observable<BatchTimingModel> {
        return network.mainRetrofit().create(ValmeraApi::class.java).getBatchClassList(token,
            batchCode,
            sort
        )
    }

    /**
     * users is a single non-null Int, so exactly one value is always sent.
     */
    override fun checkConversation(
        token: String?,
        users: Int
    ): Observable<CreateConversationResponse> {
        return network.chatRetrofit().create(ValmeraApi::class.java).checkConversation(token,
            users
        )
    }

    /**
     * allowThirdParty is Int? and follows the body, and a null is forwarded as null.
     */
    override fun recordFeePayment(
        token: String?,
        body: JsonObject?,
        allowThirdParty: Int?
    ): Observable<BaseResponseModel> {
        return network.mainRetrofit().create(ValmeraApi::class.java).recordFeePayment(token,
            body,
            allowThirdParty
        )
    }

    /**
     * Returns GetTutorsModel, shared with getCaretakerTutors.
     */
    override fun getEnquiryTutors(token: String?): Observable<GetTutorsModel> {
        return network.mainRetrofit().create(ValmeraApi::class.java).getEnquiryTutors(token)
    }

    /**
     * Takes the typed DeleteSessionsRequest but returns only a BaseResponseModel.
     */
    override fun deleteMmSession(
        token: String?,
        body: DeleteSessionsRequest?
    ): Observable<BaseResponseModel> {
        return network.mainRetrofit().create(ValmeraApi::class.java).deleteMmSession(token, body)
    }

    /**
     * type, a required Int, comes before the body.
     */
    override fun createHomework(
        token: String?,
        type: Int,
        body: JsonObject?
    ): Observable<CreateHomeworkResponseModel> {
        return network.mainRetrofit().create(ValmeraApi::class.java).createHomework(token, type, body)
    }

    /**
     * One of the five calls that return CamsQueryResponse from a body alone.
     */
    override fun fetchCamsQuery(
        body: JsonObject?
    ): Observable<CamsQueryResponse> {
        return network.cardsRetrofit().create(ValmeraApi::class.java).fetchCamsQuery(body)
    }

    /**
     * userId is a required Int placed between token and body.
     */
    override fun updateUserDetails(token: String?, userId: Int, body: JsonObject?): Observable<BaseResponseModel> {
        return network.mainRetrofit().create(ValmeraApi::class.java).updateUserDetails(token, userId, body)
    }

    /**
     * Only the token is forwarded, so what the request targets is set by the interface declaration
     * alone.
     */
    override fun deleteByUrlOnly(token: String?): Observable<BaseResponseModel> {
        return network.mainRetrofit().create(ValmeraApi::class.java).deleteByUrlOnly(token)
    }

    /**
     * batchCode is String? and parentId Int?, and both may be null.
     */
    override fun requestStudentBatch(
        token: String?,
        batchCode: String?,
        parentId: Int?
    ): Observable<BaseResponseModel> {
        return network.mainRetrofit().create(ValmeraApi::class.java).requestStudentBatch(token,
            batchCode,
            parentId
        )
    }

    /**
     * This read returns FeeRecordModel. createFeeRecord and updateFeeRecord return
     * FeeRecordResponse and take feeId after the body.
     */
    override fun getFeeRecord(
        token: String?,
        feeId: Int,
        parentId: Int?
    ): Observable<FeeRecordModel> {
        return network.mainRetrofit().create(ValmeraApi::class.java).getFeeRecord(token, feeId, parentId)
    }

    /**
     * type comes before the body here. postEnquiryMessageV2 drops enquiryId and type, leaving
     * (token, body).
     */
    override fun postEnquiryMessage(
        token: String?,
        enquiryId: Int,
        type: Int?,
        body: JsonObject?
    ): Observable<BaseResponseModel> {
        return network.mainRetrofit().create(ValmeraApi::class.java).postEnquiryMessage(token,
            enquiryId,
            type,
            body
        )
    }

    /**
     * batchCode is String? and batchCode2 Int?. limit is a String? while skip is an Int, so a
     * limit of 10 must be passed as "10".
     */
    override fun getStudentAnnouncements(
        token: String?,
        batchCode: String?,
        sort: Int,
        skip: Int,
        limit: String?,
        batchCode2: Int?
    ): Observable<NoticeHistoryModel> {
        return network.mainRetrofit().create(ValmeraApi::class.java).getStudentAnnouncements(token,
            batchCode,
            sort,
            skip,
            limit,
            batchCode2
        )
    }

    /**
     * Takes a token and returns UploadResponseModel, unlike getS3ProfileUploadUrl.
     */
    override fun getS3SignedUrl(
        token: String?,
        body: JsonObject?
    ): Call<UploadResponseModel> {
        return network.synchronousRetrofit().create(ValmeraApi::class.java).getS3SignedUrl(token, body)
    }

    /**
     * This returns LiveData wrapping ApiResult, so the ValmeraApi interface must be served by a
     * call adapter that produces LiveData. It goes through network.mainRetrofit(), while the l-typed
     * getOrgSettings uses network.preLoginRetrofit().
     */
    override fun getOrgSettingsLive(
        appCountryCode: String?,
        appTimeZone: String?,
        appVersion: Int,
        orgCode: String?
    ): LiveData<ApiResult<OrgSettingsResponse>> {
        // All four parameters besides appVersion are nullable here, whereas getOrgSettings needs
        // non-null appCountryCode and appTimeZone. A caller with a possibly null country code can
        // only use this variant without resolving the null first.
        return network.mainRetrofit().create(ValmeraApi::class.java).getOrgSettingsLive(appCountryCode, appTimeZone, appVersion, orgCode)
    }

    /**
     * appVersion is a non-null Int in both variants and orgCode may be null in both. There is no
     * token, since this runs on preLoginRetrofit().
     */
    override fun getOrgSettings(
        appCountryCode: String,
        appTimeZone: String,
        appVersion: Int,
        orgCode: String?
    ): Observable<OrgSettingsResponse> {
        return network.preLoginRetrofit().create(ValmeraApi::class.java).getOrgSettings(appCountryCode,
            appTimeZone,
            appVersion,
            orgCode
        )
    }

    /**
     * id is a required Int. markBatchAttendance has the same shape but calls a different interface
     * method.
     */
    override fun markAttendance(
        token: String?,
        id: Int,
        body: JsonObject?
    ): Observable<BaseResponseModel> {
        return network.mainRetrofit().create(ValmeraApi::class.java).markAttendance(token, id, body)
    }

    /**
     * The body is a String?. verifyEmailUpdate takes a JsonObject and returns
     * VerifyOtpEmailResponseModel instead.
     */
    override fun verifyEmail(token: String?, body: String?): Observable<VerifyEmailResponseModel> {
        return network.mainRetrofit().create(ValmeraApi::class.java).verifyEmail(token, body)
    }

    /**
     * The third method returning ShareCardBaseResponseModel with (body, token), next to
     * fetchShareCard and fetchShareCardAlt.
     */
    override fun fetchCardsShare(
        body: JsonObject?,
        token: String?
    ): Observable<ShareCardBaseResponseModel> {
        return network.cardsRetrofit().create(ValmeraApi::class.java).fetchCardsShare(body, token)
    }

    /**
     * deviceId is String? and forwarded as given. A non-2xx status comes back in the Response, not
     * as an exception.
     */
    override suspend fun getDeviceStatus(
        token: String?,
        deviceId: String?
    ): Response<DeviceAttestationResponse> {
        return network.mainRetrofit().create(ValmeraApi::class.java).getDeviceStatus(token, deviceId)
    }

    /**
     * skip, sort and id are required Ints, then id2 (String?) and page (Int?). The two id slots
     * have different types, so they cannot be swapped by mistake.
     */
    override fun getStudentHomeworks(
        token: String?,
        skip: Int,
        sort: Int,
        id: Int,
        id2: String?,
        page: Int?
    ): Observable<HomeworkListModel> {
        return network.mainRetrofit().create(ValmeraApi::class.java).getStudentHomeworks(token,
            skip,
            sort,
            id,
            id2,
            page
        )
    }

    /**
     * id is a required Int. The result is TabsResponseModel.
     */
    override fun getProfileTabs(token: String?, id: Int): Observable<TabsResponseModel> {
        return network.mainRetrofit().create(ValmeraApi::class.java).getProfileTabs(token, id)
    }

    /**
     * Test-taking endpoints (getTestSolutions, startTest, evaluateTest, getTestInstructions) use
     * network.testsRetrofit().
     */
    override fun getTestSolutions(
        token: String?,
        testId: String?,
        batchId: String?
    ): Observable<TestSolutionResponse> {
        // testId and batchId are both String? here, whereas most test calls on mainRetrofit() use
        // Int ids.
        return network.testsRetrofit().create(ValmeraApi::class.java).getTestSolutions(token,
            testId,
            batchId
        )
    }

    /**
     * Returns NameIdModel, also returned by getChapters, getBatchSubjects, getBatchCoowner,
     * addCourseSubcategory, getCategoriesV3 and getCoursesByCategory.
     */
    override fun createSubject(
        token: String?,
        body: JsonObject?
    ): Observable<NameIdModel> {
        return network.mainRetrofit().create(ValmeraApi::class.java).createSubject(token, body)
    }

    /**
     * id is a required Int and the body names who is removed.
     */
    override fun removeCoowner(
        token: String?,
        id: Int,
        body: JsonObject?
    ): Observable<BaseResponseModel> {
        return network.mainRetrofit().create(ValmeraApi::class.java).removeCoowner(token, id, body)
    }

    /**
     * folderId is a required Int, so a folder id kept as String elsewhere must be converted.
     */
    override fun getFolderAttachments(
        token: String?,
        folderId: Int
    ): Observable<FolderDetailModel> {
        return network.mainRetrofit().create(ValmeraApi::class.java).getFolderAttachments(token,
            folderId
        )
    }

    /**
     * Removes several resources from one body. deleteBatchResource takes a single Int in its body
     * slot instead.
     */
    override fun deleteBatchResources(
        token: String?,
        batchCode: String?,
        body: JsonObject?
    ): Observable<BaseResponseModel> {
        return network.mainRetrofit().create(ValmeraApi::class.java).deleteBatchResources(token,
            batchCode,
            body
        )
    }

    /**
     * Runs on chatRetrofit(). reportConversation sends a report as a typed ReportAbusiveChat.
     */
    override fun getReportMeta(
        token: String?
    ): Observable<ReportConversationModel> {
        return network.chatRetrofit().create(ValmeraApi::class.java).getReportMeta(token)
    }

    /**
     * Body then token on cardsRetrofit(). The response is KycVideoCardResposeModel.
     */
    override fun fetchKycVideo(
        body: JsonObject?,
        token: String?
    ): Observable<KycVideoCardResposeModel> {
        return network.cardsRetrofit().create(ValmeraApi::class.java).fetchKycVideo(body, token)
    }

    /**
     * A single-use Call on synchronousRetrofit(). Running it twice needs clone().
     */
    override fun postUserTrack(
        token: String?,
        body: JsonObject?
    ): Call<BaseResponseModel> {
        return network.synchronousRetrofit().create(ValmeraApi::class.java).postUserTrack(token,
            body
        )
    }

    /**
     * skip is a String? here although most list calls take it as Int, so an offset of 20 must be
     * passed as "20". sort and sort2 are both Int?, so their order must match the interface.
     */
    override fun getCoursesList(
        token: String?,
        search: String?,
        filter: Int?,
        sort: Int?,
        sort2: Int?,
        skip: String?
    ): Observable<CourseListResponseModel> {
        return network.mainRetrofit().create(ValmeraApi::class.java).getCoursesList(token,
            search,
            filter,
            sort,
            sort2,
            skip
        )
    }

    /**
     * getGradeStats is the matching read and needs only the token.
     */
    override fun updateGradeStats(
        token: String?,
        body: JsonObject?
    ): Observable<BaseResponseModel> {
        return network.mainRetrofit().create(ValmeraApi::class.java).updateGradeStats(token, body)
    }

    /**
     * No token, and the result is a raw JsonObject, so the caller reads fields by name.
     */
    override fun registerUser(body: JsonObject?): Observable<JsonObject> {
        return network.mainRetrofit().create(ValmeraApi::class.java).registerUser(body)
    }

    /**
     * Only the token is forwarded, and the result is BatchListModel.
     */
    override fun getBatchDetailsTutor(
        @Header("x-access-token") token: String?
    ): Observable<BatchListModel> {
        return network.mainRetrofit().create(ValmeraApi::class.java).getBatchDetailsTutor(token)
    }

    /**
     * Body then token on cardsRetrofit(). The response is CourseFeedbackBaseResponseModel.
     */
    override fun fetchCourseFeedback(
        body: JsonObject?,
        token: String?
    ): Observable<CourseFeedbackBaseResponseModel> {
        return network.cardsRetrofit().create(ValmeraApi::class.java).fetchCourseFeedback(body, token)
    }

    /**
     * This is the only call routed through network.trackerRetrofit().
     */
    override fun postWebhookPush(token: String?, body: JsonObject?): Observable<BaseResponseModel> {
        // Token and body are forwarded unchanged on that member.
        return network.trackerRetrofit().create(ValmeraApi::class.java).postWebhookPush(token, body)
    }

    /**
     * This joins through network.liveSessionsRetrofit(). By contrast, joinMmSession and joinMmSessionAlt use
     * network.mainRetrofit().
     */
    override fun joinHmsSession(
        token: String?,
        body: JsonObject?
    ): Observable<JoinHMSSessionResponseModel> {
        // joinMmSession returns JoinHmsSessionResponseV3 and joinMmSessionAlt returns
        // CreateLiveSessionResponseModel. The three joins each need their own result handling.
        return network.liveSessionsRetrofit().create(ValmeraApi::class.java).joinHmsSession(token, body)
    }

    /**
     * id, id2 and type are required Ints, valmeraId is String?, and index is a Map<String,
     * String>? handed over as the same reference. notifyRecommend posts with a body instead.
     */
    override fun getRecommendUsers(
        token: String?,
        id: Int,
        id2: Int,
        type: Int,
        valmeraId: String?,
        index: Map<String, String>?
    ): Observable<RecommendUserResponseModel> {
        return network.mainRetrofit().create(ValmeraApi::class.java).getRecommendUsers(token,
            id,
            id2,
            type,
            valmeraId,
            index
        )
    }

    /**
     * Runs on chatRetrofit(). Participant changes travel only in the body.
     */
    override fun updateChatParticipants(
        token: String?,
        body: JsonObject?
    ): Observable<BaseResponseModel> {
        return network.chatRetrofit().create(ValmeraApi::class.java).updateChatParticipants(token, body)
    }

    /**
     * Only the token is sent, and the result is TaxGstResponseModel.
     */
    override fun getTaxConfig(token: String?): Observable<TaxGstResponseModel> {
        return network.mainRetrofit().create(ValmeraApi::class.java).getTaxConfig(token)
    }

    /**
     * sort is a non-null Int here but String? in getStudentFeeTransactions and
     * getFeeTransactionsTutor. endDate is an Int?, not a date string.
     */
    override fun getFeeTransactionsStudent(
        token: String?,
        sort: Int,
        type: String?,
        endDate: Int?
    ): Observable<FeeTransactionModel> {
        return network.mainRetrofit().create(ValmeraApi::class.java).getFeeTransactionsStudent(token,
            sort,
            type,
            endDate
        )
    }

    /**
     * id is String?. updateNotificationPatch adds a body and updateNotificationCall returns a
     * Call.
     */
    override fun updateNotification(token: String?, id: String?): Observable<BaseResponseModel> {
        return network.mainRetrofit().create(ValmeraApi::class.java).updateNotification(token, id)
    }

    /**
     * type is String? and may be null.
     */
    override fun getCustomerFeedbackQuestion(
        token: String?,
        type: String?
    ): Observable<CustomerFeedbackResponseModel> {
        return network.mainRetrofit().create(ValmeraApi::class.java).getCustomerFeedbackQuestion(token,
            type
        )
    }

    /**
     * The verification data goes in the body. verifyEmail takes a String? body instead.
     */
    override fun verifyEmailUpdate(
        token: String?,
        body: JsonObject?
    ): Observable<VerifyOtpEmailResponseModel> {
        return network.mainRetrofit().create(ValmeraApi::class.java).verifyEmailUpdate(token, body)
    }

    /**
     * The order is body then type. updateEnquiryActivity puts a non-null type before the body and
     * adds isTutor.
     */
    override fun addEnquiryActivity(
        token: String?,
        enquiryId: Int,
        body: JsonObject?,
        type: Int?
    ): Observable<BaseResponseModel> {
        return network.mainRetrofit().create(ValmeraApi::class.java).addEnquiryActivity(token,
            enquiryId,
            body,
            type
        )
    }

    /**
     * The event fields travel in the body. deleteTutorEvent removes events by an Int id.
     */
    override fun createTutorEvent(
        token: String?,
        body: JsonObject?
    ): Observable<BaseResponseModel> {
        return network.mainRetrofit().create(ValmeraApi::class.java).createTutorEvent(token, body)
    }

    /**
     * courseId is Int? here, while getCategoryData takes a String? categoryId.
     */
    override fun getCourseCategory(token: String?, courseId: Int?): Observable<GetCategoryResponseModel> {
        return network.mainRetrofit().create(ValmeraApi::class.java).getCourseCategory(token, courseId)
    }

    /**
     * This has the same shape as updateTestStats, and only the interface method differs.
     */
    override fun updateTestsStats(token: String?, body: JsonObject?): Observable<BaseResponseModel> {
        return network.mainRetrofit().create(ValmeraApi::class.java).updateTestsStats(token, body)
    }

    /**
     * Body then token on cardsRetrofit(). The response is PaymentCarouselBaseResponseModel.
     */
    override fun fetchPaymentCarousel(
        body: JsonObject?,
        token: String?
    ): Observable<PaymentCarouselBaseResponseModel> {
        return network.cardsRetrofit().create(ValmeraApi::class.java).fetchPaymentCarousel(body, token)
    }

    /**
     * Body then token on cardsRetrofit(). The response is EmptyResourceBaseResponseModel.
     */
    override fun fetchEmptyResource(
        body: JsonObject?,
        token: String?
    ): Observable<EmptyResourceBaseResponseModel> {
        return network.cardsRetrofit().create(ValmeraApi::class.java).fetchEmptyResource(body, token)
    }

    /**
     * testId is String? and batchCode Int?, so a numeric test id must be passed as text.
     */
    override fun getStudentBatchTest(
        token: String?,
        testId: String?,
        batchCode: Int?
    ): Observable<StudentBatchTestModel> {
        return network.mainRetrofit().create(ValmeraApi::class.java).getStudentBatchTest(token, testId, batchCode)
    }

    /**
     * Returns AddStudentErrorModel, the type addBatchStudents also returns, so per-student error
     * handling can be shared.
     */
    override fun updateParentToStudent(
        token: String?,
        type: String?,
        body: JsonObject?
    ): Observable<AddStudentErrorModel> {
        return network.mainRetrofit().create(ValmeraApi::class.java).updateParentToStudent(token, type, body)
    }

    /**
     * The result is a raw JsonObject, so a missing key is the caller's to handle.
     */
    override fun getUserDetails(token: String?): Observable<JsonObject> {
        return network.mainRetrofit().create(ValmeraApi::class.java).getUserDetails(token)
    }

    /**
     * querySort is String? and sort Int?, and they cannot be swapped because their types differ.
     */
    override fun getTutorBatchesFiltered(
        token: String?,
        querySort: String?,
        sort: Int?
    ): Observable<BatchBaseListModel> {
        return network.mainRetrofit().create(ValmeraApi::class.java).getTutorBatchesFiltered(token,
            querySort,
            sort
        )
    }

    /**
     * A JsonObject variant. updateLiveSessionMm sends a typed CreateSessionRequest and returns the
     * same model.
     */
    override fun updateLiveSession(token: String?, body: JsonObject?): Observable<CreateLiveSessionResponseModel> {
        return network.mainRetrofit().create(ValmeraApi::class.java).updateLiveSession(token, body)
    }

    /**
     * id is String? and id2 a required Int. updateBatchAnnouncement calls its Int announcementId.
     */
    override fun deleteBatchAnnouncement(
        token: String?,
        id: String?,
        id2: Int
    ): Observable<BaseResponseModel> {
        return network.mainRetrofit().create(ValmeraApi::class.java).deleteBatchAnnouncement(token,
            id,
            id2
        )
    }

    /**
     * id is required. getCourseUpdates lists the updates that this call accepts.
     */
    override fun acceptCourseUpdates(
        token: String?,
        id: Int
    ): Observable<BaseResponseModel> {
        return network.mainRetrofit().create(ValmeraApi::class.java).acceptCourseUpdates(token, id)
    }

    /**
     * limit is a String? while skip is an Int, as in getStudentAnnouncements.
     */
    override fun getBatchAnnouncements(
        token: String?,
        id: String?,
        sort: Int,
        skip: Int,
        limit: String?
    ): Observable<NoticeHistoryModel> {
        return network.mainRetrofit().create(ValmeraApi::class.java).getBatchAnnouncements(token,
            id,
            sort,
            skip,
            limit
        )
    }

    /**
     * body is a JsonElement, so a JsonArray can be sent as well as a JsonObject. feeId is Int? and
     * follows it.
     */
    override fun createFeeStructure(
        token: String?,
        body: JsonElement?,
        feeId: Int?
    ): Observable<FeeStructurePostModel> {
        return network.mainRetrofit().create(ValmeraApi::class.java).createFeeStructure(token, body, feeId)
    }

    /**
     * id is String?. getCourseTabList returns the same BatchTabsOrderSettings with an Int? id.
     */
    override fun getBatchTabs(
        token: String?,
        id: String?
    ): Observable<BatchTabsOrderSettings> {
        return network.mainRetrofit().create(ValmeraApi::class.java).getBatchTabs(token, id)
    }

    /**
     * All download data travels in the body.
     */
    override fun addBatchesAppDownloads(
        token: String?,
        body: JsonObject?
    ): Observable<BaseResponseModel> {
        return network.mainRetrofit().create(ValmeraApi::class.java).addBatchesAppDownloads(token, body)
    }

    /**
     * sort and skip are both required Ints, so putting one in the other's place compiles.
     */
    override fun getHomeworkStudent(
        token: String?,
        sort: Int,
        skip: Int
    ): Observable<AssignmentStudentDetailModel> {
        return network.mainRetrofit().create(ValmeraApi::class.java).getHomeworkStudent(token,
            sort,
            skip
        )
    }

    /**
     * Another body-only CamsQueryResponse call on cardsRetrofit().
     */
    override fun fetchCamsQueryAlt(body: JsonObject?): Observable<CamsQueryResponse> {
        return network.cardsRetrofit().create(ValmeraApi::class.java).fetchCamsQueryAlt(body)
    }

    /**
     * The feature status to set is carried only in the body.
     */
    override fun updateCourseFeatureStatus(
        token: String?,
        body: JsonObject?
    ): Observable<BaseResponseModel> {
        return network.mainRetrofit().create(ValmeraApi::class.java).updateCourseFeatureStatus(token, body)
    }

    /**
     * The parent-student link is described by the body alone.
     */
    override fun addParentStudent(
        token: String?,
        body: JsonObject?
    ): Observable<BaseResponseModel> {
        return network.mainRetrofit().create(ValmeraApi::class.java).addParentStudent(token, body)
    }

    /**
     * type is String? here, and tutorCode and batchCode are Int?. Any of them may be null.
     */
    override fun getTutorBatchesWithTutor(
        token: String?,
        type: String?,
        tutorCode: Int?,
        batchCode: Int?
    ): Observable<BatchBaseListModel> {
        return network.mainRetrofit().create(ValmeraApi::class.java).getTutorBatchesWithTutor(token,
            type,
            tutorCode,
            batchCode
        )
    }

    /**
     * This is the Observable form. deleteUserDevicesCall sends the same arguments as a Call on
     * synchronousRetrofit().
     */
    override fun deleteUserDevices(
        token: String?,
        body: JsonObject?
    ): Observable<BaseResponseModel> {
        return network.mainRetrofit().create(ValmeraApi::class.java).deleteUserDevices(token, body)
    }

    /**
     * skip and limit are required and batchCodeSearch optional. getConversationListSearch inserts
     * a String? search before batchCodeSearch.
     */
    override fun getConversationList(
        token: String?,
        skip: Int,
        limit: Int,
        batchCodeSearch: Int?
    ): Observable<ConversationModelV2> {
        return network.chatRetrofit().create(ValmeraApi::class.java).getConversationList(token, skip, limit, batchCodeSearch)
    }

    /**
     * Returns TotalBatchesModel, shared with getTutorBatchDetails.
     */
    override fun getBatchDetails(
        token: String?,
        id: Int?
    ): Observable<TotalBatchesModel> {
        return network.mainRetrofit().create(ValmeraApi::class.java).getBatchDetails(token, id)
    }

    /**
     * Body then token on cardsRetrofit(). The response is ContentCarouselBaseResponseModel.
     */
    override fun fetchContentCarousel(
        body: JsonObject?,
        token: String?
    ): Observable<ContentCarouselBaseResponseModel> {
        return network.cardsRetrofit().create(ValmeraApi::class.java).fetchContentCarousel(body, token)
    }

    /**
     * Returns AddBatchVideoResponseModel, the same type addBatchResource returns.
     */
    override fun addVideo(token: String?, body: JsonObject?): Observable<AddBatchVideoResponseModel> {
        return network.mainRetrofit().create(ValmeraApi::class.java).addVideo(token, body)
    }

    /**
     * Ten values follow the token. The six String? values can be swapped without a compile error,
     * while existingConversation, createConversation and batchCodeSearch are non-null Ints and
     * always sent.
     */
    override fun getChatUsers(
        token: String?,
        chatBatch: String?,
        search: String?,
        idPrefix: String?,
        internalType: String?,
        idType: String?,
        id: String?,
        existingConversation: Int,
        createConversation: Int,
        batchCodeSearch: Int
    ): Observable<ChatUsersResponseModel> {
        return network.chatRetrofit().create(ValmeraApi::class.java).getChatUsers(token,
            chatBatch,
            search,
            idPrefix,
            internalType,
            idType,
            id,
            existingConversation,
            createConversation,
            batchCodeSearch
        )
    }

    /**
     * id is Int? and may be null. It sits between token and body.
     */
    override fun addEvent(
        token: String?,
        id: Int?,
        body: JsonObject?
    ): Observable<BaseResponseModel> {
        return network.mainRetrofit().create(ValmeraApi::class.java).addEvent(token, id, body)
    }

    /**
     * source, type and sort are all String?, and feeId is Int?. These three strings can be
     * reordered unnoticed.
     */
    override fun getPaidSummaryStudent(
        token: String?,
        source: String?,
        type: String?,
        sort: String?,
        feeId: Int?
    ): Observable<PaidSummaryModel> {
        return network.mainRetrofit().create(ValmeraApi::class.java).getPaidSummaryStudent(token,
            source,
            type,
            sort,
            feeId
        )
    }

    /**
     * deleteAttachments removes attachments with the same (token, body) shape.
     */
    override fun addAttachment(token: String?, body: JsonObject?): Observable<BaseResponseModel> {
        return network.mainRetrofit().create(ValmeraApi::class.java).addAttachment(token, body)
    }

    /**
     * Same shape as addCourseCoowner but returns BaseResponseModel.
     */
    override fun updateCourseCoowner(
        token: String?,
        id: Int,
        body: JsonObject?
    ): Observable<BaseResponseModel> {
        return network.mainRetrofit().create(ValmeraApi::class.java).updateCourseCoowner(token,
            id,
            body
        )
    }

    /**
     * index and messageId are both String? and their order must match the interface.
     */
    override fun getConversationMessages(
        token: String?,
        index: String?,
        messageId: String?
    ): Observable<ConversationMessagesResponse> {
        return network.chatRetrofit().create(ValmeraApi::class.java).getConversationMessages(token, index, messageId)
    }

    /**
     * Same signature as deleteVideoFolders. Only the interface method chosen here differs.
     */
    override fun deleteFolders(
        token: String?,
        body: JsonObject?
    ): Observable<BaseResponseModel> {
        return network.mainRetrofit().create(ValmeraApi::class.java).deleteFolders(token,
            body
        )
    }

    /**
     * The remarks travel only in the body.
     */
    override fun updateAttendanceRemarks(
        token: String?,
        body: JsonObject?
    ): Observable<BaseResponseModel> {
        return network.mainRetrofit().create(ValmeraApi::class.java).updateAttendanceRemarks(token, body)
    }

    /**
     * Only the token is sent. getBuyNowSticky is the matching read.
     */
    override fun removeBuyNowSticky(token: String?): Observable<BaseResponseModel> {
        return network.mainRetrofit().create(ValmeraApi::class.java).removeBuyNowSticky(token)
    }

    /**
     * Runs on surveysRetrofit(). submitSurvey names its id parameter folderId.
     */
    override fun getSurveyStart(
        token: String?,
        surveyId: String?
    ): Observable<SurveyResponseModel> {
        return network.surveysRetrofit().create(ValmeraApi::class.java).getSurveyStart(token,
            surveyId
        )
    }

    /**
     * title is String? and forwarded as given.
     */
    override fun getCourseListUrl(
        token: String?,
        title: String?
    ): Observable<CourseListModel> {
        return network.mainRetrofit().create(ValmeraApi::class.java).getCourseListUrl(token,
            title
        )
    }

    /**
     * The only argument is a String? named title, and no token is passed.
     */
    override fun postUrl(title: String?): Observable<BaseResponseModel> {
        return network.mainRetrofit().create(ValmeraApi::class.java).postUrl(title)
    }

    /**
     * The response type is written out with its full package name, and the body is forwarded
     * unchanged.
     */
    override fun fetchCamsPayload(
        body: JsonObject?
    ): Observable<app.coupon.presenter.selection.StudentListResponse> {
        return network.cardsRetrofit().create(ValmeraApi::class.java).fetchCamsPayload(body)
    }

    /**
     * Body then token on cardsRetrofit(). The response is GamesCardResposeModel.
     */
    override fun fetchGamesCard(
        body: JsonObject?,
        token: String?
    ): Observable<GamesCardResposeModel> {
        return network.cardsRetrofit().create(ValmeraApi::class.java).fetchGamesCard(body, token)
    }

    /**
     * One of four (token, body) test-stats calls. Only the interface method distinguishes them.
     */
    override fun postTestsStats(
        token: String?,
        body: JsonObject?
    ): Observable<BaseResponseModel> {
        return network.mainRetrofit().create(ValmeraApi::class.java).postTestsStats(token,
            body
        )
    }

    /**
     * batchId is a required Int and type String?.
     */
    override fun getStudentDetails(
        token: String?,
        batchId: Int,
        type: String?
    ): Observable<StudentDetailsModel> {
        return network.mainRetrofit().create(ValmeraApi::class.java).getStudentDetails(token,
            batchId,
            type
        )
    }

    /**
     * Like createFeeStructure, body is a JsonElement. The trailing Int? is named sort here and
     * feeId there.
     */
    override fun updateFeeStructure(
        token: String?,
        body: JsonElement?,
        sort: Int?
    ): Observable<BaseResponseModel> {
        return network.mainRetrofit().create(ValmeraApi::class.java).updateFeeStructure(token,
            body,
            sort
        )
    }

    /**
     * id comes before the body. The Call form sits beside updateNotificationPatch, which returns
     * an Observable.
     */
    override fun updateNotificationCall(
        token: String?,
        id: String?,
        body: JsonObject?
    ): Call<BaseResponseModel> {
        return network.synchronousRetrofit().create(ValmeraApi::class.java).updateNotificationCall(token,
            id,
            body
        )
    }

    /**
     * getLiveRechargeDetails is the read beside this write.
     */
    override fun addLiveVideoRecharge(
        token: String?,
        body: JsonObject?
    ): Observable<BaseResponseModel> {
        return network.mainRetrofit().create(ValmeraApi::class.java).addLiveVideoRecharge(token,
            body
        )
    }

    /**
     * batchCode is String? and type Int?. The result is the same TotalBatchesModel as
     * getBatchDetails.
     */
    override fun getTutorBatchDetails(
        token: String?,
        batchCode: String?,
        type: Int?
    ): Observable<TotalBatchesModel> {
        return network.mainRetrofit().create(ValmeraApi::class.java).getTutorBatchDetails(token,
            batchCode,
            type
        )
    }

    /**
     * Shares OfflineActivityResponse with postDownloadActivityOffline. Both are single-use Calls.
     */
    override fun postOfflineActivityCall(
        token: String?,
        body: JsonObject?
    ): Call<OfflineActivityResponse> {
        return network.synchronousRetrofit().create(ValmeraApi::class.java).postOfflineActivityCall(token,
            body
        )
    }

    /**
     * This is the Observable form on mainRetrofit(). verifyUser returns a Call of JsonObject
     * instead.
     */
    override fun verifyUserAlt(
        body: JsonObject?
    ): Observable<JsonObject> {
        return network.mainRetrofit().create(ValmeraApi::class.java).verifyUserAlt(body)
    }

    /**
     * id is Int? and placed between token and body.
     */
    override fun postResourceById(
        token: String?,
        id: Int?,
        body: JsonObject?
    ): Observable<BaseResponseModel> {
        return network.mainRetrofit().create(ValmeraApi::class.java).postResourceById(token,
            id,
            body
        )
    }

    /**
     * Same (token, body) shape and result type as postOfflineActivityCall, reached through a
     * different interface method.
     */
    override fun postDownloadActivityOffline(
        token: String?,
        body: JsonObject?
    ): Call<OfflineActivityResponse> {
        return network.synchronousRetrofit().create(ValmeraApi::class.java).postDownloadActivityOffline(token,
            body
        )
    }

    /**
     * id is String? and batchCode Int?. The result is StudentsArrayModel.
     */
    override fun getBatchTestStudents(
        token: String?,
        id: String?,
        batchCode: Int?
    ): Observable<StudentsArrayModel> {
        return network.mainRetrofit().create(ValmeraApi::class.java).getBatchTestStudents(token,
            id,
            batchCode
        )
    }

    /**
     * Device details travel in the body. deleteUserDevices is the reverse call.
     */
    override fun registerDevices(
        token: String?,
        body: JsonObject?
    ): Observable<BaseResponseModel> {
        return network.mainRetrofit().create(ValmeraApi::class.java).registerDevices(token,
            body
        )
    }

    /**
     * Same signature and result as fetchStudentCoupons, and only the interface method differs.
     */
    override fun fetchStudentCouponsAlt(
        body: JsonObject?
    ): Observable<CouponStudentBaseModel> {
        return network.cardsRetrofit().create(ValmeraApi::class.java).fetchStudentCouponsAlt(body)
    }

    /**
     * type is a required Int placed before the body, and isTutor is Int? at the end.
     * addEnquiryActivity orders them the other way.
     */
    override fun updateEnquiryActivity(
        token: String?,
        enquiryId: Int,
        type: Int,
        body: JsonObject?,
        isTutor: Int?
    ): Observable<BaseResponseModel> {
        return network.mainRetrofit().create(ValmeraApi::class.java).updateEnquiryActivity(token,
            enquiryId,
            type,
            body,
            isTutor
        )
    }

    /**
     * id is a required Int. updateCourseAnnouncement and deleteCourseAnnouncement return
     * Observables instead of a Call.
     */
    override fun addCourseAnnouncementCall(
        token: String?,
        id: Int,
        body: JsonObject?
    ): Call<BaseResponseModel> {
        return network.synchronousRetrofit().create(ValmeraApi::class.java).addCourseAnnouncementCall(token,
            id,
            body
        )
    }

    /**
     * batchCode is a String? here, unlike the Int used by markBatchAttendance.
     */
    override fun deleteBatch(
        token: String?,
        batchCode: String?
    ): Observable<BaseResponseModel> {
        return network.mainRetrofit().create(ValmeraApi::class.java).deleteBatch(token, batchCode)
    }

    /**
     * id is String? and batchCode Int?, and the result is NameIdModel.
     */
    override fun getBatchCoowner(
        token: String?,
        id: String?,
        batchCode: Int?
    ): Observable<NameIdModel> {
        return network.mainRetrofit().create(ValmeraApi::class.java).getBatchCoowner(token,
            id,
            batchCode
        )
    }

    /**
     * addEnquiryCaretakerAlt has the same signature. Only the interface method differs.
     */
    override fun addEnquiryCaretakers(
        token: String?,
        body: JsonObject?
    ): Observable<BaseResponseModel> {
        return network.mainRetrofit().create(ValmeraApi::class.java).addEnquiryCaretakers(token, body)
    }

    /**
     * Only the token is sent. The result is BottomTabsResponse.
     */
    override fun getOrgHomeTabs(
        token: String?
    ): Observable<BottomTabsResponse> {
        return network.mainRetrofit().create(ValmeraApi::class.java).getOrgHomeTabs(token)
    }

    /**
     * Only the token is sent. The result is TermsAndConditionResponseModel.
     */
    override fun getBankTnc(token: String?): Observable<TermsAndConditionResponseModel> {
        return network.mainRetrofit().create(ValmeraApi::class.java).getBankTnc(token)
    }

    /**
     * Returns NewAddedTagModel. getTags lists the tags.
     */
    override fun addTags(token: String?, body: JsonObject?): Observable<NewAddedTagModel> {
        return network.mainRetrofit().create(ValmeraApi::class.java).addTags(token, body)
    }

    /**
     * Cart data goes in the body and the result is SignedPayloadResponse.
     */
    override fun postCartSignedPayload(
        token: String?,
        body: JsonObject?
    ): Observable<SignedPayloadResponse> {
        return network.mainRetrofit().create(ValmeraApi::class.java).postCartSignedPayload(token, body)
    }

    /**
     * Export details travel only in the body.
     */
    override fun captureTemplateExport(
        token: String?,
        body: JsonObject?
    ): Observable<BaseResponseModel> {
        return network.mainRetrofit().create(ValmeraApi::class.java).captureTemplateExport(token, body)
    }

    /**
     * type is String?. The result matches getCourseCategories' GetCategoriesModel.
     */
    override fun getCategoryLevel1(
        token: String?,
        type: String?
    ): Observable<GetCategoriesModel> {
        return network.mainRetrofit().create(ValmeraApi::class.java).getCategoryLevel1(token, type)
    }

    /**
     * No token. generateOtp, retryOtp, generateOtpIdentification and generateOtpIdentificationPost
     * all return GenerateOtp from a body alone.
     */
    override fun generateOtp(body: JsonObject?): Observable<GenerateOtp> {
        return network.mainRetrofit().create(ValmeraApi::class.java).generateOtp(body)
    }

    /**
     * id and announcementId are both required Ints. For course 4 and announcement 9 the call is
     * (t, 4, 9).
     */
    override fun deleteCourseAnnouncement(
        token: String?,
        id: Int,
        announcementId: Int
    ): Observable<BaseResponseModel> {
        return network.mainRetrofit().create(ValmeraApi::class.java).deleteCourseAnnouncement(token,
            id,
            announcementId
        )
    }

    /**
     * id is String?, announcementId is a required Int, and body comes last.
     */
    override fun updateBatchAnnouncement(
        token: String?,
        id: String?,
        announcementId: Int,
        body: JsonObject?
    ): Observable<BaseResponseModel> {
        return network.mainRetrofit().create(ValmeraApi::class.java).updateBatchAnnouncement(token,
            id,
            announcementId,
            body
        )
    }

    /**
     * Only the token is sent. countSmsLength takes a body and returns SmsCountModel.
     */
    override fun getSmsDetails(token: String?): Observable<SmsDetailsModel> {
        return network.mainRetrofit().create(ValmeraApi::class.java).getSmsDetails(token)
    }

    /**
     * addShipmentAddressModel is non-null, so a complete address object is always passed. id is
     * Int? and may be null.
     */
    override fun updateStudentAddress(
        token: String?,
        id: Int?,
        addShipmentAddressModel: AddShipmentAddressModel
    ): Observable<ShipmentAddressResponse> {
        return network.mainRetrofit().create(ValmeraApi::class.java).updateStudentAddress(token,
            id,
            addShipmentAddressModel
        )
    }

    /**
     * Same body-only shape and GenerateOtp result as generateOtp.
     */
    override fun retryOtp(body: JsonObject?): Observable<GenerateOtp> {
        return network.mainRetrofit().create(ValmeraApi::class.java).retryOtp(body)
    }

    /**
     * Returns PublishUnpublishResponseModel, and the publish state is set in the body.
     */
    override fun updatePublishStatus(
        token: String?,
        body: JsonObject?
    ): Observable<PublishUnpublishResponseModel> {
        return network.mainRetrofit().create(ValmeraApi::class.java).updatePublishStatus(token, body)
    }

    /**
     * Only the token is sent. The result is TabsListModel.
     */
    override fun getCoursesTabList(
        token: String?
    ): Observable<TabsListModel> {
        return network.mainRetrofit().create(ValmeraApi::class.java).getCoursesTabList(token)
    }

    /**
     * id is String? and placed before the body.
     */
    override fun addBatchFolders(
        token: String?,
        id: String?,
        body: JsonObject?
    ): Observable<BaseResponseModel> {
        return network.mainRetrofit().create(ValmeraApi::class.java).addBatchFolders(token, id, body)
    }

    /**
     * Same types as updateFeeSettings, with the trailing Int? named sort.
     */
    override fun updateFeeSettingsPatch(
        token: String?,
        body: JsonObject?,
        sort: Int?
    ): Observable<BaseResponseModel> {
        return network.mainRetrofit().create(ValmeraApi::class.java).updateFeeSettingsPatch(token, body, sort )
    }

    /**
     * Runs on mainRetrofit() with a token. fetchCouponApply returns the same
     * CourseCouponApplyModel from cardsRetrofit() with a body alone.
     */
    override fun addDropcardRedemption(
        token: String?,
        body: JsonObject?
    ): Observable<CourseCouponApplyModel> {
        return network.mainRetrofit().create(ValmeraApi::class.java).addDropcardRedemption(token, body)
    }

    /**
     * Body then token on cardsRetrofit(). The response is InfoBaseResponseModel.
     */
    override fun fetchInfoBase(
        body: JsonObject?,
        token: String?
    ): Observable<InfoBaseResponseModel> {
        return network.cardsRetrofit().create(ValmeraApi::class.java).fetchInfoBase(body, token)
    }

    /**
     * Recommendation data travels only in the body.
     */
    override fun notifyRecommend(
        token: String?,
        body: JsonObject?
    ): Observable<BaseResponseModel> {
        return network.mainRetrofit().create(ValmeraApi::class.java).notifyRecommend(token, body)
    }

    /**
     * liveId is a required Int and inChatHeader optional. The result is SessionEndResponseModel,
     * shared with endMmSession.
     */
    override fun endSessionOffline(
        token: String?,
        liveId: Int,
        inChatHeader: Int?
    ): Observable<SessionEndResponseModel> {
        return network.mainRetrofit().create(ValmeraApi::class.java).endSessionOffline(token, liveId, inChatHeader)
    }

    /**
     * This is the only call that passes an argument to a NetworkSingleton member:
     * network.mainRetrofitWithTimeout(3L), a timeout of 3 minutes.
     */
    override suspend fun getStreamUrl(
        token: String?,
        body: JsonObject?
    ): Response<HmsStreamUrlResponse> {
        // The timeout value is fixed at this call site, so every caller gets the same one. HTTP
        // errors arrive in the Response, while a timeout or other I/O failure is thrown into the
        // coroutine.
        return network.mainRetrofitWithTimeout(3L).create(ValmeraApi::class.java).getStreamUrl(token, body)
    }

    /**
     * Takes a typed ReportAbusiveChat instead of a JsonObject. getReportMeta supplies its options
     * on the same chatRetrofit() member.
     */
    override fun reportConversation(
        token: String?,
        reportChat: ReportAbusiveChat?
    ): Observable<BaseResponseModel> {
        return network.chatRetrofit().create(ValmeraApi::class.java).reportConversation(token, reportChat)
    }

    /**
     * id is Int? and a body is also sent.
     */
    override fun deleteLiveSession(
        token: String?,
        id: Int?,
        body: JsonObject?
    ): Observable<BaseResponseModel> {
        return network.mainRetrofit().create(ValmeraApi::class.java).deleteLiveSession(token, id, body)
    }

    /**
     * enquiryId is required, and sort, skip and limit are optional and forwarded as null when
     * absent.
     */
    override fun getEnquiryHistory(
        token: String?,
        enquiryId: Int,
        sort: Int?,
        skip: Int?,
        limit: Int?,
    ): Observable<EnquiryHistoryList> {
        return network.mainRetrofit().create(ValmeraApi::class.java).getEnquiryHistory(token,
            enquiryId,
            sort,
            skip,
            limit
        )
    }

    /**
     * Registration data travels in the body, and the token is forwarded even if null.
     */
    override fun registerTutor(
        token: String?,
        body: JsonObject?
    ): Observable<BaseResponseModel> {
        return network.mainRetrofit().create(ValmeraApi::class.java).registerTutor(token, body)
    }

    /**
     * inChatHeader is String? here. The result type is shared with startMmSession and
     * getLiveSessionById.
     */
    override fun getLiveSessionDetails(
        token: String?,
        id: Int?,
        inChatHeader: String?
    ): Observable<GetLiveSessionDetailsResponse> {
        return network.mainRetrofit().create(ValmeraApi::class.java).getLiveSessionDetails(token, id, inChatHeader)
    }

    /**
     * Returns the same GetCaretakersModel as getCaretakers.
     */
    override fun getCaretakersFees(
        token: String?
    ): Observable<GetCaretakersModel> {
        return network.mainRetrofit().create(ValmeraApi::class.java).getCaretakersFees(token)
    }

    /**
     * The installment to delete is identified only by the body.
     */
    override fun deleteInstallment(token: String?, body: JsonObject?): Observable<BaseResponseModel> {
        return network.mainRetrofit().create(ValmeraApi::class.java).deleteInstallment(token, body)
    }

    /**
     * The order here is tabId then sort. getCoursesTab takes sort before tabId, so arguments must
     * be placed per method.
     */
    override fun getAssignmentTab(
        token: String?,
        tabId: Int,
        sort: Int
    ): Observable<TabListResponseDataModel<AssignmentModel>> {
        return network.mainRetrofit().create(ValmeraApi::class.java).getAssignmentTab(token,
            tabId,
            sort
        )
    }

    /**
     * This is the Observable sibling of postNotification's Call form.
     */
    override fun postNotificationV2(
        token: String?,
        body: JsonObject?
    ): Observable<BaseResponseModel> {
        return network.mainRetrofit().create(ValmeraApi::class.java).postNotificationV2(token, body)
    }

    /**
     * idPrefix, skip and limit are required Ints, and featuredCardId is Int?.
     */
    override fun getUpcomingLive(
        token: String?,
        idPrefix: Int,
        featuredCardId: Int?,
        skip: Int,
        limit: Int
    ): Observable<UpcomingListResponseModel> {
        return network.mainRetrofit().create(ValmeraApi::class.java).getUpcomingLive(token,
            idPrefix,
            featuredCardId,
            skip,
            limit
        )
    }

    /**
     * Body then token on cardsRetrofit(). The response is CarouselCardsWithTextBaseResponseModel.
     */
    override fun fetchCarouselCardsText(
        body: JsonObject?,
        token: String?
    ): Observable<CarouselCardsWithTextBaseResponseModel> {
        return network.cardsRetrofit().create(ValmeraApi::class.java).fetchCarouselCardsText(body, token)
    }

    /**
     * Returns CategoryPostResponseModel. getOrgCategory reads with an orgCode and returns
     * CategoryResponseModel.
     */
    override fun mapOrgCategory(token: String?, body: JsonObject?): Observable<CategoryPostResponseModel> {
        return network.mainRetrofit().create(ValmeraApi::class.java).mapOrgCategory(token, body)
    }

    /**
     * deleteDocuments is the matching removal and has the same shape.
     */
    override fun postDocuments(token: String?, body: JsonObject?): Observable<BaseResponseModel> {
        return network.mainRetrofit().create(ValmeraApi::class.java).postDocuments(token, body)
    }

    /**
     * id is String? here, unlike updateCoursePermissions' Int id.
     */
    override fun updateBatchPermissions(
        token: String?,
        id: String?,
        body: JsonObject?
    ): Observable<BaseResponseModel> {
        return network.mainRetrofit().create(ValmeraApi::class.java).updateBatchPermissions(token,
            id,
            body
        )
    }

    /**
     * After tabId and sort come five String? values: subjectId, performanceTabId,
     * attendanceFilterId, attendanceDetailedId and chapterId. They can be swapped unnoticed.
     */
    override fun getPerformanceTabs(
        token: String?,
        tabId: Int,
        sort: Int,
        subjectId: String?,
        performanceTabId: String?,
        attendanceFilterId: String?,
        attendanceDetailedId: String?,
        chapterId: String?
    ): Observable<TabListResponseDataModel<AssignmentModel>> {
        return network.mainRetrofit().create(ValmeraApi::class.java).getPerformanceTabs(token,
            tabId,
            sort,
            subjectId,
            performanceTabId,
            attendanceFilterId,
            attendanceDetailedId,
            chapterId
        )
    }

    /**
     * offset and limit are required. With offset 20 and limit 10 the proxy receives exactly 20 and
     * 10.
     */
    override fun getCredits(
        token: String?,
        offset: Int,
        limit: Int
    ): Observable<CreditsModel> {
        return network.mainRetrofit().create(ValmeraApi::class.java).getCredits(token, offset, limit)
    }

    /**
     * Returns CreateLiveSessionResponseModel, shared with createLiveSessionV2 and several others.
     */
    override fun createScheduleSession(
        token: String?,
        body: JsonObject?
    ): Observable<CreateLiveSessionResponseModel> {
        return network.mainRetrofit().create(ValmeraApi::class.java).createScheduleSession(token, body)
    }

    /**
     * Returns LikeResponseModel, and the like state is set in the body.
     */
    override fun updateLikes(token: String?, body: JsonObject?): Observable<LikeResponseModel> {
        return network.mainRetrofit().create(ValmeraApi::class.java).updateLikes(token, body)
    }

    /**
     * Same as getConversationList, with search inserted before batchCodeSearch.
     */
    override fun getConversationListSearch(
        token: String?,
        skip: Int,
        limit: Int,
        search: String?,
        batchCodeSearch: Int?
    ): Observable<ConversationModelV2> {
        return network.chatRetrofit().create(ValmeraApi::class.java).getConversationListSearch(token,
            skip,
            limit,
            search,
            batchCodeSearch
        )
    }

    /**
     * deleteVideoFolders and updateVideoFolder cover removal and change.
     */
    override fun addVideoFolders(
        token: String?,
        body: JsonObject?
    ): Observable<BaseResponseModel> {
        return network.mainRetrofit().create(ValmeraApi::class.java).addVideoFolders(token, body)
    }

    /**
     * feeModelId is Int? and may be null.
     */
    override fun getFeeSettings(
        token: String?,
        feeModelId: Int?
    ): Observable<FeeSettingsModel> {
        return network.mainRetrofit().create(ValmeraApi::class.java).getFeeSettings(token,
            feeModelId
        )
    }

    /**
     * The course changes travel only in the body.
     */
    override fun editCourse(token: String?, body: JsonObject?): Observable<BaseResponseModel> {
        return network.mainRetrofit().create(ValmeraApi::class.java).editCourse(token, body)
    }

    /**
     * The Call form of deleteUserDevices. Use clone() to send it again.
     */
    override fun deleteUserDevicesCall(
        token: String?,
        body: JsonObject?
    ): Call<BaseResponseModel> {
        return network.synchronousRetrofit().create(ValmeraApi::class.java).deleteUserDevicesCall(token, body)
    }

    /**
     * id is String? and the result is NoticeHistoryModel. It is a single-use Call.
     */
    override fun postBatchAnnouncementsCall(
        token: String?,
        id: String?,
        body: JsonObject?
    ): Call<NoticeHistoryModel> {
        return network.synchronousRetrofit().create(ValmeraApi::class.java).postBatchAnnouncementsCall(token,
            id,
            body
        )
    }

    /**
     * Returns NameIdModel.
     */
    override fun addCourseSubcategory(
        token: String?,
        body: JsonObject?
    ): Observable<NameIdModel> {
        return network.mainRetrofit().create(ValmeraApi::class.java).addCourseSubcategory(token, body)
    }

    /**
     * The parameter named body is a non-null Int, not a JSON object. It is forwarded as the third
     * argument.
     */
    override fun deleteBatchResource(
        token: String?,
        id: String?,
        body: Int
    ): Observable<BaseResponseModel> {
        return network.mainRetrofit().create(ValmeraApi::class.java).deleteBatchResource(token, id, body)
    }

    /**
     * No token, unlike fetchDynamicSchedule. The body must carry all context.
     */
    override fun fetchItemSchedule(
        body: JsonObject?
    ): Observable<ItemYourScheduleCardResponseModel> {
        return network.cardsRetrofit().create(ValmeraApi::class.java).fetchItemSchedule(body)
    }

    /**
     * id is String? and type Int?. getCourseFiltersScreen and getCourseFiltersType return the same
     * GenericFiltersModel.
     */
    override fun getCourseFilters(
        token: String?,
        id: String?,
        type: Int?
    ): Observable<GenericFiltersModel> {
        return network.mainRetrofit().create(ValmeraApi::class.java).getCourseFilters(token,
            id,
            type
        )
    }

    /**
     * Body then token on cardsRetrofit(). The response is FixedBaseResponseModel.
     */
    override fun fetchFixedCard(
        body: JsonObject?,
        token: String?
    ): Observable<FixedBaseResponseModel> {
        return network.cardsRetrofit().create(ValmeraApi::class.java).fetchFixedCard(body, token)
    }

    /**
     * Returns CreateLeadResponse. getEzCreditSchemes is the read.
     */
    override fun createEzCredLead(token: String?, body: JsonObject?): Observable<CreateLeadResponse> {
        return network.mainRetrofit().create(ValmeraApi::class.java).createEzCredLead(token, body)
    }

    /**
     * testBatchId is a required Int. The result is TestLinkModel.
     */
    override fun getTestAppearLink(token: String?, testBatchId: Int): Observable<TestLinkModel> {
        return network.mainRetrofit().create(ValmeraApi::class.java).getTestAppearLink(token, testBatchId)
    }

    /**
     * Body only. The response is CouponRedemptionBaseModel.
     */
    override fun fetchCouponRedemption(body: JsonObject?): Observable<CouponRedemptionBaseModel> {
        return network.cardsRetrofit().create(ValmeraApi::class.java).fetchCouponRedemption(body)
    }

    /**
     * pageNoSort, skip and limit are required, and batchCode is String?.
     */
    override fun getHomeworks(
        token: String?,
        pageNoSort: Int,
        skip: Int,
        limit: Int,
        batchCode: String?
    ): Observable<HomeworkListModel> {
        return network.mainRetrofit().create(ValmeraApi::class.java).getHomeworks(token,
            pageNoSort,
            skip,
            limit,
            batchCode
        )
    }

    /**
     * id and batchCode are both String?. getVideoStatusTyped returns the same
     * ResourceStatusResponseModel.
     */
    override fun getResourceStatus(
        token: String?,
        id: String?,
        batchCode: String?
    ): Observable<ResourceStatusResponseModel> {
        return network.mainRetrofit().create(ValmeraApi::class.java).getResourceStatus(token,
            id,
            batchCode
        )
    }

    /**
     * id and type are both required Ints placed before the body, so their order must match the
     * interface.
     */
    override fun updateHomeworkStatus(
        token: String?,
        id: Int,
        type: Int,
        body: JsonObject?
    ): Observable<BaseResponseModel> {
        return network.mainRetrofit().create(ValmeraApi::class.java).updateHomeworkStatus(token,
            id,
            type,
            body
        )
    }

    /**
     * limit and page are required, and sort and sort2 are both Int? and forwarded in that order.
     */
    override fun getBatchContent(
        token: String?,
        batchCode: Int?,
        limit: Int,
        page: Int,
        query: String?,
        sort: Int?,
        sort2: Int?
    ): Observable<GetBatchContentModel> {
        return network.mainRetrofit().create(ValmeraApi::class.java).getBatchContent(token,
            batchCode,
            limit,
            page,
            query,
            sort,
            sort2
        )
    }

    /**
     * Only the token is sent. The result is NameIdModel.
     */
    override fun getCategoriesV3(
        token: String?
    ): Observable<NameIdModel> {
        return network.mainRetrofit().create(ValmeraApi::class.java).getCategoriesV3(token)
    }

    /**
     * Only the token is sent. The read state is set server-side for the user the token identifies.
     */
    override fun markNotificationsRead(token: String?): Observable<BaseResponseModel> {
        return network.mainRetrofit().create(ValmeraApi::class.java).markNotificationsRead(token)
    }

    /**
     * templateId, id2 and id3 are all String?, so their order must match the interface.
     */
    override fun getMarketingTemplate(
        token: String?,
        templateId: String?,
        id2: String?,
        id3: String?
    ): Observable<GrowVideoTemplateFormModel> {
        return network.mainRetrofit().create(ValmeraApi::class.java).getMarketingTemplate(token,
            templateId,
            id2,
            id3
        )
    }

    /**
     * Body then token on cardsRetrofit(). The response is ContinueBaseResponseModel.
     */
    override fun fetchContinueCard(
        body: JsonObject?,
        token: String?
    ): Observable<ContinueBaseResponseModel> {
        return network.cardsRetrofit().create(ValmeraApi::class.java).fetchContinueCard(body, token)
    }

    /**
     * The raw OkHttp RequestBody goes out without a converter, and the ResponseBody must be closed
     * after reading or its connection is not released.
     */
    override fun putUrlBody(
        token: String?,
        body: RequestBody?,
        id: String?
    ): Call<ResponseBody> {
        return network.synchronousRetrofit().create(ValmeraApi::class.java).putUrlBody(token,
            body,
            id
        )
    }

    /**
     * Same response type as getBuyNowSticky, but served by cardsRetrofit().
     */
    override fun fetchDynamicCommon(
        body: JsonObject?,
        token: String?
    ): Observable<DynamicCardCommonResponseModel> {
        return network.cardsRetrofit().create(ValmeraApi::class.java).fetchDynamicCommon(body, token)
    }

    /**
     * This is the only method served by formatRetrofit().
     */
    override fun getFormat(json: String): Observable<JsonObject> {
        return network.formatRetrofit().create(ValmeraApi::class.java).getFormat("json")
    }

    /**
     * Takes a typed StartSessionRequest and returns GetLiveSessionDetailsResponse.
     */
    override fun startMmSession(
        token: String?,
        body: StartSessionRequest?
    ): Observable<GetLiveSessionDetailsResponse> {
        return network.mainRetrofit().create(ValmeraApi::class.java).startMmSession(token, body)
    }

    /**
     * performanceTabId is a required Int here but String? in getPerformanceTabs. After it come
     * five String? filters in fixed order.
     */
    override fun getProfilePerformance(
        token: String?,
        tabId: Int,
        sort: Int,
        performanceTabId: Int,
        subjectId: String?,
        performanceMeterId: String?,
        attendanceFilterId: String?,
        attendanceDetailedId: String?,
        chapterId: String?,

    ): Observable<PerformanceResponseModel> {
        return network.mainRetrofit().create(ValmeraApi::class.java).getProfilePerformance(token,
            tabId,
            sort,
            performanceTabId,
            subjectId,
            performanceMeterId,
            attendanceFilterId,
            attendanceDetailedId,
            chapterId
        )
    }

    /**
     * id is a required Int placed before the body.
     */
    override fun updateById(
        token: String?,
        id: Int,
        body: JsonObject?
    ): Observable<BaseResponseModel> {
        return network.mainRetrofit().create(ValmeraApi::class.java).updateById(token, id, body)
    }

    /**
     * Body then token on cardsRetrofit(). The response is WebViewBaseResponseModel.
     */
    override fun fetchWebView(body: JsonObject?, token: String?): Observable<WebViewBaseResponseModel> {
        return network.cardsRetrofit().create(ValmeraApi::class.java).fetchWebView(body, token)
    }

    /**
     * id comes before the body here.
     */
    override fun putUrl(
        token: String?,
        id: String?,
        body: JsonObject?
    ): Observable<BaseResponseModel> {
        return network.mainRetrofit().create(ValmeraApi::class.java).putUrl(token,
            id,
            body
        )
    }

    /**
     * Returns YoutubeItemModel, and the item to check is in the body.
     */
    override fun checkYoutube(token: String?, body: JsonObject?): Observable<YoutubeItemModel> {
        return network.mainRetrofit().create(ValmeraApi::class.java).checkYoutube(token, body)
    }

    /**
     * Returns CreateLiveSessionResponseModel, the same type as createScheduleSession.
     */
    override fun createLiveSessionV2(
        token: String?,
        body: JsonObject?
    ): Observable<CreateLiveSessionResponseModel> {
        return network.mainRetrofit().create(ValmeraApi::class.java).createLiveSessionV2(token, body)
    }

    /**
     * Like getUpcomingSummary, but it adds a String? search.
     */
    override fun getFeeSummaryUpcoming(
        token: String?,
        sort: String?,
        fromDate: String?,
        toDate: String?,
        batchFilter: Int?,
        search: String?
    ): Observable<UpcomingSummaryModel> {
        return network.mainRetrofit().create(ValmeraApi::class.java).getFeeSummaryUpcoming(token,
            sort,
            fromDate,
            toDate,
            batchFilter,
            search
        )
    }

    /**
     * Runs on testsRetrofit(), and the body carries what the test needs.
     */
    override fun startTest(token: String?, body: JsonObject?): Observable<TestGetResponse> {
        return network.testsRetrofit().create(ValmeraApi::class.java).startTest(token, body)
    }

    /**
     * id is a required Int placed before the body.
     */
    override fun resubmitHomework(
        token: String?,
        id: Int,
        body: JsonObject?
    ): Observable<BaseResponseModel> {
        return network.mainRetrofit().create(ValmeraApi::class.java).resubmitHomework(token, id, body)
    }

    /**
     * Body then token on cardsRetrofit(). The response is TextListBaseResponseModel.
     */
    override fun fetchTextList(
        body: JsonObject?,
        token: String?
    ): Observable<TextListBaseResponseModel> {
        return network.cardsRetrofit().create(ValmeraApi::class.java).fetchTextList(body, token)
    }

    /**
     * params and filterparams are HashMap<String, String>? handed over as the same objects. sort
     * and filter are required Ints.
     */
    override fun getCourses(
        token: String?,
        sort: Int,
        filter: Int,
        search: String?,
        params: HashMap<String, String>?,
        filterparams: HashMap<String, String>?
    ): Observable<CourseListModel> {
        return network.mainRetrofit().create(ValmeraApi::class.java).getCourses(token,
            sort,
            filter,
            search,
            params,
            filterparams
        )
    }

    /**
     * Another body-only call returning CamsQueryResponse.
     */
    override fun fetchDataD2(
        body: JsonObject?
    ): Observable<CamsQueryResponse> {
        return network.cardsRetrofit().create(ValmeraApi::class.java).fetchDataD2(body)
    }

    /**
     * id and id2 are both required Ints, so their order must match the interface.
     */
    override fun getChapters(token: String?, id: Int, id2: Int): Observable<NameIdModel> {
        return network.mainRetrofit().create(ValmeraApi::class.java).getChapters(token, id, id2)
    }

    /**
     * Body then token on cardsRetrofit(). The response is CarouselFeaturedCardBaseResponseModel.
     */
    override fun fetchFeaturedCard(
        body: JsonObject?,
        token: String?
    ): Observable<CarouselFeaturedCardBaseResponseModel> {
        return network.cardsRetrofit().create(ValmeraApi::class.java).fetchFeaturedCard(body, token)
    }

    /**
     * id is String?, and the result is BaseBundleModel.
     */
    override fun getRecommendedCourses(
        token: String?,
        id: String?
    ): Observable<BaseBundleModel> {
        return network.mainRetrofit().create(ValmeraApi::class.java).getRecommendedCourses(token,
            id
        )
    }

    /**
     * id is String? and placed before the body.
     */
    override fun updateNotificationPatch(
        token: String?,
        id: String?,
        body: JsonObject?
    ): Observable<BaseResponseModel> {
        return network.mainRetrofit().create(ValmeraApi::class.java).updateNotificationPatch(token, id, body)
    }

    /**
     * Takes the typed DeleteSessionsRequest and returns BaseResponseModel.
     */
    override fun startMmSessionEnd(
        token: String?,
        body: DeleteSessionsRequest?
    ): Observable<BaseResponseModel> {
        return network.mainRetrofit().create(ValmeraApi::class.java).startMmSessionEnd(token, body)
    }

    /**
     * The settings travel only in the body.
     */
    override fun updateUserSettings(
        token: String?,
        body: JsonObject?
    ): Observable<BaseResponseModel> {
        return network.mainRetrofit().create(ValmeraApi::class.java).updateUserSettings(token, body)
    }

    /**
     * type is String? after the body. getBatchTabs is the read.
     */
    override fun updateBatchTabs(
        token: String?,
        body: JsonObject?,
        type: String?
    ): Observable<BaseResponseModel> {
        return network.mainRetrofit().create(ValmeraApi::class.java).updateBatchTabs(token,
            body,
            type
        )
    }

    /**
     * The attachments to delete are named only in the body.
     */
    override fun deleteAttachments(
        token: String?,
        body: JsonObject?
    ): Observable<BaseResponseModel> {
        return network.mainRetrofit().create(ValmeraApi::class.java).deleteAttachments(token,
            body
        )
    }

    /**
     * limit and offset are required, and page is Int?. All three are sent, and none is derived
     * from another here.
     */
    override fun getFeeTransactionsTutor(
        token: String?,
        sort: String?,
        type: String?,
        limit: Int,
        offset: Int,
        fromDate: String?,
        toDate: String?,
        page: Int?,
        search: String?
    ): Observable<FeeTransactionModel> {
        return network.mainRetrofit().create(ValmeraApi::class.java).getFeeTransactionsTutor(token,
            sort,
            type,
            limit,
            offset,
            fromDate,
            toDate,
            page,
            search
        )
    }

    /**
     * id is a required Int placed before the body.
     */
    override fun completeHomework(
        token: String?,
        id: Int,
        body: JsonObject?
    ): Observable<BaseResponseModel> {
        return network.mainRetrofit().create(ValmeraApi::class.java).completeHomework(token,
            id,
            body
        )
    }

    /**
     * tabId then sort, both required. The result is PaymentsResponseModel.
     */
    override fun getPaymentsTab(
        token: String?,
        tabId: Int,
        sort: Int
    ): Observable<PaymentsResponseModel> {
        return network.mainRetrofit().create(ValmeraApi::class.java).getPaymentsTab(token,
            tabId,
            sort
        )
    }

    /**
     * Body then token on cardsRetrofit(). The response is StatsTilesResponseModel.
     */
    override fun fetchStatsTiles(
        body: JsonObject?,
        token: String?
    ): Observable<StatsTilesResponseModel> {
        return network.cardsRetrofit().create(ValmeraApi::class.java).fetchStatsTiles(body, token)
    }

    /**
     * batchCode is String?. registerBatchCoowners has the same shape and returns
     * AddCoownerResponseV2.
     */
    override fun addBatchCoowners(
        token: String?,
        batchCode: String?,
        body: JsonObject?
    ): Observable<AddFacultyContactsModel> {
        return network.mainRetrofit().create(ValmeraApi::class.java).addBatchCoowners(token,
            batchCode,
            body
        )
    }

    /**
     * type and id are both required Ints, so swapping them compiles.
     */
    override fun removeParentTutor(
        token: String?,
        type: Int,
        id: Int
    ): Observable<BaseResponseModel> {
        return network.mainRetrofit().create(ValmeraApi::class.java).removeParentTutor(token,
            type,
            id
        )
    }

    /**
     * searchBy and searchByType are Int?, and email and phone are String?.
     */
    override fun getAllStudents(
        token: String?,
        searchBy: Int?,
        searchByType: Int?,
        email: String?,
        phone: String?
    ): Observable<AllStudentsResponse> {
        return network.mainRetrofit().create(ValmeraApi::class.java).getAllStudents(token, searchBy, searchByType, email, phone)
    }

    /**
     * Runs on chatRetrofit(), and the change travels in the body.
     */
    override fun updateConversation(
        token: String?,
        body: JsonObject?
    ): Observable<BaseResponseModel> {
        return network.chatRetrofit().create(ValmeraApi::class.java).updateConversation(token, body)
    }

    /**
     * Returns CartResponseModel, shared with postCartUrl and createOrderCart.
     */
    override fun addCartNew(
        token: String?,
        body: JsonObject?
    ): Observable<CartResponseModel> {
        return network.mainRetrofit().create(ValmeraApi::class.java).addCartNew(token, body)
    }

    /**
     * sort comes before tabId here, the reverse of getAssignmentTab and getPaymentsTab.
     */
    override fun getCoursesTab(
        token: String?,
        sort: Int,
        tabId: Int
    ): Observable<CoursesTabResponse> {
        return network.mainRetrofit().create(ValmeraApi::class.java).getCoursesTab(token,
            sort,
            tabId
        )
    }

    /**
     * pageNoSort, skip and limit are Int?, batchCode String? and onlyActive Boolean?, so
     * onlyActive may go out as null.
     */
    override fun getBatchTestStats(
        token: String?,
        pageNoSort: Int?,
        skip: Int?,
        limit: Int?,
        batchCode: String?,
        onlyActive: Boolean?
    ): Observable<BatchStatsModel> {
        return network.mainRetrofit().create(ValmeraApi::class.java).getBatchTestStats(token,
            pageNoSort,
            skip,
            limit,
            batchCode,
            onlyActive
        )
    }

    /**
     * id is String?, id2 Int?, and body last. The result is NoticeHistoryEditModel.
     */
    override fun updateAnnouncementCall(
        token: String?,
        id: String?,
        id2: Int?,
        body: JsonObject?
    ): Call<NoticeHistoryEditModel> {
        return network.synchronousRetrofit().create(ValmeraApi::class.java).updateAnnouncementCall(token,
            id,
            id2,
            body
        )
    }

    /**
     * filter, skip and limit are Int? and search is String?.
     */
    override fun getBatchTests(
        token: String?,
        batchCode: String?,
        filter: Int?,
        search: String?,
        skip: Int?,
        limit: Int?
    ): Observable<BatchTestModel> {
        return network.mainRetrofit().create(ValmeraApi::class.java).getBatchTests(token,
            batchCode,
            filter,
            search,
            skip,
            limit
        )
    }

    /**
     * Despite its chat subject, this call runs on mainRetrofit(), not chatRetrofit().
     */
    override fun getConversationContacts(
        token: String?
    ): Observable<ChatContactApiModel> {
        return network.mainRetrofit().create(ValmeraApi::class.java).getConversationContacts(token)
    }

    /**
     * Returns GetTutorResponse, shared with getTutorProfile.
     */
    override fun getEnquirySources(
        token: String?
    ): Observable<GetTutorResponse> {
        return network.mainRetrofit().create(ValmeraApi::class.java).getEnquirySources(token)
    }

    /**
     * page and limit are Int?. chatBatch and search are String? and must stay in that order.
     */
    override fun getChatFilters(token: String?, chatBatch: String?, search: String?, page: Int?, limit: Int?): Observable<FiltersData> {
        return network.chatRetrofit().create(ValmeraApi::class.java).getChatFilters(token, chatBatch, search, page, limit)
    }

    /**
     * id is required and feeId optional.
     */
    override fun deleteFeeStructure(
        token: String?,
        id: Int,
        feeId: Int?
    ): Observable<BaseResponseModel> {
        return network.mainRetrofit().create(ValmeraApi::class.java).deleteFeeStructure(token,
            id,
            feeId
        )
    }

    /**
     * Returns SmsRechargeResponseModel. smsRechargeOrg sends the same shape and returns
     * BaseResponseModel.
     */
    override fun smsRecharge(
        token: String?,
        body: JsonObject?
    ): Observable<SmsRechargeResponseModel> {
        return network.mainRetrofit().create(ValmeraApi::class.java).smsRecharge(token,
            body
        )
    }

    /**
     * id is Int? and placed before the body.
     */
    override fun updateVideo(
        token: String?,
        id: Int?,
        body: JsonObject?
    ): Observable<BaseResponseModel> {
        return network.mainRetrofit().create(ValmeraApi::class.java).updateVideo(token,
            id,
            body
        )
    }

    /**
     * id is Int? and placed before the body.
     */
    override fun payStudentTransaction(
        token: String?,
        id: Int?,
        body: JsonObject?
    ): Observable<BaseResponseModel> {
        return network.mainRetrofit().create(ValmeraApi::class.java).payStudentTransaction(token,
            id,
            body
        )
    }

    /**
     * id, id2 and id3 are three required Ints and no body, so their order must match the
     * interface.
     */
    override fun updateAnnouncementReseller(
        token: String?,
        id: Int,
        id2: Int,
        id3: Int
    ): Observable<BaseResponseModel> {
        return network.mainRetrofit().create(ValmeraApi::class.java).updateAnnouncementReseller(token,
            id,
            id2,
            id3
        )
    }

    /**
     * Body only. The response is CourseMaxDiscountCouponModel.
     */
    override fun fetchMaxDiscountCoupon(body: JsonObject?): Observable<CourseMaxDiscountCouponModel> {
        return network.cardsRetrofit().create(ValmeraApi::class.java).fetchMaxDiscountCoupon(body)
    }

    /**
     * Returns TabListResponseDataModel with BatchProgressModel items, not AssignmentModel.
     */
    override fun getBatchProgressTab(
        token: String?,
        tabId: Int,
        sort: Int
    ): Observable<TabListResponseDataModel<BatchProgressModel>> {
        return network.mainRetrofit().create(ValmeraApi::class.java).getBatchProgressTab(token,
            tabId,
            sort
        )
    }

    /**
     * The Int? in the second slot is named limit and placed before the body.
     */
    override fun addFolderVideos(
        token: String?,
        limit: Int?,
        body: JsonObject?
    ): Observable<FreeResourceV2ApiModel> {
        return network.mainRetrofit().create(ValmeraApi::class.java).addFolderVideos(token,
            limit,
            body
        )
    }

    /**
     * All students travel in one body.
     */
    override fun addStudentsMultiple(
        token: String?,
        body: JsonObject?
    ): Observable<BaseResponseModel> {
        return network.mainRetrofit().create(ValmeraApi::class.java).addStudentsMultiple(token, body)
    }

    /**
     * Same signature as addEnquiryCaretakers, and only the interface method differs.
     */
    override fun addEnquiryCaretakerAlt(
        token: String?,
        body: JsonObject?
    ): Observable<BaseResponseModel> {
        return network.mainRetrofit().create(ValmeraApi::class.java).addEnquiryCaretakerAlt(token, body)
    }

    /**
     * type is a Boolean? here and may be sent as null.
     */
    override fun getOnlineBatchOverview(
        token: String?,
        pageNo: Int?,
        type: Boolean?,
        limit: Int?
    ): Observable<GetOverviewModel> {
        return network.mainRetrofit().create(ValmeraApi::class.java).getOnlineBatchOverview(token,
            pageNo,
            type,
            limit
        )
    }

    /**
     * id is String? and id2 a required Int, followed by the body.
     */
    override fun updateBatchResource(
        token: String?,
        id: String?,
        id2: Int,
        body: JsonObject?
    ): Observable<BaseResponseModel> {
        return network.mainRetrofit().create(ValmeraApi::class.java).updateBatchResource(token,
            id,
            id2,
            body
        )
    }

    /**
     * Profile fields travel only in the body.
     */
    override fun updateTutorProfile(
        token: String?,
        body: JsonObject?
    ): Observable<BaseResponseModel> {
        return network.mainRetrofit().create(ValmeraApi::class.java).updateTutorProfile(token,
            body
        )
    }

    /**
     * batchCodeSearch is a String? after the body.
     */
    override fun createBatch(
        token: String?,
        body: JsonObject?,
        batchCodeSearch: String?
    ): Observable<BaseResponseModel> {
        return network.mainRetrofit().create(ValmeraApi::class.java).createBatch(token,
            body,
            batchCodeSearch
        )
    }

    /**
     * Runs on chatRetrofit(), and the message change travels in the body.
     */
    override fun updateChatMessage(
        token: String?,
        body: JsonObject?
    ): Observable<BaseResponseModel> {
        return network.chatRetrofit().create(ValmeraApi::class.java).updateChatMessage(token, body)
    }

    /**
     * Runs on testsRetrofit() and returns SubmitTestResponse.
     */
    override fun evaluateTest(
        token: String?,
        body: JsonObject?
    ): Observable<SubmitTestResponse> {
        return network.testsRetrofit().create(ValmeraApi::class.java).evaluateTest(token, body)
    }

    /**
     * Takes a typed JoinSessionRequest. joinMmSessionAlt takes the same request and returns
     * another model.
     */
    override fun joinMmSession(
        token: String?,
        body: JoinSessionRequest?
    ): Observable<JoinHmsSessionResponseV3> {
        return network.mainRetrofit().create(ValmeraApi::class.java).joinMmSession(token, body)
    }

    /**
     * Same shape as postDocuments. Only the interface method differs.
     */
    override fun deleteDocuments(
        token: String?,
        body: JsonObject?
    ): Observable<BaseResponseModel> {
        return network.mainRetrofit().create(ValmeraApi::class.java).deleteDocuments(token, body)
    }

    /**
     * Only the token is sent. The result is OrgDetailsResponse.
     */
    override fun getOrgDetails(
        token: String?
    ): Observable<OrgDetailsResponse> {
        return network.mainRetrofit().create(ValmeraApi::class.java).getOrgDetails(token)
    }

    /**
     * feeId is Int? after the body. updateFeeRecord has the same shape and result type.
     */
    override fun createFeeRecord(
        token: String?,
        body: JsonObject?,
        feeId: Int?
    ): Observable<FeeRecordResponse> {
        return network.mainRetrofit().create(ValmeraApi::class.java).createFeeRecord(token,
            body,
            feeId
        )
    }

    /**
     * id is String?. The result AddStudentErrorModel is shared with updateParentToStudent.
     */
    override fun addBatchStudents(
        token: String?,
        id: String?,
        body: JsonObject?
    ): Observable<AddStudentErrorModel> {
        return network.mainRetrofit().create(ValmeraApi::class.java).addBatchStudents(token,
            id,
            body
        )
    }

    /**
     * No token, and the lead data travels only in the body.
     */
    override fun createUserLead(body: JsonObject?): Observable<BaseResponseModel> {
        return network.mainRetrofit().create(ValmeraApi::class.java).createUserLead(body)
    }

    /**
     * id is a required Int placed before the body.
     */
    override fun updateFolder(
        token: String?,
        id: Int,
        body: JsonObject?
    ): Observable<BaseResponseModel> {
        return network.mainRetrofit().create(ValmeraApi::class.java).updateFolder(token, id, body)
    }

    /**
     * id is required. createPracticeTests returns the same CreatedPracticeTestResponse without an
     * id.
     */
    override fun updatePracticeTest(
        token: String?,
        id: Int,
        body: JsonObject?
    ): Observable<CreatedPracticeTestResponse> {
        return network.mainRetrofit().create(ValmeraApi::class.java).updatePracticeTest(token, id, body)
    }

    /**
     * The homework id is a required Int.
     */
    override fun getHomeworkDetail(
        token: String?,
        homworkId: Int
    ): Observable<AssignmentDetailModel> {
        return network.mainRetrofit().create(ValmeraApi::class.java).getHomeworkDetail(token,
            homworkId
        )
    }

    /**
     * Returns EndLiveClassResponseModel, the same type endLiveClassPut returns.
     */
    override fun endMmSessionEnd(
        token: String?,
        body: DeleteSessionsRequest?
    ): Observable<EndLiveClassResponseModel> {
        return network.mainRetrofit().create(ValmeraApi::class.java).endMmSessionEnd(token, body)
    }

    /**
     * No token, and the result is a raw JsonObject.
     */
    override fun guestLogin(body: JsonObject?): Observable<JsonObject> {
        return network.mainRetrofit().create(ValmeraApi::class.java).guestLogin(body)
    }

    /**
     * Returns NameIdModelV1, not NameIdModel.
     */
    override fun addTutorCourses(
        token: String?,
        body: JsonObject?
    ): Observable<NameIdModelV1> {
        return network.mainRetrofit().create(ValmeraApi::class.java).addTutorCourses(token,
            body
        )
    }

    /**
     * type and users are both required Ints, so their order must match the interface.
     */
    override fun getChangemakers(token: String?, type: Int, users: Int): Observable<CounsellingModel> {
        return network.mainRetrofit().create(ValmeraApi::class.java).getChangemakers(token, type, users)
    }

    /**
     * id is a required Int.
     */
    override fun deleteCourse(
        token: String?,
        id: Int
    ): Observable<BaseResponseModel> {
        return network.mainRetrofit().create(ValmeraApi::class.java).deleteCourse(token, id)
    }

    /**
     * Another body-only call returning CamsQueryResponse.
     */
    override fun fetchCamsQueryBeta(body: JsonObject?): Observable<CamsQueryResponse> {
        return network.cardsRetrofit().create(ValmeraApi::class.java).fetchCamsQueryBeta(body)
    }

    /**
     * id, skip and limit are required and search optional.
     */
    override fun getCourseCoowners(
        token: String?,
        id: Int,
        skip: Int,
        limit: Int,
        search: String?
    ): Observable<AllFacultiesResponseModel> {
        return network.mainRetrofit().create(ValmeraApi::class.java).getCourseCoowners(token,
            id,
            skip,
            limit,
            search
        )
    }

    /**
     * Same shape as addBatchCoowners but returns AddCoownerResponseV2.
     */
    override fun registerBatchCoowners(
        token: String?,
        batchCode: String?,
        body: JsonObject?
    ): Observable<AddCoownerResponseV2> {
        return network.mainRetrofit().create(ValmeraApi::class.java).registerBatchCoowners(token,
            batchCode,
            body
        )
    }

    /**
     * testId, a required Int, comes first, then status, skip and batchCode.
     */
    override fun getTestStats(
        token: String?,
        testId: Int,
        status: String?,
        skip: Int,
        batchCode: Int?
    ): Observable<StudentTestStatsModelv2> {
        return network.mainRetrofit().create(ValmeraApi::class.java).getTestStats(token,
            testId,
            status,
            skip,
            batchCode
        )
    }

    /**
     * id is Int? here, unlike getBatchTabs' String? id.
     */
    override fun getCourseTabList(
        token: String?,
        id: Int?
    ): Observable<BatchTabsOrderSettings> {
        return network.mainRetrofit().create(ValmeraApi::class.java).getCourseTabList(token, id)
    }

    /**
     * filter and limit are required. search is an Int?, not a String, and sort and sort2 are both
     * String?.
     */
    override fun getBatchesListing(
        token: String?,
        filter: Int,
        limit: Int,
        sort: String?,
        sort2: String?,
        pageNoSort: Int?,
        search: Int?
    ): Observable<BatchesListingModel> {
        return network.mainRetrofit().create(ValmeraApi::class.java).getBatchesListing(token,
            filter,
            limit,
            sort,
            sort2,
            pageNoSort,
            search
        )
    }

    /**
     * Returns GetTutorResponse, shared with getEnquirySources and getTutorProfile.
     */
    override fun getEnquirySubjects(
        token: String?
    ): Observable<GetTutorResponse> {
        return network.mainRetrofit().create(ValmeraApi::class.java).getEnquirySubjects(token)
    }

    /**
     * Returns CreateTestOkModel. updateBatchTest changes a test by Int id.
     */
    override fun createBatchTests(
        token: String?,
        body: JsonObject?
    ): Observable<CreateTestOkModel> {
        return network.mainRetrofit().create(ValmeraApi::class.java).createBatchTests(token, body)
    }

    /**
     * Body then token on cardsRetrofit(). The response is FeedbackBaseResponseModel.
     */
    override fun fetchFeedbackBase(
        body: JsonObject?,
        token: String?
    ): Observable<FeedbackBaseResponseModel> {
        return network.cardsRetrofit().create(ValmeraApi::class.java).fetchFeedbackBase(body, token)
    }

    /**
     * Only the token is sent. The result is TutorBankDetailsModel.
     */
    override fun getBankAccounts(
        token: String?
    ): Observable<TutorBankDetailsModel> {
        return network.mainRetrofit().create(ValmeraApi::class.java).getBankAccounts(token)
    }

    /**
     * id is a required Int placed after the body.
     */
    override fun updateProfileUserId(
        token: String?,
        body: JsonObject?,
        id: Int
    ): Observable<BaseResponseModel> {
        return network.mainRetrofit().create(ValmeraApi::class.java).updateProfileUserId(token,
            body,
            id
        )
    }

    /**
     * Drops the enquiryId and type that postEnquiryMessage takes, so the body must identify the
     * enquiry.
     */
    override fun postEnquiryMessageV2(
        token: String?,
        body: JsonObject?
    ): Observable<BaseResponseModel> {
        return network.mainRetrofit().create(ValmeraApi::class.java).postEnquiryMessageV2(token, body)
    }

    /**
     * pageNo and type are both required Ints.
     */
    override fun getProfileInfo(
        token: String?,
        pageNo: Int,
        type: Int
    ): Observable<InfoResponseModel> {
        return network.mainRetrofit().create(ValmeraApi::class.java).getProfileInfo(token,
            pageNo,
            type
        )
    }

    /**
     * type, limit and pageNo are required Ints in that order.
     */
    override fun getPosters(
        token: String?,
        type: Int,
        limit: Int,
        pageNo: Int
    ): Observable<PostersModel> {
        return network.mainRetrofit().create(ValmeraApi::class.java).getPosters(token,
            type,
            limit,
            pageNo
        )
    }

    /**
     * id is a required Int placed before the body.
     */
    override fun updateBatchTest(
        token: String?,
        id: Int,
        body: JsonObject?
    ): Observable<BaseResponseModel> {
        return network.mainRetrofit().create(ValmeraApi::class.java).updateBatchTest(token,
            id,
            body
        )
    }

    /**
     * Thirteen values follow the token. idPrefix is Int?, and idPrefix2 to idPrefix5, tags and
     * inChatHeader are String?. Any two of the String? values can be swapped unnoticed.
     */
    override fun getEnquiries(
        token: String?,
        filter: Int?,
        sort: Int?,
        order: String?,
        txt: String?,
        fromDate: String?,
        toDate: String?,
        idPrefix: Int?,
        idPrefix2: String?,
        idPrefix3: String?,
        idPrefix4: String?,
        idPrefix5: String?,
        tags: String?,
        inChatHeader: String?
    ): Observable<EnquiryListModel> {
        return network.mainRetrofit().create(ValmeraApi::class.java).getEnquiries(token,
            filter,
            sort,
            order,
            txt,
            fromDate,
            toDate,
            idPrefix,
            idPrefix2,
            idPrefix3,
            idPrefix4,
            idPrefix5,
            tags,
            inChatHeader
        )
    }

    /**
     * id is String? and placed before the body.
     */
    override fun editBatch(
        token: String?,
        id: String?,
        body: JsonObject?
    ): Observable<BaseResponseModel> {
        return network.mainRetrofit().create(ValmeraApi::class.java).editBatch(token, id, body)
    }

    /**
     * inChatHeader is a non-null Int here, so it is always sent.
     */
    override fun getVideoStatusTyped(
        token: String?,
        id: String?,
        type: String?,
        inChatHeader: Int
    ): Observable<ResourceStatusResponseModel> {
        return network.mainRetrofit().create(ValmeraApi::class.java).getVideoStatusTyped(token,
            id,
            type,
            inChatHeader
        )
    }

    /**
     * fetchCouponBaseAlt has the same signature and result type.
     */
    override fun fetchCouponBase(body: JsonObject?): Observable<CouponBaseModel> {
        return network.cardsRetrofit().create(ValmeraApi::class.java).fetchCouponBase(body)
    }

    /**
     * The only argument is a String? body, and no token is passed.
     */
    override fun putUrlOnly(
        body: String?
    ): Observable<BaseResponseModel> {
        return network.mainRetrofit().create(ValmeraApi::class.java).putUrlOnly(body)
    }

    /**
     * Body then token on cardsRetrofit(). The response is PurchaseCourseResponseModel.
     */
    override fun fetchPurchaseCourse(
        body: JsonObject?,
        token: String?
    ): Observable<PurchaseCourseResponseModel> {
        return network.cardsRetrofit().create(ValmeraApi::class.java).fetchPurchaseCourse(body, token)
    }

    /**
     * Same request type as joinMmSession but returns CreateLiveSessionResponseModel.
     */
    override fun joinMmSessionAlt(
        token: String?,
        body: JoinSessionRequest?
    ): Observable<CreateLiveSessionResponseModel> {
        return network.mainRetrofit().create(ValmeraApi::class.java).joinMmSessionAlt(token, body)
    }

    /**
     * inChatHeader is a required Int placed before the body.
     */
    override fun startOvLiveSession(
        token: String?,
        inChatHeader: Int,
        body: JsonObject?
    ): Observable<CreateOVLiveSessionResponseModel> {
        return network.mainRetrofit().create(ValmeraApi::class.java).startOvLiveSession(token, inChatHeader, body)
    }

    /**
     * orgCode is String? and forwarded as given.
     */
    override fun getOrgCategory(token: String?, orgCode: String?): Observable<CategoryResponseModel> {
        return network.mainRetrofit().create(ValmeraApi::class.java).getOrgCategory(token, orgCode)
    }

    /**
     * Returns CreateLiveSessionResponseModel.
     */
    override fun createLiveClassStudent(
        token: String?,
        body: JsonObject?
    ): Observable<CreateLiveSessionResponseModel> {
        return network.mainRetrofit().create(ValmeraApi::class.java).createLiveClassStudent(token, body)
    }

    /**
     * pageNoSort and skip are required, and inChatHeader, type and sort_order may be null.
     */
    override fun getLiveClassList(
        token: String?,
        inChatHeader: Int?,
        type: Int?,
        sort_order: String?,
        pageNoSort: Int,
        skip: Int
    ): Observable<LiveClassListingResponseModel> {
        return network.mainRetrofit().create(ValmeraApi::class.java).getLiveClassList(token,
            inChatHeader,
            type,
            sort_order,
            pageNoSort,
            skip
        )
    }

    /**
     * Returns SmsCountModel for the text in the body.
     */
    override fun countSmsLength(
        token: String?,
        body: JsonObject?
    ): Observable<SmsCountModel> {
        return network.mainRetrofit().create(ValmeraApi::class.java).countSmsLength(token, body)
    }

    /**
     * id is a required Int placed before the body.
     */
    override fun addHomeworkAttachment(
        token: String?,
        id: Int,
        body: JsonObject?
    ): Observable<BaseResponseModel> {
        return network.mainRetrofit().create(ValmeraApi::class.java).addHomeworkAttachment(token,
            id,
            body
        )
    }

    /**
     * body is a plain String?, not JSON.
     */
    override fun deleteUsers(token: String?, body: String?): Observable<BaseResponseModel> {
        return network.mainRetrofit().create(ValmeraApi::class.java).deleteUsers(token, body)
    }

    /**
     * Returns SubscribeCartResponseModel.
     */
    override fun subscribeCart(
        token: String?,
        body: JsonObject?
    ): Observable<SubscribeCartResponseModel> {
        return network.mainRetrofit().create(ValmeraApi::class.java).subscribeCart(token, body)
    }

    /**
     * internalType is Int? and may be null.
     */
    override fun getLiveSessionById(
        token: String?,
        internalType: Int?
    ): Observable<GetLiveSessionDetailsResponse> {
        return network.mainRetrofit().create(ValmeraApi::class.java).getLiveSessionById(token,
            internalType
        )
    }

    /**
     * pageNoSort, skip and limit are required Ints, and head is String?.
     */
    override fun getAnnouncements(
        token: String?,
        pageNoSort: Int,
        skip: Int,
        limit: Int,
        head: String?
    ): Observable<GetAnnouncementResponseModel> {
        return network.mainRetrofit().create(ValmeraApi::class.java).getAnnouncements(token,
            pageNoSort,
            skip,
            limit,
            head
        )
    }

    /**
     * Only the token is sent. The result is BlockedPackagesResponseModel.
     */
    override fun getBlockedPackages(
        token: String?
    ): Observable<BlockedPackagesResponseModel> {
        return network.mainRetrofit().create(ValmeraApi::class.java).getBlockedPackages(token)
    }

    /**
     * Same shape as smsRecharge but returns BaseResponseModel.
     */
    override fun smsRechargeOrg(
        token: String?,
        body: JsonObject?
    ): Observable<BaseResponseModel> {
        return network.mainRetrofit().create(ValmeraApi::class.java).smsRechargeOrg(token,
            body
        )
    }

    /**
     * Body then token on cardsRetrofit(). The response is CourseListingCardBaseResponseModel.
     */
    override fun fetchListingCard(
        body: JsonObject?,
        token: String?
    ): Observable<CourseListingCardBaseResponseModel> {
        return network.cardsRetrofit().create(ValmeraApi::class.java).fetchListingCard(body, token)
    }

    /**
     * Same signature and result type as fetchCouponBase.
     */
    override fun fetchCouponBaseAlt(body: JsonObject?): Observable<CouponBaseModel> {
        return network.cardsRetrofit().create(ValmeraApi::class.java).fetchCouponBaseAlt(body)
    }

    /**
     * skip and limit are required, and type, searchQueryByAdmin, subject and tag are String?.
     */
    override fun getCoursesFiltered(
        token: String?,
        type: String?,
        searchQueryByAdmin: String?,
        sort: Int?,
        subject: String?,
        tag: String?,
        skip: Int,
        limit: Int
    ): Observable<CourseListModel> {
        return network.mainRetrofit().create(ValmeraApi::class.java).getCoursesFiltered(token,
            type,
            searchQueryByAdmin,
            sort,
            subject,
            tag,
            skip,
            limit
        )
    }

    /**
     * Same signature and result type as fetchStoreTabs.
     */
    override fun fetchStoreTabsAlt(body: JsonObject?): Observable<FetchStoreTabsResponseModel> {
        return network.cardsRetrofit().create(ValmeraApi::class.java).fetchStoreTabsAlt(body)
    }

    /**
     * id is String?. The result is GenericFiltersModel.
     */
    override fun getCourseFiltersScreen(
        token: String?,
        id: String?
    ): Observable<GenericFiltersModel> {
        return network.mainRetrofit().create(ValmeraApi::class.java).getCourseFiltersScreen(token,
            id
        )
    }

    /**
     * The only argument is a String? named text, and no token is passed.
     */
    override fun getUrlGet(text: String?): Observable<BaseResponseModel> {
        return network.mainRetrofit().create(ValmeraApi::class.java).getUrlGet(text)
    }

    /**
     * Body only. It returns CamsQueryResponseB rather than CamsQueryResponse.
     */
    override fun fetchCamsRecordB(body: JsonObject?): Observable<CamsQueryResponseB> {
        return network.cardsRetrofit().create(ValmeraApi::class.java).fetchCamsRecordB(body)
    }

    /**
     * This is the Call form of updateCourseSubscriberActivity, with a single use per Call.
     */
    override fun updateSubscriberActivityCall(
        token: String?,
        body: JsonObject?
    ): Call<SubscriberUpdateResponse> {
        return network.synchronousRetrofit().create(ValmeraApi::class.java).updateSubscriberActivityCall(token,
            body
        )
    }

    /**
     * The address model is non-null. updateStudentAddress adds an id.
     */
    override fun addStudentAddress(
        token: String?,
        addShipmentAddressModel: AddShipmentAddressModel
    ): Observable<ShipmentAddressResponse> {
        return network.mainRetrofit().create(ValmeraApi::class.java).addStudentAddress(token,
            addShipmentAddressModel
        )
    }

    /**
     * Runs on chatRetrofit(), and the conversation is named in the body.
     */
    override fun leaveConversation(
        token: String?,
        body: JsonObject?
    ): Observable<BaseResponseModel> {
        return network.chatRetrofit().create(ValmeraApi::class.java).leaveConversation(token, body)
    }

    /**
     * Body only. The response is QueryResultResponse.
     */
    override fun fetchIBase(
        body: JsonObject?
    ): Observable<QueryResultResponse> {
        return network.cardsRetrofit().create(ValmeraApi::class.java).fetchIBase(body)
    }

    /**
     * pageNoSort, skip and limit are required, and type and caretakerId are String?.
     */
    override fun getHomeworkStudents(
        token: String?,
        pageNoSort: Int,
        skip: Int,
        limit: Int,
        type: String?,
        caretakerId: String?
    ): Observable<AssignmentStudentModel> {
        return network.mainRetrofit().create(ValmeraApi::class.java).getHomeworkStudents(token,
            pageNoSort,
            skip,
            limit,
            type,
            caretakerId
        )
    }

    /**
     * Only the token is sent. getCredits pages the credit history.
     */
    override fun getCreditInfo(token: String?): Observable<CreditInfoModel> {
        return network.mainRetrofit().create(ValmeraApi::class.java).getCreditInfo(token)
    }

    /**
     * Returning the body type directly, this suspend call throws HttpException on a non-2xx
     * status. Its body is an org.json JSONObject.
     */
    override suspend fun postYoutubeSubscriberWithCallback(
        token: String?, body: JSONObject?
    ): BaseResponseModel {
        return network.mainRetrofit().create(ValmeraApi::class.java).postYoutubeSubscriberWithCallback(token, body)
    }

    /**
     * orgId is a required Int placed before the body.
     */
    override fun deleteTests(
        token: String?,
        orgId: Int,
        body: JsonObject?
    ): Observable<BaseResponseModel> {
        return network.mainRetrofit().create(ValmeraApi::class.java).deleteTests(token, orgId, body)
    }

    /**
     * Returns GetTutorsModel, shared with getEnquiryTutors.
     */
    override fun getCaretakerTutors(token: String?): Observable<GetTutorsModel> {
        return network.mainRetrofit().create(ValmeraApi::class.java).getCaretakerTutors(token)
    }

    /**
     * limit and offset are required and come after conversationId and search.
     */
    override fun getChatParticipants(
        token: String?,
        conversationId: String?,
        search: String?,
        limit: Int,
        offset: Int
    ): Observable<ParticipantsResponseModel> {
        return network.chatRetrofit().create(ValmeraApi::class.java).getChatParticipants(token, conversationId, search, limit, offset)
    }

    /**
     * Same shape as updateTestStats. Only the interface method differs.
     */
    override fun updateTestsStatsPatch(
        token: String?,
        body: JsonObject?
    ): Observable<BaseResponseModel> {
        return network.mainRetrofit().create(ValmeraApi::class.java).updateTestsStatsPatch(token,
            body
        )
    }

    /**
     * The class changes travel only in the body.
     */
    override fun updateBatchClass(
        token: String?,
        body: JsonObject?
    ): Observable<BaseResponseModel> {
        return network.mainRetrofit().create(ValmeraApi::class.java).updateBatchClass(token, body)
    }

    /**
     * Only the token is sent. The result is AddressListModel.
     */
    override fun getStudentAddress(token: String?): Observable<AddressListModel> {
        return network.mainRetrofit().create(ValmeraApi::class.java).getStudentAddress(token)
    }

    /**
     * type, id and page are required Ints in that order.
     */
    override fun getCourseUpdates(
        token: String?,
        type: Int,
        id: Int,
        page: Int
    ): Observable<GetCourseUpdatesModel> {
        return network.mainRetrofit().create(ValmeraApi::class.java).getCourseUpdates(token,
            type,
            id,
            page
        )
    }

    /**
     * There is no search argument here. getUnpaidSummaryTutor adds one.
     */
    override fun getUnpaidSummary(
        token: String?,
        sort: String?,
        fromDate: String?,
        toDate: String?,
        batchFilter: Int?
    ): Observable<UnpaidSummaryModel> {
        return network.mainRetrofit().create(ValmeraApi::class.java).getUnpaidSummary(token,
            sort,
            fromDate,
            toDate,
            batchFilter
        )
    }

    /**
     * The videos to delete are named only in the body.
     */
    override fun deleteVideos(
        token: String?,
        body: JsonObject?
    ): Observable<BaseResponseModel> {
        return network.mainRetrofit().create(ValmeraApi::class.java).deleteVideos(token, body)
    }

    /**
     * The class details travel only in the body.
     */
    override fun addBatchClass(
        token: String?,
        body: JsonObject?
    ): Observable<BaseResponseModel> {
        return network.mainRetrofit().create(ValmeraApi::class.java).addBatchClass(token, body)
    }

    /**
     * No token, and the result is GenerateOtp.
     */
    override fun generateOtpIdentification(
        body: JsonObject?
    ): Observable<GenerateOtp> {
        return network.mainRetrofit().create(ValmeraApi::class.java).generateOtpIdentification(body)
    }

    /**
     * The folder creation is returned as a Call on network.synchronousRetrofit(). It is only sent once the caller
     * executes or enqueues it.
     */
    override fun createFolders(
        token: String?,
        body: JsonObject?
    ): Call<BaseResponseModel> {
        // Each execution needs a fresh Call, so a retry must use clone().
        return network.synchronousRetrofit().create(ValmeraApi::class.java).createFolders(token, body)
    }

    /**
     * id is String?. The call runs on testsRetrofit().
     */
    override fun getTestInstructions(
        token: String?,
        id: String?
    ): Observable<TestInstructionsResponse> {
        return network.testsRetrofit().create(ValmeraApi::class.java).getTestInstructions(token, id)
    }

    /**
     * The status change travels only in the body.
     */
    override fun changeStudentStatus(
        token: String?,
        body: JsonObject?
    ): Observable<BaseResponseModel> {
        return network.mainRetrofit().create(ValmeraApi::class.java).changeStudentStatus(
            token, body
        )
    }

    /**
     * The broadcast content travels only in the body.
     */
    override fun postBroadcast(
        token: String?,
        body: JsonObject?
    ): Observable<BaseResponseModel> {
        return network.mainRetrofit().create(ValmeraApi::class.java).postBroadcast(token, body)
    }

    /**
     * id and id2 are both required Ints.
     */
    override fun getBatchSubjects(token: String?, id: Int, id2: Int): Observable<NameIdModel> {
        return network.mainRetrofit().create(ValmeraApi::class.java).getBatchSubjects(token, id, id2)
    }

    /**
     * Like getUnpaidSummary, but it adds a String? search.
     */
    override fun getUnpaidSummaryTutor(
        token: String?,
        sort: String?,
        fromDate: String?,
        toDate: String?,
        batchFilter: Int?,
        search: String?
    ): Observable<UnpaidSummaryModel> {
        return network.mainRetrofit().create(ValmeraApi::class.java).getUnpaidSummaryTutor(token,
            sort,
            fromDate,
            toDate,
            batchFilter,
            search
        )
    }

    /**
     * Takes a typed CreateSessionRequest, like createMmSession.
     */
    override fun updateLiveSessionMm(
        token: String?,
        body: CreateSessionRequest?
    ): Observable<CreateLiveSessionResponseModel> {
        return network.mainRetrofit().create(ValmeraApi::class.java).updateLiveSessionMm(token, body)
    }

    /**
     * id is String? and placed before the body.
     */
    override fun addResources(
        token: String?,
        id: String?,
        body: JsonObject?
    ): Observable<BaseResponseModel> {
        return network.mainRetrofit().create(ValmeraApi::class.java).addResources(token, id, body)
    }

    /**
     * id is a required Int.
     */
    override fun getCoursesByCategory(token: String?, id: Int): Observable<NameIdModel> {
        return network.mainRetrofit().create(ValmeraApi::class.java).getCoursesByCategory(token, id)
    }

    /**
     * Body then token on cardsRetrofit(). The response is ListingWithoutFilterBaseResponseModel.
     */
    override fun fetchListingWithoutFilter(
        body: JsonObject?,
        token: String?
    ): Observable<ListingWithoutFilterBaseResponseModel> {
        return network.cardsRetrofit().create(ValmeraApi::class.java).fetchListingWithoutFilter(body, token)
    }

    /**
     * Same shape and FeeRecordResponse as createFeeRecord.
     */
    override fun updateFeeRecord(
        token: String?,
        body: JsonObject?,
        feeId: Int?
    ): Observable<FeeRecordResponse> {
        return network.mainRetrofit().create(ValmeraApi::class.java).updateFeeRecord(token,
            body,
            feeId
        )
    }

    /**
     * Returns CreatedPracticeTestResponse.
     */
    override fun createPracticeTests(
        token: String?,
        body: JsonObject?
    ): Observable<CreatedPracticeTestResponse> {
        return network.mainRetrofit().create(ValmeraApi::class.java).createPracticeTests(token, body)
    }

    /**
     * All six filters are nullable. tabId and tagId are String?, while the rest are Int?.
     */
    override fun getCourseFiltersType(
        token: String?,
        filterId: Int?,
        tabId: String?,
        sort: Int?,
        categoryId: Int?,
        tagId: String?,
        subjectId: Int?
    ): Observable<GenericFiltersModel> {
        return network.mainRetrofit().create(ValmeraApi::class.java).getCourseFiltersType(token,
            filterId,
            tabId,
            sort,
            categoryId,
            tagId,
            subjectId
        )
    }

    /**
     * id and idPrefix are both Int?, so their order must match the interface.
     */
    override fun getLiveClassesBefore(
        token: String?,
        id: Int?,
        idPrefix: Int?
    ): Observable<LiveDataResponseModel> {
        return network.mainRetrofit().create(ValmeraApi::class.java).getLiveClassesBefore(token,
            id,
            idPrefix
        )
    }

    /**
     * Returns CreateOVLiveSessionResponseModel.
     */
    override fun updateLiveSchedule(
        token: String?,
        body: JsonObject?
    ): Observable<CreateOVLiveSessionResponseModel> {
        return network.mainRetrofit().create(ValmeraApi::class.java).updateLiveSchedule(token, body)
    }

    /**
     * paymentUrl is String?. The result matches getPaymentGateways.
     */
    override fun getGatewaysByUrl(
        token: String?,
        paymentUrl: String?
    ): Observable<GatewaysPayloadResponse> {
        return network.mainRetrofit().create(ValmeraApi::class.java).getGatewaysByUrl(token,
            paymentUrl
        )
    }

    /**
     * id is String? and placed before the body.
     */
    override fun updateBatchRequests(
        token: String?,
        id: String?,
        body: JsonObject?
    ): Observable<BaseResponseModel> {
        return network.mainRetrofit().create(ValmeraApi::class.java).updateBatchRequests(token,
            id,
            body
        )
    }

    /**
     * Runs on surveysRetrofit(). The second parameter is named folderId.
     */
    override fun submitSurvey(
        token: String?,
        folderId: String?,
        body: JsonObject?
    ): Observable<BaseResponseModel> {
        return network.surveysRetrofit().create(ValmeraApi::class.java).submitSurvey(token,
            folderId,
            body
        )
    }

    /**
     * Same body-only GenerateOtp shape as generateOtpIdentification.
     */
    override fun generateOtpIdentificationPost(
        body: JsonObject?
    ): Observable<GenerateOtp> {
        return network.mainRetrofit().create(ValmeraApi::class.java).generateOtpIdentificationPost(body)
    }

    /**
     * Body only. The result matches addDropcardRedemption's CourseCouponApplyModel.
     */
    override fun fetchCouponApply(body: JsonObject?): Observable<CourseCouponApplyModel> {
        return network.cardsRetrofit().create(ValmeraApi::class.java).fetchCouponApply(body)
    }
}
