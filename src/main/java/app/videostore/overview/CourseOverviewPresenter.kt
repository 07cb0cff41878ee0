/*
 * Runs the course overview screen's network work: course overview and coupon lists, coupon apply
 * and reverse, upcoming live classes, live session creation, likes, library adds, progress posts
 * and the maximum discount lookup. It also stores and removes downloaded content through
 * dataManager. Each public method builds a request, which is plain JSON or a GraphQL document with
 * variables. It subscribes on the io scheduler, observes on the ui scheduler and adds the
 * disposable to compositeDisposable. Result handlers return early when no view is attached.
 * Failures sent to handleError carry a Bundle and an action string, and handleSuccess uses them to
 * repeat the same call. The two paged lists share pageOffset, hasMore and loading.
 */
package app.videostore.overview

import android.os.Build
import android.os.Bundle
import app.content.dao.ContentItem
import app.inject.payactivity.booleanToYesNoValue
import app.network.api.ApiDelegate
import app.util.AppHelper
import app.util.ErrorLogger
import app.util.SchedulerProvider
import co.valmera.app.ValmeraApplication
import co.valmera.app.R
import co.valmera.app.data.model.base.BaseResponseModel
import co.valmera.app.data.model.liveClasses.CreateLiveSessionResponseModel
import co.valmera.app.data.model.videostore.content.ContentBaseModel
import co.valmera.app.data.model.videostore.course.CourseListModel
import co.valmera.app.data.model.videostore.overview.CourseCouponApplyModel
import co.valmera.app.data.model.videostore.overview.CourseCouponsModel
import co.valmera.app.data.model.videostore.overview.CourseMaxDiscountCouponModel
import co.valmera.app.data.model.videostore.overview.GetOverviewModel
import co.valmera.app.data.model.videostore.overview.LikeResponseModel
import co.valmera.app.data.model.videostore.overview.live.UpcomingListResponseModel
import co.valmera.app.data.network.retrofit.RetrofitException
import co.valmera.app.ui.base.BasePresenter
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

/**
 * Generic over the view type V, so every view call in the handlers is typed against
 * CourseOverviewView; dataManager, schedulerProvider and compositeDisposable are handed to
 * BasePresenter and used from there.
 */
