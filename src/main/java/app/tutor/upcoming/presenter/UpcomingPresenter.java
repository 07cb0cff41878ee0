/*
 * Declares what the Upcoming-payments screen may ask of its presenter: loading the summary, paged
 * transactions and batches under date, fee-frequency and batch filters, sending reminders, and
 * reading the paging state.
 */
package app.tutor.upcoming.presenter;

import app.ui.base.PresenterView;

import java.util.HashSet;

/**
 * Presenter contract for the Upcoming-payments tab.
 */
public interface UpcomingPresenter<V extends UpcomingView> extends PresenterView<V> {

    void fetchSummary(String startDate, String endDate, int feeFrequency, HashSet<Integer> batchIds);

    void fetchTransactions(String startDate, String endDate, int feeFrequency, HashSet<Integer> batchIds);

    void fetchBatches(int feeFrequency);

    void sendReminder(int feeId, int feeStructureId, int feeFrequency);

    void setTutorFilter(String tutorId);

    void resetOffset();

    boolean isRefreshing();

    boolean hasMore();
}
