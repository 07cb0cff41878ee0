/*
 * Declares the app's HTTP endpoints as a Retrofit service: each method becomes one request, whose
 * verb and path come from its annotation and whose headers, query string and body come from its
 * parameters. The return type decides how the request runs: an RxJava Observable sends a new
 * request on each subscription, a Call runs once through execute or enqueue, a suspend function
 * returns either the parsed body or the whole Response, and LiveData needs a matching call adapter
 * on the Retrofit instance. Most calls pass the session token in the x-access-token header, the
 * cms test calls use x-cms-access-token, and the sign-in, OTP, refresh and "/cams/graph-api"
 * entries send no token header. Retrofit leaves out a header or query parameter whose value is
 * null, but a null @Path, @Body, @Url or @QueryMap value makes it throw while building the
 * request, before anything is sent.
 */
package app.network.api2

import androidx.lifecycle.LiveData

import app.network.api2.result.ApiResult

import app.chat.model.request.CreateSessionRequest
import app.chat.model.request.DeleteSessionsRequest
import app.chat.model.request.JoinSessionRequest
import app.chat.model.request.StartSessionRequest

import app.coupon.presenter.response.CamsQueryResponse
import app.coupon.presenter.response.CamsQueryResponseB
import app.coupon.presenter.response.CamsSearchResponse
import app.coupon.presenter.response.QueryResultResponse

import app.coupon.presenter.selection.StudentListResponse

import app.filters.generic.GenericFiltersModel

import app.tutor.feemanagement.record.FeeRecordResponse

import app.videostore.overview.AddressListModel
import app.videostore.overview.ShipmentAddressResponse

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
import co.valmera.app.ui.common.videostore.batchdetail.overview.AddShipmentAddressModel
import co.valmera.app.ui.tutor.couponManagement.couponModels.CouponBaseModel
import co.valmera.app.ui.tutor.couponManagement.couponModels.CouponHistoryBaseModel
import co.valmera.app.ui.tutor.couponManagement.couponModels.CouponListingBaseModel
import co.valmera.app.ui.tutor.couponManagement.couponModels.CouponRedemptionBaseModel
import co.valmera.app.ui.tutor.couponManagement.couponModels.CouponStudentBaseModel

import com.google.gson.JsonElement
import com.google.gson.JsonObject

import io.reactivex.Observable

import java.util.HashMap

import okhttp3.RequestBody
import okhttp3.ResponseBody

import org.json.JSONObject

import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Url

/**
 * Retrofit endpoint declarations. Paths that start with "/" resolve against the host root and drop
 * any path in the base URL. Paths without a leading slash resolve relative to the base URL's path.
 * Keep that difference in mind when moving an entry between groups.
 */
interface ValmeraApi {

    /**
     * Every "/cams/graph-api" entry posts to the same URL. The server answers according to the
     * body it receives. The declared response type only controls how that answer is parsed, so the
     * body and the response type must be changed together.
     */
    @POST("/cams/graph-api")
    fun fetchDataD2(@Body body: JsonObject?): Observable<CamsQueryResponse>

    /**
     * Same endpoint and response type as fetchCamsData. The two differ only by name, so callers
     * can pick either without a change on the wire.
     */
    @POST("/cams/graph-api")
    fun fetchCamsQuery(@Body body: JsonObject?): Observable<CamsQueryResponse>

    /**
     * The response is parsed as CouponBaseModel. A body whose query returns a different shape will
     * not map onto it.
     */
    @POST("/cams/graph-api")
    fun fetchCouponBase(@Body body: JsonObject?): Observable<CouponBaseModel>

    /**
     * Identical declaration to fetchCouponBase. Keep them in step if either changes.
     */
    @POST("/cams/graph-api")
    fun fetchCouponBaseAlt(@Body body: JsonObject?): Observable<CouponBaseModel>

    /**
     * Coupon listing is parsed from the shared graph endpoint. Paging, if any, lives in the body,
     * because there are no query parameters here.
     */
    @POST("/cams/graph-api")
    fun fetchCouponListing(@Body body: JsonObject?): Observable<CouponListingBaseModel>

    /**
     * Coupon history shares the URL with every other cams call. Only the body selects the data.
     */
    @POST("/cams/graph-api")
    fun fetchCouponHistory(@Body body: JsonObject?): Observable<CouponHistoryBaseModel>

    /**
     * Parsed as CouponStudentBaseModel. fetchStudentCouponsAlt is a duplicate declaration with the
     * same types.
     */
    @POST("/cams/graph-api")
    fun fetchStudentCoupons(@Body body: JsonObject?): Observable<CouponStudentBaseModel>

    /**
     * Duplicate of fetchStudentCoupons with the same URL, body type and response type.
     */
    @POST("/cams/graph-api")
    fun fetchStudentCouponsAlt(@Body body: JsonObject?): Observable<CouponStudentBaseModel>

    /**
     * Redemption data comes back in CouponRedemptionBaseModel. The body must request fields that
     * match that model.
     */
    @POST("/cams/graph-api")
    fun fetchCouponRedemption(@Body body: JsonObject?): Observable<CouponRedemptionBaseModel>

    /**
     * Course coupons are parsed as CourseCouponsModel, a videostore model, even though the request
     * goes to the cams endpoint.
     */
    @POST("/cams/graph-api")
    fun fetchCourseCoupons(@Body body: JsonObject?): Observable<CourseCouponsModel>

    /**
     * Applying a coupon goes through the same POST. Whatever the server does with it depends on
     * the body, not on the URL.
     */
    @POST("/cams/graph-api")
    fun fetchCouponApply(@Body body: JsonObject?): Observable<CourseCouponApplyModel>

    /**
     * The maximum-discount lookup shares the URL. Only the body and the
     * CourseMaxDiscountCouponModel parsing differ.
     */
    @POST("/cams/graph-api")
    fun fetchMaxDiscountCoupon(@Body body: JsonObject?): Observable<CourseMaxDiscountCouponModel>


    /**
     * cacheKey goes into the query string. Two calls with the same body but different keys
     * therefore produce different URLs, and anything keyed on the full URL treats them separately.
     * The key is a non-null String, so it is always sent.
     */
    @POST("/cams/graph-api")
    fun fetchLiveClassesNew(@Body body: JsonObject?, @Query("cacheKey") cacheKey : String?): Observable<LiveClassesNewResponseModel>

    /**
     * Same pattern as fetchLiveClassesNew: the body selects the card data and cacheKey varies the
     * URL. The response is parsed as LiveClassesMainResponseModel.
     */
    @POST("/cams/graph-api")
    fun fetchLiveClassesMain(@Body body: JsonObject?, @Query("cacheKey") cacheKey : String?): Observable<LiveClassesMainResponseModel>

    /**
     * Card endpoint with cacheKey. The response type must match the card variant requested in the
     * body.
     */
    @POST("/cams/graph-api")
    fun fetchCarouselCardsText(@Body body: JsonObject?, @Query("cacheKey") cacheKey : String?): Observable<CarouselCardsWithTextBaseResponseModel>

    /**
     * Events carousel card, keyed by cacheKey like the other card calls.
     */
    @POST("/cams/graph-api")
    fun fetchEventsCarousel(@Body body: JsonObject?, @Query("cacheKey") cacheKey : String?): Observable<CarouselEventsBaseResponseModel>

    /**
     * Content carousel card. cacheKey is required and non-null.
     */
    @POST("/cams/graph-api")
    fun fetchContentCarousel(@Body body: JsonObject?, @Query("cacheKey") cacheKey : String?): Observable<ContentCarouselBaseResponseModel>

    /**
     * New-style carousel card, parsed as CarouselCardNewResponse.
     */
    @POST("/cams/graph-api")
    fun fetchCarouselNew(@Body body: JsonObject?, @Query("cacheKey") cacheKey : String?): Observable<CarouselCardNewResponse>

    /**
     * Featured card. A body asking for a different card type would fail to map onto
     * CarouselFeaturedCardBaseResponseModel.
     */
    @POST("/cams/graph-api")
    fun fetchFeaturedCard(@Body body: JsonObject?, @Query("cacheKey") cacheKey : String?): Observable<CarouselFeaturedCardBaseResponseModel>

    /**
     * Action carousel card, keyed by cacheKey.
     */
    @POST("/cams/graph-api")
    fun fetchActionCarousel(@Body body: JsonObject?, @Query("cacheKey") cacheKey : String?): Observable<ActionCarouselBaseResponseModel>

    /**
     * Payment carousel card, keyed by cacheKey.
     */
    @POST("/cams/graph-api")
    fun fetchPaymentCarousel(@Body body: JsonObject?, @Query("cacheKey") cacheKey : String?): Observable<PaymentCarouselBaseResponseModel>

    /**
     * Info card, keyed by cacheKey.
     */
    @POST("/cams/graph-api")
    fun fetchInfoBase(@Body body: JsonObject?, @Query("cacheKey") cacheKey : String?): Observable<InfoBaseResponseModel>

    /**
     * Staggered text card, keyed by cacheKey.
     */
    @POST("/cams/graph-api")
    fun fetchStaggeredText(@Body body: JsonObject?, @Query("cacheKey") cacheKey : String?): Observable<StaggeredTextBaseResponseModel>

    /**
     * Empty-resource card, keyed by cacheKey.
     */
    @POST("/cams/graph-api")
    fun fetchEmptyResource(@Body body: JsonObject?, @Query("cacheKey") cacheKey : String?): Observable<EmptyResourceBaseResponseModel>

    /**
     * Text list card, keyed by cacheKey.
     */
    @POST("/cams/graph-api")
    fun fetchTextList(@Body body: JsonObject?, @Query("cacheKey") cacheKey : String?): Observable<TextListBaseResponseModel>

    /**
     * Feedback card, keyed by cacheKey.
     */
    @POST("/cams/graph-api")
    fun fetchFeedbackBase(@Body body: JsonObject?, @Query("cacheKey") cacheKey : String?): Observable<FeedbackBaseResponseModel>

    /**
     * Share card. fetchShareCardAlt and fetchCardsShare declare the same URL, parameters and
     * response type.
     */
    @POST("/cams/graph-api")
    fun fetchShareCard(@Body body: JsonObject?, @Query("cacheKey") cacheKey : String?): Observable<ShareCardBaseResponseModel>

    /**
     * Duplicate of fetchShareCard.
     */
    @POST("/cams/graph-api")
    fun fetchShareCardAlt(@Body body: JsonObject?, @Query("cacheKey") cacheKey : String?): Observable<ShareCardBaseResponseModel>

    /**
     * Purchase-course card, keyed by cacheKey.
     */
    @POST("/cams/graph-api")
    fun fetchPurchaseCourse(@Body body: JsonObject?, @Query("cacheKey") cacheKey : String?): Observable<PurchaseCourseResponseModel>

    /**
     * Store tabs are requested without a cacheKey, so repeated calls with equal bodies hit the
     * same URL.
     */
    @POST("/cams/graph-api")
    fun fetchStoreTabs(@Body body: JsonObject?): Observable<FetchStoreTabsResponseModel>

    /**
     * Duplicate of fetchStoreTabs.
     */
    @POST("/cams/graph-api")
    fun fetchStoreTabsAlt(@Body body: JsonObject?): Observable<FetchStoreTabsResponseModel>

    /**
     * Card list without a cacheKey, parsed as FetchCardsResponseModel.
     */
    @POST("/cams/graph-api")
    fun fetchCards(@Body body: JsonObject?): Observable<FetchCardsResponseModel>

    /**
     * Third declaration that yields ShareCardBaseResponseModel from the graph endpoint with a
     * cacheKey.
     */
    @POST("/cams/graph-api")
    fun fetchCardsShare(@Body body: JsonObject?, @Query("cacheKey") cacheKey: String?): Observable<ShareCardBaseResponseModel>

    /**
     * Course feedback card, keyed by cacheKey.
     */
    @POST("/cams/graph-api")
    fun fetchCourseFeedback(@Body body: JsonObject?, @Query("cacheKey") cacheKey: String?): Observable<CourseFeedbackBaseResponseModel>

    /**
     * Parsed as the "B" variant of the cams query response rather than CamsQueryResponse.
     */
    @POST("/cams/graph-api")
    fun fetchCamsRecordB(@Body body: JsonObject?): Observable<CamsQueryResponseB>

    /**
     * Onboarding card, keyed by cacheKey.
     */
    @POST("/cams/graph-api")
    fun fetchOnboardingProcess(@Body body: JsonObject?, @Query("cacheKey") cacheKey: String?): Observable<OnboardingProcessModel>

    /**
     * Schedule card from the revamp models, keyed by cacheKey.
     */
    @POST("/cams/graph-api")
    fun fetchDynamicSchedule(@Body body: JsonObject?, @Query("cacheKey") cacheKey: String?): Observable<DynamicScheduleCardResponseModel>

    /**
     * Generic revamp card. getBuyNowSticky also returns this type from a plain GET.
     */
    @POST("/cams/graph-api")
    fun fetchDynamicCommon(@Body body: JsonObject?, @Query("cacheKey") cacheKey: String?): Observable<DynamicCardCommonResponseModel>

    /**
     * EzCred card, keyed by cacheKey.
     */
    @POST("/cams/graph-api")
    fun fetchEzCredCard(@Body body: JsonObject?, @Query("cacheKey") cacheKey: String?): Observable<EzCredCardResposeModel>

    /**
     * Games card, keyed by cacheKey.
     */
    @POST("/cams/graph-api")
    fun fetchGamesCard(@Body body: JsonObject?, @Query("cacheKey") cacheKey: String?): Observable<GamesCardResposeModel>

    /**
     * KYC video card, keyed by cacheKey.
     */
    @POST("/cams/graph-api")
    fun fetchKycVideo(@Body body: JsonObject?, @Query("cacheKey") cacheKey: String?): Observable<KycVideoCardResposeModel>

    /**
     * Continue card, keyed by cacheKey.
     */
    @POST("/cams/graph-api")
    fun fetchContinueCard(@Body body: JsonObject?, @Query("cacheKey") cacheKey: String?): Observable<ContinueBaseResponseModel>

    /**
     * Stats tiles card, keyed by cacheKey.
     */
    @POST("/cams/graph-api")
    fun fetchStatsTiles(@Body body: JsonObject?, @Query("cacheKey") cacheKey: String?): Observable<StatsTilesResponseModel>

    /**
     * Schedule item card sent without a cacheKey, unlike fetchDynamicSchedule.
     */
    @POST("/cams/graph-api")
    fun fetchItemSchedule(@Body body: JsonObject?): Observable<ItemYourScheduleCardResponseModel>

    /**
     * Stats card, keyed by cacheKey.
     */
    @POST("/cams/graph-api")
    fun fetchStatsCard(@Body body: JsonObject?, @Query("cacheKey") cacheKey : String?): Observable<StatsCardBaseResponseModel>

    /**
     * Inline video card, keyed by cacheKey.
     */
    @POST("/cams/graph-api")
    fun fetchInlineVideo(@Body body: JsonObject?, @Query("cacheKey") cacheKey: String?): Observable<InlineVideoResponseModel>

    /**
     * Fixed card, keyed by cacheKey.
     */
    @POST("/cams/graph-api")
    fun fetchFixedCard(@Body body: JsonObject?, @Query("cacheKey") cacheKey: String?): Observable<FixedBaseResponseModel>

    /**
     * Course listing card, keyed by cacheKey.
     */
    @POST("/cams/graph-api")
    fun fetchListingCard(@Body body: JsonObject?, @Query("cacheKey") cacheKey: String?): Observable<CourseListingCardBaseResponseModel>

    /**
     * Listing card without filters, keyed by cacheKey.
     */
    @POST("/cams/graph-api")
    fun fetchListingWithoutFilter(@Body body: JsonObject?, @Query("cacheKey") cacheKey: String?): Observable<ListingWithoutFilterBaseResponseModel>

    /**
     * Focus content card, keyed by cacheKey.
     */
    @POST("/cams/graph-api")
    fun fetchFocusContent(@Body body: JsonObject?, @Query("cacheKey") cacheKey: String?): Observable<FocusContentBaseResponseModel>

    /**
     * Card model from the safetynet package. It is unrelated to getDeviceStatus and verifyDevice.
     */
    @POST("/cams/graph-api")
    fun fetchSafetyNetBase(@Body body: JsonObject?, @Query("cacheKey") cacheKey: String?): Observable<SafetyNetBaseResponseModel>

    /**
     * Web view card, keyed by cacheKey.
     */
    @POST("/cams/graph-api")
    fun fetchWebView(@Body body: JsonObject?, @Query("cacheKey") cacheKey: String?): Observable<WebViewBaseResponseModel>

    /**
     * Same URL and response type as fetchCamsData. Only the method name differs.
     */
    @POST("/cams/graph-api")
    fun fetchCamsQueryBeta(@Body body: JsonObject?): Observable<CamsQueryResponse>

    /**
     * Search results are parsed as CamsSearchResponse.
     */
    @POST("/cams/graph-api")
    fun fetchIBase(@Body body: JsonObject?): Observable<QueryResultResponse>

    /**
     * The student list is parsed as StudentListResponse from the graph endpoint.
     */
    @POST("/cams/graph-api")
    fun fetchCamsPayload(@Body body: JsonObject?): Observable<app.coupon.presenter.selection.StudentListResponse>

    /**
     * Another CamsQueryResponse declaration on the shared URL. queryCamsData further down is
     * identical.
     */
    @POST("/cams/graph-api")
    fun queryCamsRecord(@Body body: JsonObject?): Observable<CamsQueryResponse>


    /**
     * No leading slash, so the path is appended to the base URL's own path. All feedback content
     * goes in the JSON body, and there is no batch or class id in the URL.
     */
    @POST("v2/attendance/feedback")
    fun postAttendanceFeedback(@Header("x-access-token") accessToken: String?, @Body body: JsonObject?): Observable<BaseResponseModel>

    /**
     * A DELETE with no body, so Retrofit sends the declared Content-Type as a plain request
     * header. The Int id is written in decimal: 17 gives "v2/batch/class/17".
     */
    @DELETE("v2/batch/class/{classId}")
    @Headers("Content-Type: application/json")
    fun deleteBatchClass(@Header("x-access-token") accessToken: String?, @Path("classId") classId: Int): Observable<BaseResponseModel>

    /**
     * Retrofit adds query parameters in declaration order and drops the null ones, while limit and
     * offset are Ints and always appear. For example batchId 5, attDate null, onlyMyClasses "1",
     * limit 20, offset 40 and search null give
     * "v2/attendance/tab/5?myClasses=1&limit=20&offset=40". getStudentAttendanceList uses the same
     * path with other queries and parses the reply as StudentAttendanceModel.
     */
    @GET("v2/attendance/tab/{batchId}")
    @Headers("Content-Type: application/json")
    fun getBatchClassTiming(@Header("x-access-token") accessToken: String?, @Path("batchId") batchId: Int, @Query("attDate") attDate: String?, @Query("myClasses") onlyMyClasses: String?, @Query("limit") limit: Int, @Query("offset") offset: Int, @Query("search") search: String?): Observable<BatchTimingModel>

    /**
     * The trailing slash in the path is kept, so batchId 3 and day 2 build
     * "v2/batch/class/?batchId=3&day=2". Both queries are Ints and are always sent.
     */
    @GET("v2/batch/class/")
    @Headers("Content-Type: application/json")
    fun getBatchClassList(@Header("x-access-token") accessToken: String?, @Query("batchId") batchId: Int, @Query("day") day: Int): Observable<BatchTimingModel>

