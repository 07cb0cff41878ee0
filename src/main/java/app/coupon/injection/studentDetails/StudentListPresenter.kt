/*
 * Loads a coupon's students page by page through a GraphQL request and hands each result to a
 * StudentListView. fetchStudents builds the request from the shared offset and limit, runs it on
 * the io scheduler and handles the result on the ui scheduler. Paging state (offset, hasNext)
 * moves forward only when a full page arrives. A generation counter, bumped on every reset, lets
 * late responses from superseded requests be dropped silently.
 */
package app.coupon.injection.studentDetails

import app.network.api.ApiDelegate
import app.util.SchedulerProvider
import co.valmera.app.ui.base.BasePresenter
import com.google.gson.JsonObject
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

class StudentListPresenter<V : StudentListView> @Inject constructor(
        dataManager: ApiDelegate,
        schedulerProvider: SchedulerProvider,
        compositeDisposable: CompositeDisposable
) : BasePresenter<V>(dataManager, schedulerProvider, compositeDisposable), StudentListContract<V> {

    private var isLoading = false
    /**
     * Incremented on each reset fetch. Every request captures the value at send time, and its
     * handlers return early if it no longer matches.
     */
    private var requestGeneration = 0
    private var hasNext: Boolean = true
    private var offset = 0
    /**
     * Page size. The offset grows by this amount only after a page comes back with at least this
     * many users.
     */
    private var limit = 20
    /**
     * GraphQL query taking token, code, limit and offset. The mapper block after it reshapes the
     * result so data.coupon holds the coupon, or null when the user has none.
     */
    val query = "query (\$token: String!, \$code:String,\$limit : Int,\$offset : Int ){\n" +
            "  withAuth(token: \$token) {\n" +
            "    user {\n" +
            "     coupon(code:\$code){\n" +
            "      name\n" +
            "      couponType\n" +
            "      userCount\n" +
            "      users(limit:\$limit,offset:\$offset){\n" +
            "        id\n" +
            "        name\n" +
            "        mobile\n" +
            "        imageUrl\n" +
            "      }}}}}\n" +
            "\n" +
            "mapper<safejs-\n" +
            "if(!data.withAuth.user.coupon){\n" +
            "return {data:{coupon:null}} }\n" +
            "return {data: {coupon: data.withAuth.user.coupon}} -js>"

    override fun isLoading(): Boolean = isLoading

    override fun hasNext(): Boolean = hasNext

    fun setHasNext(value: Boolean) {
        this.hasNext = value
    }

    override fun setLoading(value: Boolean) {
        this.isLoading = value
    }

    /**
     * Rewinds to the first page and assumes more pages exist until a response shows otherwise.
     */
    fun resetPaging() {
        offset = 0
        setHasNext(true)
    }

    /**
     * Reads the current offset, so on a reset it must run after resetPaging to request the first
     * page. Token, paging values and coupon code go under "variables", next to the query text.
     */
    fun buildRequest(couponCode: String?): JsonObject {
        val requestParams = JsonObject()
        val variableMap = JsonObject()
        variableMap.addProperty("token", getDataManager().authToken)
        variableMap.addProperty("offset", offset)
        variableMap.addProperty("limit", limit)
        variableMap.addProperty("code", couponCode)
        requestParams.add("variables", variableMap)
        requestParams.addProperty("query", query)
        return requestParams
    }

    /**
     * The search argument is sent as the coupon code variable. With reset false, the next page
     * after the stored offset is requested.
     */
    override fun fetchStudents(reset: Boolean, search: String?) {

        if (!isViewAttached) {
            return
        }

        // The placeholder shows while the request runs. Both handlers switch back with showLoader,
        // unless they drop a stale result.
        view?.showPlaceholder()
        setLoading(true)

        // The generation must be bumped before it is captured below, so that older in-flight
        // requests no longer match.
        if (reset) {
            requestGeneration++
            resetPaging()
        }
        val generation = requestGeneration

        compositeDisposable.add(
                dataManager.fetchStudentCouponsAlt(buildRequest(search))
                        .subscribeOn(schedulerProvider.io())
                        .observeOn(schedulerProvider.ui())
                        .subscribe({
                            // Drops the result if the view went away or a newer reset fetch
                            // started. isLoading is left as the newer request set it.
                            if (!isViewAttached || generation != requestGeneration) {
                                return@subscribe
                            }

                            view?.showLoader()
                            setLoading(false)

                            val errors = it?.getErrors()
                            // With an attached view, only the first error is shown and the
                            // response is dropped.
                            if (errors != null) {
                                // without an attached view the response is still processed below
                                view?.let { attachedView ->
                                    attachedView.showSnackbar(errors[0].message)
                                    return@subscribe
                                }
                            }
                            // Example with limit 20: a page of 20 users moves the offset from 0 to
                            // 20 and keeps hasNext true, while a page of 7 sets hasNext false and
                            // leaves the offset alone. A null users list changes no paging state.
                            val users = it?.data?.coupon?.users
                            if (users != null) {
                                if (users.size < limit) {
                                    setHasNext(false)
                                } else {
                                    setHasNext(true)
                                    offset += limit
                                }
                            }
                            // reset is passed through so the view can tell a fresh first page from
                            // an appended one.
                            view?.onStudentsLoaded(reset, it)
                        }, {
                            // The same stale-request check as the success path.
                            if (!isViewAttached || generation != requestGeneration) {
                                return@subscribe
                            }

                            // On failure isLoading is cleared so later calls gated by isLoading
                            // can retry.
                            view?.showLoader()
                            setLoading(false)
                            // A throwable without a message yields an empty snackbar text.
                            view?.showSnackbar(it.message ?: "")
                        })
        )

    }

}
