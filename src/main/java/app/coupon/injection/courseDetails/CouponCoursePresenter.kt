/*
 * Loads pages of courses for a coupon, builds and sends coupon create or update requests, and
 * passes each result to the attached view. Paging state is held in offset, loading and hasMore:
 * showCourseSelection reads offset, and each full page advances it by PAGE_SIZE, while a reset or
 * resetOffset puts it back to zero. Coupon writes flow from showCouponCreated through
 * buildCreateCouponBody and buildCouponVariables into fetchCouponBase, then to
 * handleCreateResponse or handleCreateError. showFragment sends a filters-only update through the
 * update handlers. Every subscription is added to the injected compositeDisposable.
 */
package app.coupon.injection.courseDetails

import android.text.TextUtils
import android.util.Log
import app.network.api.ApiDelegate
import app.util.SchedulerProvider
import co.valmera.app.R
import co.valmera.app.data.model.coupon.CouponCreateModel
import co.valmera.app.data.network.retrofit.RetrofitException
import co.valmera.app.ui.base.BasePresenter
import co.valmera.app.ui.tutor.couponManagement.couponModels.CouponBaseModel
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

class CouponCoursePresenter<V : CouponCourseView> @Inject constructor(
    private val apiDelegate: ApiDelegate,
    private val schedulerProvider: SchedulerProvider,
    private val compositeDisposable: CompositeDisposable

) : BasePresenter<V>(
    apiDelegate, schedulerProvider,
    compositeDisposable
), CouponCourseSelectionView<V> {

    /**
     * Serves both as the request limit and as the threshold that decides whether another page
     * exists.
     */
    private val PAGE_SIZE = 20

    /**
     * Start index of the next page to request; it only advances after a full page arrives.
     */
    var offset: Int = 0
        private set

    /**
     * Set to true when a course request starts and back to false only when that request succeeds.
     */
    var loading: Boolean = false
        private set

    /**
     * Stays true until a page comes back with fewer than PAGE_SIZE courses.
     */
    var hasMore: Boolean = true
        private set

    companion object {

        /**
         * The GraphQL variable names here must match the keys written by buildCouponVariables. The
         * trailing mapper block reshapes the reply to data.coupon, and gives a null coupon when
         * fabricate is missing, so create and update replies have the same shape.
         */
        const val createCouponQuery =
            "mutation (\$token: String!, \$name: String!, \$code: String!, " +
                    "\$startDateTime: String!, \$endDateTime: String!, \$amount: Float!, " +
                    "\$maxAmount: Float, \$couponType: EnumCouponType!, " +
                    "\$discountType: EnumCouponDiscountType!, \$creditMode: EnumCreditModeType, \$totalLimit: Int, \$userLimit: Int, " +
                    "\$minimumCartValueAllowed: Float, \$isApplicableToAllCourses: Boolean!, " +
                    "\$isApplicableToAllStudents: Boolean!, \$courseIds: [String], \$userIds: [String], \$appliedFiltersCourses: [FilterSelectionProjection], " +
                    "\$appliedFiltersUsers: [FilterSelectionProjection], \$isVisible: Boolean!, \$isActive: Boolean!) {\n" +
                    "  mutationWithAuth(token: \$token) {\n" +
                    "    fabricate {\n" +
                    "      coupon(name: \$name, code: \$code, startDateTime: \$startDateTime, " +
                    "endDateTime: \$endDateTime, amount: \$amount, maxAmount: \$maxAmount, " +
                    "couponType: \$couponType, discountType: \$discountType, creditMode: \$creditMode, totalLimit: \$totalLimit, " +
                    "userLimit: \$userLimit, minimumCartValueAllowed: \$minimumCartValueAllowed, " +
                    "courseIds: \$courseIds, isApplicableToAllCourses: \$isApplicableToAllCourses," +
                    " isApplicableToAllStudents: \$isApplicableToAllStudents," +
                    " userIds: \$userIds, appliedFiltersUsers: \$appliedFiltersUsers, appliedFiltersCourses: \$appliedFiltersCourses," +
                    " isVisible: \$isVisible, isActive: \$isActive) {\n" +
                    "        name\n" +
                    "        id\n" +
                    "        code\n" +
                    "        org {\n" +
                    "          id\n" +
                    "          name\n" +
                    "        }\n" +
                    "        createdBy {\n" +
                    "          name\n" +
                    "        }\n" +
                    "      }\n" +
                    "    }\n" +
                    "  }\n" +
                    "}\n" +
                    "mapper<safejs-\n" +
                    "if(!data.mutationWithAuth.fabricate){\n" +
                    "  return {data:{coupon:null}}\n" +
                    "}\n" +
                    "return {data: {coupon: data.mutationWithAuth.fabricate.coupon}}\n" +
                    "-js>\n"

        /**
         * Picks the coupon by the nullable $code and updates the other fields. The mapper yields a
         * null coupon when either update or coupon is missing.
         */
        const val updateCouponQuery =
            "mutation (\$token: String!, \$code : String, \$name: String!, \$startDateTime: String!," +
                    " \$endDateTime: String!, \$amount: Float!, \$maxAmount: Float," +
                    " \$couponType: EnumCouponType!, \$discountType: EnumCouponDiscountType!," +
                    " \$creditMode: EnumCreditModeType, \$totalLimit: Int, \$userLimit: Int, \$minimumCartValueAllowed: Float," +
                    " \$isApplicableToAllCourses: Boolean!, \$isApplicableToAllStudents: Boolean!," +
                    " \$courseIds: [String], \$userIds: [String], \$appliedFiltersCourses: [FilterSelectionProjection]," +
                    " \$appliedFiltersUsers: [FilterSelectionProjection], \$isVisible: Boolean!, \$isActive: Boolean!) {\n" +
                    "  mutationWithAuth(token: \$token) {\n" +
                    "      update {\n" +
                    "      coupon(code: \$code){\n" +
                    "      update(name: \$name, startDateTime: \$startDateTime, endDateTime: \$endDateTime," +
                    " amount: \$amount, maxAmount: \$maxAmount, couponType: \$couponType, discountType: \$discountType," +
                    " creditMode: \$creditMode, totalLimit: \$totalLimit, userLimit: \$userLimit," +
                    " minimumCartValueAllowed: \$minimumCartValueAllowed, courseIds: \$courseIds," +
                    " isApplicableToAllCourses: \$isApplicableToAllCourses," +
                    " isApplicableToAllStudents: \$isApplicableToAllStudents, userIds: \$userIds," +
                    " appliedFiltersUsers: \$appliedFiltersUsers, appliedFiltersCourses: \$appliedFiltersCourses, isVisible: \$isVisible, isActive: \$isActive) {\n" +
                    "        name\n" +
                    "        id\n" +
                    "        code\n" +
                    "        org {\n" +
                    "          id\n" +
                    "          name\n" +
                    "        }\n" +
                    "        createdBy {\n" +
                    "          name\n" +
                    "        }\n" +
                    "      }\n" +
                    "    }\n" +
                    "  }\n" +
                    "}}\n" +
                    "mapper<safejs-\n" +
                    "if(!data.mutationWithAuth.update || !data.mutationWithAuth.update.coupon){\n" +
                    "  return {data:{coupon:null}}\n" +
                    "}\n" +
                    "return {data: {coupon: data.mutationWithAuth.update.coupon.update}}\n" +
                    "-js>\n"



        /**
         * Carries only token, code and appliedFiltersCourses, so only the course filters of the
         * chosen coupon are sent.
         */
        const val updateCouponFiltersQuery =
            "mutation (\$token: String!, \$code : String, \$appliedFiltersCourses: [FilterSelectionProjection]) {\n" +
                    "  mutationWithAuth(token: \$token) {\n" +
                    "      update {\n" +
                    "      coupon(code: \$code){\n" +
                    "      update(appliedFiltersCourses: \$appliedFiltersCourses) {\n" +
                    "        name\n" +
                    "        id\n" +
                    "        code\n" +
                    "        org {\n" +
                    "          id\n" +
                    "          name\n" +
                    "        }\n" +
                    "        createdBy {\n" +
                    "          name\n" +
                    "        }\n" +
                    "      }\n" +
                    "    }\n" +
                    "  }\n" +
                    "}}\n" +
                    "mapper<safejs-\n" +
                    "if(!data.mutationWithAuth.update || !data.mutationWithAuth.update.coupon){\n" +
                    "  return {data:{coupon:null}}\n" +
                    "}\n" +
                    "return {data: {coupon: data.mutationWithAuth.update.coupon.update}}\n" +
                    "-js>\n"



    }

    /**
     * Merges the caller's maps into two fresh maps and requests one page at the current offset.
     * For example, with defaultFilters {a=1, b=2} and filtersMap {a=5}, the default filters sent
     * are {b=2, tabCategoryId=1, filterId=""}, and the filters sent are {a=5, sortId=[18]}.
     */
    override fun showCourseSelection(
        reset: Boolean,
        searchText: String?,
        defaultFilters: HashMap<String, String>?,
        filtersMap: HashMap<String, String>?,
        placeHolders: HashMap<String, String>?
    ) {
        // With no view attached, nothing is requested, and loading and offset stay unchanged.
        if (!isViewAttached) {
            return
        }

        // The placeholder stays up until one of the callbacks below calls showLoader.
        view?.showPlaceholder()

        setLoading(true)

        // The reset must happen before the request reads offset, so a reset always fetches from
        // zero and sets hasMore back to true.
        if (reset) {
            resetOffset()
        }

        // This writes into the caller's own map, and only when the map is non-null and has no
        // sortId key.
        if (filtersMap != null && !filtersMap.containsKey("sortId")) {
            filtersMap.put("sortId", "[18]")
        }

        val finalSearchString: String?

        if (TextUtils.isEmpty(searchText) || searchText.equals("null", true)) {
            finalSearchString = null
        } else {
            finalSearchString = searchText
        }

        // Fresh maps are used, so the caller's defaultFilters map is never changed.
        val finalFiltersMap: HashMap<String, String> = HashMap()
        val finalDefaultFilters: HashMap<String, String> = HashMap()


        if (defaultFilters != null) {
            for ((key, value) in defaultFilters) {
                finalDefaultFilters.put(key, value)
            }
        }

        // These two keys are always set here, and they replace any values the caller gave for
        // them.
        finalDefaultFilters.apply {
            put("tabCategoryId", "1")
            put("filterId", "")
        }

        // A key set in filtersMap is dropped from the default filters
        if (filtersMap != null) {
            for ((key, value) in filtersMap) {
                // The removal only runs when defaultFilters is non-null. If defaultFilters is null
                // and filtersMap contains tabCategoryId, that key is sent in both maps.
                if (defaultFilters != null) {
                    if (finalDefaultFilters.containsKey(key)) {
                        finalDefaultFilters.remove(key)
                    }
                }
                finalFiltersMap.put(key, value)
            }
        }

        (compositeDisposable.add(
            apiDelegate.getCourses(
                apiDelegate.authToken,
                offset,
                PAGE_SIZE,
                finalSearchString,
                finalDefaultFilters,
                finalFiltersMap
            )
                .observeOn(schedulerProvider.ui())
                .subscribeOn(schedulerProvider.io())
                .subscribe({

                    // The view can detach while the request is in flight, so the result is dropped
                    // in that case.
                    if (!isViewAttached) {
                        return@subscribe
                    }

                    view?.showLoader()
                    setLoading(false)

                    // With 20 courses at offset 40, offset becomes 60 and hasMore stays true. With
                    // 7 courses, hasMore becomes false and offset stays 40. A null list leaves
                    // both unchanged. If the last page is exactly full, one more request is needed
                    // before an empty list sets hasMore to false.
                    val courses = it.courseList.courses
                    if (courses != null) {
                        if (courses.size < PAGE_SIZE) {
                            setHasMore(false)
                        } else {
                            setHasMore(true)
                            offset += PAGE_SIZE
                        }
                    }

                    // The reset flag is passed on unchanged, so the view can tell a first page
                    // from a later one.
                    view?.showCourses(reset, it)

                }, {

                    if (!isViewAttached) {
                        return@subscribe
                    }

                    view?.showLoader()

                })
            ))
    }

    /**
     * Create and edit share this path, and isEditMode only chooses the query. No attach check is
     * made here, so results reach the view only through its nullable reference.
     */
    override fun showCouponCreated(createCouponModel: CouponCreateModel?, isEditMode: Boolean) {
        compositeDisposable.add(
            apiDelegate.fetchCouponBase(buildCreateCouponBody(createCouponModel, isEditMode))
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({ handleCreateResponse(it) },
                    { handleCreateError(it) })
        )
    }

    /**
     * Requests the filter options for the storeSortAndFilter key with selectedCount. On success it
     * passes them to showGenericFilters and then hides the placeholder.
     */
    override fun showSelectedCount(selectedCount: Int) {
        if (!isViewAttached) {
            return
        }

        view?.showPlaceholder()

        compositeDisposable.add(
            apiDelegate.getCourseFilters(apiDelegate.authToken, "storeSortAndFilter", selectedCount)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({

                    if (!isViewAttached) {
                        return@subscribe
                    }

                    view?.showGenericFilters(it)
                    view?.showLoader()

                }, {

                    if (!isViewAttached) {
                        return@subscribe
                    }

                    view?.showLoader()

                    if (it is RetrofitException) {
                        val retrofitException: RetrofitException = it
                    }

                })
        )


    }

    /**
     * Returns the in-flight flag, so the result is true from the start of a course request until
     * that request succeeds.
     */
    override fun isSelectionEnabled(): Boolean {
        return loading
    }

    /**
     * Returns hasMore, which is true until a short page has been received.
     */
    override fun isAllSelected(): Boolean {
        return hasMore
    }

    fun setHasMore(hasMore: Boolean) {
        this.hasMore = hasMore
    }

    override fun setLoading(value: Boolean) {
        loading = value
    }

    /**
     * hasMore has to be set back to true as well, or paging would stay stopped after a short page.
     */
    fun resetOffset() {
        offset = 0
        setHasMore(true)
    }

    /**
     * Produces a body of the form {query, variables}. Both modes use the same variables, and only
     * the query text differs.
     */
    fun buildCreateCouponBody(
        couponCreateModel: CouponCreateModel?,
        isEditMode: Boolean
    ): JsonObject? {
        val body = JsonObject()
        if (isEditMode)
            body.addProperty("query", updateCouponQuery)
        else
            body.addProperty("query", createCouponQuery)
        body.add(
            "variables",
            buildCouponVariables(couponCreateModel)
        )
        return body
    }

    /**
     * Sends only the course filter list for the given coupon code. Results go to the update
     * handlers, not the create handlers.
     */
    override fun showFragment(courseFilterList: JsonArray, couponCode:String) {
        compositeDisposable.add(
            apiDelegate.fetchCouponBase(
                buildCouponFiltersBody(
                    courseFilterList, couponCode
                )
            )
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({ handleUpdateResponse(it) },
                    { handleUpdateError(it) })
        )
    }

    /**
     * When errors are present, only the first message is shown and onCouponCreated is skipped. A
     * null response is still passed to onCouponCreated.
     */
    private fun handleCreateResponse(response: CouponBaseModel?) {
        response?.let {
            if (response.errors != null) {
                view?.showSnackbar(response.errors[0].message)
                return
            }
        }
        view?.onCouponCreated(response)
    }

    /**
     * Follows the same rule as handleCreateResponse, but a successful or null result goes to
     * onCouponUpdated.
     */
    private fun handleUpdateResponse(response: CouponBaseModel?) {
        response?.let {
            if (response.errors != null) {
                view?.showSnackbar(response.errors[0].message)
                return
            }
        }
        view?.onCouponUpdated(response)
    }

    /**
     * Every failure shows the same generic string, and the throwable's details are not shown.
     */
    private fun handleCreateError(throwable: Throwable) {
        view?.showTabIndex(R.string.something_went_wrong)
    }

    private fun handleUpdateError(throwable: Throwable) {
        view?.showTabIndex(R.string.something_went_wrong)
    }

    /**
     * Each key matches a variable in the create and update queries. Gson stores null model fields
     * as JSON null, so a null model yields a body in which every field except token is null.
     * courseIds and userIds are never added.
     */
    fun buildCouponVariables(couponCreateModel: CouponCreateModel?): JsonObject? {
        val variables = JsonObject()
        variables.addProperty("token", apiDelegate.authToken)
        variables.addProperty("discountType", couponCreateModel?.discountType)
        variables.addProperty("creditMode", couponCreateModel?.creditMode)
        variables.addProperty("amount", couponCreateModel?.amount)
        variables.addProperty("maxAmount", couponCreateModel?.maxAmount)
        variables.addProperty(
            "startDateTime",
            couponCreateModel?.startDateTime
        )
        variables.addProperty(
            "endDateTime",
            couponCreateModel?.endDateTime
        )
        variables.addProperty(
            "minimumCartValueAllowed",
            couponCreateModel?.minimumCartValueAllowed
        )
        variables.addProperty("name", couponCreateModel?.name)
        variables.addProperty("code", couponCreateModel?.code)
        variables.addProperty("couponType", couponCreateModel?.couponType)
        variables.addProperty(
            "isApplicableToAllCourses",
            couponCreateModel?.isApplicableToAllCourses
        )
        variables.addProperty(
            "isApplicableToAllStudents",
            couponCreateModel?.isApplicableToAllStudents
        )
        variables.addProperty("totalLimit", couponCreateModel?.totalLimit)
        variables.addProperty("userLimit", couponCreateModel?.userLimit)
        variables.addProperty(
            "isVisible",
            couponCreateModel?.isVisible
        )
        // Added as a JSON element rather than as a primitive, so the filter array is sent as it
        // is.
        variables.add("appliedFiltersCourses", couponCreateModel?.appliedFiltersCourses)
        // appliedFiltersUsers is always sent as JSON null.
        variables.add("appliedFiltersUsers", null)
        variables.addProperty(
            "isActive",
            couponCreateModel?.isActive
        )
        // The auth token is left out of the log
        val loggedVariables = JsonObject()
        // Only the copy used for logging leaves out the token; the returned variables still
        // include it.
        for ((key, value) in variables.entrySet()) {
            if (key != "token") loggedVariables.add(key, value)
        }
        Log.d("COUPON_COURSE", "variables: $loggedVariables  ")
        return variables
    }

    /**
     * A null coupon code or a null filter list is sent as JSON null.
     */
    fun buildCouponFiltersBody(
        courseFilterList: JsonArray?,
        couponCode : String?

    ): JsonObject? {
        val body = JsonObject()
        body.addProperty("query", updateCouponFiltersQuery)
        body.add(
            "variables",
            JsonObject().apply {
                addProperty("token", apiDelegate.authToken)
                addProperty("code", couponCode)
                add("appliedFiltersCourses", courseFilterList)
            }
        )
        return body
    }


}
