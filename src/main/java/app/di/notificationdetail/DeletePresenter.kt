/*
 * Deletes a notification through the API and reports the outcome to a DeleteView. A 406 reply
 * becomes showNotFoundError. Other failures go to handleError, with the notification id stored in
 * a Bundle under a private tag, and handleSuccess reads that id back to send the delete again.
 */
package app.di.notificationdetail

import android.os.Bundle
import app.network.api.ApiDelegate
import app.util.SchedulerProvider
import co.valmera.app.data.model.base.BaseResponseModel
import co.valmera.app.data.network.retrofit.RetrofitException
import co.valmera.app.ui.base.BasePresenter
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import javax.inject.Inject

class DeletePresenter<V : DeleteView> @Inject constructor(
    dataManager: ApiDelegate, schedulerProvider: SchedulerProvider,
    compositeDisposable: CompositeDisposable
) : BasePresenter<V>(dataManager, schedulerProvider, compositeDisposable), DeleteContract<V> {
    /**
     * Reacts only to the delete tag. The Bundle must hold PARAM_NOTIFICATION_ID, as built in the
     * error path, because a null Bundle throws through !!.
     */
    override fun handleSuccess(data: Bundle?, tag: String?) {
        if (API_DELETE_NOTIFICATION == tag) {
            deleteNotification(data!!.getString(PARAM_NOTIFICATION_ID))
        }
    }

    /**
     * A null id is passed on to the API unchanged.
     */
    override fun deleteNotification(notificationId: String?) {
        getView().showPlaceholder()
        getCompositeDisposable().add(
            getDataManager().deleteNotification(getDataManager().getAuthToken(), notificationId)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(object :Consumer<BaseResponseModel>{
                    override fun accept(baseData: BaseResponseModel) {
                        if (!isViewAttached())
                            return

                        getView().showLoader()
                        getView().onNotificationDeleted()
                    }
                },object :Consumer<Throwable>{
                    override fun accept(throwable: Throwable) {
                        if (!isViewAttached())
                            return

                        getView().showLoader()
                        val e: RetrofitException? = throwable as? RetrofitException
                        // Checked first, so a missing notification never reaches the generic error
                        // path; e is null for non-Retrofit errors.
                        if (e != null && e.getCode() == 406) {
                            getView().showNotFoundError()
                            return
                        }
                        val data: Bundle = Bundle()
                        data.putString(PARAM_NOTIFICATION_ID, notificationId)
                        handleError(e, data, API_DELETE_NOTIFICATION)

                    }
                })
        )
    }

    /**
     * Tag and Bundle key shared by the error path and handleSuccess; they must match for the retry
     * to find the id.
     */
    companion object {
        private const val API_DELETE_NOTIFICATION = "API_DELETE_NOTIFICATION"
        private const val PARAM_NOTIFICATION_ID = "PARAM_NOTIFICATION_ID"
    }
}
