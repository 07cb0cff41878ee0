/*
 * Drives the screen that picks students for a coupon and also saves coupons. Student pages come
 * from a GraphQL query whose variables are built from the filter map, the search text and the
 * presenter's own offset and page size. Each reply updates the paging state and is then passed to
 * the view. Creating or updating a coupon builds a mutation from a CouponCreateModel, while
 * saveStudentFilters sends only the user filters for an existing code. Every network call runs on
 * the io scheduler, delivers on the ui scheduler and is held in compositeDisposable.
 */
package app.coupon.presenter.selection

import app.network.api.ApiDelegate
import app.util.SchedulerProvider
import co.valmera.app.R
import co.valmera.app.data.model.coupon.CouponCreateModel
import co.valmera.app.ui.base.BasePresenter
import co.valmera.app.ui.tutor.couponManagement.couponModels.CouponBaseModel
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

class CouponStudentsPresenter<V : CouponStudentsView> @Inject constructor(
  dataManager: ApiDelegate,
  schedulerProvider: SchedulerProvider,
  compositeDisposable: CompositeDisposable
) : BasePresenter<V>(dataManager, schedulerProvider, compositeDisposable), StudentSelectionContract<V> {

    /**
     * GraphQL text for one page of students with their batches and courses. The trailing mapper
     * block reshapes the reply into data.list plus studentsCount, which is the shape StudentsData
     * reads, or into an empty list when withAuth is missing.
     */
    private  val studentsQuery = "query (\$token: String!, \$limit: Int!, \$offset: Int! ,\$sortKey:String!,\$search:String,\$courses:[String], \$batches:[String], \$appDownloads:EnumAppDownloadsType) {\n withAuth(token: \$token) {\nuser {org {students(limit:\$limit, offset:\$offset , sortKey:\$sortKey ,search:\$search, batches:\$batches, courses:\$courses, appDownloads:\$appDownloads) {\nuser {\nname\n mobile\nimageUrl\nid\n }\nbatches(limit:10, offset: 0){\nname\n}\nmyCourses(limit:20, offset:0){\nname\n}}}}}}\nmapper<safejs-  \nif(!data.withAuth){ \nreturn {data: {list:[]}}}\nreturn {data: {list: data.withAuth.user.org.students, studentsCount: data.studentsCount}}-js>\n"
    /**
     * Create mutation. Its mapper returns coupon null when fabricate is absent, and otherwise the
     * created coupon.
     */
    private  val createCouponMutation = "mutation (\$token: String!, \$name: String!, \$code: String!, \$startDateTime: String!, \$endDateTime: String!, \$amount: Float!, \$maxAmount: Float, \$couponType: EnumCouponType!, \$discountType: EnumCouponDiscountType!, \$creditMode: EnumCreditModeType, \$totalLimit: Int, \$userLimit: Int, \$minimumCartValueAllowed: Float, \$isApplicableToAllCourses: Boolean!, \$isApplicableToAllStudents: Boolean!, \$courseIds: [String], \$userIds: [String], \$appliedFiltersCourses: [FilterSelectionProjection], \$appliedFiltersUsers: [FilterSelectionProjection], \$isVisible: Boolean!, \$isActive: Boolean!) {\n  mutationWithAuth(token: \$token) {\n    fabricate {\n      coupon(name: \$name, code: \$code, startDateTime: \$startDateTime, endDateTime: \$endDateTime, amount: \$amount, maxAmount: \$maxAmount, couponType: \$couponType, discountType: \$discountType, creditMode: \$creditMode, totalLimit: \$totalLimit, userLimit: \$userLimit, minimumCartValueAllowed: \$minimumCartValueAllowed, courseIds: \$courseIds, isApplicableToAllCourses: \$isApplicableToAllCourses, isApplicableToAllStudents: \$isApplicableToAllStudents, userIds: \$userIds, appliedFiltersUsers: \$appliedFiltersUsers, appliedFiltersCourses: \$appliedFiltersCourses, isVisible: \$isVisible, isActive: \$isActive) {\n        name\n        id\n        code\n        org {\n          id\n          name\n        }\n        createdBy {\n          name\n        }\n      }\n    }\n  }\n}\nmapper<safejs-\nif(!data.mutationWithAuth.fabricate){\n  return {data:{coupon:null}}\n}\nreturn {data: {coupon: data.mutationWithAuth.fabricate.coupon}}\n-js>\n"
    /**
     * Update mutation that finds the coupon by code and replaces its settings. It takes the same
     * variables as the create mutation, so buildCreateVariables serves both.
     */
    private  val updateCouponMutation = "mutation (\$token: String!, \$code : String, \$name: String!, \$startDateTime: String!, \$endDateTime: String!, \$amount: Float!, \$maxAmount: Float, \$couponType: EnumCouponType!, \$discountType: EnumCouponDiscountType!, \$creditMode: EnumCreditModeType, \$totalLimit: Int, \$userLimit: Int, \$minimumCartValueAllowed: Float, \$isApplicableToAllCourses: Boolean!, \$isApplicableToAllStudents: Boolean!, \$courseIds: [String], \$userIds: [String], \$appliedFiltersCourses: [FilterSelectionProjection], \$appliedFiltersUsers: [FilterSelectionProjection], \$isVisible: Boolean!, \$isActive: Boolean!) {\n  mutationWithAuth(token: \$token) {\n      update {\n      coupon(code: \$code){\n      update(name: \$name, startDateTime: \$startDateTime, endDateTime: \$endDateTime, amount: \$amount, maxAmount: \$maxAmount, couponType: \$couponType, discountType: \$discountType, creditMode: \$creditMode, totalLimit: \$totalLimit, userLimit: \$userLimit, minimumCartValueAllowed: \$minimumCartValueAllowed, courseIds: \$courseIds, isApplicableToAllCourses: \$isApplicableToAllCourses, isApplicableToAllStudents: \$isApplicableToAllStudents, userIds: \$userIds, appliedFiltersUsers: \$appliedFiltersUsers, appliedFiltersCourses: \$appliedFiltersCourses, isVisible: \$isVisible, isActive: \$isActive) {\n        name\n        id\n        code\n        org {\n          id\n          name\n        }\n        createdBy {\n          name\n        }\n      }\n    }\n  }\n}}\nmapper<safejs-\nif(!data.mutationWithAuth.update || !data.mutationWithAuth.update.coupon){\n  return {data:{coupon:null}}\n}\nreturn {data: {coupon: data.mutationWithAuth.update.coupon.update}}\n-js>\n"
    /**
     * Update mutation that changes only appliedFiltersUsers on the coupon with the given code.
     */
    private  val updateCouponUsersMutation = "mutation (\$token: String!, \$code : String, \$appliedFiltersUsers: [FilterSelectionProjection]) {\n  mutationWithAuth(token: \$token) {\n      update {\n      coupon(code: \$code){\n      update(appliedFiltersUsers: \$appliedFiltersUsers) {\n        name\n        id\n        code\n        org {\n          id\n          name\n        }\n        createdBy {\n          name\n        }\n      }\n    }\n  }\n}}\nmapper<safejs-\nif(!data.mutationWithAuth.update || !data.mutationWithAuth.update.coupon){\n  return {data:{coupon:null}}\n}\nreturn {data: {coupon: data.mutationWithAuth.update.coupon.update}}\n-js>\n"

    /**
     * Sent as limit; a reply shorter than this ends paging.
     */
    var pageSize = 20

    /**
     * True from the start of a student fetch until its reply or error arrives; callers read it
     * through isLoading.
     */
    private var loading = false

    override fun isLoading(): Boolean = loading

    /**
     * Offset of the next page to request; it grows by pageSize only after a full page arrives.
     */
    var offset = 0

    /**
     * Becomes false once a short page arrives; resetPaging sets it back to true.
     */
    private var hasMore = true

      override fun hasNext(): Boolean = hasMore

    fun setHasMore(flag: Boolean) {
        hasMore = flag
    }

    fun setLoading25(flag: Boolean) {
        loading = flag
    }

    fun resetPaging() {
        offset = 0
        setHasMore(true)
    }

    /**
     * Sends the create or update mutation chosen by isUpdate. Errors in the reply body go to a
     * snackbar, and network failures show the generic error message.
     */
    override fun onCouponSaved(model: CouponCreateModel?, isUpdate: Boolean) {
        // Call API for saving coupon.
        compositeDisposable.add(
            dataManager.fetchCouponBase(buildCreateRequest(model, isUpdate)).subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui()).subscribe({
                    handleCreateCouponResult(it)
                }, {
                    handleCreateError(it)
                })
        )
    }

    private fun handleCreateCouponResult(model: CouponBaseModel?) {
        // Only the first server error is shown, and in that case the view is not told about the
        // coupon.
        model?.errors?.let { errors ->
            view?.let {
                it.showSnackbar(errors[0].message)
                return
            }
        }
        view.onCouponCreated(model)
    }

    private fun handleUpdateCouponResult(model: CouponBaseModel?) {
        model?.errors?.let { errors ->
            view?.let {
                it.showSnackbar(errors[0].message)
                return
            }
        }
        // Same error handling as the create path, but the view receives onCouponUpdated.
        view.onCouponUpdated(model)
    }

    private fun handleCreateError(throwable: Throwable) {
        // The throwable is not inspected; every failure shows the same generic string resource.
        view?.showTabIndex(R.string.something_went_wrong)
    }

    private fun handleUpdateError(throwable: Throwable) {
        view?.showTabIndex(R.string.something_went_wrong)
    }

    override fun onStudentsReceived(
      isRefresh: Boolean,
      searchString: String?,
      updatedFiltersMap: HashMap<String, String>?
    ) {
        // Nothing is fetched without a view, so the loading and paging state stay unchanged.
        if (!isViewAttached) return
        view?.showPlaceholder()
        setLoading25(true)
        // The reset must come before the request is built, because buildStudentsVariables reads
        // offset. A refresh therefore always asks for offset 0.
        if (isRefresh) resetPaging()
        compositeDisposable.add(dataManager.fetchCamsPayload(buildStudentsRequest(updatedFiltersMap, studentsQuery, searchString))
            .subscribeOn(schedulerProvider.io()).observeOn(schedulerProvider.ui()).subscribe({
                // The reply may arrive after the view has detached; in that case it is dropped
                // here.
                if (!isViewAttached) return@subscribe
                view?.showLoader()
                setLoading25(false)
                // A reply carrying errors shows the first message and delivers no students, and
                // the paging state is left as it was.
                it?.errors?.let { errors ->
                    view?.let {
                        it.showSnackbar(errors[0].message)
                        return@subscribe
                    }
                }
                // With pageSize 20, a page of 20 moves offset from 0 to 20 and keeps hasMore true.
                // A page of 7 sets hasMore false and leaves offset unchanged.
                it?.data?.let { data ->
                    data.students ?.let { students ->
                        if (students.size < pageSize) setHasMore(false)
                        else {
                            setHasMore(true)
                            offset += pageSize
                        }
                        // Students are shown only when the list is present. A reply without data
                        // or a list produces no showStudents call.
                        view.showStudents(isRefresh, it)
                    }
                }
            }, {
                // Loading is cleared even when the view has already detached.
                setLoading25(false)
                if (!isViewAttached) return@subscribe
                view?.showLoader()
            })
        )
    }

    /**
     * Fetches the "recommend" filter screen and passes it to the view; on failure only showLoader
     * is called.
     */
    override fun showLoading() {
        if (!isViewAttached) return
        view?.showPlaceholder()
        compositeDisposable.add(
            dataManager.getCourseFiltersScreen(dataManager.authToken, "recommend")
                .subscribeOn(schedulerProvider.io()).observeOn(schedulerProvider.ui()).subscribe({
                    if (!isViewAttached) return@subscribe
                    view?.showRecommendedFilters(it)
                    view?.showLoader()
                }, {
                    if (!isViewAttached) return@subscribe
                    view?.showLoader()
                })
        )
    }

    /**
     * Maps each coupon field to a mutation variable. With a null model every entry becomes JSON
     * null, because Gson stores null values as JsonNull. The token is read from dataManager at
     * call time.
     */
    fun buildCreateVariables(model: CouponCreateModel?): JsonObject {
        val map = JsonObject()
        map.addProperty("token", dataManager.authToken)
        map.addProperty("discountType", model?.discountType)
        map.addProperty("creditMode", model?.creditMode)
        map.addProperty("amount", model?.amount)
        map.addProperty("maxAmount", model?.maxAmount)
        map.addProperty("startDateTime", model?.startDateTime)
        map.addProperty("endDateTime", model?.endDateTime)
        map.addProperty("minimumCartValueAllowed", model?.minimumCartValueAllowed)
        map.addProperty("name", model?.name)
        map.addProperty("code", model?.code)
        map.addProperty("couponType", model?.couponType)
        map.addProperty("isApplicableToAllCourses", model?.isApplicableToAllCourses)
        map.addProperty("isApplicableToAllStudents", model?.isApplicableToAllStudents)
        map.addProperty("totalLimit", model?.totalLimit)
        map.addProperty("userLimit", model?.userLimit)
        map.addProperty("isVisible", model?.isVisible)
        map.add("appliedFiltersCourses", model?.appliedFiltersCourses)
        map.add("appliedFiltersUsers", model?.appliedFiltersUsers)
        map.addProperty("isActive", model?.isActive)
        return map
    }

    // Turns a bracketed, comma-separated id string into a JSON array of ids.
    fun parseIdList(idsString: String?): JsonArray {
        val ids_arr = JsonArray()
        if (!idsString.isNullOrEmpty()) {
            // The first and last characters are dropped as brackets and the rest is split on
            // commas, so "[a,b]" gives ["a","b"]. Null or empty input gives an empty array.
            val trimmedIds = idsString.substring(1, idsString.length - 1)
            val idsList = trimmedIds.split(",")
            for (id in idsList) {
                ids_arr.add(id)
            }
        }
        return ids_arr
    }

    // The last selected app-download filter decides the type; "2" means new downloads.
    fun resolveAppDownloadsType(appDownloads: JsonArray?): String {
        var type = "APP_DOWNLOADS"
        if (null != appDownloads) {
            for ( it in appDownloads ) {
                // An element's toString keeps its JSON quotes, so stripping one character at each
                // end yields the raw value. A null or empty array leaves the default, which maps
                // to APP_DOWNLOADS.
                type = it.toString().substring(1, it.toString().length - 1)
            }
        }
        if (type == "2") {
            return "NEW_APP_DOWNLOADS"
        }
        return "APP_DOWNLOADS"
    }

    /**
     * Wraps the mutation text chosen by isUpdate, together with the shared variables, into a
     * query/variables body.
     */
    fun buildCreateRequest(model: CouponCreateModel?, isUpdate: Boolean): JsonObject {
        var map = JsonObject()
        if (isUpdate) map.addProperty("query", updateCouponMutation)
        else map.addProperty("query", createCouponMutation)
        map.add("variables", buildCreateVariables(model))
        return map
    }
    /**
     * Pairs the given query text with variables for the current page, filters and search.
     */
    fun buildStudentsRequest(
      updatedFilterMap: HashMap<String, String>?,
      query: String,
      searchString: String?
    ): JsonObject {
        val rq = JsonObject()
        rq.addProperty("query", query)
        rq.add("variables", buildStudentsVariables(updatedFilterMap, searchString))
        return rq
    }

    /**
     * Saves the chosen student filters onto the coupon with the given code.
     */
    override fun saveStudentFilters(studentsProjectionArray: JsonArray, couponCode: String) {
        // Both result and failure use the update handlers, so success reaches the view as
        // onCouponUpdated.
        compositeDisposable.add(dataManager.fetchCouponBase(buildUpdateUsersRequest(studentsProjectionArray, couponCode))
            .subscribeOn(schedulerProvider.io()).observeOn(schedulerProvider.ui())
            .subscribe({
                handleUpdateCouponResult(it)
            }, {
                handleUpdateError(it)
            }
        ))
    }

    /**
     * Builds the request for updateCouponUsersMutation; only the token, code and filter array are
     * sent.
     */
    fun buildUpdateUsersRequest(
      studentsProjectionArray: JsonArray,
      couponCode: String
    ): JsonObject {
        val temp = JsonObject()
        temp.addProperty("query", updateCouponUsersMutation)
        val variables = JsonObject()
        variables.addProperty("token", dataManager.authToken)
        variables.addProperty("code", couponCode)
        variables.add("appliedFiltersUsers", studentsProjectionArray)
        temp.add("variables", variables)
        return temp
    }

    /**
     * Reads pageSize and offset as they currently stand, so paging must be updated before this is
     * called. The map keys courseId, batchId and appDownloadId each hold a bracketed id list, and
     * a missing key gives an empty array.
     */
    fun buildStudentsVariables(updatedFilterMap: HashMap<String, String>?, searchString: String?): JsonObject {
        val temp = JsonObject()
        temp.addProperty("token", dataManager.authToken)
        temp.addProperty("limit", pageSize)
        temp.addProperty("offset", offset)
        // Only parent users get a studentId, taken from dataManager.sortOrder as text.
        if (isParentUser()) temp.addProperty("studentId", dataManager.sortOrder.toString())
        val courses = parseIdList(updatedFilterMap?.get("courseId"))
        val batches = parseIdList(updatedFilterMap?.get("batchId"))
        val appDownloads = parseIdList(updatedFilterMap?.get("appDownloadId"))
        // appDownloads always receives one of two enum names and is never null.
        val appDownloadsStr = resolveAppDownloadsType(appDownloads)
        temp.addProperty("appDownloads", appDownloadsStr)
        temp.add("batches", batches)
        temp.addProperty("sortKey", "created")
        // A null search string is sent as JSON null.
        temp.addProperty("search", searchString)
        temp.add("courses", courses)
        return temp
    }
}