    /**
     * Both path values are nullable by type, but a null batchCode or parentFolderId stops the
     * request from being built. The reply type is the same FreeResourceV2ApiModel that
     * addResourceV2 and addFolderVideos return.
     */
    @POST("v2/students/resources/{batchCode}/{parentFolderId}")
    fun addStudentResourceV2(@Header("x-access-token") accessToken: String?, @Path("batchCode") batchCode: String?, @Path("parentFolderId") parentFolderId: Int?, @Body body: JsonObject?): Observable<FreeResourceV2ApiModel>

    /**
     * Unversioned relative path. The reply is parsed as AddStudentErrorModel, the same type
     * updateParentToStudent uses, so callers read the outcome from that model and not from
     * BaseResponseModel.
     */
    @POST("batches/{batchCode}/students")
    fun addBatchStudents(@Header("x-access-token") accessToken: String?, @Path("batchCode") batchCode: String?, @Body body: JsonObject?): Observable<AddStudentErrorModel>

    /**
     * The same path also serves getCourseCoowners (GET) and addCourseCoowner (POST). Only this PUT
     * form replaces data, and the course id must be a non-null Int.
     */
    @PUT("v2/course/coowner/{courseId}")
    fun updateCourseCoowner(@Header("x-access-token") accessToken: String?, @Path("courseId") courseId: Int, @Body body: JsonObject?): Observable<BaseResponseModel>

    /**
     * The leading slash makes this resolve from the host root. The fee-side delete,
     * deleteFeeCaretaker, has no slash and resolves under the base path, so the two behave the
     * same only when the base URL has no path of its own.
     */
    @DELETE("/v2/enquiry/caretakers/{caretakerTutorId}")
    fun deleteCaretakerTutor(@Header("x-access-token") accessToken: String?, @Path("caretakerTutorId") caretakerTutorId: Int): Observable<BaseResponseModel>

    /**
     * POSTs to the collection that getCaretakers reads. addEnquiryCaretakerAlt posts to the same
     * URL and differs only by parsing the reply as BaseResponseModel rather than
     * AddFacultyContactsModel.
     */
    @POST("/v2/enquiry/caretakers")
    fun addCaretakerContact(@Header("x-access-token") accessToken: String?, @Body body: JsonObject?): Observable<AddFacultyContactsModel>

    /**
     * Reads the caretaker collection at the host root with no paging or filters, so the whole list
     * comes back in one GetCaretakersModel.
     */
    @GET("/v2/enquiry/caretakers")
    fun getCaretakers(@Header("x-access-token") accessToken: String?): Observable<GetCaretakersModel>

    /**
     * Unlike the neighbouring caretaker calls this path has no leading slash, so it resolves under
     * the base URL's path. Its reply type, GetTutorsModel, is shared with getEnquiryTutors.
     */
    @GET("v2/enquiry/caretaker/tutors")
    fun getCaretakerTutors(@Header("x-access-token") accessToken: String?): Observable<GetTutorsModel>

    /**
     * Relative path, while addFeeCaretaker just below uses the same words with a leading slash.
     * With a base URL that carries a path, these two reach different URLs even though they look
     * identical.
     */
    @POST("v2/fees/caretakers")
    fun addFeeCaretakers(@Header("x-access-token") accessToken: String?, @Body body: JsonObject?): Observable<BaseResponseModel>

    /**
     * Root-resolved twin of addFeeCaretakers, parsed as AddFacultyContactsModel instead of
     * BaseResponseModel, so the caller receives whatever contact data that model maps.
     */
    @POST("/v2/fees/caretakers")
    fun addFeeCaretaker(@Header("x-access-token") accessToken: String?, @Body body: JsonObject?): Observable<AddFacultyContactsModel>

    /**
     * Reads the fees-side tutor list at "v2/fees/caretaker/tutors". It parses into the same
     * GetTutorsModel as getCaretakerTutors, so one adapter can show either result.
     */
    @GET("v2/fees/caretaker/tutors")
    fun getEnquiryTutors(@Header("x-access-token") accessToken: String?): Observable<GetTutorsModel>

    /**
     * Fees-side counterpart of getCaretakers. It has no leading slash and resolves under the base
     * path, and the reply uses the same GetCaretakersModel.
     */
    @GET("v2/fees/caretakers")
    fun getCaretakersFees(@Header("x-access-token") accessToken: String?): Observable<GetCaretakersModel>

    /**
     * The template placeholder is "id", bound to the eventId parameter. The same "tutors/events"
     * collection takes createTutorEvent (POST) and updateTutorEvents (PATCH), and only this call
     * puts the id in the path.
     */
    @DELETE("tutors/events/{id}")
    fun deleteTutorEvent(@Header("x-access-token") accessToken: String?, @Path("id") eventId: Int): Observable<BaseResponseModel>

    /**
     * Relative path, so it follows the base URL's path. The caretaker id is a non-null Int written
     * into the last segment.
     */
    @DELETE("v2/fees/caretakers/{caretakerTutorId}")
    fun deleteFeeCaretaker(@Header("x-access-token") accessToken: String?, @Path("caretakerTutorId") caretakerTutorId: Int): Observable<BaseResponseModel>


    /**
     * The enquiry is not named in the URL, so the body must carry everything. postEnquiryMessage
     * does the same job with the enquiry id as a path segment and an optional tutorId query.
     */
    @POST("v2/enquiries/message")
    fun postEnquiryMessageV2(@Header("x-access-token") accessToken: String?, @Body body: JsonObject?): Observable<BaseResponseModel>

    /**
     * One of several calls on "/v2/profiles/users/data". Only the tabCategoryId value and the
     * declared reply type tell them apart. userId 12 and tabCategoryId 3 give
     * "/v2/profiles/users/data?userId=12&tabCategoryId=3", and the reply is read as a tab list of
     * AssignmentModel items.
     */
    @GET("/v2/profiles/users/data")
    fun getAssignmentTab(@Header("x-access-token") accessToken: String?, @Query("userId") userId: Int,
                         @Query("tabCategoryId") tabCategoryId: Int): Observable<TabListResponseDataModel<AssignmentModel>>

    /**
     * "/v2/profiles/users/data" serves several tabs, chosen by tabCategoryId. The id passed must
     * belong to the payments tab, or PaymentsResponseModel will not match the reply.
     */
    @GET("/v2/profiles/users/data")
    fun getPaymentsTab(@Header("x-access-token") accessToken: String?, @Query("userId") userId: Int,
                       @Query("tabCategoryId") tabCategoryId: Int): Observable<PaymentsResponseModel>

    /**
     * The id is an Int and is placed into the path as its decimal string. For example, 42 gives
     * "v3/homework/42".
     */
    @GET("v3/homework/{homeworkId}")
    fun getHomeworkDetail(@Header("x-access-token") accessToken: String?, @Path("homeworkId") homeworkId: Int): Observable<AssignmentDetailModel>

    /**
     * The leading slash makes this resolve from the host root, unlike getHomeworkDetail just above
     * it.
     */
    @POST("/v3/student/homework/addattachment/{assignmentId}")
    fun addHomeworkAttachment(@Header("x-access-token") accessToken: String?, @Path("assignmentId") assignmentId: Int, @Body body: JsonObject?): Observable<BaseResponseModel>

    /**
     * limit and offset are Ints and are always sent. search and status are dropped when null, so a
     * call with both null asks for all students of the homework, one page at a time.
     */
    @GET("v3/homework/{homeworkId}/students")
    fun getHomeworkStudents(@Header("x-access-token") accessToken: String?, @Path("homeworkId") homeworkId: Int, @Query("limit") limit: Int, @Query("offset") offset: Int, @Query("search") search: String?, @Query("status") status: String?): Observable<AssignmentStudentModel>

    /**
     * The body and the optional tutorId query go out together, and a null tutorId simply leaves
     * the query off. editEnquiry just below has exactly the same verb, path, parameters and reply
     * type.
     */
    @PATCH("/enquiries/{enquiryId}")
    fun updateEnquiry(@Header("x-access-token") accessToken: String?, @Path("enquiryId") enquiryId: Int, @Body body: JsonObject?, @Query("tutorId") tutorId: Int?): Observable<BaseResponseModel>

    /**
     * Same request as updateEnquiry. Either name produces an identical PATCH to the root-resolved
     * "/enquiries/{enquiryId}".
     */
    @PATCH("/enquiries/{enquiryId}")
    fun editEnquiry(@Header("x-access-token") accessToken: String?, @Path("enquiryId") enquiryId: Int, @Body body: JsonObject?, @Query("tutorId") tutorId: Int?): Observable<BaseResponseModel>

    /**
     * Root-resolved and unversioned, unlike the "v2/enquiries" listing. tutorId is an optional
     * query sent next to the body, and the reply is only BaseResponseModel, with no created
     * record.
     */
    @POST("/enquiries")
    fun postEnquiry(@Header("x-access-token") accessToken: String?, @Body body: JsonObject?, @Query("tutorId") tutorId: Int?): Observable<BaseResponseModel>

    /**
     * All three paging values are nullable and are dropped when null. A call with only the enquiry
     * id therefore leaves the page size and start to the server's defaults.
     */
    @GET("/enquiries/{enquiryId}/history")
    fun getEnquiryHistory(@Header("x-access-token") accessToken: String?, @Path("enquiryId") enquiryId: Int, @Query("limit") limit: Int?, @Query("offset") offset: Int?, @Query("tutorId") tutorId: Int?): Observable<EnquiryHistoryList>

    /**
     * The fixed "status=created" stays in the path, and Retrofit appends the declared queries
     * after it. enquiryId 9 and tutorId 4 give
     * "v2/enquiries/9/activities?status=created&tutorId=4", and a null tutorId leaves only the
     * fixed query.
     */
    @GET("v2/enquiries/{enquiryId}/activities?status=created")
    fun getEnquiryActivities(@Header("x-access-token") accessToken: String?, @Path("enquiryId") enquiryId: Int, @Query("tutorId") tutorId: Int?): Observable<EnquiryListActivityModel>

    /**
     * A DELETE on the same root-resolved resource that updateEnquiry and editEnquiry PATCH. The
     * optional tutorId is appended as a query.
     */
    @DELETE("/enquiries/{enquiryId}")
    fun deleteEnquiry(@Header("x-access-token") accessToken: String?, @Path("enquiryId") enquiryId: Int, @Query("tutorId") tutorId: Int?): Observable<BaseResponseModel>


    /**
     * Two path ids, enquiry first and then activity. The template binds them by name, so swapping
     * the Kotlin arguments changes which record is addressed without any error.
     */
    @PATCH("/enquiries/{enquiryId}/activities/{activityId}")
    fun updateEnquiryActivity(@Header("x-access-token") accessToken: String?, @Path("enquiryId") enquiryId: Int, @Path("activityId") activityId: Int, @Body body: JsonObject?, @Query("tutorId") tutorId: Int?): Observable<BaseResponseModel>

    /**
     * Root-resolved POST that sends several caretakers in one body. The singular caretaker calls
     * post to "/v2/enquiry/caretakers" instead.
     */
    @POST("/v2/enquiries/caretaker/multiple")
    fun addEnquiryCaretakers(@Header("x-access-token") accessToken: String?, @Body body: JsonObject?): Observable<BaseResponseModel>

    /**
     * Same URL and body as addCaretakerContact. Only the reply parsing differs, and this one reads
     * BaseResponseModel.
     */
    @POST("/v2/enquiry/caretakers")
    fun addEnquiryCaretakerAlt(@Header("x-access-token") accessToken: String?, @Body body: JsonObject?): Observable<BaseResponseModel>

    /**
     * POSTs into the activity collection that updateEnquiryActivity addresses item by item. The
     * new activity's content is in the body.
     */
    @POST("/enquiries/{enquiryId}/activities")
    fun addEnquiryActivity(@Header("x-access-token") accessToken: String?, @Path("enquiryId") enquiryId: Int, @Body body: JsonObject?, @Query("tutorId") tutorId: Int?): Observable<BaseResponseModel>

    /**
     * Shares its path with getConversationList and getConversationListSearch. Only _conversationId
     * is sent here, and a null id leaves the request with no query at all.
     */
    @GET("v2/chats/conversationList/get")
    fun getConversation(@Header("x-access-token") accessToken: String?, @Query("_conversationId") conversationId: String?): Observable<ConversationModelV2>

    /**
     * Returns the report metadata as ReportConversationModel. It takes no ids, so the reply does
     * not depend on any particular conversation.
     */
    @GET("v2/chats/report/meta/get")
    fun getReportMeta(@Header("x-access-token") accessToken: String?): Observable<ReportConversationModel>

    @PATCH("v2/live/classes/session/start/{sessionId}")
    fun startLiveSession(@Header("x-access-token") accessToken: String?, @Path("sessionId") sessionId: Int): Observable<BaseResponseModel>

    /**
     * Paged marketing video list. limit and offset are non-null Ints, so both always appear in the
     * query.
     */
    @GET("v3/marketingVideoCollateral/video/list")
    fun getMarketingVideoList(@Header("x-access-token") accessToken: String?, @Query("limit") limit: Int, @Query("offset") offset: Int): Observable<MyVideosTemplatesModel>

    /**
     * The template id is a String path segment and a null value stops the request. courseId and
     * batchId are String queries and are dropped when null.
     */
    @GET("v3/marketingVideoCollateral/template/{templateId}")
    fun getMarketingTemplate(@Header("x-access-token") accessToken: String?, @Path("templateId") templateId: String?,
                             @Query("courseId") courseId: String?, @Query("batchId") batchId: String?): Observable<GrowVideoTemplateFormModel>

    /**
     * The fully qualified BaseResponseModel is the same class as the imported one. The access
     * token here is non-null.
     */
    @DELETE("v3/marketingVideoCollateral/video/delete/{videoId}")
    fun deleteMarketingVideo(@Header("x-access-token") accessToken: String?, @Path("videoId") videoId: String?): Observable<BaseResponseModel>

    /**
     * Creates a video from a template. The reply is CreateVideoTemplateResponseModel rather than
     * the plain base model, so callers can read the created record from it.
     */
    @POST("v3/marketingVideoCollateral/video/create")
    fun createVideoTemplate(@Header("x-access-token") accessToken: String?, @Body body: JsonObject?): Observable<CreateVideoTemplateResponseModel>

    /**
     * A PUT with no body, so Retrofit sends an empty body. The same "v2/notifications" path also
     * takes getNotifications (GET) and postNotification/postNotificationV2 (POST).
     */
    @PUT("v2/notifications")
    fun markNotificationsRead(@Header("x-access-token") accessToken: String?): Observable<BaseResponseModel>

    /**
     * Reads the poster category tags. They are parsed as PosterFilterTagsResponseModel and feed
     * the categoryId that getPosters needs.
     */
    @GET("v3/posterTemplateCategories")
    fun getPosterCategories(@Header("x-access-token") accessToken: String?): Observable<PosterFilterTagsResponseModel>

    /**
     * categoryId, limit and offset are all non-null Ints, so each request carries all three.
     * categoryId 2, limit 10 and offset 0 give
     * "v3/marketingCollateral?categoryId=2&limit=10&offset=0".
     */
    @GET("v3/marketingCollateral")
    fun getPosters(@Header("x-access-token") accessToken: String?, @Query("categoryId") categoryId: Int,
                   @Query("limit") limit: Int, @Query("offset") offset: Int): Observable<PostersModel>

    /**
     * Posts the export details in the JSON body. Only BaseResponseModel comes back.
     */
    @POST("v3/captureTemplateExport")
    fun captureTemplateExport(@Header("x-access-token") accessToken: String?, @Body body: JsonObject?): Observable<BaseResponseModel>

    /**
     * Queries appear in declaration order. Null date, studentId, search and filter are dropped,
     * while limit, offset and myClasses always appear. For example date "2", studentId null, limit
     * 10, search null, offset 0, filter null and myclasses 1 give
     * "v2/events?date=2&limit=10&offset=0&myClasses=1".
     */
    @GET("v2/events")
    fun getTimetableEvents(@Header("x-access-token") accessToken: String?, @Query("date") date: String?, @Query("studentId") studentId: Int?, @Query("limit") limit: Int, @Query("search") search: String?, @Query("offset") offset: Int, @Query("filter") filter: String?, @Query("myClasses") myclasses: Int): Observable<TimetableEventModel>

    /**
     * No token header, so it can run before sign-in. Country code and time zone are non-null
     * Strings and always sent, orgId always appears, and a null orgCode is dropped.
     */
    @GET("v2/org/settings/login")
    @Headers("Content-Type: application/json")
    fun getOrgSettings(@Query("appCountryCode") orgCountryCode: String, @Query("appTimeZone") orgTimeZone: String, @Query("orgId") orgId: Int, @Query("orgCode") orgCode: String?): Observable<OrgSettingsResponse>

    /**
     * Same request as getOrgSettings, but returns LiveData wrapping ApiResult. Retrofit can only
     * build this method when a call adapter producing that type is registered, and otherwise it
     * fails on first use. The nullable country code and time zone are dropped when null here.
     */
    @GET("v2/org/settings/login")
    @Headers("Content-Type: application/json")
    fun getOrgSettingsLive(@Query("appCountryCode") orgCountryCode: String?, @Query("appTimeZone") orgTimeZone: String?, @Query("orgId") orgId: Int, @Query("orgCode") orgcode: String?): LiveData<ApiResult<OrgSettingsResponse>>

    /**
     * Entries of both maps are appended after the fixed queries, first map then second. A null
     * map, or a null key or value inside one, throws. Within one HashMap the entry order is not
     * fixed, and a key present in both maps is sent twice. For example offset 0, limit 10, search
     * null, {"sortId":"2"} and {"categoryId":"7"} give
     * "v2/courses?offset=0&limit=10&sortId=2&categoryId=7".
     */
    @GET("v2/courses")
    fun getCourses(@Header("x-access-token") accessToken: String?, @Query("offset") offset: Int, @Query("limit") limit: Int, @Query("search") search: String?, @QueryMap filters: HashMap<String, String>?, @QueryMap additionalFilters: HashMap<String, String>?): Observable<CourseListModel>

    /**
     * Same path as getCourseDetail, read as GetOverviewModel. storeEvent is written as "true" or
     * "false" and dropped when null. Leaving out endSession passes its default null, which omits
     * that query. A null courseId fails while the path is built.
     */
    @GET("v2/course/{courseId}")
    fun getOnlineBatchOverview(@Header("x-access-token") accessToken: String?, @Path("courseId") courseId: Int?, @Query("storeEvent") storeEvent: Boolean?,
                               @Query("endSession") endSession: Int? = null): Observable<GetOverviewModel>

    /**
     * The response body is nullable, and so is the returned wrapper, so callers must handle both
     * levels.
     */
    @POST("v3/customerFeedback/answer")
    fun postCustomerFeedback(@Header("x-access-token") accessToken: String?, @Body body: JsonObject?): Observable<BaseResponseModel>

    /**
     * The question id is a String path segment, percent-encoded by Retrofit. A null value stops
     * the request.
     */
    @GET("v3/customerFeedback/question/{childQuestionId}")
    fun getCustomerFeedbackQuestion(@Header("x-access-token") accessToken: String?, @Path("childQuestionId") childQuestionId: String?):Observable<CustomerFeedbackResponseModel>

    /**
     * folderId, search, courseId and freeContent are optional and dropped when null, while limit
     * and offset always appear. Leaving folderId off lets the server pick the folder, which the
     * URL does not show.
     */
    @GET("v2/course/content/get")
    fun getBatchContent(@Header("x-access-token") accessToken: String?, @Query("folderId") folderId: Int?, @Query("limit") limit: Int,
                        @Query("offset") offset: Int, @Query("search") search: String?, @Query("courseId") courseId: Int?,
                        @Query("freeContent") freeContent: Int?): Observable<GetBatchContentModel>

