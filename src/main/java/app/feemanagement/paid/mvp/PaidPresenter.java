/*
 * Drives the paid-fees screen by requesting a paid summary, pages of paid transactions and a
 * tutor's batch list. isTutorUser decides whether the summary and transaction calls go to the
 * tutor or the student endpoints. Each request runs on the io scheduler, is observed on the ui
 * scheduler and is held in the shared CompositeDisposable. Two flags, one per request, let
 * hideLoadingIfIdle call showLoader only once both the summary and the transactions have settled.
 * On failure the request arguments are packed into a Bundle for handleError, and handleSuccess
 * replays them by API name.
 */
package app.feemanagement.paid.mvp;

import android.os.Bundle;

import co.valmera.app.data.model.batch.list.TotalBatchesModel;
import co.valmera.app.data.model.payments.transactions.FeeTransactionModel;
import co.valmera.app.data.model.payments.transactions.PaidSummaryModel;
import co.valmera.app.data.network.retrofit.RetrofitException;
import co.valmera.app.ui.base.BasePresenter;

import app.network.api.ApiDelegate;
import app.util.AppHelper;
import app.util.AppUtils;
import app.util.SchedulerProvider;
import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

import java.util.Collections;
import java.util.HashSet;

import javax.inject.Inject;

public class PaidPresenter<V extends PaidView> extends BasePresenter<V>
    implements PaidPresenterContract<V> {

  // ---- Fields ----
  public boolean isTransactionsLoading, isSummaryLoading;
  /**
   * Sent as the batch filter with every summary and transaction request; it stays null until
   * setBatchFilter is called.
   */
  public String batchFilter;
    /**
     * Transaction paging offset; it moves forward by 20 only after a full page, and resetOffset
     * sets it back to 0 for a fresh list.
     */
    public int offset = 0;
    /**
     * Turns false once a page comes back with fewer than 20 rows.
     */
    public boolean hasMoreTransactions = true;
    /**
     * Separate from isTransactionsLoading; it is set only around transaction requests and is
     * reported through isLoading().
     */
    public boolean isLoading = false;

  @Inject
  public PaidPresenter(ApiDelegate apiDelegate, SchedulerProvider schedulerProvider,
      CompositeDisposable compositeDisposable) {
    super(apiDelegate, schedulerProvider, compositeDisposable);
  }

  // ---- Public Methods ----
  @Override
  public void loadSummary(String startDate, String endDate, int caretakerId,  HashSet<Integer> selectedBatchIds) {
    isSummaryLoading = true;
    ((PaidView) getView()).showPlaceholder();
    Observable<PaidSummaryModel> paidSummary;
    // Tutors send the caretaker id and the joined batch ids, with -1 sent as null. Students send
    // the stored sort order instead, where -1 also becomes null, and the caretaker and batch
    // arguments go unused.
    if (isTutorUser()) {
      paidSummary = getDataManager().getPaidSummary(getDataManager().getAuthToken(),
          batchFilter, startDate, endDate, caretakerId == -1 ? null : caretakerId, AppUtils.joinIds(selectedBatchIds));
    } else {

            paidSummary = getDataManager().getPaidSummaryStudent(getDataManager().getAuthToken(),
                  batchFilter, startDate, endDate, getDataManager().getSortOrder() == -1 ? null : getDataManager().getSortOrder());

    }
    // The error callback keeps the original arguments so that a retry can repeat exactly the same
    // query.
    getCompositeDisposable().add(paidSummary.subscribeOn(getSchedulerProvider().io())
        .observeOn(getSchedulerProvider().ui())
        .subscribe(model -> onSummaryLoaded(model),
            error -> onSummaryError(startDate, endDate, caretakerId, selectedBatchIds, error)));
  }

    @Override
    public boolean isLoading() {
        return isLoading;
    }

    @Override
    public boolean hasMorePages() {
        return hasMoreTransactions;
    }

    public void setHasMore(boolean b) {
        hasMoreTransactions = b;
    }

    public void setLoading(boolean b) {
      isLoading = b;
  }

  @Override
  public void loadTransactions(String startDate, String endDate, int caretakerId, HashSet<Integer> selectedBatchIds) {
    isTransactionsLoading = true;
    ((PaidView) getView()).showPlaceholder();

        // Set before subscribing so that isLoading() reports true while this page is in flight.
        setLoading(true);

    Observable<FeeTransactionModel> paidFeeList;
    if (isTutorUser()) {
      // Page size is fixed at 20, matching the check in onTransactionsLoaded; right after
      // resetOffset the request asks for rows 0 to 19.
      paidFeeList = getDataManager().getFeeTransactionsTutor(getDataManager().getAuthToken(),
      AppHelper.PaymentStatus.PAID.getValue(), batchFilter, 20, offset, startDate, endDate, caretakerId == -1 ? null : caretakerId, AppUtils.joinIds(selectedBatchIds));
    } else {
      paidFeeList = getDataManager().getStudentFeeTransactions(getDataManager().getAuthToken(),
          AppHelper.PaymentStatus.PAID.getValue(), batchFilter, 20, offset, startDate, endDate, getDataManager().getSortOrder() == -1 ? null : getDataManager().getSortOrder());
    }
    getCompositeDisposable().add(paidFeeList.subscribeOn(getSchedulerProvider().io())
        .observeOn(getSchedulerProvider().ui())
        .subscribe(model -> onTransactionsLoaded(model),
            error -> onTransactionsError(startDate, endDate, caretakerId, selectedBatchIds, error)));
  }

    @Override
    public void resetOffset() {
       offset = 0;
    }


    @Override
  public void loadBatchesForTutor(int tutorId) {
    ((PaidView) getView()).showPlaceholder();
    // A tutorId of -1 is sent as null; any other id is sent as a string.
    getCompositeDisposable().add(getDataManager().getTutorBatchDetails(getDataManager().getAuthToken(), tutorId == -1 ? null : String.valueOf(tutorId), null)
            .subscribeOn(getSchedulerProvider().io())
            .observeOn(getSchedulerProvider().ui())
            .subscribe(model -> onBatchesLoaded(model), error -> onBatchesError(error)));

  }

  // ---- Private Methods ----
  private void onSummaryLoaded(PaidSummaryModel model) throws Exception {
    // A result that arrives after the view detaches is dropped, and the flags are left as they
    // are.
    if (!isViewAttached()) {
      return;
    }
    ((PaidView) getView()).showSummary(model);
    // Cleared before hideLoadingIfIdle runs, so that the check sees this request as finished.
    isSummaryLoading = false;
    hideLoadingIfIdle();
  }

  private void onSummaryError(String startDate, String endDate, int caretakerId, HashSet<Integer> selectedBatchIds, Throwable throwable)
      throws Exception {
    if (!isViewAttached()) {
      return;
    }
    isSummaryLoading = false;
    hideLoadingIfIdle();

    // These keys must match the ones handleSuccess reads. caretakerId is stored unchanged, so a -1
    // is mapped to null again on replay.
    Bundle bundle = new Bundle();
    bundle.putString("PARAM_START_DATE", startDate);
    bundle.putString("PARAM_END_DATE", endDate);
      bundle.putInt("CARETAKER_TUTOR_ID", caretakerId);
    bundle.putSerializable("SELECTED_BATCH_IDS", selectedBatchIds);
    // Only a RetrofitException reaches handleError; any other failure stops here, with the flags
    // already cleared.
    if (throwable instanceof RetrofitException) {
      handleError((RetrofitException) throwable, bundle, "API_SUMMARY");
    }
  }


  private void onTransactionsLoaded(FeeTransactionModel model) throws Exception {
    if (!isViewAttached()) {
      return;
    }

        // Example: a page of 20 rows keeps paging on and moves offset from 0 to 20, while a page
        // of 13 rows ends paging and leaves offset unchanged.
        if (model.getTransactionList().size() < 20) {
            setHasMore(false);
        } else {
            setHasMore(true);
            offset += 20;
        }

    isTransactionsLoading = false;
    hideLoadingIfIdle();
    setLoading(false);
    ((PaidView) getView()).showTransactions(model.getTransactionList());

  }

  private void onTransactionsError(String startDate, String endDate,
       int caretakerId, HashSet<Integer> selectedBatchIds, Throwable throwable) throws Exception {
    if (!isViewAttached()) {
      return;
    }
    isTransactionsLoading = false;
    hideLoadingIfIdle();
      setLoading(false);

    Bundle bundle = new Bundle();
    bundle.putString("PARAM_START_DATE", startDate);
    bundle.putString("PARAM_END_DATE", endDate);
      bundle.putInt("CARETAKER_TUTOR_ID", caretakerId);
    bundle.putSerializable("SELECTED_BATCH_IDS", selectedBatchIds);
    if (throwable instanceof RetrofitException) {
      handleError((RetrofitException) throwable, bundle, "API_TRANSACTIONS");
    }
  }

  private void onBatchesLoaded(TotalBatchesModel model) throws Exception {
    if (!isViewAttached()) {
      return;
    }
    ((PaidView) getView()).showLoader();
    // When the model or its nested batch list is null, showBatches is not called.
    if (model != null) {
      if (model.getTotalBatches() != null && model.getTotalBatches().getBatchesList() != null) {
        // Sorts the list in place by lower-cased name, so "alpha" comes before "Beta".
        Collections.sort(model.getTotalBatches().getBatchesList(), (o1, o2) -> o1.getName().toLowerCase().compareTo(o2.getName().toLowerCase()));

        ((PaidView) getView()).showBatches(model.getTotalBatches().getBatchesList());
      }
    }
  }

  private void onBatchesError(Throwable throwable) throws Exception {
    if (!isViewAttached()) {
      return;
    }
    ((PaidView) getView()).showLoader();
  }

  /**
   * Calls showLoader only when neither the summary request nor the transactions request is
   * pending, so whichever of the two finishes second triggers it.
   */
  public final void hideLoadingIfIdle() {
    if (!isTransactionsLoading && !isSummaryLoading) {
      ((PaidView) getView()).showLoader();
    }
  }

  @Override
  public void setBatchFilter(String batchFilter) {
    this.batchFilter = batchFilter;
  }

  // Repeats the request that failed under apiName.
  @Override
  public void handleSuccess(Bundle bundle, String apiName) {
    // These names must match the ones passed to handleError; any other name does nothing.
    if (apiName.equals("API_SUMMARY")) {
      loadSummary(bundle.getString("PARAM_START_DATE"),
          bundle.getString("PARAM_END_DATE"), bundle.getInt("CARETAKER_TUTOR_ID"), (HashSet<Integer>) bundle.getSerializable("SELECTED_BATCH_IDS"));
    } else if (apiName.equals("API_TRANSACTIONS")) {
      loadTransactions(bundle.getString("PARAM_START_DATE"),
          bundle.getString("PARAM_END_DATE"), bundle.getInt("CARETAKER_TUTOR_ID"), (HashSet<Integer>) bundle.getSerializable("SELECTED_BATCH_IDS"));
    }
  }
}
