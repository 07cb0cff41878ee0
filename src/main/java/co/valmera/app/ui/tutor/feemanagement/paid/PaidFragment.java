/*
 * Lists the tutor's paid fees with a count-and-amount summary, loading the instalments page by
 * page as the list scrolls to the end. Summary, transactions and batches are requested when the
 * view is created. Once batches arrive, tapping the summary opens a batch picker. Picking a batch
 * clears the list and the offset and then reloads both summary and transactions for that batch.
 * The batchIds set is the filter passed to every load.
 */
package co.valmera.app.ui.tutor.feemanagement.paid;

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

import app.feemanagement.paid.mvp.PaidPresenterContract;
import app.feemanagement.paid.mvp.PaidView;
import app.ui.base.BaseFragment;

import co.valmera.app.R;
import co.valmera.app.data.model.batch.list.BatchList;
import co.valmera.app.data.model.payments.transactions.FeeTransaction;
import co.valmera.app.data.model.payments.transactions.PaidSummaryModel;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/** Paid fees of the tutor ("CARETAKER_TUTOR_ID"): the summary, the paid instalments 20 a page, the batches to filter by. */
public class PaidFragment extends BaseFragment implements PaidView {
    public PaidPresenterContract<PaidView> presenter;
    private ArrayAdapter<String> adapter;
    private TextView tvSummary;
    private int tutorId;
    /**
     * Empty until a batch is picked, then holds exactly one id; the same set object goes to every
     * load.
     */
    private final HashSet<Integer> batchIds = new HashSet<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_fee_transactions, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // The presenter must be injected and attached before any load call below uses it.
        getAppComponent().injectPaidFragment(this);
        presenter.attachPresenter(this);
        // -1 when the fragment has no arguments or no tutor id in them.
        tutorId = getArguments() == null ? -1 : getArguments().getInt("CARETAKER_TUTOR_ID", -1);
        super.onViewCreated(view, savedInstanceState);
        presenter.loadSummary(null, null, tutorId, batchIds);
        presenter.loadTransactions(null, null, tutorId, batchIds);
        presenter.loadBatchesForTutor(tutorId);
    }

    @Override
    public void bindViews(View view) {
        tvSummary = view.findViewById(R.id.tv_summary);
        ListView list = view.findViewById(R.id.lv_transactions);
        adapter = new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1);
        list.setAdapter(adapter);
        list.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override public void onScrollStateChanged(AbsListView v, int state) { }
            @Override
            public void onScroll(AbsListView v, int first, int visible, int total) {
                // Asks for the next page when the last row shows and the presenter reports more
                // pages and no load in flight.
                if (total > 0 && first + visible == total && presenter.hasMorePages() && !presenter.isLoading()) {
                    presenter.loadTransactions(null, null, tutorId, batchIds);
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
    public void showSummary(PaidSummaryModel model) {
        // Fills the paid_summary format with the count and the total amount.
        tvSummary.setText(getString(R.string.paid_summary, model.getCount(), model.getAmount()));
    }

    @Override
    public void showTransactions(ArrayList<FeeTransaction> transactions) {
        for (FeeTransaction transaction : transactions) {
            // Appends rows, so each page adds to the ones already shown; the adapter is cleared
            // only when a batch is picked.
            adapter.add(FeeTransactionText.of(transaction));
        }
    }

    @Override
    public void showBatches(List<BatchList> batchesList) {
        // The batch filter: picking one reloads the list for it.
        tvSummary.setOnClickListener(v -> {
            String[] names = new String[batchesList.size()];
            for (int i = 0; i < names.length; i++) names[i] = batchesList.get(i).getName();
            new androidx.appcompat.app.AlertDialog.Builder(requireContext()).setItems(names, (dialog, which) -> {
                // Clearing first keeps the filter to the single batch just picked.
                batchIds.clear();
                batchIds.add(batchesList.get(which).getBatchId());
                // Rows and offset are reset before loading, so the new batch's list starts from
                // its first page.
                adapter.clear();
                presenter.resetOffset();
                presenter.loadSummary(null, null, tutorId, batchIds);
                presenter.loadTransactions(null, null, tutorId, batchIds);
            }).show();
        });
    }
}