    /**
     * PUT with the status change in the body. The reply is PublishUnpublishResponseModel, not the
     * base model.
     */
    @PUT("v2/course/status")
    fun updatePublishStatus(@Header("x-access-token") accessToken: String?, @Body body: JsonObject?): Observable<PublishUnpublishResponseModel>

    /**
     * With a body present, the declared Content-Type overrides the media type the converter would
     * give the body, so the JSON goes out as application/json. Later edits use updateVideo and
     * removals use deleteVideos.
     */
    @Headers("Content-Type: application/json")
    @POST("v2/videos")
    fun addVideo(@Header("x-access-token") accessToken: String?, @Body body: JsonObject?): Observable<AddBatchVideoResponseModel>

    /**
     * The fixed "catFormat=deeplink" stays first, and the optional tabCategoryId is appended after
     * it. tabCategoryId 4 gives "v2/course/category/get?catFormat=deeplink&tabCategoryId=4".
     */
    @GET("v2/course/category/get?catFormat=deeplink")
    fun getCourseCategory(@Header("x-access-token") accessToken: String?, @Query("tabCategoryId") tabCategoryId: Int?): Observable<GetCategoryResponseModel>

    /**
     * Fixes level=1 in the path. getCourseCategories(token, 1, id) builds the same query in the
     * same order, so both calls hit the same URL and parse the same model.
     */
    @GET("v2/course/categoryList/get?level=1")
    fun getCategoryLevel1(@Header("x-access-token") accessToken: String?, @Query("categoryId") categoryId: String?): Observable<GetCategoriesModel>

    /**
     * Level is an optional Int query. Leaving both level and categoryId null sends the bare path
     * with no filters.
     */
    @GET("v2/course/categoryList/get")
    fun getCourseCategories(@Header("x-access-token") accessToken: String?, @Query("level") level: Int?, @Query("categoryId") categoryId: String?): Observable<GetCategoriesModel>

    /**
     * Paged co-owner list for one course. limit and offset are always sent and a null search is
     * dropped. updateCourseCoowner and addCourseCoowner write to the same path.
     */
    @GET("v2/course/coowner/{courseId}")
    fun getCourseCoowners(@Header("x-access-token") accessToken: String?, @Path("courseId") courseId: Int, @Query("limit") limit: Int, @Query("offset") offset: Int, @Query("search") search: String?): Observable<AllFacultiesResponseModel>

    /**
     * orgId and source are optional queries. getGatewaysByUrl returns the same
     * GatewaysPayloadResponse from a caller-supplied URL.
     */
    @GET("v2/course/payment/gateways")
    fun getPaymentGateways(@Header("x-access-token") accessToken: String?, @Query("orgId") orgId: Int?, @Query("source") source: String?): Observable<GatewaysPayloadResponse>

    /**
     * Root-resolved PATCH with an optional tutorId query. updateFeeSettingsPatch declares the same
     * verb, path, parameters and reply type.
     */
    @PATCH("/fees/settings")
    fun updateFeeSettings(@Header("x-access-token") accessToken: String?, @Body body: JsonObject?, @Query("tutorId") tutorId: Int?): Observable<BaseResponseModel>

    /**
     * Reads the settings that the fee-settings PATCH calls write. A null tutorId leaves the query
     * off.
     */
    @GET("/fees/settings")
    fun getFeeSettings(@Header("x-access-token") accessToken: String?, @Query("tutorId") tutorId: Int?): Observable<FeeSettingsModel>

    /**
     * A PUT that carries both the session id in the path and a JSON body. The reply type matches
     * createOvLiveSession and updateLiveSchedule.
     */
    @PUT("v2/live/start/{sessionId}")
    fun startOvLiveSession(@Header("x-access-token") accessToken: String?, @Path("sessionId") sessionId: Int, @Body body: JsonObject?): Observable<CreateOVLiveSessionResponseModel>

    /**
     * The session id is nullable by type but required by the path, so null fails before sending.
     * isAgora is an optional Int query.
     */
    @GET("v2/live/get/existing/{sessionId}")
    fun getExistingSession(@Header("x-access-token") accessToken: String?, @Path("sessionId") sessionId: Int?, @Query("isAgora") isAgora: Int?): Observable<GetExistingSessionResponseModel>

    /**
     * Creates a student session and parses the reply as GetExistingSessionResponseModel, the same
     * model getExistingSession and getExistingSessionMm return.
     */
    @POST("v2/live/create/student")
    fun createStudentLiveSession(@Header("x-access-token") accessToken: String?, @Body body: JsonObject?): Observable<GetExistingSessionResponseModel>

    /**
     * Takes only the token and returns the organisation details as OrgDetailsResponse.
     */
    @GET("v2/org/details")
    fun getOrgDetails(@Header("x-access-token") accessToken: String?): Observable<OrgDetailsResponse>

    /**
     * Root-resolved PUT, unlike most course calls, which are relative. The course to edit must be
     * named in the body because the URL has no id.
     */
    @PUT("/v2/course/edit")
    fun editCourse(@Header("x-access-token") accessToken: String?, @Body body: JsonObject?): Observable<BaseResponseModel>

    /**
     * Creates video folders from the body. deleteVideoFolders removes them from the same relative
     * path with a DELETE that carries a body.
     */
    @POST("v2/videos/folders")
    fun addVideoFolders(@Header("x-access-token") accessToken: String?, @Body body: JsonObject?): Observable<BaseResponseModel>

    /**
     * A POST, so the folder request carries a JSON body even though the reply is folder content. A
     * non-null Int folder id is placed in the path.
     */
    @POST("v2/folder/{folderId}")
    fun getFolderMultilevel(@Header("x-access-token") accessToken: String?, @Path("folderId") folderId: Int, @Body body: JsonObject?): Observable<MultilevelFolderResponse>

    /**
     * The Kotlin name is folderid, bound to the "folderId" placeholder. The path is "v2/folders",
     * while updateVideoFolder uses "v2/videos/folders".
     */
    @PATCH("v2/folders/{folderId}")
    fun updateFolder(@Header("x-access-token") accessToken: String?, @Path("folderId") folderid: Int, @Body body: JsonObject?): Observable<BaseResponseModel>

    @HTTP(method = "DELETE", path = "v2/users", hasBody = false)
    fun deleteUsers(@Header("x-access-token") accessToken: String?, @Query("userIds") userIds: String?): Observable<BaseResponseModel>

    /**
     * type and studentId are optional, while limit and offset always appear. The same path takes
     * markNotificationsRead as a PUT.
     */
    @GET("v2/notifications")
    fun getNotifications(@Header("x-access-token") accessToken: String?, @Query("limit") limit: Int, @Query("offset") offset: Int, @Query("type") type: String?, @Query("studentId") studentId: Int?): Observable<NotificationResponseModel>

    /**
     * The fixed "type=1" comes first and every declared query is nullable. A call with only a
     * token asks for "v2/users?type=1". getAllStudents uses the same fixed query with other
     * parameters.
     */
    @GET("v2/users?type=1")
    fun getSignUps(@Header("x-access-token") accessToken: String?, @Query("newStudents") newSignups: Int?, @Query("limit") limit: Int?, @Query("offset") offset: Int?, @Query("search") search: String?, @Query("signedUp") signedUp: Int?): Observable<SignUpsModel>

    /**
     * Returns a Call, so the request only starts when the caller executes or enqueues it. The
     * reply is parsed as NoticeHistoryModel, the type getBatchAnnouncements lists.
     */
    @POST("batches/{batchCode}/announcements")
    fun postBatchAnnouncementsCall(@Header("x-access-token") accessToken: String?, @Path("batchCode") batchCode: String?, @Body body: JsonObject?): Call<NoticeHistoryModel>

    /**
     * Root-resolved. The student id is a non-null path Int, and the optional tutorId query is
     * dropped when null.
     */
    @GET("/fees/student/{studentId}/summary")
    fun getStudentFeeSummary(@Header("x-access-token") accessToken: String?, @Path("studentId") studentId: Int, @Query("tutorId") tutorId: Int?): Observable<StudentSummaryModel>

    /**
     * Root-resolved POST. The reply is FeeRecordResponse, shared with updateFeeRecord. tutorId
     * follows the body as an optional query.
     */
    @POST("/fees/record")
    fun createFeeRecord(@Header("x-access-token") accessToken: String?, @Body body: JsonObject?, @Query("tutorId") tutorId: Int?): Observable<FeeRecordResponse>

    /**
     * The tutor-side transaction list at the host root. limit and offset always appear, and
     * batchIds is one String that the caller builds from the selected batches.
     */
    @GET("/fees/transactions")
    fun getFeeTransactionsTutor(@Header("x-access-token") accessToken: String?, @Query("type") type: String?, @Query("search") search: String?, @Query("limit") limit: Int, @Query("offset") offset: Int, @Query("startDate") startDate: String?, @Query("endDate") endDate: String?, @Query("tutorId") tutorId: Int?, @Query("batchIds") batchIds: String?): Observable<FeeTransactionModel>

    /**
     * Student-side list at the relative "students/fees/transactions", while the tutor list sits at
     * the root-resolved "/fees/transactions". Both parse into FeeTransactionModel.
     */
    @GET("students/fees/transactions")
    fun getStudentFeeTransactions(@Header("x-access-token") accessToken: String?, @Query("type") type: String?, @Query("search") search: String?,  @Query("limit") limit: Int,  @Query("offset") offset: Int, @Query("startDate") startDate: String?, @Query("endDate") endDate: String?, @Query("studentId") studentId: Int?): Observable<FeeTransactionModel>


    /**
     * The record id goes into the path as a non-null Int. The reply is FeeRecordModel, not the
     * FeeRecordResponse that the create and update calls return.
     */
    @GET("/fees/record/{recordId}")
    fun getFeeRecord(@Header("x-access-token") accessToken: String?, @Path("recordId") recordId : Int, @Query("tutorId") tutorId : Int?): Observable<FeeRecordModel>

    /**
     * PATCH to the same root path that createFeeRecord POSTs to. The URL carries no record id, so
     * the body has to name the record being changed.
     */
    @PATCH("/fees/record")
    fun updateFeeRecord(@Header("x-access-token") accessToken: String?, @Body body: JsonObject?, @Query("tutorId") tutorId: Int?): Observable<FeeRecordResponse>

    /**
     * Root-resolved POST of one payment against a record. The payment details are in the body, and
     * only BaseResponseModel comes back.
     */
    @POST("/fees/record/payment")
    fun recordFeePayment(@Header("x-access-token") accessToken: String?, @Body body: JsonObject?, @Query("tutorId") tutorId: Int?): Observable<BaseResponseModel>

    /**
     * DELETE at the root with the record id in the path and tutorId as an optional query.
     */
    @DELETE("/fees/record/{recordId}")
    fun deleteFeeRecord(@Header("x-access-token") accessToken: String?, @Path("recordId") recordId : Int, @Query("tutorId") tutorId: Int?): Observable<BaseResponseModel>

    /**
     * The fixed "type=upcoming" stays first and the optional filters follow it. search "a" and
     * tutorId 3 give "/fees/summary?type=upcoming&search=a&tutorId=3". The paid and unpaid
     * variants use the same layout.
     */
    @GET("/fees/summary?type=upcoming")
    fun getFeeSummaryUpcoming(@Header("x-access-token") accessToken: String?, @Query("search") search: String?, @Query("startDate") startDate: String?, @Query("endDate") endDate: String?, @Query("tutorId") tutorId: Int?, @Query("batchIds") batchIds: String?): Observable<UpcomingSummaryModel>

    /**
     * Student-side upcoming summary on the relative "students/fees/summary" path. It is filtered
     * by studentId in place of tutorId and batchIds.
     */
    @GET("students/fees/summary?type=upcoming")
    fun getUpcomingSummary(@Header("x-access-token") accessToken: String?, @Query("search") search: String?, @Query("startDate") startDate: String?, @Query("endDate") endDate: String?, @Query("studentId") studentId: Int?): Observable<UpcomingSummaryModel>


    /**
     * Tutor-side paid summary at the root. It has the same optional filter set as the upcoming and
     * unpaid tutor calls and parses PaidSummaryModel.
     */
    @GET("/fees/summary?type=paid")
    fun getPaidSummary(@Header("x-access-token") accessToken: String?, @Query("search") search: String?, @Query("startDate") startDate: String?, @Query("endDate") endDate: String?, @Query("tutorId") tutorId: Int?, @Query("batchIds") batchIds: String?): Observable<PaidSummaryModel>

    /**
     * Relative student-side paid summary. A null studentId drops the query and leaves only
     * "type=paid".
     */
    @GET("students/fees/summary?type=paid")
    fun getPaidSummaryStudent(@Header("x-access-token") accessToken: String?, @Query("search") search: String?, @Query("startDate") startDate: String?, @Query("endDate") endDate: String?, @Query("studentId") studentId: Int?): Observable<PaidSummaryModel>

    /**
     * Relative student-side unpaid summary, the counterpart of getUnpaidSummaryTutor at the host
     * root.
     */
    @GET("students/fees/summary?type=unpaid")
    fun getUnpaidSummary(@Header("x-access-token") accessToken: String?, @Query("search") search: String?, @Query("startDate") startDate: String?, @Query("endDate") endDate: String?, @Query("studentId") studentId: Int?): Observable<UnpaidSummaryModel>

    /**
     * Root-resolved tutor unpaid summary. It takes tutorId and batchIds where the student form
     * takes studentId.
     */
    @GET("/fees/summary?type=unpaid")
    fun getUnpaidSummaryTutor(@Header("x-access-token") accessToken: String?, @Query("search") search: String?, @Query("startDate") startDate: String?, @Query("endDate") endDate: String?, @Query("tutorId") tutorId: Int?, @Query("batchIds") batchIds: String?): Observable<UnpaidSummaryModel>

    /**
     * Root-resolved, and every filter including limit and offset is nullable. A call with only a
     * token sends the bare path.
     */
    @GET("/v2/chats/filter/get")
    fun getChatFilters(@Header("x-access-token") accessToken: String?, @Query("type") type: String?, @Query("search") search: String?, @Query("limit") limit: Int?,  @Query("offset") offset: Int?): Observable<FiltersData>

    /**
     * The two path ids are placed as record and then instalment, by name and not by argument
     * position. The request is a GET even though it triggers a reminder, and the reply is
     * SendReminderModel.
     */
    @GET("/fees/record/{recordId}/instalment/{instalmentId}/reminder")
    fun sendFeeReminder(@Header("x-access-token") accessToken: String?, @Path("recordId") recordId: Int, @Path("instalmentId") instalmentId: Int, @Query("tutorId") tutorId: Int?): Observable<SendReminderModel>


    /**
     * The body is a JsonElement, not a JsonObject, so a JSON array or a bare object can be posted.
     * A null body still fails. updateFeeStructure takes the same body type.
     */
    @POST("/fees/structure")
    fun createFeeStructure(@Header("x-access-token") accessToken: String?, @Body body: JsonElement?, @Query("tutorId") tutorId: Int?): Observable<FeeStructurePostModel>

    /**
     * Root-resolved listing in which every paging value is nullable and left off when null.
     */
    @GET("/fees/structure")
    fun getFeeStructures(@Header("x-access-token") accessToken: String?, @Query("limit") limit: Int?, @Query("offset") offset: Int?, @Query("tutorId") tutorId: Int?): Observable<FeeStructureModel>

    /**
     * PATCH to the same root path as createFeeStructure, also taking a JsonElement body. The
     * structure to change has to be identified inside that body.
     */
    @PATCH("/fees/structure")
    fun updateFeeStructure(@Header("x-access-token") accessToken: String?, @Body body: JsonElement?, @Query("tutorId") tutorId: Int?): Observable<BaseResponseModel>

    /**
     * Removes one structure by a non-null Int path id. tutorId is optional.
     */
    @DELETE("/fees/structure/{structureId}")
    fun deleteFeeStructure(@Header("x-access-token") accessToken: String?, @Path("structureId") structureId: Int, @Query("tutorId") tutorId: Int?): Observable<BaseResponseModel>

    /**
     * The fixed "type=1" precedes the optional studentId. The payment details go in the body, so
     * studentId 6 gives "students/fees/transactions/pay?type=1&studentId=6".
     */
    @POST("students/fees/transactions/pay?type=1")
    fun payStudentTransaction(@Header("x-access-token") accessToken: String?, @Query("studentId") studentId: Int?, @Body body: JsonObject?): Observable<BaseResponseModel>

    /**
     * Root-resolved POST whose reply LikeResponseModel carries the like state back, not just a
     * status.
     */
    @POST("/v2/course/like/update")
    fun updateLikes(@Header("x-access-token") accessToken: String?, @Body body: JsonObject?): Observable<LikeResponseModel>

    /**
     * manageAnnouncements is a non-null Int and always sent, so callers must choose a value on
     * every call.
     */
    @GET("v2/chats/batchList")
    fun getChatBatches(@Header("x-access-token") accessToken: String?, @Query("manageAnnouncements") manageAnnouncements : Int): Observable<GetBatchesModel>

    /**
     * A PATCH despite the name. It sends the archive change in the body and parses
     * ArchiveBatchesResponse.
     */
    @PATCH("v2/batches/archive")
    fun getArchiveBatches(@Header("x-access-token") accessToken: String?, @Body body: JsonObject?) : Observable<ArchiveBatchesResponse>

    /**
     * Returns a Call, not l. The caller must execute or enqueue it itself, and each Call can run
     * only once.
     */
    @PATCH("v2/homeworks/edit")
    fun editHomework(@Header("x-access-token") accessToken: String?, @Body body: JsonObject?) : Call<BaseResponseModel>

    /**
     * Path id plus body. The versioned path differs from editHomework, which sends the id inside
     * the body instead.
     */
    @PATCH("v3/homework/edit/{homeworkId}")
    fun updateById(@Header("x-access-token") accessToken: String?, @Path("homeworkId") homeworkId: Int, @Body body: JsonObject?) : Observable<BaseResponseModel>

    @FormUrlEncoded
    @POST("v3/homework/notifyGenerate")
    fun notifyHomeworkGenerate(@Header("x-access-token") accessToken: String?, @Field("assignmentId") assignmentId: Int, @Field("selectedStudent") selectedStudent: Int) : Observable<BaseResponseModel>

    /**
     * batchIdArray is a non-null String, so it is always sent. Any list has to be joined into one
     * string by the caller.
     */
    @GET("/v2/leaderboard/batches/tests/stats/{testId}")
    fun getLeaderboardBatchTests(@Header("x-access-token") accessToken: String?, @Path("testId") testId: Int, @Query("limit") limit: Int, @Query("offset") offset: Int, @Query("batchTestId") batchTestId: String?, @Query("batchIdArray") batchIdArray: String?): Observable<LeaderboardResponse>

    /**
     * Leaderboard for a course content item. courseId is a required Int query.
     */
    @GET("/v2/course/content/leaderboard/{contentId}")
    fun getCourseLeaderboard(@Header("x-access-token") accessToken: String?, @Path("contentId") contentId: Int, @Query("limit") limit: Int, @Query("offset") offset: Int, @Query("courseId") courseId: Int): Observable<LeaderboardResponse>

