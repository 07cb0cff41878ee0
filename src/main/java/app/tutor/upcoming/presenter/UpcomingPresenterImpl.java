/*
 * Drives the Upcoming-payments tab. It issues summary, transaction, batch and reminder requests
 * through the api delegate, runs them on the io scheduler and delivers their results on the ui
 * scheduler to the attached view. Summary and transaction requests can be in flight at the same
 * time, so two flags track which are pending, and hideLoaderIfIdle acts only once both are clear.
 * Transactions are paged twenty at a time, with an offset kept between calls. When a request
 * fails, its arguments are packed into a Bundle under a tag, and handleSuccess reads those same
 * tags to replay the call.
 */
package app.tutor.upcoming.presenter;

import android.os.Bundle;

import co.valmera.app.ValmeraApplication;
import co.valmera.app.R;
import co.valmera.app.data.model.batch.list.TotalBatchesModel;
import co.valmera.app.data.model.payments.SendReminderModel;
import co.valmera.app.data.model.payments.transactions.FeeTransactionModel;
import co.valmera.app.data.model.payments.transactions.UpcomingSummaryModel;
import co.valmera.app.data.network.retrofit.RetrofitException;
import co.valmera.app.ui.base.BasePresenter;

import app.network.api.ApiDelegate;
import app.util.AppHelper;
import app.util.AppUtils;
import app.util.SchedulerProvider;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.Observable;

import java.util.Collections;
import java.util.HashSet;

import javax.inject.Inject;

