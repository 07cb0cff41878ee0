/*
 * Loads poster filter tags and paged poster lists through ApiDelegate and publishes each outcome
 * as a Resource on LiveData. Each request runs on the io scheduler, delivers on the ui scheduler
 * and is held in the injected CompositeDisposable, and private handlers turn results into success,
 * error or exception resources. Paging state in offset, hasMore and isLoading is updated together
 * by fetchPosters and onPostersResponse, while callbacks and permission queries go to the shared
 * SessionViewModel.
 */
package app.grow.content.viewmodel

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.inject.payactivity.isGreaterThan
import app.network.api.ApiDelegate
import app.ui.base.BaseView
import app.ui.base.RetrofitError
import app.ui.base.Resource
import app.ui.base.SessionViewModel
import app.util.SchedulerProvider
import co.valmera.app.ValmeraApplication
import co.valmera.app.R
import co.valmera.app.data.model.base.BaseResponseModel
import co.valmera.app.data.model.grow.common.MarketingFilterTag
import co.valmera.app.data.model.grow.common.PosterFilterTagsResponseModel
import co.valmera.app.data.model.grow.posters.PostersModel
import co.valmera.app.data.network.retrofit.RetrofitException
import com.google.gson.JsonObject
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import rebus.permissionutils.PermissionEnum

class PostersViewModel @Inject constructor(
    val dataManager: ApiDelegate,
    private val compositeDisposable: CompositeDisposable,
    private val schedulerProvider: SchedulerProvider,
    private val base: SessionViewModel,
) : ViewModel(), BaseView {

    /**
     * Receives the result of deletePoster; its errors are posted here but not passed to
     * handleError.
     */
    var baseResponseLiveData: MutableLiveData<Resource<BaseResponseModel?>> = MutableLiveData()
    var selectedTag: MarketingFilterTag? = null
    val filterTagsLiveData: LiveData<Resource<PosterFilterTagsResponseModel?>>
        get() = _filterTagsLiveData
    private var _filterTagsLiveData: MutableLiveData<Resource<PosterFilterTagsResponseModel?>> =
        MutableLiveData()
    private val _postersLiveData: MutableLiveData<Resource<PostersModel?>> = MutableLiveData()
    val postersLiveData: LiveData<Resource<PostersModel?>>
        get() = _postersLiveData
    var offset = 0
    var hasMore = false
    /**
     * Without this JvmName the JVM setter for an is-prefixed property would be setLoading; Java
     * callers see setIsLoading instead.
     */
    @set:JvmName("setIsLoading")
    var isLoading = false

    init {
        base.setListener(this)
    }

    private fun onBaseResponse(response: BaseResponseModel) {
        baseResponseLiveData.value = Resource.success(data = response)
    }

    private fun onBaseError(e: Throwable) {
        val ex = (e as? RetrofitException)
        baseResponseLiveData.value = Resource.error(error = RetrofitError(ex))
    }

    private fun onFilterTagsResponse(response: PosterFilterTagsResponseModel) {
        // Only a response whose tag count passes isGreaterThan(0) is published as success; any
        // other, such as an empty list, falls through to the exception resource.
        if (response.marketingFilterTags?.size.isGreaterThan(0)) {
            _filterTagsLiveData.value = Resource.success(response)
            return
        }
        _filterTagsLiveData.value = Resource.exception(
            exception = Exception("Error Occurred")
        )
    }

    private fun onFilterTagsError(e: Throwable) {
        val ex = (e as? RetrofitException)
        _filterTagsLiveData.value = Resource.error(error = RetrofitError(ex))
        // Unlike onBaseError, this also forwards the failure to the SessionViewModel, tagged with
        // the filter-tags API name.
        handleError(
            ex = ex,
            bundle = null,
            onBackend = "API_POSTER_FILTER_TAGS"
        )
    }

    private fun onPostersResponse(shouldClear: Boolean, responseModel: PostersModel?) {
        // Records on the model whether this page came from a reset fetch, so observers receive
        // that flag with the data.
        responseModel?.toClear = shouldClear

        when {
            responseModel != null -> _postersLiveData.value = Resource.success(responseModel)

            else -> _postersLiveData.value = Resource.error(
                Error(ValmeraApplication.instance.getString(R.string.error_occured))
            )
        }

        // A full page means more may follow: with 20 returned, hasMore becomes true and offset
        // moves from 0 to 20, while a page of 12 clears hasMore and leaves offset unchanged. A
        // null response counts as 0 items.
        if (20.isGreaterThan(
                responseModel?.data?.size ?: 0
            )
        ) {
            hasMore = false
        } else {
            hasMore = true
            offset += 20
        }

        isLoading = false

    }

    private fun onPostersError(e: Throwable?) {
        val ex = (e as? RetrofitException)
        // A non-Retrofit throwable becomes a null ex, so both handleError and RetrofitError
        // receive null.
        handleError(ex, null, "API_POSTER_LIST")
        isLoading = false
        _postersLiveData.value = Resource.error(RetrofitError(ex))
    }

    /**
     * hasMore stays true again until onPostersResponse sees a short page.
     */
    fun resetPaging() {
        offset = 0
        hasMore = true
    }

    /**
     * Sends the poster id body to captureTemplateExport with the auth token and posts the outcome
     * on baseResponseLiveData.
     */
    fun deletePoster(posterId: Int) {
        compositeDisposable.add(
            dataManager.captureTemplateExport(
                dataManager.getAuthToken(),
                createPosterIdBody(posterId)
            )
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe(
                    { onBaseResponse(it) },
                    { onBaseError(it) }
                )
        )
    }

    fun createPosterIdBody(posterId: Int): JsonObject {
        val params = JsonObject()
        params.addProperty("posterId", posterId)
        return params
    }

    fun fetchFilterTags() {
        _filterTagsLiveData.value = Resource.loading()
        compositeDisposable.add(
            dataManager.getPosterCategories(dataManager.getAuthToken())
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe(
                    { onFilterTagsResponse(it) },
                    { onFilterTagsError(it) }
                )
        )
    }

    fun fetchPosters(tagId: Int, shouldReset: Boolean) {
        // isLoading is raised here and lowered by both onPostersResponse and onPostersError; this
        // class never reads it.
        isLoading = true
        // Resetting before the request means the call below sends offset 0 and the response is
        // flagged for clearing.
        if (shouldReset) {
            resetPaging()
        }

        _postersLiveData.value = Resource.loading()
        compositeDisposable.add(
            dataManager.getPosters(dataManager.getAuthToken(), tagId, 20, offset)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe(
                    { onPostersResponse(shouldReset, it) },
                    { onPostersError(it) }
                )
        )
    }

    override fun getPermissionArrayFor(vararg permissions: String): Array<PermissionEnum> {
        return base.getPermissionArrayFor(*permissions)
    }


    override fun handleSuccess(bundle: Bundle?, api: String?) {
        base.handleSuccess(bundle = bundle, tag = api)
    }

    override fun handleError(ex: RetrofitException?, bundle: Bundle?, onBackend: String?) {
        base.handleError(error = ex, bundle = bundle, tag = onBackend)
    }

    override fun isTutorUser(): Boolean {
        return base.isTutorUser()
    }

    companion object {
    }
}