    /**
     * Leading slash, so the path resolves from the host root. A null resourceID would fail when
     * building the path.
     */
    @POST("/v2/resource/{resourceID}")
    fun postResourceById(@Header("x-access-token") accessToken: String?, @Path("resourceID") resourceID: Int?, @Body body: JsonObject?): Observable<BaseResponseModel>

    /**
     * The course id is the last path segment. A DELETE with no body, answered with
     * BaseResponseModel.
     */
    @DELETE("v2/course/delete/{courseId}")
    fun deleteCourse(@Header("x-access-token") accessToken: String?, @Path("courseId") courseId: Int): Observable<BaseResponseModel>

    /**
     * Leaving a conversation is a POST with a body rather than a DELETE.
     */
    @POST("/v2/chats/conversations/leave")
    fun leaveConversation(@Header("x-access-token") accessToken: String?, @Body body: JsonObject?) : Observable<BaseResponseModel>

    /**
     * Older non-versioned path. The response is BatchListModel, not TotalBatchesModel.
     */
    @GET("tutors/batches/details")
    fun getBatchDetailsTutor(@Header("x-access-token") accessToken: String?) : Observable<BatchListModel>

    /**
     * Same path as getTutorBatchDetails and getBatchesListing. The query set sent decides which
     * reply comes back, and each method parses it with its own type.
     */
    @GET("v2/batches/details")
    fun getBatchDetails(@Header("x-access-token") accessToken: String?, @Query("batchType") batchTypeInt: Int?) : Observable<TotalBatchesModel>

    /**
     * tutorId is a non-null String here, so it is always sent.
     */
    @GET("v2/batches/details")
    fun getTutorBatchDetails(@Header("x-access-token") accessToken: String?, @Query("tutorId") tutorId: String?,
                             @Query("batchType") batchTypeInt: Int?) : Observable<TotalBatchesModel>

    /**
     * The batch id sits between "v3" and "homeworks" in the path.
     */
    @GET("v3/{batchId}/homeworks")
    fun getHomeworks(@Header("x-access-token") accessToken: String?, @Path("batchId") batchId: Int, @Query("limit") limit: Int, @Query("offset") offset: Int, @Query("search") search: String?) : Observable<HomeworkListModel>

    /**
     * A null studentId drops the parameter, and the request then goes out without a student
     * filter.
     */
    @GET("v3/student/homeworks/{batchId}")
    fun getStudentHomeworks(@Header("x-access-token") accessToken: String?, @Path("batchId") batchId: Int, @Query("limit") limit: Int, @Query("offset") offset: Int, @Query("search") search: String?, @Query("studentId") studentId: Int?) : Observable<HomeworkListModel>

    /**
     * Single student homework. studentId is optional in the same way as above.
     */
    @GET("v3/student/homework/{homeworkId}")
    fun getStudentHomework(@Header("x-access-token") accessToken: String?, @Path("homeworkId") homeworkId: Int, @Query("studentId") studentId: Int?) : Observable<AssignmentStudentDetailModel>

    /**
     * Creation is scoped to the batch in the path.
     */
    @POST("v3/{batchId}/homework")
    fun createHomework(@Header("x-access-token") accessToken: String?, @Path("batchId") batchId: Int, @Body body: JsonObject?) : Observable<CreateHomeworkResponseModel>

    /**
     * Requires a non-null token, unlike most calls in this interface.
     */
    @PATCH("v2/homeworks/complete/{homeworkId}")
    fun completeHomework(@Header("x-access-token") accessToken: String?, @Path("homeworkId") homeworkId: Int, @Body body: JsonObject?) : Observable<BaseResponseModel>

    /**
     * Non-null token, no body.
     */
    @DELETE("v3/homework/delete/{homeworkId}")
    fun deleteHomework(@Header("x-access-token") accessToken: String?, @Path("homeworkId") homeworkId: Int) : Observable<BaseResponseModel>

    /**
     * PUT replaces the permissions for the course in the path.
     */
    @PUT("v2/course/shared/permissions/{courseId}")
    fun updateCoursePermissions(@Header("x-access-token") accessToken: String?, @Path("courseId") courseId: Int, @Body body: JsonObject?): Observable<BaseResponseModel>

    /**
     * The YouTube key goes into the path. Retrofit percent-encodes path values by default.
     */
    @GET("v3/resource/video/status/{youtubeKey}")
    fun getResourceStatus(@Header("x-access-token") accessToken: String?, @Path("youtubeKey") youtubeKey: String?, @Query("batchCode") batchCode : String?): Observable<ResourceStatusResponseModel>

    /**
     * Bulk approval for one assignment id. The selection goes in the body.
     */
    @POST("/v3/homework/bulkapprove/{assignmentId}")
    fun bulkApproveHomework(@Header("x-access-token") accessToken: String?, @Path("assignmentId") assignmentId: Int, @Body body: JsonObject?) : Observable<BaseResponseModel>

    /**
     * Both ids are required path segments, in the order homeworkId then studentId.
     */
    @PATCH("v3/homework/updateStatus/{homeworkId}/{studentId}")
    fun updateHomeworkStatus(@Header("x-access-token") accessToken: String?, @Path("homeworkId") homeworkID: Int, @Path("studentId") studentId: Int, @Body body: JsonObject?) : Observable<BaseResponseModel>

    /**
     * No access-token header, so this call can run before sign-in.
     */
    @GET("orgs/{orgCode}/forceUpdate")
    fun getForceUpdate(@Path("orgCode") orgCode: String?, @Query("versionName") versionName: String?): Observable<ForceUpdateModel>

    /**
     * Root-resolved POST that sends participant changes in the body. Reading them back uses
     * getChatParticipants.
     */
    @POST("/v2/chats/participants/update")
    fun updateChatParticipants(@Header("x-access-token") accessToken: String?, @Body body: JsonObject?): Observable<BaseResponseModel>

    /**
     * The Content-Type header is sent even though a GET carries no body here.
     */
    @GET("v2/batch/subjects")
    @Headers("Content-Type: application/json")
    fun getBatchSubjects(@Header("x-access-token") accessToken: String?, @Query("courseId") courseId: Int, @Query("batchId") batchId: Int): Observable<NameIdModel>

    /**
     * Leading slash, resolved from the host root.
     */
    @GET("/v3/batches/categories")
    fun getCategoriesV3(@Header("x-access-token") accessToken: String?): Observable<NameIdModel>

    /**
     * The declared Content-Type applies to the converted body.
     */
    @Headers("Content-Type: application/json")
    @POST("v2/batches/coowners/{batchCode}")
    fun addBatchCoowners(@Header("x-access-token") accessToken: String?, @Path("batchCode") batchCode: String?, @Body body: JsonObject?): Observable<AddFacultyContactsModel>

    /**
     * A null ownerType omits the query parameter.
     */
    @GET("v2/batch/coowner/{batchCode}")
    @Headers("Content-Type: application/json")
    fun getBatchCoowner(@Header("x-access-token") accessToken: String?, @Path("batchCode") batchCode: String?, @Query("ownerType") ownerType : Int?): Observable<NameIdModel>

    @HTTP(method = "DELETE", path = "v2/batches/coowner/{batchId}", hasBody = true)
    @Headers("Content-Type: application/json")
    fun removeCoowner(@Header("x-access-token") accessToken: String?, @Path("batchId") batchId: Int, @Body body: JsonObject?): Observable<BaseResponseModel>

    /**
     * Both ids are required Int queries.
     */
    @GET("v2/tests/chapters")
    @Headers("Content-Type: application/json")
    fun getChapters(@Header("x-access-token") accessToken: String?, @Query("subjectId") subjectId: Int, @Query("batchId") batchId: Int): Observable<NameIdModel>

    /**
     * Returns NameIdModel for the created subcategory.
     */
    @POST("/v2/course/subcategory")
    fun addCourseSubcategory(@Header("x-access-token") accessToken: String?, @Body body: JsonObject?): Observable<NameIdModel>

    /**
     * The Boolean is sent as "true" or "false" under the name sortType, and dropped when null.
     */
    @GET("v3/batch/tests/stats/{batchTestId}")
    @Headers("Content-Type: application/json")
    fun getBatchTestStats(@Header("x-access-token") accessToken: String?, @Path("batchTestId") batchTestId: Int?, @Query("limit") limit: Int?,  @Query("offset") offset: Int?, @Query("sortBy") sortBy: String?, @Query("sortType") ascending: Boolean?): Observable<BatchStatsModel>

    /**
     * The body is non-null by type.
     */
    @POST("v2/org/liveVideoRecharge")
    fun addLiveVideoRecharge(@Header("x-access-token") accessToken: String?, @Body body: JsonObject?): Observable<BaseResponseModel>

    /**
     * Checks a YouTube item through the body. The result is parsed as YoutubeItemModel.
     */
    @POST("v2/youtubeCheck")
    fun checkYoutube(@Header("x-access-token") accessToken: String?, @Body body: JsonObject?): Observable<YoutubeItemModel>

    /**
     * The parameter is named requestParams but is still the request body.
     */
    @POST("v2/course/installment/alert")
    fun sendInstallmentAlert(@Header("x-access-token") accessToken: String?, @Body requestParams: JsonObject?): Observable<BaseResponseModel>

    /**
     * Non-null token and batch code. studentId is optional.
     */
    @GET("students/dashboard/batches/{batchCode}")
    fun getStudentBatchTest(@Header("x-access-token") accessToken: String?, @Path("batchCode") batchCode: String?, @Query("studentId") studentId: Int?): Observable<StudentBatchTestModel>

    /**
     * Dashboard for the signed-in user, or for studentId when one is given.
     */
    @GET("students/dashboard")
    fun getStudentDashboard(@Header("x-access-token") accessToken: String?, @Query("studentId") studentId: Int?): Observable<StudentDashboardModel>

    /**
     * Paged by limit and offset. A null search is omitted.
     */
    @GET("v2/course/students/{courseId}")
    @Headers("Content-Type: application/json")
    fun getStudentList(@Header("x-access-token") accessToken: String?, @Path("courseId") courseId: Int, @Query("limit") limit: Int, @Query("offset") offset: Int, @Query("search") search: String?): Observable<StudentListModel>

    /**
     * testId is a String path segment between two Int segments.
     */
    @GET("v2/course/content/testStats/{courseId}/{testId}/{contentId}")
    @Headers("Content-Type: application/json")
    fun getTestStats(@Header("x-access-token") accessToken: String?, @Path("courseId") courseId: Int, @Path("testId") testId: String?, @Path("contentId") contentId: Int, @Query("studentId") studentId: Int?): Observable<StudentTestStatsModelv2>

    /**
     * tutorId is omitted here. getTutorBatchesWithTutor adds it.
     */
    @GET("tutors/batches")
    fun getTutorBatchesFiltered(@Header("x-access-token") accessToken: String?, @Query("filter") filter: String?, @Query("batchType") batchType : Int?): Observable<BatchBaseListModel>

    /**
     * Same path as getTutorBatches, plus an optional tutorId.
     */
    @GET("tutors/batches")
    fun getTutorBatchesWithTutor(@Header("x-access-token") accessToken: String?, @Query("filter") filter: String?, @Query("batchType") batchType : Int?, @Query("tutorId") tutorId: Int?): Observable<BatchBaseListModel>

    /**
     * Versioned path with a different response type from tutors/batches.
     */
    @GET("v2/tutors/batches")
    fun getTutorBatches(@Header("x-access-token") accessToken: String?, @Query("tutorId") tutorId: Int?): Observable<GetBatchesModel>

    /**
     * Every filter is nullable and is dropped when null, so an all-null call asks for the
     * unfiltered list. Note "activitystatus" is lower-case on the wire.
     */
    @GET("v2/enquiries")
    fun getEnquiries(@Header("x-access-token") accessToken: String?, @Query("limit") limit: Int?, @Query("offset") offset: Int?, @Query("sort") sort: String?, @Query("search") search: String?, @Query("followUpType") followUpType: String?,  @Query("status") status: String?, @Query("tutorId") tutorId: Int?, @Query("startDate") startDate: String?, @Query("endDate") endDate: String?, @Query("source") source: String?, @Query("activitystatus") activityStatus: String?, @Query("assignedLead") assignedLead: String?, @Query("subject") subject: String?): Observable<EnquiryListModel>

    /**
     * Subjects are parsed as GetTutorResponse, like the sources and tutor profile calls.
     */
    @GET("/v2/enquiries/subjects")
    fun getEnquirySubjects(@Header("x-access-token") accessToken: String?): Observable<GetTutorResponse>

    /**
     * Same response type as getEnquirySubjects.
     */
    @GET("/v2/enquiries/sources")
    fun getEnquirySources(@Header("x-access-token") accessToken: String?): Observable<GetTutorResponse>

    /**
     * Leading slash, resolved from the host root.
     */
    @GET("/v2/tutors/get")
    fun getTutorProfile(@Header("x-access-token") accessToken: String?): Observable<GetTutorResponse>

    /**
     * Shares the path with getBatchDetails. limit and offset are always sent.
     */
    @GET("v2/batches/details")
    fun getBatchesListing(@Header("x-access-token") accessToken: String?, @Query("limit") limit: Int, @Query("offset") offset: Int, @Query("search") search: String?, @Query("sortBy") sortBy: String?, @Query("studentId") studentId: Int?, @Query("isArchive") isArchive: Int?): Observable<BatchesListingModel>

    /**
     * A nullable batch code would fail when building the path if null.
     */
    @GET("v2/batches/{batchCode}/overview")
    fun getBatchOverviewStudent(@Header("x-access-token") accessToken: String?, @Path("batchCode") batchCode: String?, @Query("studentId") studentId: Int?) : Observable<BatchDetailResponseModel<BatchList>>

    /**
     * Same path as getBatchOverviewStudent, but without studentId and with a non-null code.
     */
    @GET("v2/batches/{batchCode}/overview")
    fun getBatchOverview(@Header("x-access-token") accessToken: String?, @Path("batchCode") batchCode: String?) : Observable<BatchDetailResponseModel<BatchList>>

    /**
     * Paged course updates.
     */
    @GET("v2/course/content/updates/get/{courseId}")
    fun getCourseUpdates(@Header("x-access-token") accessToken: String?,@Path("courseId") courseId: Int, @Query("limit") limit: Int, @Query("offset") offset: Int): Observable<GetCourseUpdatesModel>

    /**
     * encoded = true puts selectedCourses into the URL as-is. The caller must percent-encode any
     * reserved characters, or they change the query.
     */
    @GET("v2/courses/list")
    fun getCoursesList(@Header("x-access-token") accessToken: String?, @Query(value = "selectedCourses", encoded = true) selectedCourses: String?, @Query("sortOrder") sortOrder: Int?, @Query("limit") limit: Int?, @Query("offset") offset: Int?, @Query("search") search: String?): Observable<CourseListResponseModel>

    /**
     * type is optional.
     */
    @GET("v2/notifications/receivers/data")
    fun getNotificationReceivers(@Header("x-access-token") accessToken: String?, @Query("type") type : String?): Observable<NotificationRecipientsModel>

    /**
     * batchCode and folderId are path segments. The body carries the changes.
     */
    @PATCH("v2/resources/{batchCode}/{folderId}")
    fun updateResource(@Header("x-access-token") accessToken: String?,@Path("batchCode") batchCode: String?, @Path("folderId") folderId: Int, @Body requestParams: JsonObject?): Observable<BaseResponseModel>

    /**
     * Updates one resource of a batch.
     */
    @PATCH("batches/{batchCode}/resources/{videoId}")
    fun updateBatchResource(@Header("x-access-token") accessToken: String?,@Path("batchCode") batchCode: String?, @Path("videoId") videoId: Int, @Body requestParams: JsonObject?): Observable<BaseResponseModel>

    /**
     * Deletes one resource of a batch.
     */
    @DELETE("batches/{batchCode}/resources/{videoId}")
    fun deleteBatchResource(@Header("x-access-token") accessToken: String?,@Path("batchCode") batchCode: String?, @Path("videoId") videoId: Int): Observable<BaseResponseModel>

    /**
     * Updates one announcement of a batch.
     */
    @PATCH("batches/{batchCode}/announcements/{announcementId}")
    fun updateBatchAnnouncement(@Header("x-access-token") accessToken: String?,@Path("batchCode") batchCode: String?, @Path("announcementId") announcementId: Int, @Body requestParams: JsonObject?): Observable<BaseResponseModel>

    /**
     * Deletes one announcement of a batch.
     */
    @DELETE("batches/{batchCode}/announcements/{announcementId}")
    fun deleteBatchAnnouncement(@Header("x-access-token") accessToken: String?,@Path("batchCode") batchCode: String?, @Path("announcementId") announcementId: Int): Observable<BaseResponseModel>

    /**
     * Paged announcements for a batch.
     */
    @GET("batches/{batchCode}/announcements")
    fun getBatchAnnouncements(@Header("x-access-token") accessToken: String?, @Path("batchCode") batchCode: String?, @Query("limit") limit: Int, @Query("offset") offset: Int, @Query("search") search: String?) : Observable<NoticeHistoryModel>

    /**
     * The body parameter is named goLiveModel, but it is still the request body.
     */
    @PATCH("v2/course/announcement/update/{courseId}/{announcementId}")
    fun updateCourseAnnouncement(@Header("x-access-token") accessToken: String?,@Path("courseId") courseId: Int, @Path("announcementId") announcementId: Int, @Body goLiveModel: JsonObject?): Observable<BaseResponseModel>

    /**
     * Deletes a course announcement by the two ids in the path.
     */
    @DELETE("v2/course/announcement/delete/{courseId}/{announcementId}")
    fun deleteCourseAnnouncement(@Header("x-access-token") accessToken: String?,@Path("courseId") courseId: Int, @Path("announcementId") announcementId: Int): Observable<BaseResponseModel>

    /**
     * Paged course announcements.
     */
    @GET("v2/course/announcement/get/{courseId}")
    fun getAnnouncements(@Header("x-access-token") accessToken: String?, @Path("courseId") courseId: Int, @Query("limit") limit: Int, @Query("offset") offset: Int, @Query("search") search: String?) : Observable<GetAnnouncementResponseModel>

    /**
     * Returns a Call that the caller must run.
     */
    @POST("/v2/course/announcement/add/{courseId}")
    fun addCourseAnnouncementCall(@Header("x-access-token") accessToken: String?,@Path("courseId") courseId: Int,@Body body: JsonObject?) : Call<BaseResponseModel>

    /**
     * SMS recharge details for the organisation.
     */
    @GET("v2/org/details/smsRecharge")
    fun getSmsDetails(@Header("x-access-token") accessToken: String?) : Observable<SmsDetailsModel>

    /**
     * Live recharge details are parsed as LiveStreamResponseModel.
     */
    @GET("v2/org/details/liveRecharge")
    fun getLiveRechargeDetails(@Header("x-access-token") accessToken: String?) : Observable<LiveStreamResponseModel>


    /**
     * Leading slash. A null sessionId fails when building the path.
     */
    @GET("/v2/live/classes/{sessionId}")
    fun getLiveSessionById(@Header("x-access-token") accessToken: String?, @Path("sessionId") sessionId: Int?) : Observable<GetLiveSessionDetailsResponse>

    /**
     * The path parameter name is "id", bound to classId.
     */
    @DELETE("v2/live/classes/{id}")
    fun deleteLiveClass(@Header("x-access-token") accessToken: String?, @Path("id") classId: Int) : Observable<BaseResponseModel>

    /**
     * PATCH to the same path that createLiveSession POSTs to.
     */
    @PATCH("/v2/live/classes/createSession")
    fun updateLiveSession(@Header("x-access-token") accessToken: String?, @Body createLiveSessionRequestModel: JsonObject?): Observable<CreateLiveSessionResponseModel>

