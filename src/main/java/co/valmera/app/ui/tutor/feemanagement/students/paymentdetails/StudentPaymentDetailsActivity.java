/*
 * Shows one student's fee transactions for the tutor and lets the tutor record a payment for an
 * unpaid one. onCreate reads the student and tutor id, and loadTransactions fetches the list.
 * showTransactions replaces both the transactions list and the adapter, so a row position maps to
 * its transaction. Tapping a row whose isPaid is 0 opens RecordPaymentActivity, and when that
 * returns RESULT_OK the list is fetched again. Pending requests are disposed in onDestroy.
 */
package co.valmera.app.ui.tutor.feemanagement.students.paymentdetails;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import co.valmera.app.R;
import co.valmera.app.data.model.base.StudentBaseModel;
import co.valmera.app.data.model.payments.transactions.FeeTransaction;
import co.valmera.app.data.model.payments.transactions.FeeTransactionModel;
import co.valmera.app.ui.base.BaseActivity;
import co.valmera.app.ui.tutor.feemanagement.paid.FeeTransactionText;
import co.valmera.app.ui.tutor.feemanagement.recordpayment.RecordPaymentActivity;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;

/** One student's ("PARAM_STUDENT") fee instalments for the tutor ("CARETAKER_TUTOR_ID"); an unpaid one opens the record-payment screen. */
public class StudentPaymentDetailsActivity extends BaseActivity {
    /**
     * onActivityResult matches this code to recognise the record-payment screen's reply.
     */
    private static final int REQUEST_RECORD_PAYMENT = 102;
    private final CompositeDisposable disposables = new CompositeDisposable();
    private final ArrayList<FeeTransaction> transactions = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private StudentBaseModel student;
    private int tutorId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_payment_details);
        getActivityComponent().injectStudentPaymentDetailsActivity(this);
        // The caller must pass PARAM_STUDENT, because its name and id are read without a null
        // check.
        student = getIntent().getParcelableExtra("PARAM_STUDENT");
        tutorId = getIntent().getIntExtra("CARETAKER_TUTOR_ID", -1);
        ((TextView) findViewById(R.id.tv_student_name)).setText(student.getName());
        ListView list = findViewById(R.id.lv_transactions);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, v, position, id) -> {
            FeeTransaction transaction = transactions.get(position);
            // Rows whose isPaid is not 0 do nothing when tapped.
            if (transaction.getIsPaid() == 0) {
                startActivityForResult(new Intent(this, RecordPaymentActivity.class)
                        .putExtra("param_fee_transaction", transaction)
                        .putExtra("CARETAKER_TUTOR_ID", tutorId), REQUEST_RECORD_PAYMENT);
            }
        });
        loadTransactions();
    }

    private void loadTransactions() {
        // A tutor id of -1, which is the default when the extra is missing, is sent as null.
        disposables.add(dataManager.getFeeTransactionsStudent(dataManager.getAuthToken(), student.getStudentId(), null, tutorId == -1 ? null : tutorId)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe(this::showTransactions, error -> showSnackbar(getString(R.string.something_went_wrong))));
    }

    private void showTransactions(FeeTransactionModel model) {
        // Both lists are cleared first, so a reload after a payment replaces rows instead of
        // duplicating them and positions stay aligned.
        transactions.clear();
        adapter.clear();
        transactions.addAll(model.getTransactionList());
        for (FeeTransaction transaction : model.getTransactionList()) adapter.add(FeeTransactionText.of(transaction));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result, such as a cancelled payment, leaves the list as it is.
        if (requestCode == REQUEST_RECORD_PAYMENT && resultCode == RESULT_OK) loadTransactions();
    }

    @Override
    protected void onDestroy() {
        // Disposing here stops a late response from touching the adapter after the activity is
        // destroyed.
        disposables.clear();
        super.onDestroy();
    }
}
