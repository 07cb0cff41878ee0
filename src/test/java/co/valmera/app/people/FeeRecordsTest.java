/*
 * Drives the tutor fee flow from start to end. A fee record worth 1000 is created in two
 * instalments of 600 and 400 through PaymentsInstallmentsPresenter. Its unpaid transactions are
 * fetched from dm, and one of them is paid through RecordPaymentPresenter. The outcome is checked
 * in the paid list, in the record's due and pending amounts and in the student payments tab.
 * Further tests pay the same instalment twice, add saved tax to the total payable, and inspect the
 * JSON bodies built to create and update a record.
 */
package co.valmera.app.people;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.feemanagement.paid.mvp.PaidPresenter;
import app.feemanagement.paid.mvp.PaidView;
import app.feemanagement.recordpayment.RecordPaymentPresenter;
import app.feemanagement.recordpayment.RecordPaymentView;
import app.feemanagement.taxdetails.TaxDetailsPresenter;
import app.feemanagement.taxdetails.TaxDetailsView;
import app.injection.userprofile.payments.PaymentsPresenterImpl;
import app.injection.userprofile.payments.PaymentsView;
import co.valmera.app.data.model.studentprofile.payments.PaymentsResponseModel;
import app.ui.tutor.feerecord.installments.PaymentsInstallmentsMvpView;
import app.ui.tutor.feerecord.installments.PaymentsInstallmentsPresenter;
import app.util.AppHelper;
import co.valmera.app.data.model.payments.feerecord.FeeRecord;
import co.valmera.app.data.model.payments.settings.FeeSettings;
import co.valmera.app.data.model.payments.transactions.FeeTransaction;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Fee records with instalments, offline payments, paid transactions and the tax on the total. */
@RunWith(RobolectricTestRunner.class)
public class FeeRecordsTest extends BackendTest {
    /**
     * One selected student (11), batch filter '[4]', gstType -1 and two instalments. The first has
     * empty remarks and an earlier due date, the second has remarks 'second'. These fields are
     * what the body-building test checks.
     */
    private static final String TERM_FEE = "{name:'Term fee', structureId:1, localSelectedStudents:[{studentId:11}],"
            + " localDeselectedStudents:[], localFilterString:'[4]', localIsAllSelected:false, handlingFeePayerType:1, gstType:-1,"
            + " discount:0, discountedAmount:1000, dateOfJoining:'2026-12-01', instalments:[{discountedAmount:600, dueDate:'2026-12-05',"
            + " isActive:1, remarks:''}, {discountedAmount:400, dueDate:'2027-01-05', isActive:1, remarks:'second'}]}";
    private PaymentsInstallmentsPresenter<PaymentsInstallmentsMvpView> record;
    private RecordPaymentPresenter<RecordPaymentView> payment;

    @Before
    public void setUp() {
        // The tutor role is set on dm in setUp, before any presenter is created.
        dm.setUserType(AppHelper.UserRole.TUTOR.getValue());
        record = new PaymentsInstallmentsPresenter<>(dm, now, disposables);
        record.attachPresenter(view(PaymentsInstallmentsMvpView.class));
        payment = new RecordPaymentPresenter<>(dm, now, disposables);
        payment.attachPresenter(view(RecordPaymentView.class));
    }

    private List<FeeTransaction> unpaid() {
        // Fetches the tutor's transactions filtered to "unpaid" and waits for the first result.
        return dm.getFeeTransactionsTutor(null, "unpaid", null, 20, 0, null, null, null, null).blockingFirst().getTransactionList();
    }

    private void pay(FeeTransaction transaction) {
        // All payment details are set on the presenter before recordPayment, which records a cash
        // payment of the given transaction with today's receipt date.
        payment.setFeeTransaction(transaction);
        payment.setPaymentMode(AppHelper.PaymentMode.CASH);
        payment.setRemarks("at the desk");
        payment.setReceiptDate(Calendar.getInstance());
        payment.recordPayment(-1);
    }

    @Test
    public void paymentOfAnInstalmentShowsAmongPaidAndLowersWhatIsDue() {
        record.setFeeRecord(json(TERM_FEE, FeeRecord.class));
        record.createFeeRecord(-1);
        assertTrue(called("showCreateSuccess"));
        List<FeeTransaction> unpaid = unpaid();
        // Creating the record yields one unpaid transaction per instalment, so two.
        assertEquals(2, unpaid.size());

        pay(unpaid.get(0));
        assertTrue(called("showReceiptOptions"));

        PaidPresenter<PaidView> paid = new PaidPresenter<>(dm, now, disposables);
        paid.attachPresenter(view(PaidView.class));
        paid.loadTransactions(null, null, -1, null);
        ArrayList<FeeTransaction> shown = last("showTransactions");
        // Only the paid 600 instalment appears, and the CASH mode comes back as the string "cash".
        assertEquals(1, shown.size());
        assertEquals(600, shown.get(0).getDiscountedAmount(), 0);
        assertEquals("cash", shown.get(0).getPaymentMode());

        // The record is fetched again by the userFeeId of the paid transaction. What is due is
        // then 1000 - 600 = 400.
        record.setFeeRecord(json("{id:" + unpaid.get(0).getUserFeeId() + "}", FeeRecord.class));
        record.fetchFeeRecord(-1);
        assertEquals(400, record.getDueAmount(), 0);
        // The pending amount is worked out from the instalments set here, and it also gives 400.
        record.setInstalments(record.getFeeRecord().getInstalments());
        assertEquals(400, record.getPendingAmount(), 0);
    }