    /**
     * Lists the saved addresses.
     */
    @GET("v2/course/student/address")
    fun getStudentAddress(@Header("x-access-token") accessToken: String?) : Observable<AddressListModel>

    /**
     * The body is a typed model rather than the generic body type used elsewhere.
     */
    @PUT("v2/course/student/address/{id}")
    fun updateStudentAddress(@Header("x-access-token") accessToken: String?, @Path("id") id: Int?, @Body body: AddShipmentAddressModel): Observable<ShipmentAddressResponse>

    /**
     * Deletes the address with the given id.
     */
    @DELETE("v2/course/student/address/{id}")
    fun deleteStudentAddress(@Header("x-access-token") accessToken: String?, @Path("id") id: Int?) : Observable<BaseResponseModel>

    /**
     * POST to the same path that getStudentAddress reads.
     */
    @POST("v2/course/student/address")
    fun addStudentAddress(@Header("x-access-token") accessToken: String?, @Body addShipmentAddressModel: AddShipmentAddressModel): Observable<ShipmentAddressResponse>

    /**
     * The body is non-null by type.
     */
    @POST("v2/course/cart/addNew")
    fun addCartNew(@Header("x-access-token") accessToken: String?, @Body body: JsonObject?): Observable<CartResponseModel>

    /**
     * DELETE with both a path id and a required body. A null body fails even though the video is
     * already named in the URL.
     */
    @HTTP(method = "DELETE", path = "v2/live/video/delete/{id}", hasBody = true)
    fun deleteLiveVideo(@Header("x-access-token") accessToken: String?, @Path("id") videoId: Int, @Body requestParams: JsonObject?): Observable<BaseResponseModel>

    /**
     * DELETE with a body. The ids are carried in the body.
     */
    @HTTP(method = "DELETE", path = "v2/videos", hasBody = true)
    @Headers("Content-Type: application/json")
    fun deleteVideos(@Header("x-access-token") accessToken: String?, @Body requestParams: JsonObject?): Observable<BaseResponseModel>

    /**
     * DELETE with a body, like deleteVideoCall.
     */
    @HTTP(method = "DELETE", path = "v2/videos/folders", hasBody = true)
    @Headers("Content-Type: application/json")
    fun deleteVideoFolders(@Header("x-access-token") accessToken: String?, @Body requestParams: JsonObject?): Observable<BaseResponseModel>

    /**
     * Deletes the whole batch named by the code.
     */
    @DELETE("batches/{batchCode}")
    @Headers("Content-Type: application/json")
    fun deleteBatch(@Header("x-access-token") accessToken: String?, @Path("batchCode") batchCode: String?): Observable<BaseResponseModel>

    /**
     * The notification id is a String path segment.
     */
    @PUT("v2/notifications/{notificationId}")
    fun updateNotification(@Header("x-access-token") accessToken: String?, @Path("notificationId") notificationId: String?): Observable<BaseResponseModel>

    /**
     * Deletes a single notification.
     */
    @DELETE("v2/notifications/{notificationId}")
    fun deleteNotification(@Header("x-access-token") accessToken: String?, @Path("notificationId") notificationId: String?): Observable<BaseResponseModel>

    /**
     * accept is an Int query and is always sent.
     */
    @POST("/v2/course/announcement/reseller/update/{courseId}/{announcementId}")
    fun updateAnnouncementReseller(@Header("x-access-token") accessToken: String?, @Path("courseId") courseId: Int, @Path("announcementId") announcementId: Int, @Query("accept") accept: Int): Observable<BaseResponseModel>

    /**
     * POST with no body.
     */
    @POST("/v2/course/content/updates/accept/{courseId}")
    fun acceptCourseUpdates(@Header("x-access-token") accessToken: String?, @Path("courseId") courseId: Int): Observable<BaseResponseModel>

    /**
     * PATCH with a JSON body.
     */
    @Headers("Content-Type: application/json")
    @PATCH("v2/batches/{batchCode}/edit")
    fun editBatch(@Header("x-access-token") accessToken: String?, @Path("batchCode") batchCode: String?, @Body body: JsonObject?): Observable<BaseResponseModel>

    /**
     * Paged listing. type, entityId and search are each optional.
     */
    @GET("/v2/live/classes/list/videos")
    fun getLiveClassList(@Header("x-access-token") accessToken: String?, @Query("type") type: Int?,
                         @Query("entityId") entityId: Int?, @Query("search") search: String?,
                         @Query("limit") limit: Int, @Query("offset") offset: Int): Observable<LiveClassListingResponseModel>

    /**
     * Same query set as getLiveClassList, but a different path.
     */
    @GET("/v2/course/live/list/videos")
    fun getLiveClassVideos(@Header("x-access-token") accessToken: String?, @Query("type") type: Int?,
                         @Query("entityId") entityId: Int?, @Query("search") search: String?,
                         @Query("limit") limit: Int, @Query("offset") offset: Int): Observable<LiveClassListingResponseModel>

    /**
     * A null isAgora omits the parameter.
     */
    @GET("/v2/course/live/videos")
    fun getLiveVideoInfo(@Header("x-access-token") accessToken: String?, @Query("sessionId") sessionId: Int?, @Query("isAgora") isAgora: Int?):Observable<LiveClassInfoResponseModel>

    /**
     * A null tutorOffline omits the parameter.
     */
    @PATCH("v2/live/classes/session/end/{sessionId}")
    fun endSessionOffline(@Header("x-access-token") accessToken: String?, @Path("sessionId") sessionId: Int, @Query("tutorOffline") tutorOffline: Int?): Observable<SessionEndResponseModel>

    /**
     * Deletes a session by the id in the path.
     */
    @DELETE("/v2/live/classes/createSession/{sessionId}")
    fun deleteCreateSession(@Header("x-access-token") accessToken: String?, @Path("sessionId") sessionId: Int?): Observable<BaseResponseModel>

    /**
     * DELETE with a required body.
     */
    @HTTP(method = "DELETE", path = "v2/live/delete/{sessionId}", hasBody = true)
    fun deleteLiveSession(@Header("x-access-token") accessToken: String?, @Path("sessionId") sessionId: Int?, @Body requestParams: JsonObject?): Observable<BaseResponseModel>

    /**
     * Bottom tabs for the organisation home screen.
     */
    @GET("/v2/org/home/tabs")
    fun getOrgHomeTabs(@Header("x-access-token") accessToken: String?): Observable<BottomTabsResponse>


    /**
     * All filters are optional. type is a String here, while the path of getSignUps fixes type=1.
     */
    @GET("v2/users")
    fun getUsers(@Header("x-access-token") accessToken: String?, @Query("limit") limit: Int?, @Query("offset") offset: Int?, @Query("type") type: String?, @Query("search") search: String?, @Query("signedUp") signedUp: Int?): Observable<DeleteUserApiModel>

    /**
     * The reply is kept as a raw Gson JsonObject, so callers read fields by name and no model
     * class checks the shape.
     */
    @GET("v2/users/details")
    @Headers("Content-Type: application/json")
    fun getUserDetails(@Header("x-access-token") accessToken: String?): Observable<JsonObject>

    /**
     * No token header, because this call obtains a new token from the body contents.
     * refreshAccessTokenCall posts to the same URL but returns a Call that can be run
     * synchronously.
     */
    @POST("users/refreshAccessToken")
    fun refreshAccessToken(@Body jsonObject: JsonObject?): Observable<AuthTokenModel>

    /**
     * The Kotlin order is studentId then batchCode, but the template puts the batch code first.
     * studentId 8 and batchCode "AB12" give "students/batches/AB12/8".
     */
    @DELETE("students/batches/{batchCode}/{studentId}")
    fun removeBatchStudent(@Header("x-access-token") accessToken: String?, @Path("studentId") studentId: Int, @Path("batchCode") batchCode: String?): Observable<BaseResponseModel>

    /**
     * Root-resolved GET that changes state through two non-null Int queries. Both studentId and
     * isActive are always sent.
     */
    @GET("/v2/tutors/student/makeInactive")
    fun makeStudentInactive(@Header("x-access-token") accessToken: String?, @Query("studentId") studentId: Int, @Query("isActive") isActive: Int): Observable<BaseResponseModel>

    /**
     * Unversioned PATCH with the permissions in a JSON body. getBatchSettings reads the batch's
     * settings back from a sibling path.
     */
    @PATCH("batches/{batchCode}/permissions")
    @Headers("Content-Type: application/json")
    fun updateBatchPermissions(@Header("x-access-token") accessToken: String?, @Path("batchCode") batchCode: String?, @Body body: JsonObject?): Observable<BaseResponseModel>

    /**
     * Reads the settings of one batch. A GET with the declared Content-Type sent as a header,
     * since there is no body.
     */
    @GET("batches/{batchCode}/settings")
    @Headers("Content-Type: application/json")
    fun getBatchSettings(@Header("x-access-token") accessToken: String?, @Path("batchCode") batchCode: String?): Observable<BatchSettingsModel>

    /**
     * Checks a batch code and returns raw JSON, so the caller must know the reply's field names
     * itself.
     */
    @GET("batches/{batchCode}/check")
    @Headers("Content-Type: application/json")
    fun checkBatchCode(@Header("x-access-token") accessToken: String?, @Path("batchCode") batchCode: String?): Observable<JsonObject>

    /**
     * Adds a resource to a batch's resource collection. updateBatchResource and
     * deleteBatchResource address items of that collection by video id.
     */
    @POST("batches/{batchCode}/resources")
    @Headers("Content-Type: application/json")
    fun addBatchResource(@Header("x-access-token") accessToken: String?, @Path("batchCode") batchCode: String?, @Body requestParams: JsonObject?): Observable<AddBatchVideoResponseModel>

    /**
     * Two non-null Int path ids, placed chapter first and batch second. The reply is TopicsModel.
     */
    @GET("tests/chapters/{chapterId}/batchId/{batchId}")
    @Headers("Content-Type: application/json")
    fun getTestTopics(@Header("x-access-token") accessToken: String?, @Path("chapterId") chapterId: Int, @Path("batchId") batchId: Int): Observable<TopicsModel>

    /**
     * Uses the x-cms-access-token header and not x-access-token. Both ids are String path
     * segments, and a null either one stops the request.
     */
    @GET("test/{testId}/student/{studentTestId}/solutions")
    fun getTestSolutions(@Header("x-cms-access-token") cmsToken: String?, @Path("testId") testId: String?, @Path("studentTestId") studentTestId: String?): Observable<TestSolutionResponse>

    /**
     * Unversioned PATCH to "profiles". updateProfileUserId uses the same path and adds a userId
     * query.
     */
    @Headers("Content-Type: application/json")
    @PATCH("profiles")
    fun updateProfiles(@Header("x-access-token") accessToken: String?, @Body profileModel: JsonObject?): Observable<BaseResponseModel>

    /**
     * Unversioned "tests/stats/update". updateTestStats PATCHes "v3/batches/tests/stats/update"
     * instead, so the two reach different resources.
     */
    @Headers("Content-Type: application/json")
    @PATCH("tests/stats/update")
    fun updateTestsStats(@Header("x-access-token") accessToken: String?, @Body body: JsonObject?): Observable<BaseResponseModel>

    /**
     * Root-resolved "/survey/active". getSurveyStart and submitSurvey take a survey id from this
     * list.
     */
    @GET("/survey/active")
    fun getActiveSurveys(@Header("x-access-token") accessToken: String?): Observable<ActiveSurveysResponseModel>

    /**
     * No token header, as it runs before sign-in. The body holds what the parameter name shows,
     * and the reply is GenerateOtp.
     */
    @Headers("Content-Type: application/json")
    @POST("v2/otp/generate")
    fun generateOtp(@Body phoneNoPlusAppId: JsonObject?): Observable<GenerateOtp>

    /**
     * Same body and reply as generateOtp, but with no declared Content-Type, so the converter's
     * own media type is used for the body.
     */
    @POST("v2/otp/generate/identification")
    fun generateOtpIdentification(@Body phoneNoPlusAppId: JsonObject?): Observable<GenerateOtp>

    /**
     * Retries an OTP with the same body and reply type as generateOtp, still without a token.
     */
    @Headers("Content-Type: application/json")
    @POST("v2/otp/retry")
    fun retryOtp(@Body phoneNoPlusAppId: JsonObject?): Observable<GenerateOtp>

    /**
     * Posts to "v2/otp/retry/identification" despite its name. It is the retry counterpart of
     * generateOtpIdentification.
     */
    @POST("v2/otp/retry/identification")
    fun generateOtpIdentificationPost(@Body phoneNoPlusAppId: JsonObject?): Observable<GenerateOtp>

    /**
     * Authenticated with x-cms-access-token like the other test calls. The answers are in the body
     * and the reply is SubmitTestResponse.
     */
    @POST("test/evaluate")
    fun evaluateTest(@Header("x-cms-access-token") cmsToken: String?, @Body body: JsonObject?): Observable<SubmitTestResponse>

    /**
     * A DELETE with no body and no ids. It only needs the token to remove the sticky item.
     */
    @DELETE("v2/course/buynowsticky/remove")
    fun removeBuyNowSticky(@Header("x-access-token") accessToken: String?): Observable<BaseResponseModel>

    /**
     * Root-resolved and keyed by a String survey id in the path. A null id fails before sending.
     */
    @GET("/survey/{surveyId}/start")
    fun getSurveyStart(@Header("x-access-token") accessToken: String?, @Path("surveyId") surveyId: String?): Observable<SurveyResponseModel>

    /**
     * Posts the answers for the same survey id that getSurveyStart used. The reply is only
     * BaseResponseModel.
     */
    @POST("/survey/{surveyId}/submit")
    fun submitSurvey(@Header("x-access-token") accessToken: String?, @Path("surveyId") surveyId: String?, @Body jsonObject: JsonObject?): Observable<BaseResponseModel>

    /**
     * A suspend call returning Response, so a non-2xx status does not throw. The caller checks
     * isSuccessful and reads the body or error body, while network failures still throw. A null
     * fcmId drops the query.
     */
    @GET("v3/getStatus")
    suspend fun getDeviceStatus(@Header("x-access-token") accessToken: String?, @Query("fcmId") fcmId: String?): Response<DeviceAttestationResponse>

    /**
     * A suspend call with a typed body. SafetynetData is converted by the registered converter,
     * and a null body throws instead of sending.
     */
    @POST("v3/verifyDevice")
    suspend fun verifyDevice(@Header("x-access-token") accessToken: String?, @Body safetynetData: SafetynetData?): Response<DeviceAttestationResponse>


    /**
     * Takes a typed ReportAbusiveChat body rather than a JsonObject. The conversation to report is
     * named inside it.
     */
    @POST("v2/chats/report/conversation/new")
    fun reportConversation(@Header("x-access-token") accessToken: String?, @Body requestBody: ReportAbusiveChat?):Observable<BaseResponseModel>

    /**
     * Root-resolved POST of the chat permission changes in the body.
     */
    @POST("/v2/chats/permissions/update")
    fun updateChatPermissions(@Header("x-access-token") accessToken: String?, @Body requestBody: JsonObject?): Observable<BaseResponseModel>

    /**
     * attDate and classId are optional filters. The batch id is a non-null path Int.
     */
    @GET("v2/batches/attendance/history/{batchId}")
    @Headers("Content-Type: application/json")
    fun getAttendanceHistory(@Header("x-access-token") accessToken: String?, @Path("batchId") batchId: Int, @Query("attDate") attDate: String?, @Query("classId") classId: Int?): Observable<GetAttendanceModel>

    /**
     * PATCH on the same path that markBatchAttendance uses with POST. The same body shape may be
     * read differently by the server depending on which verb is used.
     */
    @Headers("Content-Type: application/json")
    @PATCH("v2/batches/markAttendance/{batchId}")
    fun markAttendance(@Header("x-access-token") accessToken: String?, @Path("batchId") batchId: Int, @Body body: JsonObject?): Observable<BaseResponseModel>

    /**
     * POST form of markAttendance on the same path and with the same parameters.
     */
    @Headers("Content-Type: application/json")
    @POST("v2/batches/markAttendance/{batchId}")
    fun markBatchAttendance(@Header("x-access-token") accessToken: String?, @Path("batchId") batchId: Int, @Body body: JsonObject?): Observable<BaseResponseModel>

    /**
     * Same path as getBatchClassTiming but with different queries, parsed as
     * StudentAttendanceModel. month and year are optional, while limit and offset always appear.
     */
    @GET("v2/attendance/tab/{batchId}")
    fun getStudentAttendanceList(@Header("x-access-token") accessToken: String?, @Path("batchId") batchId: Int?, @Query("studentId") studentId: Int?, @Query("month") month: Int?, @Query("year") year: Int?, @Query("limit") limit: Int, @Query("offset") offset: Int): Observable<StudentAttendanceModel>

    /**
     * Adds a "student" segment before the batch id, and otherwise takes the same parameters and
     * reply type as getStudentAttendanceList.
     */
    @GET("v2/attendance/tab/student/{batchId}")
    fun getStudentAttendanceTab(@Header("x-access-token") accessToken: String?, @Path("batchId") batchId: Int?, @Query("studentId") studentId: Int?, @Query("month") month: Int?, @Query("year") year: Int?, @Query("limit") limit: Int, @Query("offset") offset: Int): Observable<StudentAttendanceModel>

    /**
     * DELETE with a JSON body, which names the devices to remove. deleteUserDevicesCall sends the
     * same request as a Call.
     */
    @HTTP(method = "DELETE", path = "users/devices", hasBody = true)
    @Headers("Content-Type: application/json")
    fun deleteUserDevices(@Header("x-access-token") accessToken: String?, @Body body: JsonObject?): Observable<BaseResponseModel>

    /**
     * Registers devices from the body. deleteUserDevices reaches the same "users/devices" path
     * with a DELETE.
     */
    @Headers("Content-Type: application/json")
    @POST("users/devices")
    fun registerDevices(@Header("x-access-token") accessToken: String?, @Body body: JsonObject?): Observable<BaseResponseModel>

    /**
     * No token, and returns a Call of raw JSON. The caller runs it and reads fields by name.
     * verifyUserAlt sends the same request as an Observable.
     */
    @POST("v2/users/verify")
    @Headers("Content-Type: application/json")
    fun verifyUser(@Body requestBody: JsonObject?): Call<JsonObject>

    /**
     * Observable form of verifyUser. Each subscription sends a new POST.
     */
    @POST("v2/users/verify")
    @Headers("Content-Type: application/json")
    fun verifyUserAlt(@Body requestBody: JsonObject?): Observable<JsonObject>

    /**
     * Root-resolved, unlike the relative verify calls, with no token and a raw JsonObject reply.
     */
    @POST("/v2/users/register")
    @Headers("Content-Type: application/json")
    fun registerUser(@Body requestBody: JsonObject?): Observable<JsonObject>

    /**
     * Returns a Call for the same URL that updateCourseSubscriberActivity reaches through an
     * Observable.
     */
    @POST("v2/course/content/updateSubscriberActivity")
    fun updateSubscriberActivityCall(@Header("x-access-token") accessToken: String?, @Body body: JsonObject?): Call<SubscriberUpdateResponse>

    /**
     * Returns a Call, so nothing is sent until the caller executes or enqueues it.
     */
    @POST("v2/users/userTrack")
    fun postUserTrack(@Header("x-access-token") accessToken: String?, @Body body: JsonObject?): Call<BaseResponseModel>