class CourseOverviewPresenter<V : CourseOverviewView> @Inject constructor(
        dataManager: ApiDelegate,
        schedulerProvider: SchedulerProvider,
        compositeDisposable: CompositeDisposable)
    : BasePresenter<V>(dataManager, schedulerProvider, compositeDisposable), DownloadableContentView<V> {

    /**
     * Offset sent with the next page request, both for coupons (buildCouponsVariables) and
     * upcoming lives (setCouponVisible); it moves forward by pageSize only when a full page
     * arrives and goes back to 0 in resetPaging.
     */
    private var pageOffset: Int = 0
    /**
     * True while another page may exist; read through isLoading, set false after a short page and
     * true again by resetPaging or a full page.
     */
    private var hasMore = true
    /**
     * In-flight flag for the paged requests, read through isOffline; set true just before a page
     * request and cleared in both the success and the error handler of that request.
     */
    private var loading = false

    companion object {

    }

    // GraphQL documents, each followed by a JS mapper section
    private var courseOverviewQuery = "query (\$token: String!, \$courseId:String!, \$primaryCourseId: String, \$isBundlingCourse: Boolean) {\n" +
            " withAuth(token:\$token) {\n" +
            "user {\n" +
            "   region\n" +
            "   language\n" +
            "  coursePrice(courseIds: [\$courseId], primaryCourseId: \$primaryCourseId, isBundlingCourse: \$isBundlingCourse){\n" +
            "   id\n" +
            "   handlingFactor\n" +
            "   ifFeeHandledByTutor\n" +
            "   redeemableAmount\n" +
            "   discount\n" +
            "   price\n" +
            "   name\n" +
            "   taxGSTValue\n" +
            "   igst\n" +
            "   isTaxEnabled\n" +
            "  }\n" +
            "  student{\n" +
            "     hashCoupons : coupons(limit:1,offset: 0){\n" +
            "       id\n" +
            "      }\n" +
            "      inVisibleCouponCount(courseId: \$courseId)\n" +
            "   }\n" +
            "  redeems(courseIds: [\$courseId], state: CLAIMED){ \n" +
            "    id\n" +
            "   coupon{\n" +
            "     id\n" +
            "     code\n" +
            "     name\n" +
            "     amount\n" +
            "     discountType\n" +
            "     couponType\n" +
            "     maxAmount\n" +
            "     totalLimit\n" +
            "     userLimit\n" +
            "     startDateTime\n" +
            "     endDateTime\n" +
            "     courseIds\n" +
            "      totalRedeem: redeemCount(notInState: REVERSED,isTotalCount: true)\n" +
            "      redeemCount(notInState: REVERSED,isTotalCount: false)\n" +
            "     isApplicableToAllCourses\n" +
            "    }\n" +
            "   }\n" +
            " }}}\n" +
            "mapper<safejs-  \n" +
            "const hashCoupon = data.withAuth.user.student.hashCoupons.length > 0;\n" +
            "const inVisibleCouponCount = data.withAuth.user.student.inVisibleCouponCount;\n" +
            "const coupon = data.withAuth.user.redeems && data.withAuth.user.redeems.length ? [data.withAuth.user.redeems[0].coupon] : null;\n" +
            "const redeemId = data.withAuth.user.redeems && data.withAuth.user.redeems.length ? data.withAuth.user.redeems[0].id : null;\n" +
            "data = courseOverview(coupon, data.withAuth.user.coursePrice, 0, true, hashCoupon, null, inVisibleCouponCount, data.withAuth.user.region, data.withAuth.user.language);\n" +
            "if (redeemId) {\n" +
            "data.label.redeemId = redeemId ;\n" +
            "data.coupons[0].coupon.redeemId = redeemId }\n" +
            "-js>\n"

    /**
     * Paged student coupon list; $limit and $offset come from buildCouponsVariables. The mapper
     * takes the first claimed redeem, or {coupon: null, id: null} when there is none. It reads the
     * total count from a key built from the student id, so student id 7 gives
     * "student_7_coupons_total".
     */
    private var studentCouponsQuery = "query (\$token: String!, \$limit: Int, \$offset: Int ,\$courseId:String) {\n" +
            " withAuth(token:\$token) {\n" +
            "user {\n" +
            "   region\n" +
            "   language\n" +
            "  id\n" +
            "  student {\n" +
            "   id\n" +
            "   inVisibleCouponCount(courseId: \$courseId)\n" +
            "   coupons(limit:\$limit, offset:\$offset, courseIds:[\$courseId]) {\n" +
            "     id\n" +
            "     code\n" +
            "     name\n" +
            "     amount\n" +
            "     discountType\n" +
            "     couponType\n" +
            "     maxAmount\n" +
            "     totalLimit\n" +
            "     startDateTime\n" +
            "     endDateTime\n" +
            "     courseIds\n" +
            "     isApplicableToAllCourses\n" +
            "}}\n" +
            "  redeems(courseIds:[\$courseId], state: CLAIMED){ \n" +
            "   id\n" +
            "   coupon{\n" +
            "     id\n" +
            "     code\n" +
            "     name\n" +
            "     amount\n" +
            "     discountType\n" +
            "     couponType\n" +
            "     maxAmount\n" +
            "     totalLimit\n" +
            "     startDateTime\n" +
            "     endDateTime\n" +
            "     courseIds\n" +
            "     isApplicableToAllCourses\n" +
            "    }\n" +
            "}}}}\n" +
            "mapper<safejs-  \n" +
            "const inVisibleCouponCount = data.withAuth.user.student.inVisibleCouponCount;\n" +
            "const redeems = data.withAuth.user.redeems &&  data.withAuth.user.redeems.length ? data.withAuth.user.redeems[0] : {coupon: null, id: null};\n" +
            "const totalCount = data[\"student_\"+data.withAuth.user.student.id+\"_coupons_total\"];\n" +
            "data = couponApplyAndRemove(data.withAuth.user.student.coupons, redeems.coupon, redeems.id, totalCount, data.withAuth.user.region, 0, data.withAuth.user.language);\n" +
            "if (data) {\n" +
            "data.totalCount = totalCount;data.inVisibleCouponCount = inVisibleCouponCount; }\n" +
            "-js>\n"

    /**
     * Paged tutor coupon list with the course price, where primaryCourseId is fixed to an empty
     * string and bundling to false. hashCoupons asks for at most one coupon only to learn whether
     * any exist. The mapper checks that data is present before it reads anything and takes the
     * total from "tutor_<id>_coupons_total".
     */
    private var fullCouponsQuery = "query (\$token: String!, \$limit: Int, \$offset: Int ,\$courseId:String!) {\n" +
            " withAuth(token:\$token) {\n" +
            "user {\n" +
            "   region\n" +
            "   language\n" +
            "  coursePrice(courseIds : [\$courseId], primaryCourseId:\"\", isBundlingCourse: false){\n" +
            "   name\n" +
            "   id\n" +
            "   ifFeeHandledByTutor\n" +
            "   handlingFactor\n" +
            "   redeemableAmount\n" +
            "   discount\n" +
            "   price\n" +
            "   taxGSTValue\n" +
            "   igst\n" +
            "   isTaxEnabled\n" +
            "  }\n" +
            "  tutor {\n" +
            "   id\n" +
            "   hashCoupons : coupons(limit:1, offset:0){\n" +
            "    id \n" +
            "   }\n" +
            "   coupons(limit:\$limit, offset:\$offset, courseIds:[\$courseId]) {\n" +
            "     id\n" +
            "     code\n" +
            "     name\n" +
            "     amount\n" +
            "     discountType\n" +
            "     couponType\n" +
            "     maxAmount\n" +
            "     totalLimit\n" +
            "     userLimit\n" +
            "     startDateTime\n" +
            "     endDateTime\n" +
            "     courseIds\n" +
            "     isApplicableToAllCourses\n" +
            "      totalRedeem: redeemCount(notInState: REVERSED,isTotalCount: true)\n" +
            "      redeemCount(notInState: REVERSED,isTotalCount: false)\n" +
            "}}}}}\n" +
            "mapper<safejs-  \n" +
            "if (data) {\n" +
            "const hashCoupon = data.withAuth.user.tutor.hashCoupons.length > 0;\n" +
            "const totalCount = data[\"tutor_\"+data.withAuth.user.tutor.id+\"_coupons_total\"]\n" +
            "data = courseOverview(data.withAuth.user.tutor.coupons, data.withAuth.user.coursePrice, totalCount, false, hashCoupon," +
            "\"primaryCourseId\", 0, data.withAuth.user.region, data.withAuth.user.language);\n" +
            "if (data) {\n" +
            "data.totalCount = totalCount; }}\n" +
            "-js>\n"

    /**
     * Redeems a coupon code for one course, with the variables from buildApplyVariables; the
     * mapper gives the redeem object, or null when the coupon lookup returns nothing.
     */
    private var redeemCouponMutation = "mutation(\$token: String!,\$code: String!, \$courseId: String, \$redeemId: String){\n" +
            "  mutationWithAuth(token:\$token){\n" +
            "    update{\n" +
            "      coupon(code:\$code){\n" +
            "        redeem(courseIds:[\$courseId],redemptionId: \$redeemId, isBundlingCourse: false){\n" +
            "        id\n" +
            "      }\n" +
            "    }\n" +
            "  }\n" +
            "}}\n" +
            "mapper<safejs-\n" +
            "data = data.mutationWithAuth.update.coupon ? data.mutationWithAuth.update.coupon.redeem : null  ;\n" +
            "-js>"

    /**
     * Reverses an earlier redemption with a fixed reason text; redemptionId and code come from
     * buildReverseVariables, and the mapper returns the reverse result or null.
     */
    private var reverseRedeemMutation = "mutation(\$token: String!,\$code: String!,\$redemptionId: String){\n" +
            "  mutationWithAuth(token:\$token){\n" +
            "    update {\n" +
            "      coupon(code:\$code){\n" +
            "        reverse(reason: \"Reverse by Android user\", redemptionId :\$redemptionId) {\n" +
            "        id\n" +
            "        state\n" +
            "      }\n" +
            "    }\n" +
            "  }\n" +
            "}}\n" +
            "mapper<safejs-\n" +
            "data = data.mutationWithAuth.update.coupon ? data.mutationWithAuth.update.coupon.reverse : null  ;\n" +
            "-js>"

    /**
     * Asks for the student's best coupon across the given course ids. The mapper returns
     * {data:null} when any step of the path down to optimumCoupon is missing. Otherwise it lifts
     * optimumCoupon to the top level and deletes withAuth.
     */
    private var optimumCouponQuery = "query (\$token: String!, \$courseIds: [String]!) {\n" +
            "  withAuth(token: \$token) {\n" +
            "    user {\n" +
            "      id\n" +
            "      student {\n" +
            "        id\n" +
            "        coupons(courseIds: \$courseIds) {\n" +
            "          name\n" +
            "          code\n" +
            "        }\n" +
            "        optimumCoupon(courseIds: \$courseIds) {\n" +
            "          coupon {\n" +
            "            code\n" +
            "            name\n" +
            "          }\n" +
            "          maxDiscount\n" +
            "          hasCoupon\n" +
            "        }\n" +
            "      }\n" +
            "    }\n" +
            "  }\n" +
            "}\n" +
            "mapper<safejs-\n" +
            "if(!(data && data.withAuth && data.withAuth.user && data.withAuth.user.student\n" +
            "&& data.withAuth.user.student.optimumCoupon)){\n" +
            "  return {data:null};\n" +
            "}\n" +
            "data.optimumCoupon = data.withAuth.user.student.optimumCoupon;\n" +
            "delete data.withAuth\n" +
            "-js>"

    /**
     * Page size for both the coupon and the upcoming-live lists; a page with fewer than 20 items
     * ends paging, while exactly 20 moves pageOffset on by 20.
     */
    private var pageSize = 20

    private fun onCourseListError(throwable: Throwable) {
        if (!isViewAttached()) return

    }

    /**
     * This handler checks isViewAttached before using view.
     */
    private fun onCourseMaxDiscountSuccess(mCourseMaxDiscountCouponModel: CourseMaxDiscountCouponModel?) {
        if (!isViewAttached()) return
        // The model may be null here and is passed on to the view unchanged.
        view.showMaxDiscount(mCourseMaxDiscountCouponModel)
    }

    /**
     * Returns the paging in-flight flag that setLoading7 keeps.
     */
    override fun isOffline() = loading

    fun setLoading7(loading: Boolean) {
        this.loading = loading
    }

    /**
     * Returns whether another page can still be requested, as kept in hasMore.
     */
    override fun isLoading() = hasMore

    fun setHasMore(hasMore: Boolean) {
        this.hasMore = hasMore
    }

    /**
     * Clears the loading flag before the attach check, so it is reset even when the view is gone.
     */
    private fun onUpcomingLivesError(e: Throwable) {
        setLoading7(false)
        if (!isViewAttached()) return
        // Errors that are not RetrofitException, or that carry no message, reach the view as an
        // empty string.
        val errMsg = (e as? RetrofitException)?.errorMessage ?: ""
        view.showNameError(errMsg)
    }

    /**
     * The course id goes into the bundle under PARAM_COURSE_ID so that handleSuccess can rerun
     * addToLibrary for the same course.
     */
    private fun onAddCourseError(id: Int, e: Throwable) {
        if (!isViewAttached()) return

        // showLoader is called on both the success and the failure paths that follow a
        // showPlaceholder call.
        view.showLoader()

        val bundle = Bundle()
        bundle.putInt("PARAM_COURSE_ID", id)
        // An error that is not a RetrofitException is passed on as null; the action string must
        // match the "API_ADD_COURSE_TO_LIBRARY" branch in handleSuccess for a repeat to happen.
        handleError(e as? RetrofitException, bundle, "API_ADD_COURSE_TO_LIBRARY")
    }

    /**
     * s is the coupon code that was applied. GraphQL errors in the body show only the first
     * message. Otherwise the code and the new redeem id, which may be null, go to showCouponError.
     */
    private fun onCouponApplySuccess(s: String, data: CourseCouponApplyModel?) {
        if (!isViewAttached()) return
        view.showLoader()

        if (data?.errors != null) {
            view.showSnackbar(data.errors[0].message())
        } else {
            view.showCouponError(s, data?.data?.id)
        }
    }

    /**
     * Transport failures of a coupon apply: the loader is updated first, then the
     * RetrofitException message (null for other errors) is shown.
     */
    private fun onCouponApplyError(e: Throwable) {
        if (!isViewAttached()) return

        view.showLoader()
        view.showSnackbar((e as? RetrofitException)?.errorMessage)
    }

    private fun onIgnoredError(e: Throwable) {

    }

    /**
     * A response with null data causes no view call.
     */
    private fun onLiveSessionSuccess(isScheduled: Boolean, mLiveSessionResponseModel: CreateLiveSessionResponseModel) {
        if (!isViewAttached()) return
        mLiveSessionResponseModel.data?.let {
            view.showLiveSession(it, isScheduled)
        }
    }

    /**
     * An HTTP 406 error message goes to view.base64Decode. Any other failure is packed with the
     * session id and scheduled flag under "GET_AGORA_SESSION", so a repeat from handleSuccess goes
     * back through fetchLiveSession.
     */
    private fun onLiveSessionError(liveSessionId: Int, isScheduled: Boolean, e: Throwable) {
        if (!isViewAttached()) return
        val err = e as? RetrofitException
        err?.takeIf { it.code == 406 }
                ?.let { view.base64Decode(err.errorMessage) }
                ?: kotlin.run {
                    val bundle = Bundle()
                    bundle.putInt("PARAM_SESSION_ID", liveSessionId)
                    bundle.putBoolean("PARAM_SESSION_SCD", isScheduled)
                    handleError(err, bundle, "GET_AGORA_SESSION")
                }
    }

    private fun onEmptySuccess(t: BaseResponseModel) {

    }

    private fun onEmptyError(e: Throwable) {

    }

    /**
     * Handler for the non-student session path in fetchLiveSession; it delivers to the view in the
     * same way as onLiveSessionSuccess.
     */
    private fun onSessionSuccess(isScheduled: Boolean, mLiveSessionResponseModel: CreateLiveSessionResponseModel) {
        if (!isViewAttached()) return
        mLiveSessionResponseModel.data?.let {
            view.showLiveSession(it, isScheduled)
        }
    }

    /**
     * The response message is always shown; the like status reaches the view only when the
     * response has data.
     */
    private fun onLikeSuccess(mLikeResponseModel: LikeResponseModel) {
        if (!isViewAttached()) return
        view.showSnackbar(mLikeResponseModel.getMessage())
        mLikeResponseModel.getData()?.let { view.showLiveCount(it.getStatus()) }
    }

    /**
     * Same routing as onLiveSessionError; a repeat runs fetchLiveSession again, which picks the
     * student or non-student request anew.
     */
    private fun onSessionError(liveSessionId: Int, isScheduled: Boolean, e: Throwable) {
        if (!isViewAttached()) return
        val err = e as? RetrofitException
        err?.takeIf { it.code == 406 }
                ?.let { view.base64Decode(err.errorMessage) }
                ?: kotlin.run {
                    val bundle = Bundle()
                    bundle.putInt("PARAM_SESSION_ID", liveSessionId)
                    bundle.putBoolean("PARAM_SESSION_SCD", isScheduled)
                    handleError(err, bundle, "GET_AGORA_SESSION")
                }
    }

    private fun onLikeError(throwable: Throwable) {
        if (!isViewAttached()) return

    }

    /**
     * Same shape as onCouponApplySuccess, but a success with no GraphQL errors goes to
     * showSocialError with the code and the returned id.
     */
    private fun onReverseSuccess(s: String, data: CourseCouponApplyModel?) {
        if (!isViewAttached()) return
        view.showLoader()

        if (data?.errors != null) {
            view.showSnackbar(data.errors[0].message())
        } else {
            view.showSocialError(s, data?.data?.id)
        }
    }

    /**
     * Transport failures of a reverse: the loader is updated, then the RetrofitException message
     * is shown.
     */
    private fun onReverseError(e: Throwable) {
        if (!isViewAttached()) return

        view.showLoader()
        view.showSnackbar((e as? RetrofitException)?.errorMessage)
    }

    /**
     * Loads one page of upcoming lives. The order matters: loading is set and paging is reset
     * before the call, because pageOffset is read when the request is built. With reset=true the
     * request always starts at offset 0.
     */
    override fun setCouponVisible(reset: Boolean, courseId: Int, isVisible: Boolean?) {
        if (!isViewAttached()) return
        setLoading7(true)
        if (reset) resetPaging()
        compositeDisposable.add(dataManager.getUpcomingLive(dataManager.getAuthToken(), courseId, isVisible.booleanToYesNoValue(), pageSize, pageOffset)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({ response: UpcomingListResponseModel? -> onUpcomingLivesSuccess(reset, response) },
                        { throwable: Throwable? -> onUpcomingLivesError(throwable!!) }))

    }

    /**
     * GraphQL errors end the handler before paging changes. A null message becomes "null", and any
     * message equal to "null" ignoring case is not shown. With a list present, 20 items at offset
     * 0 set hasMore true and the offset to 20, while 7 items set hasMore false and leave the
     * offset at 0.
     */
    private fun onCouponsPageSuccess(reset: Boolean, data: CourseCouponsModel?) {
        setLoading7(false)
        if (!isViewAttached()) return
        if (data?.errors != null) {
            val errorMessage = data.errors[0].message() ?: "null"
            if (!errorMessage.equals("null", ignoreCase = true))
                view.showSnackbar(errorMessage)
            return
        }
        val list = data?.data?.couponsList
        list?.let {
            if (list.size < pageSize)
                setHasMore(false)
            else {
                setHasMore(true)
                pageOffset += pageSize
            }
        }
        // Runs even when the list is null, so the view gets the model in that case too, with
        // paging unchanged.
        view.showCouponsList(reset, data)

    }

    /**
     * Shows a fixed string resource in place of the server message.
     */
    private fun onCouponsPageError(throwable: Throwable) {
        setLoading7(false)
        if (!isViewAttached()) return

        view.showNameError(ValmeraApplication.instance.getString(R.string.something_went_wrong))
    }

    /**
     * The view is updated only when the response holds a list; the paging rule is the same as in
     * onCouponsPageSuccess.
     */
    private fun onUpcomingLivesSuccess(reset: Boolean, data: UpcomingListResponseModel?) {
        setLoading7(false)
        if (!isViewAttached()) return
        val list = data?.upcomingDataModel?.upcomingLiveModelList

        list?.let {
            if (list.size < pageSize)
                setHasMore(false)
            else {
                setHasMore(true)
                pageOffset += pageSize
            }

            view.showUpcomingLives(reset, list)
        }
    }

    /**
     * Leaves loading as it is; only the offset and hasMore are reset.
     */
    fun resetPaging() {
        pageOffset = 0
        setHasMore(true)
    }

    /**
     * Has no attach check of its own; both handlers check. The course id is kept in the error
     * closure so that a repeat can rerun this method.
     */
    override fun addToLibrary(courseId: Int) {
        compositeDisposable.add(dataManager.addCourseToLibrary(dataManager.authToken, buildAddToLibraryRequest(courseId))
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({ response -> onAddCourseSuccess(response) },
                        { throwable -> onAddCourseError(courseId, throwable) }))
    }

    /**
     * A successful library add leads to showEmptyState.
     */
    private fun onAddCourseSuccess(response: BaseResponseModel) {
        if (!isViewAttached()) return

        view.showEmptyState()
    }

    /**
     * Converts the model with toOfflineContent and hands the item to dataManager.insertItem;
     * nothing here is subscribed or disposed.
     */
    override fun downloadContentOffline(contentBaseModel: ContentBaseModel, courseId: Int, failedErrorMessage: String?) {
        dataManager.insertItem(toOfflineContent(contentBaseModel, courseId, failedErrorMessage))
    }

    /**
     * Plain JSON body with the course id and the like status.
     */
    fun buildLikeRequest(courseId: Int, status: Int): JsonObject {
        return JsonObject().apply {
            addProperty("courseId", courseId)
            addProperty("status", status)
        }

    }


    /**
     * Reverses a redemption: showPlaceholder comes first, and onReverseSuccess or onReverseError
     * later calls showLoader.
     */
    override fun openContentLink(code: String, redeemId: String) {
        if (!isViewAttached()) return
        view.showPlaceholder()
        compositeDisposable.add(dataManager.fetchCouponApply(buildReverseRequest(redeemId, code))
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({ data: CourseCouponApplyModel? -> onReverseSuccess(code, data) },
                        { throwable: Throwable? -> onReverseError(throwable!!) }))

    }

    /**
     * Posts a progress record that includes the device model from Build.MODEL. Both outcomes go to
     * handlers with empty bodies, so the view is not updated.
     */
    override fun updateProgress(courseId: Int, contentId: Int, activityType: Int) {
        val requestParams = JsonObject().apply {
            addProperty("courseId", courseId)
            addProperty("contentId", contentId)
            addProperty("deviceName", Build.MODEL)
            addProperty("contentType", activityType)
        }
        compositeDisposable.add(dataManager.postOfflineActivity(dataManager.getAuthToken(), requestParams)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({ data: BaseResponseModel -> onEmptySuccess(data) },
                        { e: Throwable -> onEmptyError(e) }))
    }

    /**
     * Applies a coupon code. A blank or null redeemId is left out of the variables by
     * buildApplyVariables.
     */
    override fun showLinkDialog(code: String, courseId: Int, redeemId: String?) {
        if (!isViewAttached()) return
        view.showPlaceholder()
        compositeDisposable.add(dataManager.fetchCouponApply(buildApplyRequest(courseId, code, redeemId))
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({ data: CourseCouponApplyModel? -> onCouponApplySuccess(code, data) },
                        { throwable: Throwable? -> onCouponApplyError(throwable!!) }))
    }

    /**
     * Loads a course list from the given url; the course id is only carried through to the success
     * handler.
     */
    override fun fetchCourseList(courseId: Int, url: String) {
        compositeDisposable.add(dataManager.getCourseListUrl(dataManager.getAuthToken(), url)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({ mCourseListModel -> onCourseListSuccess(courseId, mCourseListModel) },
                        { throwable -> onCourseListError(throwable) }))

    }

    /**
     * Loads one coupon page. The query is chosen by role in buildCouponsRequest. Paging is reset
     * before the request is built, so that limit and offset hold the current state.
     */
    override fun setContentPlayable(reset: Boolean, courseId: Int) {
        if (!isViewAttached()) return
        setLoading7(true)
        if (reset) resetPaging()
        compositeDisposable.add(dataManager.fetchCourseCoupons(buildCouponsRequest(courseId))
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({ data: CourseCouponsModel? -> onCouponsPageSuccess(reset, data) },
                        { throwable: Throwable? -> onCouponsPageError(throwable!!) }))
    }

    /**
     * Loads the overview coupon data with courseOverviewQuery; it does not use or change the
     * paging state.
     */
    fun fetchOverviewCoupons(courseId: Int) {
        if (!isViewAttached()) return
        compositeDisposable.add(dataManager.fetchCourseCoupons(buildOverviewRequest(courseId))
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({ data: CourseCouponsModel? -> onCourseCouponsSuccess(data) },
                        { throwable: Throwable? -> onCourseCouponsError(throwable!!) }))
    }

    private fun onCourseListSuccess(courseId: Int, mCourseListModel: CourseListModel) {
        if (!isViewAttached()) return
        view.showCourseItem(courseId, mCourseListModel.courseList)
    }

    /**
     * Sends a like update. Failures go to onLikeError, which shows nothing.
     */
    override fun updateLike(courseId: Int, status: Int) {
        if (!isViewAttached()) return
        compositeDisposable.add(dataManager.updateLikes(dataManager.authToken, buildLikeRequest(courseId, status))
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({ response -> onLikeSuccess(response) },
                        { throwable -> onLikeError(throwable) }))
    }

    /**
     * Removes the stored offline item with this id through dataManager.deleteItem.
     */
    override fun showToast(id: String) {
        dataManager.deleteItem(id)
    }

    /**
     * Returns dataManager.countByCourse for the id as given.
     */
    override fun getContentPosition(id: String): Int {
        return dataManager.countByCourse(id)
    }

    /**
     * Fetches the maximum discount coupon. For users who are not students, the request has
     * variables but no "query" property (see buildCoursePriceQuery). Failures go to
     * onIgnoredError.
     */
    override fun showDownloadProgress(courseId: Int) {
        if (!isViewAttached()) return
        compositeDisposable.add(dataManager.fetchMaxDiscountCoupon(buildCoursePriceQuery(courseId))
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({ data: CourseMaxDiscountCouponModel? -> onCourseMaxDiscountSuccess(data) },
                        { throwable: Throwable? -> onIgnoredError(throwable!!) }))
    }

    private fun onOverviewSuccess(mGetOverviewModel: GetOverviewModel) {
        if (!isViewAttached()) return
        view.showLoader()
        // The stored overview states from dataManager are passed along with the fetched overview.
        val states = dataManager.overviewStates

        view.showOverviewDetails(mGetOverviewModel.overviewModel, states)
    }

    /**
     * A 406 error message goes to view.base64Decode; other failures store only PARAM_COURSE_ID. In
     * that case the repeat in handleSuccess reads PARAM_TO_STORE_EVENT as its default, false.
     */
    private fun onOverviewError(courseId: Int, e: Throwable) {
        if (!isViewAttached()) return

        view.showLoader()

        val err = e as? RetrofitException

        if (err != null && err.code == 406)
            view.base64Decode(err.errorMessage)
        else {
            val bundle = Bundle()
            bundle.putInt("PARAM_COURSE_ID", courseId)
            handleError(err, bundle, "API_GET_OVERVIEW")
        }
    }

    /**
     * Repeats the call named by the action with the values stored in the bundle. The bundle must
     * be non-null for the three known actions, and a null or unknown action does nothing.
     */
    override fun handleSuccess(bundle: Bundle?, action: String?) {
        when (action) {
            "API_ADD_COURSE_TO_LIBRARY" -> addToLibrary(bundle!!.getInt("PARAM_COURSE_ID"))
            "API_GET_OVERVIEW" -> getOnlineBatchOverview(bundle!!.getInt("PARAM_COURSE_ID"), bundle.getBoolean("PARAM_TO_STORE_EVENT", false))
            "GET_AGORA_SESSION" -> fetchLiveSession(bundle!!.getInt("PARAM_SESSION_ID"), bundle.getBoolean("PARAM_SESSION_SCD"))
        }
    }

    /**
     * Shows the placeholder, then loads the overview; courseId is kept for the error path.
     */
    override fun getOnlineBatchOverview(courseId: Int, toStoreEvent: Boolean, address: Int?) {
        if (!isViewAttached()) return

        view.showPlaceholder()
        compositeDisposable.add(dataManager.getOnlineBatchOverview(dataManager.getAuthToken(), courseId, toStoreEvent, address)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({ response: GetOverviewModel -> onOverviewSuccess(response) },
                        { throwable: Throwable? -> onOverviewError(courseId, throwable!!) }))
    }

    /**
     * Failures of fetchOverviewCoupons show the RetrofitException message, or null for other
     * errors.
     */
    private fun onCourseCouponsError(e: Throwable) {
        if (!isViewAttached()) return

        view.showSnackbar((e as? RetrofitException)?.errorMessage)
    }

    /**
     * Students go through createLiveClassStudent and all other users through
     * createScheduleSession. Each path has its own handlers, and both use the same body from
     * buildLiveSessionRequest.
     */
    override fun fetchLiveSession(liveSessionId: Int, isScheduled: Boolean) {

        if (isStudentUser()) {
            compositeDisposable.add(dataManager.createLiveClassStudent(dataManager.authToken, buildLiveSessionRequest(liveSessionId))
                    .subscribeOn(schedulerProvider.io())
                    .observeOn(schedulerProvider.ui())
                    .subscribe({ mLiveSessionResponseModel: CreateLiveSessionResponseModel -> onLiveSessionSuccess(isScheduled, mLiveSessionResponseModel) },
                            { e: Throwable -> onLiveSessionError(liveSessionId, isScheduled, e) }))
        } else {
            compositeDisposable.add(dataManager.createScheduleSession(dataManager.authToken, buildLiveSessionRequest(liveSessionId))
                    .subscribeOn(schedulerProvider.io())
                    .observeOn(schedulerProvider.ui())
                    .subscribe({ mLiveSessionResponseModel: CreateLiveSessionResponseModel -> onSessionSuccess(isScheduled, mLiveSessionResponseModel) },
                            { e: Throwable -> onSessionError(liveSessionId, isScheduled, e) })
            )
        }

    }

    /**
     * Same "null" message filter as onCouponsPageSuccess, but there is no paging; a body with no
     * errors goes to showCourseCoupons, even when data is null.
     */
    private fun onCourseCouponsSuccess(data: CourseCouponsModel?) {
        if (!isViewAttached()) return
        if (data?.errors != null) {
            val errorMessage = data.errors[0].message() ?: "null"
            if (!errorMessage.equals("null", ignoreCase = true))
                view.showSnackbar(errorMessage)
        } else {
            view.showCourseCoupons(data)
        }
    }

    fun buildLiveSessionRequest(liveSessionId: Int): JsonObject {
        return JsonObject().apply {
            addProperty("liveSessionId", liveSessionId)
        }
    }

    /**
     * Body shape is {"query": redeemCouponMutation, "variables": {...}}.
     */
    fun buildApplyRequest(courseId: Int, s: String, redeemId: String?): JsonObject {
        return JsonObject().apply {
            addProperty("query", redeemCouponMutation)
            add("variables", buildApplyVariables(courseId, s, redeemId))
        }
    }

    /**
     * Body shape is {"query": reverseRedeemMutation, "variables": {...}}.
     */
    fun buildReverseRequest(redeemId: String, couponCode: String): JsonObject {
        return JsonObject().apply {
            addProperty("query", reverseRedeemMutation)
            add("variables", buildReverseVariables(redeemId, couponCode))
        }
    }

    /**
     * The status is the value of AppHelper.TriState.YES.
     */
    fun buildAddToLibraryRequest(courseId: Int) = JsonObject().apply {
        addProperty("courseId", courseId)
        addProperty("status", AppHelper.TriState.YES.getValue())
    }

    /**
     * The query is added only for students, while the variables are always added.
     */
    fun buildCoursePriceQuery(courseId: Int): JsonObject {
        return JsonObject().apply {
            if (isStudentUser())
                addProperty("query", optimumCouponQuery)
            add("variables", buildCoursePriceVariables(courseId))
        }
    }

    /**
     * primaryCourseId is set to the same id as courseId, and bundling is false.
     */
    fun buildOverviewRequest(courseId: Int): JsonObject {
        return JsonObject().apply {
            addProperty("query", courseOverviewQuery)
            add("variables", buildOverviewVariables(courseId))
        }
    }

    /**
     * Course ids go as a one-element string array, so 42 becomes ["42"].
     */
    fun buildCoursePriceVariables(courseId: Int): JsonObject {
        return JsonObject().apply {
            addProperty("token", dataManager.authToken)
            add("courseIds", JsonArray().apply { add(courseId.toString()) })
        }
    }

    /**
     * The tutor check runs first, so a user for whom both checks hold gets fullCouponsQuery; a
     * user matching neither gets a body with no query.
     */
    fun buildCouponsRequest(courseId: Int): JsonObject {
        return JsonObject().apply {
            if (isTutorUser()) {
                addProperty("query", fullCouponsQuery)
            } else if (isStudentUser()) {
                addProperty("query", studentCouponsQuery)
            }
            add("variables", buildCouponsVariables(courseId))
        }
    }

    /**
     * Ids are sent as strings because the query declares them as String.
     */
    fun buildOverviewVariables(courseId: Int): JsonObject {
        return JsonObject().apply {
            addProperty("token", dataManager.authToken)
            addProperty("courseId", courseId.toString())
            addProperty("primaryCourseId", courseId.toString())
            addProperty("isBundlingCourse", false)
        }
    }

    /**
     * Limit and offset are read at build time, so this must run after any resetPaging call.
     */
    fun buildCouponsVariables(courseId: Int): JsonObject {
        return JsonObject().apply {
            addProperty("token", dataManager.authToken)
            addProperty("limit", pageSize)
            addProperty("offset", pageOffset)
            addProperty("courseId", courseId.toString())
        }
    }

    /**
     * A redeemId that is null or only whitespace, such as "  ", is left out, so the mutation gets
     * $redeemId unset.
     */
    fun buildApplyVariables(courseId: Int, s: String, redeemId: String?): JsonObject {
        return JsonObject().apply {
            addProperty("token", dataManager.authToken)
            addProperty("courseId", courseId.toString())
            addProperty("code", s)
            redeemId?.takeIf { it.trim().isNotEmpty() }?.let {
                addProperty("redeemId", it)
            }
        }
    }

    /**
     * The redeem id is sent as redemptionId, the name the reverse mutation expects.
     */
    fun buildReverseVariables(redeemId: String, couponCode: String): JsonObject {
        return JsonObject().apply {
            addProperty("token", dataManager.authToken)
            addProperty("redemptionId", redeemId)
            addProperty("code", couponCode)
        }
    }

    /**
     * Builds a ContentItem for offline storage. The duration comes from ErrorLogger.parseDuration,
     * and if that throws, durationInMiliSecond is used. The status defaults to -1 and the type to
     * VIDEO. Setters after the constructor replace or fill many fields, including expiryDate,
     * which ends up holding lastSeek.
     */
    fun toOfflineContent(mContentModel: ContentBaseModel, courseId: Int, failedErrorMessage: String?): ContentItem {

        val duration: Long = try {
            ErrorLogger.parseDuration(mContentModel.duration)
        } catch (e: Exception) {
            mContentModel.durationInMiliSecond
        }

        val contentItem = ContentItem(mContentModel.id.toString(), mContentModel.name, mContentModel.description, mContentModel.status
                ?: -1, AppHelper.ContentType.VIDEO.getValue().toString(), mContentModel.url, courseId, mContentModel.vidKey, duration,
                mContentModel.courseName, mContentModel.expiryDate, 0, 0L)

        contentItem.host = mContentModel.host
        contentItem.expiryDate = mContentModel.lastSeek
        contentItem.downloadStatus = mContentModel.videoCountAvailable ?: -1
        contentItem.startTime = mContentModel.videoDurationAvailable
        contentItem.endTime = mContentModel.videoMaxDuration
        contentItem.progress = mContentModel.videoMaxCount
        // The flag is 0 when videoMaxCount is -1 and 1 for any other count; the next line does the
        // same with videoMaxDuration.
        contentItem.numOfflineDuration = if (mContentModel.videoMaxCount == -1) 0 else 1
        contentItem.numOfflineViews = if (mContentModel.videoMaxDuration == -1L) 0 else 1
        contentItem.encrypted = mContentModel.securedDownloads
        // The quality, size and URL fields get -1 or "-1", not empty values.
        contentItem.quality = -1
        contentItem.bytesDownloaded = -1
        contentItem.title = "-1"
        contentItem.thumbnailUrl = "-1"
        contentItem.manifestUrl = "-1"
        contentItem.licenseUrl = "-1"

        // A failure message switches the item's category to DOCUMENT and copies the outside-app
        // PDF download setting into offlineViewCount.
        failedErrorMessage?.let {
            contentItem.errorMessage = it
            contentItem.category = AppHelper.ContentType.DOCUMENT.getValue().toString()
            contentItem.offlineViewCount = mContentModel.isAllowOutSideAppPdfDownload
        }

        return contentItem
    }

}
