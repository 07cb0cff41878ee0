/*
 * Shows upcoming fee transactions under a summary header, lets the tutor filter by one batch, and
 * sends a reminder for a tapped transaction. The paging state lives in the presenter, through
 * hasMore, isRefreshing and resetOffset, and this view only appends what showTransactions
 * delivers. The batchIds set is the filter passed to every summary and transaction fetch.
 * onViewCreated asks for the summary, the first page and the batch list. showBatches makes the
 * summary text the filter button, and picking a batch clears the list, resets the presenter offset
 * and fetches again.
 */
package co.valmera.app.ui.tutor.feemanagement.upcoming;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import app.tutor.upcoming.presenter.UpcomingPresenter;
import app.tutor.upcoming.presenter.UpcomingView;
import app.ui.base.BaseFragment;

import co.valmera.app.R;
import co.valmera.app.data.model.batch.list.BatchList;
import co.valmera.app.data.model.payments.transactions.FeeTransaction;
import co.valmera.app.data.model.payments.transactions.UpcomingSummaryModel;
import co.valmera.app.ui.tutor.feemanagement.paid.FeeTransactionText;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/** Upcoming fees of the tutor ("CARETAKER_TUTOR_ID"): summary, instalments 20 a page, batch filter; an instalment sends its reminder. */
public class UpcomingFragment extends BaseFragment implements UpcomingView {
    public UpcomingPresenter<UpcomingView> presenter;
    private ArrayAdapter<String> adapter;
    private final ArrayList<FeeTransaction> transactions = new ArrayList<>();
    /**
     * Starts empty. A pick replaces its contents with one id, so it never holds more than one.
     */
    private final HashSet<Integer> batchIds = new HashSet<>();
    private TextView tvSummary;
    private int tutorId;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_fee_transactions, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        getAppComponent().injectUpcomingFragment(this);
        // The view is attached before the fetches below, so their replies have a view to call back
        // into.
        presenter.attachPresenter(this);
        tutorId = getArguments() == null ? -1 : getArguments().getInt("CARETAKER_TUTOR_ID", -1);
        super.onViewCreated(view, savedInstanceState);
        // The list is held on the fragment and outlives the view, so it is emptied before the
        // first page is fetched again.
        transactions.clear();
        presenter.fetchSummary(null, null, tutorId, batchIds);
        presenter.fetchTransactions(null, null, tutorId, batchIds);
        presenter.fetchBatches(tutorId);
    }

    @Override
    public void bindViews(View view) {
        tvSummary = view.findViewById(R.id.tv_summary);
        ListView list = view.findViewById(R.id.lv_transactions);
        adapter = new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1);
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, v, position, id) -> {
            FeeTransaction transaction = transactions.get(position);
            // A reminder needs both the transaction's userFeeId and its own id. The tap does not
            // change the list.
            presenter.sendReminder(transaction.getUserFeeId(), transaction.getId(), tutorId);
        });
        list.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override public void onScrollStateChanged(AbsListView v, int state) { }
            @Override
            public void onScroll(AbsListView v, int first, int visible, int total) {
                // The presenter's hasMore and isRefreshing decide whether a further page is
                // requested, which keeps a fast scroll from sending duplicate fetches.
                if (total > 0 && first + visible == total && presenter.hasMore() && !presenter.isRefreshing()) {
                    presenter.fetchTransactions(null, null, tutorId, batchIds);
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        presenter.onDetach();
        super.onDestroyView();
    }

    @Override
    public void showTransactions(ArrayList<FeeTransaction> transactionList) {
        transactions.addAll(transactionList);
        for (FeeTransaction transaction : transactionList) adapter.add(FeeTransactionText.of(transaction));
    }

    @Override
    public void showBatches(List<BatchList> batchesList) {
        // Until the batches arrive, the summary text has no click listener, so filtering is not
        // possible before then.
        tvSummary.setOnClickListener(v -> {
            String[] names = new String[batchesList.size()];
            for (int i = 0; i < names.length; i++) names[i] = batchesList.get(i).getName();
            new AlertDialog.Builder(requireContext()).setItems(names, (dialog, which) -> {
                batchIds.clear();
                // Single choice: the set is cleared and then given only the picked batch's id.
                batchIds.add(batchesList.get(which).getBatchId());
                transactions.clear();
                adapter.clear();
                // The offset is reset and both lists are cleared before fetching, so the filtered
                // results start at the first page and row positions still match transactions.
                presenter.resetOffset();
                presenter.fetchSummary(null, null, tutorId, batchIds);
                presenter.fetchTransactions(null, null, tutorId, batchIds);
            }).show();
        });
    }

    @Override
    public void showSummary(UpcomingSummaryModel upcomingSummaryModel) {
        // Only a fixed label is shown, and the contents of the summary model are not displayed.
        tvSummary.setText(R.string.upcoming);
    }
}