    /**
     * Root-resolved, while postDownloadActivityOffline and postOfflineActivity use relative paths
     * that differ from this one.
     */
    @POST("/v2/course/content/activity/offline")
    fun postOfflineActivityCall(@Header("x-access-token") accessToken: String?, @Body body: JsonObject?): Call<OfflineActivityResponse>

    /**
     * The body is an org.json JSONObject, not the Gson JsonObject used elsewhere. How it is
     * written depends on the converter registered for that type. postYoutubeSubscriberWithCallback
     * posts the same body type to the same URL.
     */
    @POST("v2/users/youtube/subscriberActivity")
    fun postYoutubeSubscriberActivity(@Header("x-access-token") accessToken: String?, @Body body: JSONObject?): Call<BaseResponseModel>

    /**
     * Posts documents from the body. deleteDocuments removes them through a DELETE with a body on
     * the same path.
     */
    @POST("v2/documents")
    fun postDocuments(@Header("x-access-token") accessToken: String?, @Body body: JsonObject?): Observable<BaseResponseModel>

    @HTTP(method = "DELETE", path = "v2/documents", hasBody = true)
    fun deleteDocuments(@Header("x-access-token") accessToken: String?, @Body body: JsonObject?): Observable<BaseResponseModel>

    /**
     * A suspend call returning Response, so HTTP errors come back as a value instead of an
     * exception. The "/v1" path resolves from the host root.
     */
    @POST("/v1/100ms/getStreamUrl")
    suspend fun getStreamUrl(@Header("x-access-token") accessToken: String?, @Body body: JsonObject?): Response<HmsStreamUrlResponse>

    /**
     * The parameter is named orgCode but its value is sent in the x-access-token header. The body
     * is the orgIdModel JSON.
     */
    @POST("/v1/100ms/joinSession")
    fun joinHmsSession(@Header("x-access-token") orgCode: String?, @Body orgIdModel: JsonObject?): Observable<JoinHMSSessionResponseModel>

    /**
     * The declared header has no space after the colon. Retrofit splits at the colon and trims the
     * value, so it still sends application/json. tutorOffline is optional.
     */
    @PUT("v2/live/end/{sessionId}")
    @Headers("Content-Type:application/json")
    fun endLiveClassPut(@Header("x-access-token") accessToken: String?, @Path("sessionId") sessionId: Int, @Query("tutorOffline") tutorOffline: Int?, @Body body: JsonObject?): Observable<EndLiveClassResponseModel>

    /**
     * Root-resolved "/v2/videos/{id}", while addVideo and deleteVideos use the relative
     * "v2/videos". A null resourceId fails while the path is built.
     */
    @PATCH("/v2/videos/{resourceID}")
    fun updateVideo(@Header("x-access-token") accessToken: String?, @Path("resourceID") resourceId: Int?, @Body body: JsonObject?): Observable<BaseResponseModel>

    /**
     * A GET with a declared Content-Type and no body. The tax configuration comes back as
     * TaxGstResponseModel.
     */
    @GET("v2/course/config/get")
    @Headers("Content-Type: application/json")
    fun getTaxConfig(@Header("x-access-token") accessToken: String?): Observable<TaxGstResponseModel>

    /**
     * Returns a Call. updateNotificationPatch sends the same PATCH as an Observable.
     */
    @PATCH("v2/notifications/{notificationId}")
    fun updateNotificationCall(@Header("x-access-token") accessToken: String?, @Path("notificationId") notificationId: String?, @Body body: JsonObject?): Call<BaseResponseModel>

    /**
     * Creates tags from the body and returns the new one as NewAddedTagModel. getTags lists them
     * on the same path.
     */
    @POST("v2/tags")
    fun addTags(@Header("x-access-token") accessToken: String?, @Body body: JsonObject?): Observable<NewAddedTagModel>

    /**
     * Same layout as addStudentResourceV2 but without the "students" segment. Both path values
     * must be non-null at call time.
     */
    @POST("v2/resourcesV2/{batchCode}/{parentFolderId}")
    fun addResourceV2(@Header("x-access-token") accessToken: String?, @Path("batchCode") batchCode: String?, @Path("parentFolderId") parentId: Int?, @Body requestParams: JsonObject?): Observable<FreeResourceV2ApiModel>

    /**
     * Returns a Call whose UploadResponseModel carries the signed URL data. The caller must run it
     * before any upload.
     */
    @POST("v2/users/getS3SignedUrl")
    fun getS3SignedUrl(@Header("x-access-token") accessToken: String?, @Body body: JsonObject?): Call<UploadResponseModel>

    /**
     * No token header, unlike getS3SignedUrl. The reply is the profile variant of the upload
     * model.
     */
    @POST("v2/users/getS3SignedProfileUrl")
    fun getS3ProfileUploadUrl(@Body params: JsonObject?): Call<UploadResponseModelProfile>

    /**
     * No token header. The lead details in the body are posted to the unversioned "users/leads".
     */
    @POST("users/leads")
    @Headers("Content-Type: application/json")
    fun createUserLead(@Body params: JsonObject?): Observable<BaseResponseModel>

    /**
     * The reply is parsed as CourseCouponApplyModel, the same type fetchCouponApply returns from
     * the graph endpoint.
     */
    @POST("v2/course/dropcard/redemptionId")
    fun addDropcardRedemption(@Header("x-access-token") accessToken: String?, @Body body: JsonObject?): Observable<CourseCouponApplyModel>

    /**
     * Same path as getConversation. It pages by limit and offset, and a null filterId is dropped.
     */
    @GET("v2/chats/conversationList/get")
    fun getConversationList(@Header("x-access-token") accessToken: String?, @Query("limit") limit: Int, @Query("offset") offset: Int, @Query("filterId") filterId: Int?): Observable<ConversationModelV2>

    /**
     * Root-resolved POST whose reply type, CreateConversationResponse, is shared with
     * checkConversation.
     */
    @POST("/v2/chats/conversations/add")
    fun createConversation(@Header("x-access-token") accessToken: String?, @Body body: JsonObject?): Observable<CreateConversationResponse>

    /**
     * Root-resolved POST of conversation changes. The conversation id is in the body, not in the
     * URL.
     */
    @POST("/v2/chats/conversations/update")
    fun updateConversation(@Header("x-access-token") accessToken: String?, @Body body: JsonObject?): Observable<BaseResponseModel>

    /**
     * A null _lastMessageId drops that query. Callers can leave it off on the first request and
     * pass a message id on later ones to move through the history.
     */
    @GET("/v2/chats/conversations/get")
    fun getConversationMessages(@Header("x-access-token") accessToken: String?, @Query("_conversationId") conversationId: String?, @Query("_lastMessageId") lastMessageId: String?): Observable<ConversationMessagesResponse>

    /**
     * Relative and unversioned. It takes only the token and returns ChatContactApiModel.
     */
    @GET("conversationContacts")
    fun getConversationContacts(@Header("x-access-token") accessToken: String?): Observable<ChatContactApiModel>

    /**
     * Every query is nullable and dropped when null. The reply type StudentListModel is shared
     * with getStudentList.
     */
    @GET("v2/batches/{batchCode}/students")
    @Headers("Content-Type: application/json")
    fun getBatchStudents(@Header("x-access-token") accessToken: String?, @Path("batchCode") batchCode: String?, @Query("isActive") isActive: Int?, @Query("type") type: String?, @Query("limit") limit: Int?, @Query("offset") offset: Int?, @Query("search") search: String?): Observable<StudentListModel>

    /**
     * Root-resolved. The reply is AddStudentErrorModel, the same type addBatchStudents returns.
     */
    @POST("/v3/update/parentToStudent/{batchCode}")
    fun updateParentToStudent(@Header("x-access-token") accessToken: String?, @Path("batchCode") batchCode: String?, @Body body: JsonObject?): Observable<AddStudentErrorModel>

    /**
     * Returns a Call that posts announcements for several batches at once, with the batches named
     * in the body.
     */
    @POST("v2/batches/announcements/multiple")
    fun addBatchAnnouncements(@Header("x-access-token") accessToken: String?, @Body body: JsonObject?): Call<BaseResponseModel>

    /**
     * Student-side announcements at "students/{batchCode}/announcements". limit and offset always
     * appear, and search and studentId are optional.
     */
    @GET("students/{batchCode}/announcements")
    fun getStudentAnnouncements(@Header("x-access-token") accessToken: String?, @Path("batchCode") batchCode: String?, @Query("limit") limit: Int, @Query("offset") offset: Int,
                                @Query("search") search: String?, @Query("studentId") studentId: Int?): Observable<NoticeHistoryModel>

    /**
     * Adds students to several batches through one body. The reply is only BaseResponseModel.
     */
    @POST("batches/students/multiple")
    fun addStudentsMultiple(@Header("x-access-token") accessToken: String?, @Body addStudentRequestModel: JsonObject?): Observable<BaseResponseModel>

    /**
     * Unversioned POST with a JSON Content-Type. It links a parent and a student through the body.
     */
    @POST("parents/students")
    @Headers("Content-Type: application/json")
    fun addParentStudent(@Header("x-access-token") accessToken: String?, @Body body: JsonObject?): Observable<BaseResponseModel>

    /**
     * A search sent as a POST, so the search terms travel in the body and not in the query.
     */
    @POST("parents/students/search")
    @Headers("Content-Type: application/json")
    fun searchParentStudents(@Header("x-access-token") accessToken: String?, @Body body: JsonObject?): Observable<SearchStudentModel>

    /**
     * The body parameter comes before the path id, but Retrofit places each by its annotation, so
     * the order does not change the request.
     */
    @POST("tutors/students/{studentId}/parents")
    @Headers("Content-Type: application/json")
    fun addStudentParents(@Header("x-access-token") accessToken: String?, @Body body: JsonObject?, @Path("studentId") studentId: Int): Observable<BaseResponseModel>

    /**
     * Subscribes to the cart in the body. The reply is SubscribeCartResponseModel, not
     * CartResponseModel.
     */
    @POST("v2/course/cart/subscribe")
    fun subscribeCart(@Header("x-access-token") accessToken: String?, @Body body: JsonObject?): Observable<SubscribeCartResponseModel>

    /**
     * Returns CartResponseModel, the same type as addCartNew and postCartUrl.
     */
    @POST("v2/course/order/create")
    fun createOrderCart(@Header("x-access-token") accessToken: String?, @Body body: JsonObject?): Observable<CartResponseModel>

    /**
     * Posts the callback request details and returns CallbackRequestResponse.
     */
    @POST("v3/receiveCallBack")
    fun postCallbackRequest(@Header("x-access-token") accessToken: String?, @Body body: JsonObject?): Observable<CallbackRequestResponse>

    @POST
    fun postCartUrl(@Header("x-access-token") accessToken: String?, @Url url: String?, @Body jsonObject: JsonObject?): Observable<CartResponseModel>

    /**
     * Every query is nullable. getCourseFiltersScreen and getCourseFilters send subsets of the
     * same parameters to the same path.
     */
    @GET("v2/course/filters")
    fun getCourseFiltersType(@Header("x-access-token") accessToken: String?, @Query("typeId") typeId: Int?, @Query("search") search: String?, @Query("offset") offset: Int?, @Query("limit") limit: Int?, @Query("screenName") screenName: String?, @Query("tabCategoryId") tabCategoryId: Int?): Observable<GenericFiltersModel>

    /**
     * Sends only screenName to the filter path, and a null screenName leaves no query at all.
     */
    @GET("v2/course/filters")
    fun getCourseFiltersScreen(@Header("x-access-token") accessToken: String?, @Query("screenName") screenName: String?): Observable<GenericFiltersModel>

    /**
     * No token header. The guest session data comes back as raw JSON.
     */
    @POST("v3/guest/login")
    fun guestLogin(@Body body: JsonObject?): Observable<JsonObject>

    /**
     * Same path as getOnlineBatchOverview, but without its queries and parsed as
     * GetCourseDetailModel. The course id here is a non-null Int.
     */
    @GET("v2/course/{courseId}")
    fun getCourseDetail(@Header("x-access-token") accessToken: String?, @Path("courseId") courseId: Int): Observable<GetCourseDetailModel>

    /**
     * Sends screenName and tabCategoryId, and each is dropped when null.
     */
    @GET("v2/course/filters")
    fun getCourseFilters(@Header("x-access-token") accessToken: String?, @Query("screenName") screenName: String?, @Query("tabCategoryId") tabsCategoryId: Int?): Observable<GenericFiltersModel>

    /**
     * Same path as getCourses, but with fixed named filters instead of query maps. limit and
     * offset always appear.
     */
    @GET("v2/courses")
    fun getCoursesFiltered(@Header("x-access-token") accessToken: String?, @Query("tabCategoryId") tabCategoryId: String?, @Query("search") search: String?, @Query("sortId") sortId: Int?, @Query("filterId") filterId: String?, @Query("categoryId") categoryId: String?, @Query("limit") limit: Int, @Query("offset") offset: Int): Observable<CourseListModel>

    /**
     * Takes only the token and returns the course tab list as TabsListModel.
     */
    @GET("v2/course/coursesTabList")
    fun getCoursesTabList(@Header("x-access-token") accessToken: String?): Observable<TabsListModel>

    /**
     * Reads the bank terms and conditions. It takes no parameters besides the token.
     */
    @GET("v3/users/bank/tnc")
    fun getBankTnc(@Header("x-access-token") accessToken: String?): Observable<TermsAndConditionResponseModel>


    /**
     * PATCH with the remarks in a JSON body. The batch and student are named inside it, since the
     * URL has none.
     */
    @PATCH("v2/batches/attendance/remarks")
    @Headers("Content-Type: application/json")
    fun updateAttendanceRemarks(@Header("x-access-token") accessToken: String?, @Body body: JsonObject?): Observable<BaseResponseModel>

    /**
     * Observable form of updateSubscriberActivityCall on the same URL, with the same body and
     * reply type.
     */
    @POST("v2/course/content/updateSubscriberActivity")
    fun updateCourseSubscriberActivity(@Header("x-access-token") accessToken: String?, @Body body: JsonObject?): Observable<SubscriberUpdateResponse>

    /**
     * The search query is bound to the testSearch parameter. All queries are nullable, so only the
     * batch code is required.
     */
    @GET("v3/batch/tests/{batchCode}")
    @Headers("Content-Type: application/json")
    fun getBatchTests(@Header("x-access-token") accessToken: String?, @Path("batchCode") batchCode: String?, @Query("studentId") studentId: Int?, @Query("search") testSearch: String?, @Query("limit") limit: Int?,
                      @Query("offset") offset: Int?): Observable<BatchTestModel>

    /**
     * Posts to "v2/live/create/new". The reply type matches startOvLiveSession and
     * updateLiveSchedule.
     */
    @POST("v2/live/create/new")
    fun createOvLiveSession(@Header("x-access-token") accessToken: String?, @Body createLiveSessionRequestModel: JsonObject?): Observable<CreateOVLiveSessionResponseModel>

    /**
     * Root-resolved POST on the path that updateLiveSession PATCHes and deleteCreateSession
     * extends with an id.
     */
    @POST("/v2/live/classes/createSession")
    fun createLiveSessionV2(@Header("x-access-token") accessToken: String?, @Body body: JsonObject?): Observable<CreateLiveSessionResponseModel>

    /**
     * Root-resolved schedule variant. It shares its reply type with createLiveSessionV2.
     */
    @POST("/v2/live/classes/schedule/createSession")
    fun createScheduleSession(@Header("x-access-token") accessToken: String?, @Body body: JsonObject?): Observable<CreateLiveSessionResponseModel>

    /**
     * The attachment id is a nullable path Int, and null fails while the path is built.
     */
    @POST("/v2/folder/file/{attachmentId}")
    fun addFolderAttachment(@Header("x-access-token") accessToken: String?, @Path("attachmentId") attachmentId: Int?, @Body body: JsonObject?): Observable<BaseResponseModel>

    /**
     * DELETE with a body that lists the folders. updateFolder addresses single items of the same
     * "v2/folders" collection.
     */
    @HTTP(method = "DELETE", path = "v2/folders", hasBody = true)
    fun deleteFolders(@Header("x-access-token") accessToken: String?, @Body body: JsonObject?): Observable<BaseResponseModel>

    /**
     * DELETE with a body listing the attachments to remove from the "v2/attachments" collection.
     */
    @HTTP(method = "DELETE", path = "v2/attachments", hasBody = true)
    fun deleteAttachments(@Header("x-access-token") accessToken: String?, @Body body: JsonObject?): Observable<BaseResponseModel>

    /**
     * The reply type FreeResourceV2ApiModel is the same as the resource V2 add calls. A null
     * parent folder id fails.
     */
    @POST("v2/videos/folder/{parentFolderId}")
    fun addFolderVideos(@Header("x-access-token") accessToken: String?, @Path("parentFolderId") parentFolderId: Int?, @Body body: JsonObject?): Observable<FreeResourceV2ApiModel>

    /**
     * Adds attachments from the body. getFolderAttachments reads them per folder.
     */
    @POST("v2/attachments")
    fun addAttachment(@Header("x-access-token") accessToken: String?, @Body body: JsonObject?): Observable<BaseResponseModel>

    /**
     * The folder id is a non-null Int path segment, and the reply is FolderDetailModel.
     */
    @GET("v2/attachments/{folderId}")
    fun getFolderAttachments(@Header("x-access-token") accessToken: String?, @Path("folderId") folderId: Int): Observable<FolderDetailModel>

    /**
     * Root-resolved POST that adds a course to the library from the body.
     */
    @POST("/v2/course/shared/addCourseToLibrary")
    fun addCourseToLibrary(@Header("x-access-token") accessToken: String?, @Body body: JsonObject?): Observable<BaseResponseModel>

    /**
     * POST on the same path as getCourseCoowners and updateCourseCoowner, parsed as
     * FacultyAddedResponseModel.
     */
    @POST("v2/course/coowner/{courseId}")
    fun addCourseCoowner(@Header("x-access-token") accessToken: String?, @Path("courseId") courseId: Int, @Body body: JsonObject?): Observable<FacultyAddedResponseModel>

    /**
     * userId is required.
     */
    @GET("/v2/profiles/users/tabs")
    fun getProfileTabs(@Header("x-access-token") accessToken: String?, @Query("userId") userId: Int): Observable<TabsResponseModel>

    /**
     * Landing pages for notifications.
     */
    @GET("v2/notifications/landingPages")
    fun getLandingPages(@Header("x-access-token") accessToken: String?): Observable<LandingScreenBaseResponseModel>

    /**
     * Creates an EzCred lead from the body.
     */
    @POST("/v2/fees/ezCred/lead/create")
    fun createEzCredLead(@Header("x-access-token") accessToken: String?, @Body body: JsonObject?): Observable<CreateLeadResponse>
    /**
     * The wrapper type is non-null, but the body type is nullable.
     */
    @POST("/v3/zoom/profile")
    fun updateZoomProfile(@Header("x-access-token") accessToken: String?, @Body body: JsonObject?): Observable<BaseResponseModel>

    /**
     * Leading slash, resolved from the host root.
     */
    @GET("/v2/batches/tests/grades/stats")
    fun getGradeStats(@Header("x-access-token") accessToken: String?): Observable<GradeResponse>

    /**
     * Updates grade stats from the body.
     */
    @PATCH("/v2/batches/tests/grades/update/stats")
    fun updateGradeStats(@Header("x-access-token") accessToken: String?, @Body body: JsonObject?): Observable<BaseResponseModel>

