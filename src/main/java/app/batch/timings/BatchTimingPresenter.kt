/*
 * Loads and deletes a batch's class timings over the network and drives a TimingView from the
 * results. loadTimings fetches the list for one day and batch and keeps it in timings, which
 * getTimingList hands out. deleteTiming removes one class and asks the view to refresh. When a
 * request fails, its arguments are stored in a Bundle under an action name, and handleSuccess
 * reads that bundle back to repeat the call, so the keys and names in the error paths must match
 * those in handleSuccess.
 */
package app.batch.timings

import android.os.Bundle
import co.valmera.app.data.model.batch.overview.Timing
import co.valmera.app.data.network.retrofit.RetrofitException
import co.valmera.app.ui.base.BasePresenter
import app.inject.payactivity.isNullOrInvalid
import app.network.api.ApiDelegate
import app.util.AppHelper
import app.util.SchedulerProvider
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

class BatchTimingPresenter<V : TimingView> @Inject constructor(dataManager: ApiDelegate,
                                                               schedulerProvider: SchedulerProvider,
                                                               compositeDisposable: CompositeDisposable)
    : BasePresenter<V>(dataManager, schedulerProvider, compositeDisposable), BatchTimingsPresenter<V> {

    /**
     * Replaced with the response's list on each load that returns at least one timing.
     */
    var timings = ArrayList<Timing>()
    override fun getTimingList(): ArrayList<Timing> {
        return timings
    }

    override fun deleteTiming(classId: Int) {
        view.showProgress()
        // The request runs on the io scheduler and the result is delivered on the ui scheduler;
        // the subscription is added to compositeDisposable with the presenter's other
        // subscriptions.
        compositeDisposable.add(dataManager.deleteBatchClass(dataManager.authToken, classId)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({
                    // Results can arrive after the view has gone; returning here keeps the
                    // callback from touching a detached view.
                    if (!isViewAttached) return@subscribe
                    view.hideProgress()
                    view.onDeleteSuccess()
                    view.refreshList()
                }, {
                    if (!isViewAttached) return@subscribe
                    val bundle = Bundle()
                    bundle.putInt("PARAM_CLASS_ID", classId)
                    handleError(it as? RetrofitException, bundle, "DELETE_CLASS_API")
                    view.hideProgress()
                }))
    }

    override fun loadTimings(day: Int, batchId: Int) {
        // Nothing is requested and the view is not updated unless isNullOrInvalid is false for
        // both day and batchId.
        if (day.isNullOrInvalid().not() && batchId.isNullOrInvalid().not()) {
            view.showPlaceholder()
            compositeDisposable.add(dataManager.getBatchClassList(dataManager.authToken, batchId, day)
                    .subscribeOn(schedulerProvider.io())
                    .observeOn(schedulerProvider.ui())
                    .subscribe({
                        if (!isViewAttached) return@subscribe
                        // A null data, a null list or an empty list all count as no timings; for
                        // example, a response whose timings has size 0 shows the empty state.
                        if (it.data === null || it.data!!.timings == null || it.data!!.timings?.size == 0) {
                            view.showNoTimings()
                        } else {
                            timings = it.data?.timings ?: ArrayList()
                            view.showTimings()
                        }
                        view.showLoader()
                        view.refreshList()
                    }, {
                        if (!isViewAttached) return@subscribe
                        view.showNoTimings()
                        val bundle = Bundle()
                        bundle.putInt("PARAM_DAY", day)
                        bundle.putInt("PARAM_BATCH_ID", batchId)
                        handleError(it as? RetrofitException, bundle, "FETCH_CLASS_TIMING")
                        view.showLoader()
                    }))
        }

    }

    override fun canEditBatch(day: Int): Boolean {
        return day == dataManager.currentDay
    }

    // Re-runs the request named by action with the arguments saved in bundle
    override fun handleSuccess(bundle: Bundle?, action: String?) {
        if ("FETCH_CLASS_TIMING" == action) {
            // A missing key reads as -1, and a null bundle falls back to TriState.INVALID.value,
            // which loadTimings checks before requesting.
            loadTimings(bundle?.getInt("PARAM_DAY", -1)
                    ?: AppHelper.TriState.INVALID.value,
                    bundle?.getInt("PARAM_BATCH_ID", -1)
                            ?: AppHelper.TriState.INVALID.value)
        } else if ("DELETE_CLASS_API" == action) {
            deleteTiming(bundle?.getInt("PARAM_CLASS_ID", -1)
                    ?: AppHelper.TriState.INVALID.value)
        }
    }

    companion object
}
