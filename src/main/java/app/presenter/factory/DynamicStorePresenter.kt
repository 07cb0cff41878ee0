/*
 * Fetches store tabs from the API on an IO thread and hands them to the view on the UI thread. On
 * failure it saves the query in a bundle under a tag, and handleResponse maps that tag back to
 * fetchTabs, so a retry repeats the same request.
 */
package app.presenter.factory

import android.os.Bundle
import app.network.api.ApiDelegate
import app.util.SchedulerProvider
import co.valmera.app.ValmeraApplication
import co.valmera.app.data.model.dynamicStore.FetchStoreTabsResponseModel
import co.valmera.app.data.network.retrofit.RetrofitException
import co.valmera.app.ui.base.BasePresenter
import com.google.gson.JsonObject
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

class DynamicStorePresenter<V : DynamicStoreView?> @Inject constructor(
    dataManager: ApiDelegate,
    schedulerProvider: SchedulerProvider,
    compositeDisposable: CompositeDisposable
) : BasePresenter<V>(
    dataManager, schedulerProvider,
    compositeDisposable
), DynamicStoreMvpPresenter<V>  {



    override fun fetchTabs(query: String) {
        (mvpView as DynamicStoreView).showPlaceholder()
        // The subscription is held in compositeDisposable. Both callbacks return early once the
        // view has detached, and a null at any level of the response reaches showTabs as null.
        compositeDisposable.add(
            dataManager.fetchStoreTabs(buildQueryParams(query))
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({ response: FetchStoreTabsResponseModel ->
                    if (!isViewAttached) return@subscribe
                    (mvpView as DynamicStoreView).showLoader()
                    (mvpView as DynamicStoreView).showTabs(
                        response.data?.withAuth?.storeTabs
                    )
                    // A successful fetch resets the application-wide error counter.
                    if (ValmeraApplication.errorCount > 0) ValmeraApplication.errorCount = 0
                }) { throwable: Throwable ->
                    if (!isViewAttached) return@subscribe
                    (mvpView as DynamicStoreView).showLoader()
                    // Through the safe cast, errors that are not RetrofitException reach
                    // handleError as null.
                    val bundle = Bundle()
                    bundle.putString("FETCH_TAB_QUERY", query)
                    handleError(
                        throwable as? RetrofitException,
                        bundle,
                        "FETCH_STORE_CARDS_API"
                    )
                })
    }

    /**
     * A missing query becomes an empty string, and any other tag is ignored.
     */
    override fun handleResponse(bundle: Bundle?, tag: String?) {
        when (tag) {
            "FETCH_STORE_CARDS_API" -> fetchTabs(bundle?.getString("FETCH_TAB_QUERY", "") ?: "")
        }
    }

    /**
     * studentId is added only for parent users and is taken from getSortOrder as a string.
     */
    fun buildAuthParams(): JsonObject {
        val authParams = JsonObject()
        authParams.addProperty("token", dataManager.getAuthToken())
        if (isParentUser()) authParams.addProperty("studentId", dataManager.getSortOrder().toString())
        return authParams
    }

    /**
     * Builds a body such as {query: q, variables: {token: t}}, with studentId added inside
     * variables for parent users.
     */
    fun buildQueryParams(query: String?): JsonObject {
        val filterParams = JsonObject()
        filterParams.addProperty("query", query)
        filterParams.add("variables", buildAuthParams())
        return filterParams
    }

    companion object
}
