/*
 * Fetches three pieces of a batch screen for a student, namely the batch overview, the tab order
 * and a video resource's status, and pushes each result to the attached view. Each load calls
 * showPlaceholder, runs its request on the io scheduler, and delivers the result on the ui
 * scheduler, calling showLoader on both success and error. On failure, the batch code (and, for
 * resource status, the video id) is packed into a Bundle with an API tag and handed to
 * handleError. handleSuccess reads those same tags and keys back to re-issue the matching load.
 * Every subscription goes into the shared compositeDisposable.
 */
package app.batch.detail

import android.os.Bundle
import app.network.api.ApiDelegate
import app.inject.payactivity.isYes
import app.util.SchedulerProvider
import co.valmera.app.data.model.login_signup_otp.OrganizationDetails
import co.valmera.app.data.network.retrofit.RetrofitException
import co.valmera.app.ui.base.BasePresenter
import javax.inject.Inject

class BatchDetailPresenter<V : BatchDetailMvpView> @Inject constructor(dataManager: ApiDelegate, schedulerProvider: SchedulerProvider, compositeDisposable: io.reactivex.disposables.CompositeDisposable)
    : BasePresenter<V>(dataManager, schedulerProvider, compositeDisposable), BatchDetailMvpPresenter<V> {

    /**
     * The success path passes only a non-null data field to showBatchDetail, so an empty response
     * shows nothing beyond showLoader.
     */
    override fun loadBatchDetail(batchCode: String) {
        mvpView.showPlaceholder()
        // A stored sort order of -1 is sent as null and any other value is sent as is: -1 gives
        // null, 2 gives 2.
        compositeDisposable.add(
            dataManager.getBatchOverviewStudent(
                dataManager.getAuthToken(),
                batchCode,
                if (dataManager.getSortOrder() == -1) null else dataManager.getSortOrder(),
            ).subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({
                    // If the view detached while the request was in flight, the result is dropped,
                    // because mvpView calls need an attached view.
                    if (!isViewAttached) return@subscribe
                    mvpView.showLoader()
                    it.data?.let { batch -> mvpView.showBatchDetail(batch) }
                }, {
                    if (!isViewAttached) return@subscribe
                    mvpView.showLoader()
                    // The bundle keeps the batch code so handleSuccess can call loadBatchDetail
                    // again under the API_BATCH_DETAIL tag.
                    val bundle = Bundle()
                    bundle.putString(PARAM_BATCH_CODE, batchCode)
                    handleError(it as? RetrofitException, bundle, API_BATCH_DETAIL)
                })
        )
    }

    /**
     * A missing organization counts as disabled, and otherwise the organization's resources flag
     * decides through isYes.
     */
    override fun isResourcesEnabled(): Boolean {
        val details: OrganizationDetails? = getOrganization()
        return details != null && details.getIsResourcesFeature().isYes()
    }

    override fun loadResourceStatus(youtubeVideoId: String, batchCode: String) {
        mvpView.showPlaceholder()
        compositeDisposable.add(
            dataManager.getResourceStatus(
                dataManager.getAuthToken(),
                youtubeVideoId, batchCode
            ).subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({
                    mvpView.showLoader()
                    // The requested video id is written onto the response before it reaches the
                    // view, so the view knows which video the status belongs to.
                    it?.let { resource ->
                        resource.setYoutubeKey(youtubeVideoId)
                        mvpView.showResourceStatus(resource)
                    }
                }, {
                    mvpView.showLoader()
                    val error = it as? RetrofitException
                    val bundle = Bundle().apply {
                        putString(PARAM_BATCH_CODE, batchCode)
                        putString(PARAM_YOUTUBE_KEY, youtubeVideoId)
                    }
                    handleError(error, bundle, API_RESOURCE_STATUS)
                })
        )
    }

    /**
     * Matches the tag against the three API constants and restarts the request from the stored
     * params. A null bundle, a missing key or an unknown tag does nothing.
     */
    override fun handleSuccess(params: Bundle?, tag: String?) {
        if (tag == API_TAB_SETTINGS)
            params?.getString(PARAM_BATCH_CODE)?.let { loadTabSettings(it) }
        if (tag == API_BATCH_DETAIL && params != null) {
            if (params.containsKey(PARAM_BATCH_CODE))
                params.getString(PARAM_BATCH_CODE)?.let { loadBatchDetail(it) }
        }
        if (tag == API_RESOURCE_STATUS && params != null) {
            var batchCode: String? = null
            var youtubeKey: String? = null
            // Both keys must be present and non-null before the resource request is repeated,
            // because it needs both arguments.
            if (params.containsKey(PARAM_BATCH_CODE) && params.containsKey(PARAM_YOUTUBE_KEY)){
                batchCode = params.getString(PARAM_BATCH_CODE)
                youtubeKey = params.getString(PARAM_YOUTUBE_KEY)
            }
            if (batchCode != null && youtubeKey != null)
                loadResourceStatus(youtubeKey, batchCode)
        }
    }

    /**
     * Mirrors loadBatchDetail, but a null response is skipped and the error bundle carries only
     * the batch code.
     */
    override fun loadTabSettings(batchCode: String) {
        mvpView.showPlaceholder()
        compositeDisposable.add(
            dataManager.getBatchTabs(
                dataManager.getAuthToken(),
                batchCode
            ).subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({
                    if (!isViewAttached) {
                        return@subscribe
                    }
                    mvpView.showLoader()
                    it?.let { data -> mvpView.showTabSettings(data) }
                }, {
                    if (!isViewAttached) {
                        return@subscribe
                    }
                    mvpView.showLoader()
                    val error = it as? RetrofitException
                    val bundle = Bundle().apply {
                        putString(PARAM_BATCH_CODE, batchCode)
                    }
                    handleError(error, bundle, API_TAB_SETTINGS)
                })
        )
    }

    /**
     * These keys and tags tie the bundles built in the error handlers to the lookups in
     * handleSuccess, so renaming one side breaks the retry.
     */
    companion object {
        private const val PARAM_BATCH_CODE = "PARAM_BATCH_CODE"
        private const val PARAM_YOUTUBE_KEY = "PARAM_YOUTUBE_KEY"
        private const val API_BATCH_DETAIL = "API_BATCH_DETAIL"
        private const val API_TAB_SETTINGS = "API_TAB_SETTINGS"
        private const val API_RESOURCE_STATUS = "API_RESOURCE_STATUS"
    }
}
