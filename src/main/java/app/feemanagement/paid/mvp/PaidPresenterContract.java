/*
 * Operations the paid-fees view calls on its presenter: summary and paged transaction loads
 * sharing date, caretaker and batch arguments, paging queries, batch filtering and tutor batches.
 */
package app.feemanagement.paid.mvp;

import app.ui.base.PresenterView;

import java.util.HashSet;

public interface PaidPresenterContract<V extends PaidView> extends PresenterView<V> {

  void loadSummary(String startDate, String endDate, int caretakerId, HashSet<Integer> selectedBatchIds);

    boolean isLoading();

    boolean hasMorePages();

  void loadTransactions(String startDate, String endDate, int caretakerId, HashSet<Integer> selectedBatchIds);

    void resetOffset();

  void setBatchFilter(String batchFilter);

  void loadBatchesForTutor(int tutorId);
  
}
