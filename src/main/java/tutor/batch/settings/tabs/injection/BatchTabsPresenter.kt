/*
 * Loads and saves a batch's tab order through ApiDelegate with RxJava. The request runs on the io
 * scheduler and its result arrives on the ui scheduler. Each subscription joins the shared
 * CompositeDisposable. Each call shows the placeholder first. Each result handler returns early
 * when the view is detached; otherwise it calls showLoader, then passes on the result or hands the
 * error to handleError.
 */
package tutor.batch.settings.tabs.injection

import app.network.api.ApiDelegate
import app.util.SchedulerProvider
import co.valmera.app.data.model.base.BaseResponseModel
import co.valmera.app.data.model.batch.settings.BatchTabsOrderSettings
import co.valmera.app.data.network.retrofit.RetrofitException
import co.valmera.app.ui.base.BasePresenter
import com.google.gson.JsonObject
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

class BatchTabsPresenter<V : BatchTabsView> @Inject constructor(
    dataManager: ApiDelegate,
    schedulerProvider: SchedulerProvider,
    compositeDisposable: CompositeDisposable
) : BasePresenter<V>(dataManager, schedulerProvider, compositeDisposable),
    BatchTabsPresenterContract<V> {
    /**
     * Sends the stored auth token with the batch code.
     */
    override fun loadTabsOrder(batchCode: String) {
        getView().showPlaceholder();
        getCompositeDisposable().add(
            getDataManager().getBatchTabs(getDataManager().getAuthToken(), batchCode)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe({ onTabsLoaded(it) },
                    { onTabsLoadError(it) })
        )
    }

    private fun onTabsLoaded(batchTabsOrderSettings: BatchTabsOrderSettings) {
        // When the view is detached, the result is dropped and the placeholder is not replaced.
        if (!isViewAttached()) {
            return
        }
        // showLoader comes before the tabs, as in every handler here.
        getView().showLoader()
        getView().showTabsOrder(batchTabsOrderSettings)
    }

    private fun onTabsLoadError(throwable: Throwable) {
        if (!isViewAttached()) {
            return
        }
        getView().showLoader()
        // An error that is not a RetrofitException reaches handleError as null; save errors pass
        // the same tag string.
        handleError(throwable as? RetrofitException, null, "API_GET_ONLINE_COURSES")
    }

    /**
     * The JSON body is sent exactly as the caller built it.
     */
    override fun saveTabsOrder(jsonTabsObject: JsonObject, batchCode: String) {
        getView().showPlaceholder()
        getCompositeDisposable().add(
            getDataManager().updateBatchTabs(
                getDataManager().getAuthToken(),
                jsonTabsObject,
                batchCode
            )
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe({ onTabsSaved(it) },
                    { onTabsSaveError(it) })
        )
    }

    private fun onTabsSaved(baseResponseModel: BaseResponseModel) {
        if (!isViewAttached()) {
            return
        }
        getView().showLoader()
        // The response body is not read; any successful reply counts as saved.
        getView().onSaveSuccess()
    }

    private fun onTabsSaveError(throwable: Throwable) {
        if (!isViewAttached()) {
            return
        }
        getView().showLoader()
        handleError(throwable as? RetrofitException, null, "API_GET_ONLINE_COURSES")
    }

}
