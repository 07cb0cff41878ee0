/*
 * Pages through the tutor's unpaid fee transactions 20 at a time and opens RecordPaymentActivity
 * for a tapped row. loadTransactions requests the UNPAID status from the current offset.
 * showTransactions appends the page, moves the offset and sets hasMore. Scrolling to the last row
 * asks for the next page while no request is pending. After a payment is recorded with RESULT_OK,
 * the list is cleared and reloaded from offset 0. transactions and the adapter are appended
 * together, so a row's position indexes its transaction.
 */
package co.valmera.app.ui.tutor.feemanagement.unpaid;

import android.content.Intent;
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

import app.network.api.ApiDelegate;
import app.ui.base.BaseFragment;
import app.util.AppHelper;

import co.valmera.app.R;
import co.valmera.app.data.model.payments.transactions.FeeTransaction;
import co.valmera.app.data.model.payments.transactions.FeeTransactionModel;
import co.valmera.app.ui.tutor.feemanagement.paid.FeeTransactionText;
import co.valmera.app.ui.tutor.feemanagement.recordpayment.RecordPaymentActivity;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;

/** Unpaid fees of the tutor ("CARETAKER_TUTOR_ID"), 20 a page; an instalment opens the record-payment screen. */
public class UnpaidFragment extends BaseFragment {
    /**
     * onActivityResult matches this code to recognise the record-payment screen's reply.
     */
    private static final int REQUEST_RECORD_PAYMENT = 101;
    private final CompositeDisposable disposables = new CompositeDisposable();
    private final ArrayList<FeeTransaction> transactions = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private int tutorId;
    private int offset = 0;
    /**
     * hasMore is false once a page shorter than 20 arrives. loading is true while a request is
     * pending, which stops the scroll listener from starting another one.
     */
    private boolean hasMore = true, loading = false;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_fee_transactions, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        getAppComponent().injectUnpaidFragment(this);
        // The tutor id is -1 when there are no arguments or no CARETAKER_TUTOR_ID key. It is sent
        // as null in that case.
        tutorId = getArguments() == null ? -1 : getArguments().getInt("CARETAKER_TUTOR_ID", -1);
        super.onViewCreated(view, savedInstanceState);
        // These fields live on the fragment and outlive its view, so paging starts again from
        // scratch each time a view is created.
        offset = 0;
        hasMore = true;
        transactions.clear();
        loadTransactions();
    }

    @Override
    public void bindViews(View view) {
        ((TextView) view.findViewById(R.id.tv_summary)).setText(R.string.unpaid);
        ListView list = view.findViewById(R.id.lv_transactions);
        adapter = new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1);
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, v, position, id) -> startActivityForResult(
                new Intent(getActivity(), RecordPaymentActivity.class)
                        .putExtra("param_fee_transaction", transactions.get(position))
                        .putExtra("CARETAKER_TUTOR_ID", tutorId), REQUEST_RECORD_PAYMENT));
        list.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override public void onScrollStateChanged(AbsListView v, int state) { }
            @Override
            public void onScroll(AbsListView v, int first, int visible, int total) {
                // This fires when the last row is visible. For example, with first 30, visible 10
                // and total 40, the next page loads if hasMore is true and nothing is pending.
                if (total > 0 && first + visible == total && hasMore && !loading) loadTransactions();
            }
        });
    }

    private void loadTransactions() {
        ApiDelegate dataManager = getBaseActivity().dataManager;
        loading = true;
        // The UNPAID status value, page size 20, the current offset and the tutor id are the only
        // arguments set here. The other arguments are null.
        disposables.add(dataManager.getFeeTransactionsForBatches(dataManager.getAuthToken(), AppHelper.PaymentStatus.UNPAID.getValue(),
                        null, 20, offset, null, null, tutorId == -1 ? null : tutorId, null)
                .subscribeOn(getBaseActivity().schedulerProvider.io())
                .observeOn(getBaseActivity().schedulerProvider.ui())
                .subscribe(this::showTransactions, error -> {
                    // loading is reset on error so a later scroll can try again.
                    loading = false;
                    showSnackbar(getString(R.string.something_went_wrong));
                }));
    }

    private void showTransactions(FeeTransactionModel model) {
        loading = false;
        // A full page of 20 keeps hasMore true, while 7 results set it false. The offset then
        // moves by the page size, for example from 20 to 40.
        hasMore = model.getTransactionList().size() >= 20;
        offset += model.getTransactionList().size();
        transactions.addAll(model.getTransactionList());
        for (FeeTransaction transaction : model.getTransactionList()) adapter.add(FeeTransactionText.of(transaction));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_RECORD_PAYMENT && resultCode == android.app.Activity.RESULT_OK) {
            // A recorded payment can remove a row from the unpaid list, so the list is rebuilt
            // from the first page instead of patched.
            offset = 0;
            transactions.clear();
            adapter.clear();
            loadTransactions();
        }
    }

    @Override
    public void onDestroyView() {
        // Disposing here stops callbacks from touching the adapter after the view is gone.
        disposables.clear();
        super.onDestroyView();
    }
}
