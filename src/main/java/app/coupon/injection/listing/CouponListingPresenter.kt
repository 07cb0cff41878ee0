/*
 * Drives the coupon listing screen by sending GraphQL-style requests through ApiDelegate and
 * reporting the results to the attached CouponListingDataView. Each request is a JSON object with
 * the query text under "query" and a "variables" object holding the auth token plus call-specific
 * values. Calls run on the io scheduler, deliver on the ui scheduler and are added to
 * compositeDisposable. Listing is paged by offset, and the success handler of loadCoupons advances
 * offset and sets hasMore for the next call.
 */
package app.coupon.injection.listing

import app.network.api.ApiDelegate
import app.util.SchedulerProvider
import co.valmera.app.ui.base.BasePresenter
import com.google.gson.JsonObject
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

class CouponListingPresenter<V : CouponListingDataView> @Inject constructor(
    dataManager: ApiDelegate,schedulerProvider: SchedulerProvider,
    compositeDisposable: CompositeDisposable
) : BasePresenter<V>(dataManager, schedulerProvider, compositeDisposable), CouponListingView<V> {

    /**
     * loading is set true when loadCoupons starts and is cleared by its handlers. hasMore becomes
     * false once a page returns fewer than pageSize coupons.
     */
    private var page = 0
    private var loading = false
    private var hasMore = true

    /**
     * Each query string ends in a mapper block that reassigns data to the nested coupon result, or
     * to null when that result is absent.
     */
    private var deleteCouponQuery =
        "mutation(\$token: String!,\$code: String! ){\n  mutationWithAuth(token:\$token){\n    update{\n      coupon(code:\$code){\n        deleteCoupon\n        \n      }\n    }\n  }\n}\nmapper<safejs-\ndata = data.mutationWithAuth.update.coupon ? data.mutationWithAuth.update.coupon : null ;\n-js> "

    private var updateStatusQuery =
        "mutation(\$token: String!,\$code: String!,\$isActive : Boolean){\n  mutationWithAuth(token:\$token){\n    update{\n      coupon(code:\$code){\n       update(isActive:\$isActive){\n        id\n      }\n        \n      }\n    }\n  }\n}\nmapper<safejs-\ndata = data.mutationWithAuth.update.coupon ? data.mutationWithAuth.update.coupon.update : null ;\n-js> "

    /**
     * Asks for the tutor's coupons by limit, offset and search. Its mapper reads a total from the
     * key "tutor_" plus the tutor id plus "_coupons_total". It passes the coupons, language and
     * region to couponListing and sets totalCount on a non-null result.
     */
    private var couponListQuery =
        "query (\$token: String!, \$limit : Int,  \$offset : Int,\$search : String ) {\n  withAuth(token: \$token) {\n    user {\n      language\n      region\n      tutor{\n        id\n        coupons(limit:\$limit, offset: \$offset, couponType:ALL, courseIds:[], userIds: [], search:\$search ){\n       id\n       name\n       code\n       startDateTime\n       endDateTime\n       amount\n       maxAmount\n       couponType\n       discountType\n       isActive\n       isDeleted\n       isExpired\n       isLifetime\n       isExhausted\n       isEditable\n       redeemCount(state: SETTLED)\n         \n        }\n      }\n      \n    }\n  }\n}\nmapper<safejs-\nconst totalCount = data[\"tutor_\"+data.withAuth.user.tutor.id+\"_coupons_total\"]\ndata = couponListing(data.withAuth.user.tutor.coupons, totalCount, data.withAuth.user.language, data.withAuth.user.region);\nif(data!=null){\ndata.totalCount = totalCount;}\n-js>"

    /**
     * A response carrying errors shows only the first error's message. Otherwise the view gets the
     * response with isDelete false and the requested isActive. The failure handler is empty, so a
     * transport error produces no view call.
     */
    override fun updateCouponStatus(code: String, isActive: Boolean) {
        val updateRequest = buildUpdateStatusRequest(code, isActive)
        compositeDisposable.add(
            dataManager
                .queryCamsRecord(updateRequest)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({
                    if (null != it?.errors) {
                        view.showSnackbar(it?.errors!![0].message)
                    } else {
                        view.onCouponStatusUpdated(it, false, isActive)
                    }
                }, {
                })
        )
    }

    /**
     * Goes through fetchCamsQueryBeta instead of queryCamsRecord. Success is reported via
     * onCouponStatusUpdated with isDelete true and isActive false.
     */
    override fun deleteCoupon(code: String) {
        val deleteCouponRequest = buildDeleteRequest(code);
        compositeDisposable.add(
            dataManager
                .fetchCamsQueryBeta(deleteCouponRequest)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({
                    if (null != it?.errors) {
                        view.showSnackbar(it?.errors!![0].message)
                    } else {
                        view.onCouponStatusUpdated(it, true, false)
                    }
                }, {
                })
        )
    }

    override fun isLoading(): Boolean {
        return loading
    }

    override fun isHasMore(): Boolean {
        return hasMore
    }

    /**
     * pageSize is both the requested limit and the step added to offset. offset is the index of
     * the first coupon the next request asks for.
     */
    private var pageSize = 20
    private var offset = 0

    fun setPage(page: Int) {
        this.page = page
    }

    fun setHasMore(hasMore: Boolean) {
        this.hasMore = hasMore
    }

    override fun setLoading(loading: Boolean) {
        this.loading = loading
    }

    protected fun resetPaging() {
        offset = 0
        setHasMore(true)
    }

    private fun buildUpdateStatusVariables(code: String, isActive: Boolean?): JsonObject {
        val queryObject = JsonObject()
        queryObject.addProperty("token", dataManager.getAuthToken())
        queryObject.addProperty("code", code)
        queryObject.addProperty("isActive", isActive)
        return queryObject
    }

    private fun buildDeleteVariables(code: String): JsonObject {
        val queryObject = JsonObject()
        queryObject.addProperty("token", dataManager.getAuthToken())
        queryObject.addProperty("code", code)
        return queryObject
    }

    private fun buildUpdateStatusRequest(code: String, isActive: Boolean?): JsonObject {
        val queryObject = JsonObject()
        queryObject.addProperty("query", updateStatusQuery)
        val variables = buildUpdateStatusVariables(code, isActive)
        queryObject.add("variables", variables)
        return queryObject
    }

    private fun buildDeleteRequest(code: String): JsonObject {
        val queryObject = JsonObject()
        queryObject.addProperty("query", deleteCouponQuery)
        val variables = buildDeleteVariables(code)
        queryObject.add("variables", variables)
        return queryObject
    }


    /**
     * Example: after two full pages offset is 40, so the request asks for 20 coupons starting at
     * 40, with query sent as search.
     */
    private fun buildListRequest(query: String): JsonObject {
        val queryObject = JsonObject()
        val variables = JsonObject()
        variables.addProperty("token", dataManager.getAuthToken())
        variables.addProperty("offset", offset)
        variables.addProperty("limit", pageSize)
        variables.addProperty("search", query)
        queryObject.add("variables", variables)
        queryObject.addProperty("query", couponListQuery)
        return queryObject
    }


    /**
     * Does nothing when no view is attached. With reset true, offset returns to 0 and hasMore to
     * true before the request is built, so the first page is fetched.
     */
    override fun loadCoupons(reset: Boolean, query: String) {
        if (!isViewAttached()) return
        view?.showPlaceholder()
        setLoading(true)
        if (reset) resetPaging()

        compositeDisposable.add(
            dataManager
                .fetchCouponListing(buildListRequest(query))
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({
                    setPage(1)
                    if (!isViewAttached()) return@subscribe
                    view?.showLoader()
                    setLoading(false)
                    // A response carrying errors shows its first message and leaves offset and
                    // hasMore as they were. In that case onCouponsLoaded is not called.
                    if (null != it?.errors && null != view) {
                        view?.showSnackbar(it?.errors!![0].message)
                    } else {
                        // Example with pageSize 20: a page of 20 moves offset from 0 to 20 and
                        // keeps hasMore true. A following page of 7 sets hasMore false and leaves
                        // offset at 20. A null coupons list changes neither.
                        it?.coupon?.coupons?.run {
                            if (size < pageSize)
                                setHasMore(false)
                            else {
                                setHasMore(true)
                                offset += pageSize
                            }
                        }
                        view?.onCouponsLoaded(reset, it, query)
                    }
                }, {
                    // A failed request clears loading and, when a view is attached, only calls
                    // showLoader.
                    setLoading(false)
                    if (!isViewAttached()) return@subscribe
                    view?.showLoader()
                })
        )
    }
}