    /**
     * The body is non-null by type.
     */
    @Headers("Content-Type: application/json")
    @PATCH("v2/batches/tests/{batchTestId}")
    fun updateBatchTest(@Header("x-access-token") accessToken: String?,@Path("batchTestId") batchTestId: Int,@Body body: JsonObject?): Observable<BaseResponseModel>

    /**
     * courseId is a non-null String.
     */
    @GET("v2/course/recommended/courses")
    fun getRecommendedCourses(@Header("x-access-token") accessToken: String?,@Query("courseId") courseId: String?): Observable<BaseBundleModel>

    /**
     * Same path as getResourceStatus, but with different queries. orgId is always sent.
     */
    @GET("v3/resource/video/status/{youtubeKey}")
    fun getVideoStatusTyped(@Header("x-access-token") accessToken: String?, @Path("youtubeKey") youtubeKey: String?, @Query("type") type: String?, @Query("orgId") orgId :Int): Observable<ResourceStatusResponseModel>

    /**
     * The wrapper is non-null and the body type is nullable.
     */
    @POST("v2/course/content/test/subjective/submit")
    fun submitSubjectiveTest(@Header("x-access-token") accessToken: String?, @Body body: JsonObject?):  Observable<SubmitTestResponseModel>

    /**
     * offlineDownload is a non-null Boolean, so it is always sent as "true" or "false".
     */
    @GET("cams/uploader/video/jw-signed-url")
    fun getJwSignedUrl(@Header("x-access-token") accessToken: String?, @Query("url") url: String?, @Query("contentId") contentId: String?, @Query("offlineDownload") offlineDownload: Boolean): Observable<JWSignatureData>

    /**
     * "." resolves to the base URL's own directory, so with a base path of "/api/" the request
     * goes to "/api/?format=x". No token is sent, and format is non-null and always present.
     */
    @GET(".")
    fun getFormat(@Query("format") format : String): Observable<JsonObject>

    /**
     * Relative path under the base URL.
     */
    @POST("v2/storeDeeplink")
    fun postStoreDeeplink(@Header("x-access-token") accessToken: String?, @Body body: JsonObject?): Observable<BaseResponseModel>

    /**
     * Relative "v2/videos/folders/{id}", a different resource from updateFolder's
     * "v2/folders/{id}".
     */
    @PATCH("v2/videos/folders/{folderId}")
    fun updateVideoFolder(@Header("x-access-token") accessToken: String?, @Path("folderId") folderId: Int, @Body body: JsonObject?): Observable<BaseResponseModel>

    /**
     * Two path values, batch code then test id. A null studentId is dropped, and the reply type
     * matches getTestStats.
     */
    @GET("v2/students/batches/{batchCode}/tests/{batchTestId}/stats")
    @Headers("Content-Type: application/json")
    fun getStudentTestStats(@Header("x-access-token") accessToken: String?, @Path("batchCode") batchCode: String?, @Path("batchTestId") batchTestId: Int, @Query("studentId") studentId: Int?): Observable<StudentTestStatsModelv2>

    /**
     * Takes only the token and returns TutorDashboardModel.
     */
    @GET("tutors/dashboard")
    fun getTutorDashboard(@Header("x-access-token") accessToken: String?): Observable<TutorDashboardModel>

    /**
     * Posts study material for the batch named in the path, with the content in the body.
     */
    @POST("v2/batches/{batchCode}/study-material")
    fun addBatchStudyMaterial(@Header("x-access-token") accessToken: String?, @Path("batchCode") batchCode: String?, @Body body: JsonObject?): Observable<BaseResponseModel>

    /**
     * GET to a caller-supplied URL. A relative value resolves against the base URL, and a null one
     * throws.
     */
    @GET
    fun getCategoryData(@Header("x-access-token") accessToken: String?, @Url url: String?): Observable<CategoryDataModel>

    /**
     * Takes a typed CreateSessionRequest body. The same "/v3/mm/session" path also takes GET,
     * PATCH and DELETE in the calls below.
     */
    @POST("/v3/mm/session")
    fun createMmSession(@Header("x-access-token") accessToken: String?, @Body body: CreateSessionRequest?): Observable<CreateLiveSessionResponseModel>

    /**
     * PATCH on the "tutors/events" collection with the changes in the body. No event id appears in
     * the URL.
     */
    @PATCH("tutors/events")
    fun updateTutorEvents(@Header("x-access-token") accessToken: String?, @Body body: JsonObject?): Observable<BaseResponseModel>

    /**
     * Another "/v2/profiles/users/data" call. subTabId is added as a third required Int query, and
     * the reply is PerformanceResponseModel.
     */
    @GET("/v2/profiles/users/data")
    fun getPerformanceData(@Header("x-access-token") accessToken: String?, @Query("userId") userId: Int, @Query("tabCategoryId") tabCategoryId: Int, @Query("subTabId") subTabId: Int): Observable<PerformanceResponseModel>

    /**
     * Same URL and queries as getExistingSessionMm and getLiveSessionDetails. Only the declared
     * reply type, LiveDataResponseModel here, differs.
     */
    @GET("/v3/mm/session")
    fun getLiveSessionData(@Header("x-access-token") accessToken: String?, @Query("sessionId") sessionId: Int?, @Query("entityType") entityType: String?): Observable<LiveDataResponseModel>

    /**
     * Plain GET returning DynamicCardCommonResponseModel, the same type fetchDynamicCommon reads
     * from the graph endpoint.
     */
    @GET("v2/course/buynowsticky/graphquery")
    fun getBuyNowSticky(@Header("x-access-token") accessToken: String?): Observable<DynamicCardCommonResponseModel>

    /**
     * Call form of refreshAccessToken, also with no token header. It can be executed
     * synchronously.
     */
    @POST("users/refreshAccessToken")
    fun refreshAccessTokenCall(@Body body: JsonObject?): Call<AuthTokenModel>

    /**
     * Typed DeleteSessionsRequest body. endMmSessionEnd posts to the same path and parses
     * EndLiveClassResponseModel instead.
     */
    @POST("/v3/mm/session/end")
    fun endMmSession(@Header("x-access-token") accessToken: String?, @Body body: DeleteSessionsRequest?): Observable<SessionEndResponseModel>

    /**
     * Same request as getLiveSessionData, parsed as GetExistingSessionResponseModel.
     */
    @GET("/v3/mm/session")
    fun getExistingSessionMm(@Header("x-access-token") accessToken: String?, @Query("sessionId") sessionId: Int?, @Query("entityType") entityType: String?): Observable<GetExistingSessionResponseModel>

    /**
     * DELETE to a caller-built URL with a token, and a null URL throws. deleteByUrlOnly does the
     * same without a token.
     */
    @DELETE
    fun deleteByUrl(@Header("x-access-token") accessToken: String?, @Url url: String?): Observable<BaseResponseModel>

    /**
     * Observable form of postNotification on the same path.
     */
    @POST("v2/notifications")
    fun postNotificationV2(@Header("x-access-token") accessToken: String?, @Body body: JsonObject?): Observable<BaseResponseModel>

    /**
     * Takes only the token and returns the available EMI schemes.
     */
    @GET("v2/fees/ezCred/emi/schemes")
    fun getEzCreditSchemes(@Header("x-access-token") accessToken: String?): Observable<EzCreditSchemesResponse>

    /**
     * Posts the identity details in the body. The reply is only BaseResponseModel.
     */
    @POST("v3/users/identityVerify")
    fun identityVerify(@Header("x-access-token") accessToken: String?, @Body body: JsonObject?): Observable<BaseResponseModel>

    /**
     * The query named "default" is bound to isDefault. All three queries are optional.
     */
    @GET("v2/tags")
    fun getTags(@Header("x-access-token") accessToken: String?, @Query("default") isDefault: Int?, @Query("batchCode") batchCode: String?, @Query("batchFreeResource") batchFreeResource: Int?): Observable<TagsListModel>

    /**
     * The v3 stats update, distinct from the unversioned "tests/stats/update" used by
     * updateTestsStats.
     */
    @PATCH("v3/batches/tests/stats/update")
    fun updateTestStats(@Header("x-access-token") accessToken: String?, @Body body: JsonObject?): Observable<BaseResponseModel>

    /**
     * "v2/course/content/device/offline" differs from the root-resolved
     * "/v2/course/content/activity/offline" of postOfflineActivityCall.
     */
    @POST("v2/course/content/device/offline")
    fun postOfflineActivity(@Header("x-access-token") accessToken: String?, @Body body: JsonObject?): Observable<BaseResponseModel>

    /**
     * The fixed "conversationType=1" comes first. participantUserId is a non-null Int, so id 7
     * gives "/v2/chats/conversations/check?conversationType=1&participantUserId=7".
     */
    @GET("/v2/chats/conversations/check?conversationType=1")
    fun checkConversation(@Header("x-access-token") accessToken: String?, @Query("participantUserId") participantUserId: Int): Observable<CreateConversationResponse>

    @HTTP(method = "DELETE", path = "/v3/mm/session", hasBody = true)
    fun deleteMmSession(@Header("x-access-token") accessToken: String?, @Body body: DeleteSessionsRequest?): Observable<BaseResponseModel>

    /**
     * userId is a required query next to the JSON body. This is a POST, while the profile PATCH
     * calls use "profiles".
     */
    @Headers("Content-Type: application/json")
    @POST("/v2/profiles/users/details/update")
    fun updateUserDetails(@Header("x-access-token") accessToken: String?, @Query("userId") userId: Int, @Body body: JsonObject?): Observable<BaseResponseModel>

    /**
     * DELETE to a caller-supplied URL with no token header.
     */
    @DELETE
    fun deleteByUrlOnly(@Url url: String?): Observable<BaseResponseModel>

    /**
     * POST with no body, so Retrofit sends an empty body carrying the declared Content-Type.
     * studentId is optional.
     */
    @Headers("Content-Type: application/json")
    @POST("students/batches/{batchCode}/requests")
    fun requestStudentBatch(@Header("x-access-token") accessToken: String?, @Path("batchCode") batchCode: String?, @Query("studentId") studentId: Int?): Observable<BaseResponseModel>

    /**
     * The enquiry id is in the path. tutorId is an optional query placed next to the body.
     */
    @POST("v2/enquiry/{enquiryId}/message")
    fun postEnquiryMessage(@Header("x-access-token") accessToken: String?, @Path("enquiryId") enquiryId: Int, @Query("tutorId") tutorId: Int?, @Body body: JsonObject?): Observable<BaseResponseModel>

    /**
     * The email goes into a path segment. Retrofit percent-encodes characters such as "/", "%",
     * "?" and "#" there but leaves "@" as it is.
     */
    @GET("v3/users/verify/{emailID}")
    fun verifyEmail(@Header("x-access-token") accessToken: String?, @Path("emailID") emailId: String?): Observable<VerifyEmailResponseModel>

    /**
     * Creates a subject and returns it as NameIdModel, the same type getBatchSubjects lists.
     */
    @Headers("Content-Type: application/json")
    @POST("v2/batch/subject")
    fun createSubject(@Header("x-access-token") accessToken: String?, @Body body: JsonObject?): Observable<NameIdModel>

    /**
     * DELETE with a body on "v2/resources/{batchCode}". addResources POSTs to the same path.
     */
    @HTTP(method = "DELETE", path = "v2/resources/{batchCode}", hasBody = true)
    @Headers("Content-Type: application/json")
    fun deleteBatchResources(@Header("x-access-token") accessToken: String?, @Path("batchCode") batchCode: String?, @Body body: JsonObject?): Observable<BaseResponseModel>

    /**
     * Root-resolved POST of the push payload in the body.
     */
    @POST("/v2/webhooks/push")
    fun postWebhookPush(@Header("x-access-token") accessToken: String?, @Body body: JsonObject?): Observable<BaseResponseModel>

    /**
     * The filters map is nullable by type, but a null map throws. Pass an empty map to send no
     * extra filters. zalnoRiaId, limit and offset always appear.
     */
    @GET("/v2/course/recommend/users")
    fun getRecommendUsers(@Header("x-access-token") accessToken: String?, @Query("limit") limit: Int, @Query("offset") offset: Int, @Query("zalnoRiaId") zalnoRiaId: Int, @Query("search") search: String?, @QueryMap filters: Map<String, String>?): Observable<RecommendUserResponseModel>

    /**
     * Root-resolved. The student id is in the path, and type and tutorId are optional queries.
     */
    @GET("/fees/student/{studentId}/transactions")
    fun getFeeTransactionsStudent(@Header("x-access-token") accessToken: String?, @Path("studentId") studentId: Int, @Query("type") type: String?, @Query("tutorId") tutorId: Int?): Observable<FeeTransactionModel>

    /**
     * Posts the email verification update and parses VerifyOtpEmailResponseModel.
     */
    @POST("v3/users/verifyemail/update")
    fun verifyEmailUpdate(@Header("x-access-token") accessToken: String?, @Body body: JsonObject?): Observable<VerifyOtpEmailResponseModel>

    /**
     * POST on "tutors/events" with a JSON Content-Type. deleteTutorEvent and updateTutorEvents act
     * on the same collection.
     */
    @Headers("Content-Type: application/json")
    @POST("tutors/events")
    fun createTutorEvent(@Header("x-access-token") accessToken: String?, @Body body: JsonObject?): Observable<BaseResponseModel>

    /**
     * Unversioned POST of test stats. The PATCH counterpart is updateTestsStats.
     */
    @Headers("Content-Type: application/json")
    @POST("tests/stats")
    fun postTestsStats(@Header("x-access-token") accessToken: String?, @Body body: JsonObject?): Observable<BaseResponseModel>

    /**
     * Reads the tab order for a batch. updateBatchTabs PATCHes the same path, and getCourseTabList
     * returns the same model for a course.
     */
    @GET("v2/batch/tabs/{batchCode}")
    fun getBatchTabs(@Header("x-access-token") accessToken: String?, @Path("batchCode") batchCode: String?): Observable<BatchTabsOrderSettings>

    /**
     * Root-resolved POST that covers several batches through one body.
     */
    @POST("/v2/batches/multiple/appDownloads")
    fun addBatchesAppDownloads(@Header("x-access-token") accessToken: String?, @Body body: JsonObject?): Observable<BaseResponseModel>

    /**
     * Both ids are path segments, homework then student. getStudentHomework sends studentId as an
     * optional query instead.
     */
    @GET("v3/homework/{homeworkId}/{studentId}")
    fun getHomeworkStudent(@Header("x-access-token") accessToken: String?, @Path("homeworkId") homeworkId: Int, @Path("studentId") studentId: Int): Observable<AssignmentStudentDetailModel>

    /**
     * Root-resolved POST of a course feature status change.
     */
    @POST("/v2/course/feature/status/update")
    fun updateCourseFeatureStatus(@Header("x-access-token") accessToken: String?, @Body body: JsonObject?): Observable<BaseResponseModel>

    /**
     * Six optional String filters are dropped when null. limit, offset and filterNonAddedUser are
     * Ints and always sent.
     */
    @GET("/v2/chats/users/get")
    fun getChatUsers(@Header("x-access-token") accessToken: String?, @Query("_idleConversationId") idleConversationId: String?, @Query("search") search: String?, @Query("batchId") batchId: String?, @Query("courseId") courseId: String?, @Query("appDownloads") appDownloads: String?, @Query("userType") userType: String?, @Query("limit") limit: Int, @Query("offset") offset: Int, @Query("filterNonAddedUser") filterNonAddedUser: Int): Observable<ChatUsersResponseModel>

    /**
     * The course id is a nullable path Int, and null fails while the path is built.
     */
    @POST("v2/event/{courseId}")
    fun addEvent(@Header("x-access-token") accessToken: String?, @Path("courseId") courseId: Int?, @Body body: JsonObject?): Observable<BaseResponseModel>

    /**
     * GET to a caller-supplied URL, parsed as CourseListModel like getCourses.
     */
    @GET
    fun getCourseListUrl(@Header("x-access-token") accessToken: String?, @Url url: String?): Observable<CourseListModel>

    /**
     * No token and no body, so Retrofit sends an empty POST body to the supplied URL.
     */
    @POST
    fun postUrl(@Url url: String?): Observable<BaseResponseModel>

    /**
     * Despite its name this is a POST, to "v2/batches/tests/stats".
     */
    @POST("v2/batches/tests/stats")
    fun updateTestsStatsPatch(@Header("x-access-token") accessToken: String?, @Body body: JsonObject?): Observable<BaseResponseModel>

    /**
     * Two path values, student id then batch code. The reply is StudentDetailsModel.
     */
    @GET("students/{studentId}/batches/{batchCode}/details")
    fun getStudentDetails(@Header("x-access-token") accessToken: String?, @Path("studentId") studentId: Int, @Path("batchCode") batchCode: String?): Observable<StudentDetailsModel>

    /**
     * Returns a Call whose reply type matches postOfflineActivityCall, on a different path.
     */
    @POST("v2/course/content/download/activity/offline")
    fun postDownloadActivityOffline(@Header("x-access-token") accessToken: String?, @Body body: JsonObject?): Call<OfflineActivityResponse>

    /**
     * The batch test id is a nullable path Int, and null fails.
     */
    @GET("v2/batches/tests/students/{batchCode}/{batchTestId}")
    fun getBatchTestStudents(@Header("x-access-token") accessToken: String?, @Path("batchCode") batchCode: String?, @Path("batchTestId") batchTestId: Int?): Observable<StudentsArrayModel>

    /**
     * Posts cart details and returns SignedPayloadResponse.
     */
    @POST("v2/course/cart/signedPayload")
    fun postCartSignedPayload(@Header("x-access-token") accessToken: String?, @Body body: JsonObject?): Observable<SignedPayloadResponse>

    /**
     * The path placeholder is named batchId but takes a String.
     */
    @POST("v2/folders/{batchId}")
    fun addBatchFolders(@Header("x-access-token") accessToken: String?, @Path("batchId") batchId: String?, @Body body: JsonObject?): Observable<BaseResponseModel>

    /**
     * Same verb, path, parameters and reply type as updateFeeSettings.
     */
    @PATCH("/fees/settings")
    fun updateFeeSettingsPatch(@Header("x-access-token") accessToken: String?, @Body body: JsonObject?, @Query("tutorId") tutorId: Int?): Observable<BaseResponseModel>

    /**
     * Root-resolved POST that sends a recommendation notice from the body.
     */
    @POST("/v2/course/recommend/notify")
    fun notifyRecommend(@Header("x-access-token") accessToken: String?, @Body body: JsonObject?): Observable<BaseResponseModel>

    /**
     * Registers a tutor from the body while still sending the token header.
     */
    @POST("v2/tutors/register")
    fun registerTutor(@Header("x-access-token") accessToken: String?, @Body body: JsonObject?): Observable<BaseResponseModel>

    /**
     * Same request as getLiveSessionData, parsed as GetLiveSessionDetailsResponse.
     */
    @GET("/v3/mm/session")
    fun getLiveSessionDetails(@Header("x-access-token") accessToken: String?, @Query("sessionId") sessionId: Int?, @Query("entityType") entityType: String?): Observable<GetLiveSessionDetailsResponse>

    /**
     * Uses POST and not DELETE. The installment to remove is named in the body.
     */
    @POST("v2/course/installment/delete")
    fun deleteInstallment(@Header("x-access-token") accessToken: String?, @Body body: JsonObject?): Observable<BaseResponseModel>

    /**
     * Call form of postNotificationV2 on the same URL.
     */
    @POST("v2/notifications")
    fun postNotification(@Header("x-access-token") accessToken: String?, @Body body: JsonObject?): Call<BaseResponseModel>

