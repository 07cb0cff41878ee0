/*
 * Loads the payments tab for a student course and sends fee reminders, reporting to a
 * PaymentsView. Each request shows a placeholder, runs on the io scheduler, delivers on the ui
 * scheduler and is held in the shared CompositeDisposable. On failure, the call's arguments go
 * into a Bundle tagged API_FETCH_PAYMENT_DATA or API_REMINDER and are passed to handleError.
 * handleSuccess reads that tag and bundle to run the same call again. Each callback returns early
 * when no view is attached.
 */
package app.injection.userprofile.payments

import android.os.Bundle
import app.network.api.ApiDelegate
import app.util.SchedulerProvider
import co.valmera.app.ValmeraApplication
import co.valmera.app.R
import co.valmera.app.data.network.retrofit.RetrofitException
import co.valmera.app.ui.base.BasePresenter
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

class PaymentsPresenterImpl<V: PaymentsView> @Inject constructor(dataManager: ApiDelegate, schedulerProvider: SchedulerProvider,
                                                                 compositeDisposable: CompositeDisposable) :
        BasePresenter<V>(dataManager, schedulerProvider, compositeDisposable), PaymentsPresenter<V> {

    companion object {

        /**
         * Tags that tie a failed request to its rerun in handleSuccess.
         */
        const val API_FETCH_PAYMENT_DATA = "API_FETCH_PAYMENT_DATA"
        const val API_REMINDER = "API_REMINDER"


        /**
         * Bundle keys for the arguments saved on failure and read back on rerun.
         */
        const val EXTRA_USER_ID = "EXTRA_USER_ID"
        const val EXTRA_TAB_CATEGORY_ID = "EXTRA_TAB_CATEGORY_ID"
        const val EXTRA_RECORD_ID = "EXTRA_RECORD_ID"
        const val EXTRA_INSTALMENT_ID = "EXTRA_INSTALMENT_ID"
        const val EXTRA_CARETAKER_ID = "EXTRA_CARETAKER_ID"

    }

    override fun fetchPaymentData(studentId: Int?, studentCourseId: Int?) {

        if(!isViewAttached)
            return

        // Both ids are needed; a null one, as from a rerun with a null bundle, skips the request.
        if(studentId == null || studentCourseId == null)
            return

        view.showPlaceholder()

        compositeDisposable.add(dataManager.getPaymentsTab(dataManager.getAuthToken(), studentId, studentCourseId)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({ paymentsResponseModel ->

                    if (!isViewAttached)
                        return@subscribe
                    view.showLoader()

                    //only show payments if data is there
                    if ((paymentsResponseModel.data?.responseData?.instalmentData?.dueInstalments?.size ?: 0) <= 0
                        && (paymentsResponseModel.data?.responseData?.instalmentData?.paidInstalments?.size ?: 0) <= 0
                        && (paymentsResponseModel.data?.responseData?.instalmentData?.upcomingInstalments?.size ?: 0) <= 0) {
                        // A missing list or a missing block of data counts as empty.
                        view.showEmptyState6()
                    } else
                        view.showPaymentData(paymentsResponseModel.data?.responseData)

                }, { throwable ->
                    if (!isViewAttached)
                        return@subscribe

                    view.showLoader()
                    val bundle = Bundle()
                    // studentId and studentCourseId are smart-cast to non-null here because of the
                    // earlier null check.
                    bundle.putInt(EXTRA_USER_ID, studentId)
                    bundle.putInt(EXTRA_TAB_CATEGORY_ID, studentCourseId)
                    // Errors that are not a RetrofitException reach handleError as null.
                    handleError(throwable as? RetrofitException, bundle, API_FETCH_PAYMENT_DATA)
                }))
    }

    override fun handleSuccess(bundle: Bundle?, successType: String?) {
        super.handleSuccess(bundle, successType)

        when(successType) {
            // Bundle.getInt yields 0 for a missing key, so only a null bundle produces the null
            // ids that stop fetchPaymentData or the -1 values that stop sendReminder.
            API_FETCH_PAYMENT_DATA -> fetchPaymentData(bundle?.getInt(EXTRA_USER_ID), bundle?.getInt(EXTRA_TAB_CATEGORY_ID))
            API_REMINDER -> sendReminder(bundle?.getInt(EXTRA_RECORD_ID) ?: -1, bundle?.getInt(EXTRA_INSTALMENT_ID) ?: -1, bundle?.getInt(EXTRA_CARETAKER_ID) ?: -1)
        }

    }

    override fun sendReminder(feeRecordId: Int, feeDetailId: Int, caretakerId: Int) {

        if(!isViewAttached)
            return
        view.showPlaceholder()

        // -1 marks a missing record or instalment id, as handleSuccess produces when it has no
        // bundle.
        if (feeRecordId == -1 || feeDetailId == -1)
            return
        // a caretaker id of -1 is sent as no caretaker
        compositeDisposable.add(dataManager
                .sendFeeReminder(dataManager.getAuthToken(), feeRecordId, feeDetailId, if (caretakerId == -1) null else caretakerId)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({ sendReminderModel ->

                    if (isViewAttached) {
                        view.showSnackbar(ValmeraApplication.instance.getString(R.string.reminder_sent_successfully))
                        view.showLoader()
                    }

                }, { throwable ->

                    if (isViewAttached) {
                        view.showLoader()
                        val bundle = Bundle()
                        bundle.putInt(EXTRA_RECORD_ID, feeRecordId)
                        bundle.putInt(EXTRA_INSTALMENT_ID, feeDetailId)
                        // The raw caretakerId, possibly -1, is saved so that a rerun maps it to
                        // null again.
                        bundle.putInt(EXTRA_CARETAKER_ID, caretakerId)
                        handleError(throwable as? RetrofitException, bundle, API_REMINDER)
                    }

                }))

    }
}
