/*
 * Backs the batch detail screen as a ViewModel that fetches a batch overview, its tab order
 * settings and a resource status over the network, and publishes each as a Resource on its own
 * LiveData. Each fetch posts loading before the request and then success or error, and invalid
 * input posts error without making any request. The BaseView calls, handleError among them, are
 * delegated to the injected SessionViewModel. Failed requests save their arguments in a Bundle
 * under an action name, and handleSuccess reads the same keys back to repeat the request.
 */
package app.ui.batch.detail

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import co.valmera.app.ValmeraApplication
import co.valmera.app.R
import co.valmera.app.data.model.batch.list.BatchList
import co.valmera.app.data.model.batch.list.ResourceStatusResponseModel
import co.valmera.app.data.model.batch.overview.Timing
import co.valmera.app.data.model.batch.settings.BatchTabsOrderSettings
import co.valmera.app.data.model.days.Day
import co.valmera.app.data.network.retrofit.RetrofitException
import app.network.api.ApiDelegate
import app.ui.base.BaseView
import app.ui.base.Resource
import app.ui.base.RetrofitError
import app.ui.base.SessionViewModel
import app.util.AppHelper
import app.util.SchedulerProvider
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

class BatchDetailPresenter @Inject constructor(private val dataManager: ApiDelegate, private val compositeDisposable: CompositeDisposable,
                                               private val schedulerProvider: SchedulerProvider, private val base: SessionViewModel)
    : ViewModel(), BaseView by base {

    init {
        // Kotlin runs this block before the LiveData properties below are initialized, because
        // initializers run in declaration order, so base must not reach them during setListener.
        base.setListener(this)
    }

    /**
     * Each LiveData is private and exposed only through its matching getter as read-only LiveData,
     * so only this class posts values.
     */
    private val batchLiveData = MutableLiveData<Resource<BatchList>>()
    private val resourceStatusLiveData = MutableLiveData<Resource<ResourceStatusResponseModel>>()
    private val batchTabsLiveData = MutableLiveData<Resource<BatchTabsOrderSettings>>()

    fun isResourcesFeatureEnabled(): Boolean {
        // False when no organization is selected or when its flag differs from TriState.YES.value.
        return getSelectedOrganization()?.let { it.isResourcesFeature == AppHelper.TriState.YES.value }
                ?: false
    }

    fun fetchResourceStatus(youtubeKey: String?, batchId: String?) {
        // A null or empty key or batch id posts an error carrying the invalid link message and
        // skips the request.
        if (youtubeKey.isNullOrEmpty() || batchId.isNullOrEmpty()) {
            resourceStatusLiveData.postValue(Resource.error(Error(ValmeraApplication.instance.getString(R.string.invalid_link_message))))
            return
        }
        resourceStatusLiveData.postValue(Resource.loading())
        compositeDisposable.add(dataManager.getResourceStatus(dataManager.authToken, youtubeKey, batchId)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({
                    // The key is written onto the response so observers can tell which key this
                    // status belongs to.
                    it.youtubeKey = youtubeKey
                    resourceStatusLiveData.postValue(Resource.success(it))
                }, {
                    val retrofitException = it as? RetrofitException
                    val bundle = Bundle()
                    bundle.putString("EXTRA_BATCH_CODE", batchId)
                    bundle.putString("EXTRA_YOUTUBE_KEY", youtubeKey)
                    handleError(retrofitException, bundle, "API_RESOURCE_STATUS")
                    // The error Resource wraps the cast exception, which is null when the failure
                    // is not a RetrofitException.
                    resourceStatusLiveData.postValue(Resource.error(RetrofitError(retrofitException)))
                }))
    }

    fun getDataManager() = dataManager

    fun fetchBatchDetail(batchCode: String?, filter: String?) {
        if (batchCode.isNullOrEmpty()) {
            batchLiveData.postValue(Resource.error(null))
            return
        }
        batchLiveData.postValue(Resource.loading())
        compositeDisposable.add(dataManager.getBatchOverview(dataManager.authToken, batchCode)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({
                    // A response without data is reported as an error with no cause, the same as a
                    // missing batch code.
                    if (it.data != null) {
                        batchLiveData.postValue(Resource.success(it.data))
                    } else {
                        batchLiveData.postValue(Resource.error(null))
                    }
                }, {
                    val retrofitException = it as? RetrofitException
                    val bundle = Bundle()
                    bundle.putString("EXTRA_BATCH_CODE", batchCode)
                    handleError(retrofitException, bundle, "API_BATCH_DETAIL")
                    batchLiveData.postValue(Resource.error(RetrofitError(retrofitException)))
                }))
    }

    fun fetchBatchTabs(batchCode: String?) {
        if (batchCode.isNullOrEmpty()) {
            batchTabsLiveData.postValue(Resource.error(null))
            return
        }
        batchTabsLiveData.postValue(Resource.loading())
        compositeDisposable.add(dataManager.getBatchTabs(dataManager.authToken, batchCode)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({
                    batchTabsLiveData.postValue(Resource.success(it))
                }, {
                    val retrofitException = it as? RetrofitException
                    val bundle = Bundle()
                    // Saved under "EXTRA_BATCH_CODE" and reported as "API_BATCH_TABS", which
                    // handleSuccess uses to fetch the tabs again.
                    bundle.putString("EXTRA_BATCH_CODE", batchCode)
                    handleError(retrofitException, bundle, "API_BATCH_TABS")
                    batchTabsLiveData.postValue(Resource.error(RetrofitError(retrofitException)))
                }))
    }

    fun getSelectedTimings(batchDays: ArrayList<Day>): ArrayList<Timing> {
        val list: ArrayList<Timing> = ArrayList()
        // For example, with two of seven days selected the result holds two Timings in the order
        // of batchDays; with none selected the list is empty.
        if (Day.getSelectedDaysCount(batchDays) > 0) {
            batchDays.forEach {
                if (it.isSelected) {
                    list.add(Timing(it.dayNumber, it.dayStartTime, it.dayEndTime))
                }
            }
        }
        return list
    }

    fun getBatchLiveData(): LiveData<Resource<BatchList>> {
        return batchLiveData
    }

    fun getBatchTabsLiveData(): LiveData<Resource<BatchTabsOrderSettings>> {
        return batchTabsLiveData
    }

    fun getResourceStatusLiveData(): LiveData<Resource<ResourceStatusResponseModel>> {
        return resourceStatusLiveData
    }

    /**
     * A null day is never the current day.
     */
    fun isCurrentDay(day: Int?): Boolean {
        return day?.let { day == dataManager.currentDay && day == dataManager.currentDay }
                ?: false
    }

    // Re-runs the request named by action with the arguments saved in bundle
    override fun handleSuccess(bundle: Bundle?, action: String?) {
        // Each action is checked on its own, and a branch runs only when the bundle holds the keys
        // its error path saved.
        if ("API_BATCH_DETAIL" == action && bundle != null && bundle.containsKey("EXTRA_BATCH_CODE")) {
            fetchBatchDetail(bundle.getString("EXTRA_BATCH_CODE"), bundle.getString("EXTRA_BATCH_CODE"))
        }
        if ("API_BATCH_TABS" == action && bundle != null && bundle.containsKey("EXTRA_BATCH_CODE")) {
            fetchBatchTabs(bundle.getString("EXTRA_BATCH_CODE"))
        }
        if ("API_RESOURCE_STATUS" == action && bundle != null) {
            var youtubeKey: String? = null
            var batchId: String? = null
            // Both keys must be present and non-null, otherwise the status is not requested again.
            if (bundle.containsKey("EXTRA_BATCH_CODE") && bundle.containsKey("EXTRA_YOUTUBE_KEY")) {
                batchId = bundle.getString("EXTRA_BATCH_CODE")
                youtubeKey = bundle.getString("EXTRA_YOUTUBE_KEY")
            }
            if (batchId != null && youtubeKey != null) {
                fetchResourceStatus(youtubeKey, batchId)
            }
        }
    }

    companion object
}
