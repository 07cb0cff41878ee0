/*
 * Sends a batch code to the API's deleteBatch call and reports the outcome to the bound
 * BatchCodeView. fetchBatchCode shows a placeholder, runs the request on the io scheduler and
 * delivers the result on the ui scheduler. The subscription is added to compositeDisposable. Both
 * result handlers return early once the view has detached; otherwise they call showLoader and then
 * showError.
 */
package app.ui.videostore.batchsettings

import co.valmera.app.data.model.base.BaseResponseModel
import co.valmera.app.data.network.retrofit.RetrofitException
import co.valmera.app.ui.base.BasePresenter

import app.network.api.ApiDelegate
import app.util.SchedulerProvider

import io.reactivex.disposables.CompositeDisposable

import javax.inject.Inject

class BatchCodePresenterImpl<V : BatchCodeView> @Inject constructor(dataManager: ApiDelegate,
                                                                    schedulerProvider: SchedulerProvider,
                                                                    compositeDisposable: CompositeDisposable) :
        BasePresenter<V>(dataManager, schedulerProvider, compositeDisposable), BatchCodePresenter<V> {


    override fun fetchBatchCode(batchCode: String) {
        view.showPlaceholder()
        compositeDisposable.add(dataManager.deleteBatch(dataManager.authToken, batchCode)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({this.onBatchCodeSuccess(it)}, {
                    this.onBatchCodeError(it)
                }))
    }

    private fun onBatchCodeSuccess(baseResponse: BaseResponseModel) {
        if (!isViewAttached()) return
        view.showLoader()
        // Passing null to showError marks the success path; the response body itself is not read.
        view.showError(null)
    }

    private fun onBatchCodeError(throwable: Throwable) {
        if (!isViewAttached()) return
        view.showLoader()
        // An error that is not a RetrofitException, or whose message is null, falls back to the
        // fixed text.
        val e = throwable as? RetrofitException
        view.showError(e?.getErrorMessage() ?: "Some error occurred")
    }

}
