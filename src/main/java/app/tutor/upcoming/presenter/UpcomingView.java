/*
 * Callbacks the presenter uses to hand results to the screen: a page of fee transactions, the
 * name-sorted batch list and the summary, in addition to the shared session view methods.
 */
package app.tutor.upcoming.presenter;

import co.valmera.app.data.model.batch.list.BatchList;
import co.valmera.app.data.model.payments.transactions.FeeTransaction;
import co.valmera.app.data.model.payments.transactions.UpcomingSummaryModel;

import app.ui.base.SessionView;

import java.util.ArrayList;
import java.util.List;

public interface UpcomingView extends SessionView {

    void showTransactions(ArrayList<FeeTransaction> transactionList);

    void showBatches(List<BatchList> batchesList);

    void showSummary(UpcomingSummaryModel upcomingSummaryModel);
}
