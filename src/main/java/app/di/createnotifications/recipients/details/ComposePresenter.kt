/*
 * Fetches recipient lists and editable templates over the network and hands them to a ComposeView.
 * Each load first shows the placeholder. It then subscribes on the io scheduler and observes on
 * the ui scheduler. The subscription goes into the shared CompositeDisposable, so it is disposed
 * along with the presenter. Results go to private callbacks, which check that the view is still
 * attached and call showLoader. Each callback then either passes the data to the view or forwards
 * a RetrofitException, or null, to handleError with an API tag.
 */
package app.di.createnotifications.recipients.details

import android.os.Bundle
import app.network.api.ApiDelegate
import app.util.SchedulerProvider
import co.valmera.app.data.model.grow.videos.GrowVideoTemplateFormModel
import co.valmera.app.data.model.notifications.NotificationRecipientsModel
import co.valmera.app.data.network.retrofit.RetrofitException
import co.valmera.app.ui.base.BasePresenter
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

class ComposePresenter<V : ComposeView> @Inject constructor(
    dataManager: ApiDelegate, schedulerProvider: SchedulerProvider,
    compositeDisposable: CompositeDisposable
) : BasePresenter<V>(dataManager, schedulerProvider, compositeDisposable),
    ComposeContract<V> {
    /**
     * The type string goes both into the request and back to showRecipients, so the view knows
     * which list it received.
     */
    override fun loadRecipientDetails(type: String) {
        getView().showPlaceholder()
        getCompositeDisposable().add(
            getDataManager().getNotificationReceivers(getDataManager().getAuthToken(), type)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(
                    { model -> onRecipientsLoaded(type, model) },

                    { throwable -> onRecipientsError(throwable) }
                )
        )
    }

    override fun loadEditTemplate(templateId: String, courseId: String?, batchId: String?) {
        getView().showPlaceholder()
        getCompositeDisposable().add(
            getDataManager().getMarketingTemplate(
                getDataManager().getAuthToken(),
                templateId, courseId, batchId
            )
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(
                    { model -> onTemplateLoaded(model) },
                    { throwable -> onTemplateError(throwable) }
                )
        )
    }

    private fun onRecipientsLoaded(type: String, model: NotificationRecipientsModel) {
        if (!isViewAttached())
            return
        getView().showLoader()
        getView().showRecipients(model, type)
    }

    /**
     * A failure that is not a RetrofitException reaches handleError as a null exception, with no
     * data Bundle.
     */
    private fun onRecipientsError(throwable: Throwable) {
        if (!isViewAttached())
            return
        getView().showLoader()
        handleError(throwable as? RetrofitException, null, "API_GET_RECIPIENTS_DETAILS")
    }

    private fun onTemplateLoaded(model: GrowVideoTemplateFormModel) {
        if (!isViewAttached())
            return
        getView().showLoader()
        getView().showEditTemplate(model.videoTemplateFormModel)
    }

    /**
     * Unlike the other callbacks, this one still reports the error when the view is detached; only
     * showLoader is skipped. It passes an empty Bundle instead of null.
     */
    private fun onTemplateError(throwable: Throwable) {
        if (isViewAttached()) {
            getView().showLoader()
        }
        val data = Bundle()
        var e: RetrofitException? = null
        try {
            e = throwable as? RetrofitException
        } catch (ex: Exception) {
            e = null
        }
        handleError(e, data, "API_GET_EDIT_TEMPLATE_FORM")
    }
}
