/*
 * Callbacks the paid presenter drives: the summary model, one page of paid transactions per call,
 * and the batch list already sorted by name.
 */
package app.feemanagement.paid.mvp;

import co.valmera.app.data.model.batch.list.BatchList;
import co.valmera.app.data.model.payments.transactions.FeeTransaction;
import co.valmera.app.data.model.payments.transactions.PaidSummaryModel;

import app.ui.base.SessionView;

import java.util.ArrayList;
import java.util.List;

public interface PaidView extends SessionView {

  void showSummary(PaidSummaryModel model);

  void showTransactions(ArrayList<FeeTransaction> transactions);

  void showBatches(List<BatchList> batchesList);
  
}