public class UpcomingPresenterImpl<V extends UpcomingView> extends BasePresenter<V>
        implements UpcomingPresenter<V> {

    /**
     * Sent unchanged with every summary and transaction request; it stays null until
     * setTutorFilter is called.
     */
    public String tutorFilter;
    /**
     * Offset of the next transaction page; it advances by 20 only after a full page arrives and
     * goes back to 0 only through resetOffset.
     */
    public int transactionOffset = 0;
    /**
     * Starts true so the first page can be requested, then is set from the size of each page that
     * loads.
     */
    public boolean hasMore = true;
    /**
     * True from the start of a transaction request until that request succeeds or fails; summary
     * requests never change it.
     */
    public boolean refreshing = false;
    // Summary and transaction calls run side by side; the flags below + the helper keep the
    // loader until both calls have completed.
    public boolean transactionsLoading;
    public boolean summaryLoading;

    @Inject
    public UpcomingPresenterImpl(ApiDelegate dataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }

    @Override
    public boolean isRefreshing() {
        return refreshing;
    }

    @Override
    public boolean hasMore() {
        return hasMore;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
    }

    @Override
    public void resetOffset() {
        transactionOffset = 0;
    }

    /**
     * Calls the view's showLoader only when neither flag is set, so whichever response arrives
     * second triggers it. For example, if the summary finishes first, transactionsLoading is still
     * true and nothing happens until the transaction callback clears it.
     */
    public final void hideLoaderIfIdle() {
        if (!transactionsLoading && !summaryLoading) {
            getMvpView().showLoader();
        }
    }

    @Override
    public void fetchSummary(String startDate, String endDate, int feeFrequency, HashSet<Integer> batchIds) {
        // Set before the request is built, so a transaction response arriving in the meantime does
        // not trigger the showLoader call in hideLoaderIfIdle.
        summaryLoading = true;
        getMvpView().showPlaceholder();
        Observable<UpcomingSummaryModel> observable;
        // Tutor users get a summary filtered by fee frequency and by the joined batch ids. Other
        // users get one filtered by the stored sort order instead, and their batch ids and fee
        // frequency are not sent.
        if (isTutorUser()) {
            // A feeFrequency of -1 means no filter and is sent as null; any other value is boxed
            // and sent.
            observable = getDataManager().getFeeSummaryUpcoming(getDataManager().getAuthToken(), tutorFilter, startDate, endDate, (feeFrequency != -1 ? feeFrequency : null), AppUtils.joinIds(batchIds));
        } else {
            observable = getDataManager().getUpcomingSummary(getDataManager().getAuthToken(), tutorFilter, startDate, endDate, getDataManager().getSortOrder() != -1 ? getDataManager().getSortOrder() : null);
        }
        getCompositeDisposable().add(observable
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(response -> onSummaryLoaded(response)
                        , throwable -> onSummaryError(startDate, endDate, feeFrequency, batchIds, throwable)));
    }

    private void onSummaryLoaded(UpcomingSummaryModel response) throws Exception {
        // Responses that arrive after the view has detached are dropped, which also leaves
        // summaryLoading true until the next fetch.
        if (!isViewAttached()) {
            return;
        }
        getMvpView().showSummary(response);
        summaryLoading = false;
        hideLoaderIfIdle();
    }

    private void onSummaryError(String startDate, String endDate, int feeFrequency, HashSet<Integer> batchIds, Throwable throwable) throws Exception {
        if (!isViewAttached()) {
            return;
        }
        // The flag is cleared before the error is handed off, so a pending transaction request can
        // still trigger the loader call on its own.
        summaryLoading = false;
        hideLoaderIfIdle();
        Bundle bundle = new Bundle();
        bundle.putString("PARAM_START_DATE", startDate);
        bundle.putString("PARAM_END_DATE", endDate);
        // The fee frequency is stored under this key, and handleSuccess reads it back from the
        // same key when it replays the call.
        bundle.putInt("CARETAKER_TUTOR_ID", feeFrequency);
        bundle.putSerializable("SELECTED_BATCH_IDS", batchIds);
        // The tag API_SUMMARY lets handleSuccess route a replay to fetchSummary with these same
        // arguments.
        handleError((RetrofitException) throwable, bundle, "API_SUMMARY");
    }

    @Override
    public void setTutorFilter(String tutorId) {
        tutorFilter = tutorId;
    }

    @Override
    public void fetchTransactions(String startDate, String endDate, int feeFrequency, HashSet<Integer> batchIds) {
        transactionsLoading = true;
        getMvpView().showPlaceholder();
        // Marks a page load as in progress, so callers can check isRefreshing before asking for
        // another page.
        setRefreshing(true);
        Observable<FeeTransactionModel> observable;
        if (isTutorUser()) {
            observable = getDataManager()
                    .getFeeTransactionsForBatches(getDataManager().getAuthToken(),
                            AppHelper.PaymentStatus.UPCOMING.getValue(), tutorFilter, 20, transactionOffset, startDate, endDate, (feeFrequency != -1 ? feeFrequency : null), AppUtils.joinIds(batchIds));
        } else {
            // Non-tutor requests send the stored sort order, or null when it is -1, in place of
            // the fee frequency and batch ids.
            observable = getDataManager().getFeeTransactions(getDataManager().getAuthToken(), AppHelper.PaymentStatus.UPCOMING.getValue(), tutorFilter, 20, transactionOffset, startDate, endDate, getDataManager().getSortOrder() != -1 ? getDataManager().getSortOrder() : null);
        }
        getCompositeDisposable().add(observable.subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(response -> onTransactionsLoaded(response)
                        , throwable -> onTransactionsError(startDate, endDate, feeFrequency, batchIds, throwable)));
    }

    private void onTransactionsLoaded(FeeTransactionModel response) throws Exception {
        if (!isViewAttached()) {
            return;
        }
        // A short page ends paging. With an offset of 40 and 7 results, hasMore becomes false and
        // the offset stays at 40; a full page of 20 moves the offset to 60 for the next call.
        if (response.getTransactionList().size() < 20) {
            setHasMore(false);
        } else {
            setHasMore(true);
            transactionOffset += 20;
        }
        transactionsLoading = false;
        hideLoaderIfIdle();
        setRefreshing(false);
        // The view receives the page only after the flags are cleared, so at that point
        // isRefreshing is false and hasMore is already updated.
        getMvpView().showTransactions(response.getTransactionList());
    }

    private void onTransactionsError(String startDate, String endDate, int feeFrequency, HashSet<Integer> batchIds, Throwable throwable) throws Exception {
        if (!isViewAttached()) {
            return;
        }
        // Clearing both flags on failure lets the loader and paging recover. The offset is not
        // advanced, so a replay asks for the same page.
        transactionsLoading = false;
        hideLoaderIfIdle();
        setRefreshing(false);
        Bundle bundle = new Bundle();
        bundle.putString("PARAM_START_DATE", startDate);
        bundle.putString("PARAM_END_DATE", endDate);
        bundle.putInt("CARETAKER_TUTOR_ID", feeFrequency);
        bundle.putSerializable("SELECTED_BATCH_IDS", batchIds);
        handleError((RetrofitException) throwable, bundle, "API_TRANSACTIONS");
    }

    @Override
    public void handleSuccess(Bundle bundle, String from) {
        // Routes by the tag each error handler passed to handleError and rebuilds the call from
        // the bundle's keys; an unrecognised tag does nothing.
        switch (from) {
            case "API_REMINDER":
                sendReminder(bundle.getInt("PARAM_RECORD_ID"), bundle.getInt("PARAM_INSTALLMENT_ID"), bundle.getInt("CARETAKER_TUTOR_ID"));
                break;
            case "API_SUMMARY":
                // The batch id set comes back as a Serializable, so this unchecked cast relies on
                // onSummaryError having stored a HashSet.
                fetchSummary(bundle.getString("PARAM_START_DATE"), bundle.getString("PARAM_END_DATE"), bundle.getInt("CARETAKER_TUTOR_ID"), (HashSet<Integer>) bundle.getSerializable("SELECTED_BATCH_IDS"));
                break;
            case "API_TRANSACTIONS":
                fetchTransactions(bundle.getString("PARAM_START_DATE"), bundle.getString("PARAM_END_DATE"), bundle.getInt("CARETAKER_TUTOR_ID"), (HashSet<Integer>) bundle.getSerializable("SELECTED_BATCH_IDS"));
                break;
        }
    }

    @Override
    public void sendReminder(int feeId, int activeInstallmentId, int feeFrequency) {
        getMvpView().showPlaceholder();
        // A feeFrequency of -1 is again sent as null. Reminder requests touch neither loading
        // flag, so they never affect hideLoaderIfIdle.
        getCompositeDisposable().add(getDataManager().sendFeeReminder(getDataManager().getAuthToken(), feeId, activeInstallmentId, (feeFrequency == -1 ? null : Integer.valueOf(feeFrequency)))
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui()).subscribe(sendReminderModel -> onReminderSent(sendReminderModel), throwable -> onReminderError(feeId, activeInstallmentId, feeFrequency, throwable)));
    }

    private void onReminderSent(SendReminderModel sendReminderModel) throws Exception {
        if (!isViewAttached()) {
            return;
        }
        getMvpView().showSnackbar(ValmeraApplication.context.getString(R.string.reminder_sent_successfully));
        // Calls showLoader directly after the success message, whatever summary or transaction
        // requests are still pending.
        getMvpView().showLoader();
    }

    private void onReminderError(int feeId, int activeInstallmentId, int feeFrequency, Throwable throwable) throws Exception {
        if (!isViewAttached()) {
            return;
        }
        // Calls showLoader before handing the error off, and stores all three arguments so
        // handleSuccess can resend the same reminder.
        getMvpView().showLoader();
        final Bundle bundle = new Bundle();
        bundle.putInt("PARAM_RECORD_ID", feeId);
        bundle.putInt("PARAM_INSTALLMENT_ID", activeInstallmentId);
        bundle.putInt("CARETAKER_TUTOR_ID", feeFrequency);
        handleError((RetrofitException) throwable, bundle, "API_REMINDER");
    }

    @Override
    public void fetchBatches(int feeFrequency) {
        getMvpView().showPlaceholder();
        // Batches are requested for the given fee frequency, passed as text, or as null when it is
        // -1; the second filter is always null.
        getCompositeDisposable().add(getDataManager()
                .getTutorBatchDetails(getDataManager().getAuthToken(), feeFrequency == -1 ? null : String.valueOf(feeFrequency), null)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(response -> onBatchesLoaded(response), throwable -> onBatchesError(throwable)));
    }

    private void onBatchesError(Throwable throwable) throws Exception {
        if (!isViewAttached()) {
            return;
        }
        // A failure here only calls showLoader; no bundle is kept, so there is nothing for
        // handleSuccess to replay.
        getMvpView().showLoader();
    }

    private void onBatchesLoaded(TotalBatchesModel response) throws Exception {
        if (!isViewAttached()) {
            return;
        }
        getMvpView().showLoader();
        // If the model, its wrapper or its list is null, the view update is skipped, after
        // showLoader has already been called.
        if (response != null && response.getTotalBatches() != null && response.getTotalBatches().getBatchesList() != null) {
            // Sorts the list in place by lowercased name, so the ordering ignores case, then
            // passes that same list to the view.
            Collections.sort(response.getTotalBatches().getBatchesList(), (lhs, rhs) -> lhs.getName().toLowerCase().compareTo(rhs.getName().toLowerCase()));
            getMvpView().showBatches(response.getTotalBatches().getBatchesList());
        }
    }

}
