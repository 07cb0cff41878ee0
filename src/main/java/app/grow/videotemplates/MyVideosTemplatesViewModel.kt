/*
 * Loads the user's marketing video templates page by page, deletes templates and keeps a per-video
 * counter. loadMyVideos asks for pageSize items from the current offset on the io scheduler and
 * publishes loading and then the result on myVideosResult. The success handler moves the offset
 * forward only after a full page, and the loading and hasNextPage flags let a scrolling screen
 * decide whether to request more. Deletion outcomes go to a separate deleteResult. User and error
 * handling are forwarded to the injected SessionViewModel.
 */
package app.grow.videotemplates

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.inject.payactivity.isGreaterThan
import app.network.api.ApiDelegate
import app.ui.base.BaseView
import app.ui.base.Resource
import app.ui.base.RetrofitError
import app.ui.base.SessionViewModel
import app.util.SchedulerProvider
import co.valmera.app.data.model.base.BaseResponseModel
import co.valmera.app.data.model.base.UserBaseModel
import co.valmera.app.data.model.grow.videos.MyVideosTemplatesModel
import co.valmera.app.data.network.retrofit.RetrofitException
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import rebus.permissionutils.PermissionEnum

class MyVideosTemplatesViewModel @Inject constructor(
    private val dataManager: ApiDelegate,
    private val compositeDisposable: CompositeDisposable,
    private val schedulerProvider: SchedulerProvider,
    private val base: SessionViewModel
) : ViewModel(), BaseView {

    companion object {}

    init {
        base.setListener(this)
    }

    private val myVideosResult = MutableLiveData<Resource<MyVideosTemplatesModel>>()
    private val deleteResult = MutableLiveData<Resource<BaseResponseModel>>()

    /**
     * Every request asks for this many items, and the offset advances by the same amount after a
     * full page.
     */
    private val pageSize = 20
    private var hasNextPage = false
    private var offset = 0
    /**
     * Set at the start of each load and cleared on success, empty page or error, so callers can
     * avoid firing a second page request while one is running.
     */
    private var loading = false

    private fun onDeleteVideoTemplateSuccess(response: BaseResponseModel) {
        // Only a status equal to the string success counts; otherwise an exception with no message
        // is published.
        if (response.status == "success") {
            deleteResult.value = Resource.success(response)
        } else {
            deleteResult.value = Resource.exception(Exception())
        }
    }

    private fun onDeleteVideoTemplateError(throwable: Throwable) {
        val error = throwable as? RetrofitException
        handleError(error, null, "API_DELETE_VIDEO_TEMPLATE")
        deleteResult.value = Resource.error(RetrofitError(error))
    }

    private fun onMyVideosSuccess(toChange: Boolean, response: MyVideosTemplatesModel) {
        // Carries the caller's toClear flag to observers together with the page.
        response.toClear = toChange
        val list = response.list?.myVideosList
        if (list?.isNotEmpty() == true) {
            myVideosResult.value = Resource.success(response)
            // A page smaller than the page size is the last one
            hasNextPage = if (pageSize isGreaterThan list.size) {
                false
            } else {
                offset += pageSize
                true
            }
        } else {
            // A missing or empty list ends paging and is reported as an error with no payload,
            // including when a later page simply comes back empty.
            hasNextPage = false
            myVideosResult.value = Resource.error(null)
        }
        loading = false
    }

    private fun onMyVideosError(throwable: Throwable) {
        // A failure that is not a RetrofitException casts to null before being wrapped and passed
        // to handleError.
        val error = throwable as? RetrofitException
        loading = false
        myVideosResult.value = Resource.error(RetrofitError(error))
        handleError(error, null, "API_MY_VIDEOS_TEMPLATE")
    }

    fun getLoading(): Boolean = loading
    fun getHasNextPage(): Boolean = hasNextPage

    /**
     * hasNextPage is set true so the first load is not blocked by a previous end of paging.
     */
    fun resetPaging() {
        offset = 0
        hasNextPage = true
    }

    fun deleteVideoTemplate(videoId: String) {
        deleteResult.value = Resource.loading()
        compositeDisposable.add(
            dataManager.deleteMarketingVideo(dataManager.getAuthToken(), videoId)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({ onDeleteVideoTemplateSuccess(it) }, { onDeleteVideoTemplateError(it) })
        )
    }

    fun getDeleteResult(): LiveData<Resource<BaseResponseModel>> = deleteResult

    /**
     * Reads a stored counter from the data manager; incrementCountForVideo writes it back raised
     * by one.
     */
    fun getCountForVideo(videoId: String): Int = dataManager.getVideoProgress(videoId)

    fun getMyVideosTemplates(): LiveData<Resource<MyVideosTemplatesModel>> {
        return myVideosResult
    }

    fun incrementCountForVideo(videoId: String) {
        val progress = getCountForVideo(videoId)
        // Example: a stored count of 3 is written back as 4 through seekVideo.
        dataManager.seekVideo(videoId, progress + 1)
    }

    fun loadMyVideos(toClear: Boolean) {
        loading = true
        // The reset has to happen before the request is built so that request uses offset 0.
        if (toClear) resetPaging()
        myVideosResult.value = Resource.loading()
        compositeDisposable.add(
            dataManager.getMarketingVideoList(dataManager.getAuthToken(), pageSize, offset)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({ onMyVideosSuccess(toClear, it) }, { onMyVideosError(it) })
        )

    }

    /**
     * These overrides pass straight through to base.
     */
    override fun getUserModel(): UserBaseModel = base.getUserModel()

    override fun getPermissionArrayFor(vararg permissions: String): Array<PermissionEnum> {
        return base.getPermissionArrayFor(*permissions)
    }

    override fun isTutorUser() = base.isTutorUser()

    override fun handleSuccess(bundle: Bundle?, screen: String?) {
        base.handleSuccess(bundle, screen)
    }

    override fun handleError(error: RetrofitException?, bundle: Bundle?, screen: String?) {
        base.handleError(error, bundle, screen)
    }
}