    /**
     * courseId, limit and offset always appear. A null facultyClasses is dropped.
     */
    @GET("v2/course/live/upcoming")
    fun getUpcomingLive(@Header("x-access-token") accessToken: String?, @Query("courseId") courseId: Int, @Query("facultyClasses") facultyClasses: Int?, @Query("limit") limit: Int, @Query("offset") offset: Int): Observable<UpcomingListResponseModel>

    /**
     * Root-resolved POST. getOrgCategory reads from "/v2/orgCat/get".
     */
    @POST("/v2/orgCat/map")
    fun mapOrgCategory(@Header("x-access-token") accessToken: String?, @Body body: JsonObject?): Observable<CategoryPostResponseModel>

    /**
     * Same path and tab list type as getAssignmentTab, with optional filters added. Null filters
     * are dropped.
     */
    @GET("/v2/profiles/users/data")
    fun getPerformanceTabs(@Header("x-access-token") accessToken: String?, @Query("userId") userId: Int, @Query("tabCategoryId") tabCategoryId: Int, @Query("batchIdColl") batchIdColl: String?, @Query("courses") courses: String?, @Query("startDate") startDate: String?, @Query("endDate") endDate: String?, @Query("testType") testType: String?): Observable<TabListResponseDataModel<AssignmentModel>>

    /**
     * Relative path without a version prefix. Compare it with "/credits/info", which resolves from
     * the root.
     */
    @GET("credits")
    fun getCredits(@Header("x-access-token") accessToken: String?, @Query("limit") limit: Int, @Query("offset") offset: Int): Observable<CreditsModel>

    /**
     * Same path as getConversationList, with an optional search inserted before filterId.
     */
    @GET("v2/chats/conversationList/get")
    fun getConversationListSearch(@Header("x-access-token") accessToken: String?, @Query("limit") limit: Int, @Query("offset") offset: Int, @Query("search") search: String?, @Query("filterId") filterId: Int?): Observable<ConversationModelV2>

    /**
     * Call form of deleteUserDevices, with the same DELETE, body and header.
     */
    @HTTP(method = "DELETE", path = "users/devices", hasBody = true)
    @Headers("Content-Type: application/json")
    fun deleteUserDevicesCall(@Header("x-access-token") accessToken: String?, @Body body: JsonObject?): Call<BaseResponseModel>

    /**
     * The batch test id is a non-null path Int, and the reply is TestLinkModel.
     */
    @GET("students/tests/{batchTestId}/appear")
    fun getTestAppearLink(@Header("x-access-token") accessToken: String?, @Path("batchTestId") batchTestId: Int): Observable<TestLinkModel>

    /**
     * A Content-Type value passed here replaces the media type of the given RequestBody. A
     * malformed value throws. No token is sent, and the raw ResponseBody is returned unparsed.
     */
    @PUT
    fun putUrlBody(@Url url: String?, @Body body: RequestBody?, @Header("Content-Type") contentType: String?): Call<ResponseBody>

    /**
     * Typed StartSessionRequest body, parsed as GetLiveSessionDetailsResponse.
     */
    @POST("/v3/mm/session/start")
    fun startMmSession(@Header("x-access-token") accessToken: String?, @Body body: StartSessionRequest?): Observable<GetLiveSessionDetailsResponse>

    /**
     * Same path as getPerformanceData, with the optional filter queries added after subTabId.
     */
    @GET("/v2/profiles/users/data")
    fun getProfilePerformance(@Header("x-access-token") accessToken: String?, @Query("userId") userId: Int, @Query("tabCategoryId") tabCategoryId: Int, @Query("subTabId") subTabId: Int, @Query("batchIdColl") batchIdColl: String?, @Query("courses") courses: String?, @Query("startDate") startDate: String?, @Query("endDate") endDate: String?, @Query("testType") testType: String?): Observable<PerformanceResponseModel>

    /**
     * PUT to a caller-supplied URL with a token and a JSON body.
     */
    @PUT
    fun putUrl(@Header("x-access-token") accessToken: String?, @Url url: String?, @Body body: JsonObject?): Observable<BaseResponseModel>

    /**
     * Authenticated with x-cms-access-token. The reply is TestGetResponse.
     */
    @POST("test/start")
    fun startTest(@Header("x-cms-access-token") cmsToken: String?, @Body body: JsonObject?): Observable<TestGetResponse>

    /**
     * Root-resolved, like addHomeworkAttachment. The assignment id is in the path.
     */
    @POST("/v3/student/homework/resubmit/{assignmentId}")
    fun resubmitHomework(@Header("x-access-token") accessToken: String?, @Path("assignmentId") assignmentId: Int, @Body body: JsonObject?): Observable<BaseResponseModel>

    /**
     * Observable form of updateNotificationCall.
     */
    @PATCH("v2/notifications/{notificationId}")
    fun updateNotificationPatch(@Header("x-access-token") accessToken: String?, @Path("notificationId") notificationId: String?, @Body body: JsonObject?): Observable<BaseResponseModel>

    /**
     * Posts a DeleteSessionsRequest body to the session start path and parses BaseResponseModel.
     */
    @POST("/v3/mm/session/start")
    fun startMmSessionEnd(@Header("x-access-token") accessToken: String?, @Body body: DeleteSessionsRequest?): Observable<BaseResponseModel>

    /**
     * Unversioned PATCH to "users/settings" with a JSON body.
     */
    @Headers("Content-Type: application/json")
    @PATCH("users/settings")
    fun updateUserSettings(@Header("x-access-token") accessToken: String?, @Body body: JsonObject?): Observable<BaseResponseModel>

    /**
     * The body parameter comes before the path, but both are placed by their annotations.
     */
    @PATCH("v2/batch/tabs/{batchCode}")
    fun updateBatchTabs(@Header("x-access-token") accessToken: String?, @Body body: JsonObject?, @Path("batchCode") batchCode: String?): Observable<BaseResponseModel>

    /**
     * Two path ids, student then parent.
     */
    @DELETE("v2/tutors/remove/parent/{studentId}/{parentId}")
    fun removeParentTutor(@Header("x-access-token") accessToken: String?, @Path("studentId") studentId: Int, @Path("parentId") parentId: Int): Observable<BaseResponseModel>

    /**
     * Same path and fixed "type=1" as getSignUps, with batchIdColl and AllStudentsResponse
     * instead.
     */
    @GET("v2/users?type=1")
    fun getAllStudents(@Header("x-access-token") accessToken: String?, @Query("limit") limit: Int?, @Query("offset") offset: Int?, @Query("search") search: String?, @Query("batchIdColl") batchIdColl: String?): Observable<AllStudentsResponse>

    /**
     * Another profile data tab, parsed as CoursesTabResponse.
     */
    @GET("/v2/profiles/users/data")
    fun getCoursesTab(@Header("x-access-token") accessToken: String?, @Query("userId") userId: Int, @Query("tabCategoryId") tabCategoryId: Int): Observable<CoursesTabResponse>

    /**
     * "v2/batches/..." differs from the unversioned path of updateBatchAnnouncement. A null
     * announcement id fails, and a Call is returned.
     */
    @PATCH("v2/batches/{batchCode}/announcements/{announcementId}")
    fun updateAnnouncementCall(@Header("x-access-token") accessToken: String?, @Path("batchCode") batchCode: String?, @Path("announcementId") announcementId: Int?, @Body body: JsonObject?): Call<NoticeHistoryEditModel>

    /**
     * Sends the recharge through the coins path. smsRechargeOrg uses "v2/org/smsRecharge" instead.
     */
    @POST("v3/redeemCoins/smsRecharge")
    fun smsRecharge(@Header("x-access-token") accessToken: String?, @Body body: JsonObject?): Observable<SmsRechargeResponseModel>

    /**
     * Profile data tab parsed as a tab list of BatchProgressModel.
     */
    @GET("/v2/profiles/users/data")
    fun getBatchProgressTab(@Header("x-access-token") accessToken: String?, @Query("userId") userId: Int, @Query("tabCategoryId") tabCategoryId: Int): Observable<TabListResponseDataModel<BatchProgressModel>>

    /**
     * Updates the tutor profile from the body.
     */
    @POST("tutors/update/profile")
    fun updateTutorProfile(@Header("x-access-token") accessToken: String?, @Body body: JsonObject?): Observable<BaseResponseModel>

    /**
     * The body comes before the batch code path value, and Retrofit places each by its annotation.
     */
    @Headers("Content-Type: application/json")
    @POST("v2/batches/create/{batchCode}")
    fun createBatch(@Header("x-access-token") accessToken: String?, @Body body: JsonObject?, @Path("batchCode") batchCode: String?): Observable<BaseResponseModel>

    /**
     * Root-resolved POST that changes a chat message through the body.
     */
    @POST("/v2/chats/message/update")
    fun updateChatMessage(@Header("x-access-token") accessToken: String?, @Body body: JsonObject?): Observable<BaseResponseModel>

    /**
     * Typed JoinSessionRequest body. joinMmSessionAlt posts to the same URL and parses a different
     * model.
     */
    @POST("/v3/mm/session/join")
    fun joinMmSession(@Header("x-access-token") accessToken: String?, @Body body: JoinSessionRequest?): Observable<JoinHmsSessionResponseV3>

    /**
     * The reply type matches createPracticeTests.
     */
    @Headers("Content-Type: application/json")
    @PATCH("v3/batches/tests/update/{batchTestId}")
    fun updatePracticeTest(@Header("x-access-token") accessToken: String?, @Path("batchTestId") batchTestId: Int, @Body body: JsonObject?): Observable<CreatedPracticeTestResponse>

    /**
     * Same URL as endMmSession, parsed as EndLiveClassResponseModel.
     */
    @POST("/v3/mm/session/end")
    fun endMmSessionEnd(@Header("x-access-token") accessToken: String?, @Body body: DeleteSessionsRequest?): Observable<EndLiveClassResponseModel>

    /**
     * Returns NameIdModelV1, unlike the NameIdModel calls.
     */
    @Headers("Content-Type: application/json")
    @POST("tutors/courses")
    fun addTutorCourses(@Header("x-access-token") accessToken: String?, @Body body: JsonObject?): Observable<NameIdModelV1>

    /**
     * limit and offset always appear, and the reply is CounsellingModel.
     */
    @GET("v2/changemakers")
    fun getChangemakers(@Header("x-access-token") accessToken: String?, @Query("limit") limit: Int, @Query("offset") offset: Int): Observable<CounsellingModel>

    /**
     * Same URL and types as the other CamsQueryResponse graph calls, and no token header is
     * declared.
     */
    @POST("/cams/graph-api")
    fun fetchCamsQueryAlt(@Body body: JsonObject?): Observable<CamsQueryResponse>

    /**
     * Parsed as AddCoownerResponseV2, unlike addBatchCoowners.
     */
    @Headers("Content-Type: application/json")
    @POST("batches/{batchCode}/coowners")
    fun registerBatchCoowners(@Header("x-access-token") accessToken: String?, @Path("batchCode") batchCode: String?, @Body body: JsonObject?): Observable<AddCoownerResponseV2>

    /**
     * A nullable course id that fails when null. The reply type matches getBatchTabs.
     */
    @GET("v2/course/courseTabList/{courseId}")
    fun getCourseTabList(@Header("x-access-token") accessToken: String?, @Path("courseId") courseId: Int?): Observable<BatchTabsOrderSettings>

    /**
     * Posts new batch tests and returns CreateTestOkModel.
     */
    @POST("v2/batches/tests")
    fun createBatchTests(@Header("x-access-token") accessToken: String?, @Body body: JsonObject?): Observable<CreateTestOkModel>

    /**
     * Unversioned GET of bank accounts with only the token.
     */
    @GET("payments/accounts")
    fun getBankAccounts(@Header("x-access-token") accessToken: String?): Observable<TutorBankDetailsModel>

    /**
     * Same path as updateProfiles, plus a required userId query.
     */
    @Headers("Content-Type: application/json")
    @PATCH("profiles")
    fun updateProfileUserId(@Header("x-access-token") accessToken: String?, @Body body: JsonObject?, @Query("userId") userId: Int): Observable<BaseResponseModel>

    /**
     * Profile data tab parsed as InfoResponseModel.
     */
    @GET("/v2/profiles/users/data")
    fun getProfileInfo(@Header("x-access-token") accessToken: String?, @Query("userId") userId: Int, @Query("tabCategoryId") tabCategoryId: Int): Observable<InfoResponseModel>

    /**
     * PUT with no token and no body, so Retrofit sends an empty body.
     */
    @PUT
    fun putUrlOnly(@Url url: String?): Observable<BaseResponseModel>

    /**
     * Same request as joinMmSession, parsed as CreateLiveSessionResponseModel.
     */
    @POST("/v3/mm/session/join")
    fun joinMmSessionAlt(@Header("x-access-token") accessToken: String?, @Body body: JoinSessionRequest?): Observable<CreateLiveSessionResponseModel>

    /**
     * pcIds is one String and is dropped when null.
     */
    @GET("/v2/orgCat/get")
    fun getOrgCategory(@Header("x-access-token") accessToken: String?, @Query("pcIds") pcIds: String?): Observable<CategoryResponseModel>

    /**
     * Relative POST that creates a live class for a student.
     */
    @POST("v2/live/classes/student")
    fun createLiveClassStudent(@Header("x-access-token") accessToken: String?, @Body body: JsonObject?): Observable<CreateLiveSessionResponseModel>

    /**
     * Root-resolved POST that returns SmsCountModel for the text in the body.
     */
    @POST("/v3/utilities/sms_length")
    fun countSmsLength(@Header("x-access-token") accessToken: String?, @Body body: JsonObject?): Observable<SmsCountModel>

    /**
     * Root-resolved GET of blocked packages.
     */
    @GET("/v2/blockedPackages")
    fun getBlockedPackages(@Header("x-access-token") accessToken: String?): Observable<BlockedPackagesResponseModel>

    /**
     * The org-level SMS recharge. smsRecharge posts to a coins path.
     */
    @POST("v2/org/smsRecharge")
    fun smsRechargeOrg(@Header("x-access-token") accessToken: String?, @Body body: JsonObject?): Observable<BaseResponseModel>

    /**
     * GET to a caller-supplied URL with no token.
     */
    @GET
    fun getUrlGet(@Url url: String?): Observable<BaseResponseModel>

    /**
     * Root-resolved "/credits/info", while getCredits uses the relative "credits".
     */
    @GET("/credits/info")
    fun getCreditInfo(@Header("x-access-token") accessToken: String?): Observable<CreditInfoModel>

    /**
     * A suspend call returning the body directly: a non-2xx status throws HttpException, and an
     * empty body fails because the type is non-null.
     */
    @POST("v2/users/youtube/subscriberActivity")
    suspend fun postYoutubeSubscriberWithCallback(@Header("x-access-token") accessToken: String?, @Body body: JSONObject?): BaseResponseModel

    /**
     * DELETE with a JSON body on the unversioned "tests/{batchTestId}".
     */
    @HTTP(method = "DELETE", path = "tests/{batchTestId}", hasBody = true)
    @Headers("Content-Type: application/json")
    fun deleteTests(@Header("x-access-token") accessToken: String?, @Path("batchTestId") batchTestId: Int, @Body body: JsonObject?): Observable<BaseResponseModel>

    /**
     * _conversationId and search are optional, while limit and offset always appear.
     */
    @GET("/v2/chats/participants/get")
    fun getChatParticipants(@Header("x-access-token") accessToken: String?, @Query("_conversationId") conversationId: String?, @Query("search") search: String?, @Query("limit") limit: Int, @Query("offset") offset: Int): Observable<ParticipantsResponseModel>

    /**
     * PATCH on the same path as addBatchClass. deleteBatchClass puts the id in the path instead.
     */
    @Headers("Content-Type: application/json")
    @PATCH("v2/batch/class")
    fun updateBatchClass(@Header("x-access-token") accessToken: String?, @Body body: JsonObject?): Observable<BaseResponseModel>

    /**
     * POST form on the "v2/batch/class" path that updateBatchClass PATCHes.
     */
    @Headers("Content-Type: application/json")
    @POST("v2/batch/class")
    fun addBatchClass(@Header("x-access-token") accessToken: String?, @Body body: JsonObject?): Observable<BaseResponseModel>

    /**
     * Returns a Call that creates folders from the body.
     */
    @POST("v2/folders")
    fun createFolders(@Header("x-access-token") accessToken: String?, @Body body: JsonObject?): Call<BaseResponseModel>

    /**
     * x-cms-access-token header, with the test id as a String path segment.
     */
    @GET("test/{testId}/instructions")
    fun getTestInstructions(@Header("x-cms-access-token") cmsToken: String?, @Path("testId") testId: String?): Observable<TestInstructionsResponse>

    /**
     * PATCH that sends the status change in the body.
     */
    @PATCH("v2/batches/student/changeStatus")
    fun changeStudentStatus(@Header("x-access-token") accessToken: String?, @Body body: JsonObject?): Observable<BaseResponseModel>

    /**
     * Singular "tutor/broadcast", unlike the plural "tutors" paths.
     */
    @Headers("Content-Type: application/json")
    @POST("tutor/broadcast")
    fun postBroadcast(@Header("x-access-token") accessToken: String?, @Body body: JsonObject?): Observable<BaseResponseModel>

    /**
     * PATCH with a typed CreateSessionRequest body on the shared "/v3/mm/session" path.
     */
    @PATCH("/v3/mm/session")
    fun updateLiveSessionMm(@Header("x-access-token") accessToken: String?, @Body body: CreateSessionRequest?): Observable<CreateLiveSessionResponseModel>

    /**
     * POST on the path that deleteBatchResources uses with DELETE.
     */
    @POST("v2/resources/{batchCode}")
    fun addResources(@Header("x-access-token") accessToken: String?, @Path("batchCode") batchCode: String?, @Body body: JsonObject?): Observable<BaseResponseModel>

    /**
     * categoryId is a required Int query, and the reply is NameIdModel.
     */
    @GET("v2/batch/courses")
    @Headers("Content-Type: application/json")
    fun getCoursesByCategory(@Header("x-access-token") accessToken: String?, @Query("categoryId") categoryId: Int): Observable<NameIdModel>

    /**
     * Creates practice tests and returns CreatedPracticeTestResponse.
     */
    @POST("v3/batches/tests/create")
    fun createPracticeTests(@Header("x-access-token") accessToken: String?, @Body body: JsonObject?): Observable<CreatedPracticeTestResponse>

    /**
     * Root-resolved. type and entityId are optional.
     */
    @GET("/v2/live/classes/before")
    fun getLiveClassesBefore(@Header("x-access-token") accessToken: String?, @Query("type") type: Int?, @Query("entityId") entityId: Int?): Observable<LiveDataResponseModel>

    /**
     * PUT with the schedule in the body. The reply type matches createOvLiveSession.
     */
    @PUT("v2/live/schedule/update")
    fun updateLiveSchedule(@Header("x-access-token") accessToken: String?, @Body body: JsonObject?): Observable<CreateOVLiveSessionResponseModel>

    /**
     * GET to a caller-supplied URL, parsed like getPaymentGateways.
     */
    @GET
    fun getGatewaysByUrl(@Header("x-access-token") accessToken: String?, @Url url: String?): Observable<GatewaysPayloadResponse>

    /**
     * PATCH on the path that requestStudentBatch POSTs to.
     */
    @Headers("Content-Type: application/json")
    @PATCH("batches/{batchCode}/requests")
    fun updateBatchRequests(@Header("x-access-token") accessToken: String?, @Path("batchCode") batchCode: String?, @Body body: JsonObject?): Observable<BaseResponseModel>

}
