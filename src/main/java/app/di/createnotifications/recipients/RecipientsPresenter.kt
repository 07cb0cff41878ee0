/*
 * Loads notification recipients each time fetchRecipients is called. It calls showPlaceholder,
 * then requests getNotificationReceivers with the auth token on the io scheduler. The reply is
 * handled on the ui scheduler. Both outcomes act only while a view is attached. Success passes the
 * model to showRecipients. Failure passes the error to handleError under the tag
 * API_GET_NOTIFICATION_RECIPIENTS, with no bundle of saved inputs.
 */
package app.di.createnotifications.recipients

import app.network.api.ApiDelegate
import app.util.SchedulerProvider
import co.valmera.app.data.network.retrofit.RetrofitException
import co.valmera.app.ui.base.BasePresenter
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

class RecipientsPresenter<V : RecipientsMvpView> @Inject constructor(dataManager: ApiDelegate, schedulerProvider: SchedulerProvider, compositeDisposable: CompositeDisposable) : BasePresenter<V>(dataManager, schedulerProvider, compositeDisposable), RecipientsMvpPresenter<V> {

    override fun fetchRecipients() {
        mvpView.showPlaceholder()
        // Adding the subscription to compositeDisposable lets a request still in flight be
        // cancelled when that container is disposed.
        compositeDisposable.add(dataManager.getNotificationReceivers(dataManager.authToken, null)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({
                    if (isViewAttached) {
                        mvpView.showLoader()
                        mvpView.showRecipients(it)
                    }
                }, {
                    if (isViewAttached) {
                        mvpView.showLoader()
                        handleError(it as? RetrofitException, null, "API_GET_NOTIFICATION_RECIPIENTS")
                    }
                }))
    }

}
