/*
 * Loads filter options in pages from getCourseFiltersType with the "recommend" argument. page
 * holds the offset sent with each request and moves forward by pageSize only when a full page
 * comes back. loading and hasMoreData let the view decide whether another fetch is due. Non-406
 * network errors store the fetch arguments in a Bundle for handleError, and handleSuccess repeats
 * fetchFilters with them.
 */
package e.a.a.w.c.q0.filter

import android.os.Bundle
import app.network.api.ApiDelegate
import app.util.SchedulerProvider
import co.valmera.app.data.network.retrofit.RetrofitException
import co.valmera.app.ui.base.BasePresenter
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

class FilterPresenter<V:FilterViewContract>  @Inject constructor(dataManager: ApiDelegate, schedulerProvider: SchedulerProvider, compositeDisposable: CompositeDisposable): BasePresenter<V>(dataManager,schedulerProvider,compositeDisposable), FilterPresenterContract<V> {

    // offset of the next page to fetch
    private var page: Int = 0
    /**
     * Example: the first call at offset 0 gets 50 options, so page becomes 50 and hasMoreData
     * stays true. A later page of 20 sets hasMoreData false and leaves page at 50.
     */
    private var pageSize: Int = 50
    /**
     * Java callers see this setter as setLoadingFlag.
     */
    @set:JvmName("setLoadingFlag")
    var loading: Boolean = false
    var hasMoreData: Boolean= true

    override fun isLoading(): Boolean {
        return loading
    }
    override fun hasMoreData(): Boolean {
        return hasMoreData
    }

    override fun handleSuccess(data: Bundle?, tag: String?) {
        when(tag){
            API_FETCH_FILTER->{
                data?.let {
                    // Retries a fetch after handleError; a missing type id is passed back as null.
                    fetchFilters(it.getBoolean(PARAM_TO_CLEAR),it.getString(PARAM_QUERY),if(it.containsKey(PARAM_TYPE_ID)) it.getInt(PARAM_TYPE_ID) else null)
                }
            }
        }
    }


    override fun fetchFilters(clear:Boolean,query: String?,typeId:Int?) {
        if(!isViewAttached)
            return
        // clear restarts from offset 0 and allows more pages again. Without it, the next page
        // after the last offset is requested.
        if (clear){
            page = 0
            hasMoreData = true
        }
        view.showPlaceholder()
        loading = true
        // An empty query is sent as null, the same as no query.
        compositeDisposable.add(dataManager.getCourseFiltersType(dataManager.authToken,typeId,if(query.isNullOrEmpty()) null else query,page,pageSize,"recommend",null)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe({ response->
                if(!isViewAttached)
                    return@subscribe
                response.data?.list?.let {
                    // Only the first list entry's options are read. An empty list or null options
                    // leaves page and hasMoreData unchanged, but loading is still reset.
                    if(it.size>0){
                        it[0].options?.let {options->
                           if(options.size<pageSize)
                               hasMoreData = false
                            else {
                               hasMoreData = true
                               page += pageSize
                           }
                            view.showFilters(clear,options)
                        }
                    }
                }
                view.showLoader()
                loading = false
            },{ex->
                loading = false
                if (!isViewAttached)
                    return@subscribe
                view.showLoader()
                if(ex is RetrofitException){
                    // Only network-kind errors other than 406 are passed on with a Bundle. Any
                    // other error just calls showLoader.
                    if(ex.code!=406 && ex.kind == RetrofitException.ErrorKind.NETWORK) {
                        val bundle = Bundle()
                        bundle.putBoolean(PARAM_TO_CLEAR,clear)
                        bundle.putString(PARAM_QUERY,query)
                        // The id is stored only when present, so handleSuccess can use containsKey
                        // to restore null.
                        typeId?.let {
                            bundle.putInt(PARAM_TYPE_ID,it)
                        }
                        handleError(ex, bundle, API_FETCH_FILTER)
                    }
                }
            })
        )
    }

    companion object {
        const val API_FETCH_FILTER = "API_FETCH_FILTER"
        const val PARAM_TO_CLEAR = "PARAM_TO_CLEAR"
        const val PARAM_QUERY = "PARAM_QUERY"
        const val PARAM_TYPE_ID = "PARAM_TYPE_ID"
    }
}