    @Test
    public void studentsPaymentsTabSplitsInstalmentsAndTotalsTheFees() {
        // Moving the second due date far into the future makes that instalment upcoming rather
        // than due.
        record.setFeeRecord(json(TERM_FEE.replace("2027-01-05", "2999-01-05"), FeeRecord.class));
        record.createFeeRecord(-1);
        PaymentsPresenterImpl<PaymentsView> tab = new PaymentsPresenterImpl<>(dm, now, disposables);
        tab.attachPresenter(view(PaymentsView.class));
        // Student 12 has no fee record, so the tab shows its empty state.
        tab.fetchPaymentData(12, 1);
        assertTrue(called("showEmptyState6"));

        pay(unpaid().get(0));
        // For student 11, after the 600 payment: one paid, one upcoming, none due, total fees 1000
        // and 400 unpaid.
        tab.fetchPaymentData(11, 1);
        PaymentsResponseModel.Data.ResponseData data = last("showPaymentData");
        assertEquals(1, data.getInstalmentData().getPaidInstalments().size());
        assertEquals(1, data.getInstalmentData().getUpcomingInstalments().size());
        assertEquals(0, data.getInstalmentData().getDueInstalments().size());
        assertEquals(1000, data.getSummary().getTotalFees(), 0);
        assertEquals(400, data.getSummary().getTotalUnpaid(), 0);
    }

    @Test
    public void payingAnInstalmentTwiceShowsTheServersMessage() {
        record.setFeeRecord(json(TERM_FEE, FeeRecord.class));
        record.createFeeRecord(-1);
        FeeTransaction first = unpaid().get(0);
        pay(first);
        // The second payment of the same transaction is refused, and the server's message reaches
        // the view.
        pay(first);
        assertEquals("Instalment already paid", last("showErrorMessage"));
    }

    @Test
    public void totalPayableAddsTheTaxSavedInTaxDetailsOnlyWhenFeesExcludeTax() {
        TaxDetailsPresenter<TaxDetailsView> tax = new TaxDetailsPresenter<>(dm, now, disposables);
        tax.attachPresenter(view(TaxDetailsView.class));
        tax.updateTaxDetails(json("{id:1, gstNumber:'29ABCDE1234F1Z5', tax:18, address:'Main road'}", FeeSettings.class), -1);
        assertTrue(called("showTaxDetails"));
        // The saved 18 is read back through dm, which shows the update was stored and not only
        // shown.
        assertEquals(18f, dm.getFeeSettings(null, null).blockingFirst().getFeeSettings().getTax(), 0);

        record.setFeeRecord(json("{taxType:2, discountedAmountPaid:1000}", FeeRecord.class));
        // With taxType 2, the saved 18% is added: 1000 + 180 = 1180. The small tolerance allows
        // for float rounding.
        assertEquals(1180, record.getTotalPayable(), 0.001);
        record.setFeeRecord(json("{taxType:1, discountedAmountPaid:1000}", FeeRecord.class));
        // With taxType 1, nothing is added and the total stays 1000.
        assertEquals(1000, record.getTotalPayable(), 0);
    }

    @Test
    public void createBodyLeavesOutUnsetGstAndEmptyRemarksAndUpdateSendsIdsOfKnownInstalments() {
        record.setFeeRecord(json(TERM_FEE, FeeRecord.class));
        JsonObject create = record.buildCreateFeeRecordBody();
        // gstType -1 leaves gstinType out of the body altogether.
        assertFalse(create.has("gstinType"));
        // filterBatchIds is sent as the array parsed from localFilterString, and studentId lists
        // the ids from localSelectedStudents.
        assertEquals("[4]", create.get("filterBatchIds").toString());
        assertEquals("[11]", create.get("studentId").toString());
        // Empty remarks are left out of an instalment, while non-empty remarks are sent as they
        // are.
        assertFalse(create.getAsJsonArray("instalments").get(0).getAsJsonObject().has("remarks"));
        assertEquals("second", create.getAsJsonArray("instalments").get(1).getAsJsonObject().get("remarks").getAsString());

        record.setFeeRecord(json("{id:5, discountedAmount:1000, instalments:[{id:9, isPaid:1, discountedAmount:600}, {id:0, discountedAmount:400}]}", FeeRecord.class));
        JsonObject update = record.buildUpdateFeeRecordBody();
        // Instalment 9 is already stored, so its id is kept; instalment 0 counts as new and is
        // sent with neither an id nor isPaid.
        assertEquals(9, update.getAsJsonArray("instalments").get(0).getAsJsonObject().get("id").getAsInt());
        assertFalse(update.getAsJsonArray("instalments").get(1).getAsJsonObject().has("id"));
        assertFalse(update.getAsJsonArray("instalments").get(1).getAsJsonObject().has("isPaid"));
    }
}
