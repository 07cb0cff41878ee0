/*
 * Runs fee presenters directly against the dm, now and disposables inherited from BackendTest, and
 * checks outcomes through the base class's called helper and the backend's own transaction list.
 * The first test sets a tutor id on the payments presenter under one role and reads it back under
 * another. The second creates a fee record for one student as a tutor and reads back the unpaid
 * transaction it produces. It then pays that transaction through the pay-fee presenter and checks
 * the failure callback and that the transaction is still unpaid.
 */
package co.valmera.app.people;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.feemanagement.notifications.NotificationsPresenter;
import app.feemanagement.notifications.NotificationsView;
import app.feemanagement.settings.PaymentSettingsPresenter;
import app.tutor.feemanagement.PaymentsMvpView;
import app.tutor.feemanagement.PaymentsPresenter;
import app.ui.base.SessionView;
import app.ui.student.payfee.di.PayFeePresenter;
import app.ui.student.payfee.di.PayFeeView;
import app.ui.tutor.feerecord.installments.PaymentsInstallmentsMvpView;
import app.ui.tutor.feerecord.installments.PaymentsInstallmentsPresenter;
import app.util.AppHelper;
import co.valmera.app.data.model.payments.feerecord.FeeRecord;
import co.valmera.app.data.model.payments.settings.FeeSettings;
import co.valmera.app.data.model.payments.settings.FeeSettingsModel;
import co.valmera.app.data.model.payments.transactions.FeeTransaction;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Fee settings (reminders, EMI) and a student's online payment, which the provider's stand-in leaves unpaid. */
@RunWith(RobolectricTestRunner.class)
public class FeeSettingsTest extends BackendTest {

    @Test
    public void caretakersChosenTutorIsReadBackOnlyForATutorLogin() {
        PaymentsPresenter<PaymentsMvpView> payments = new PaymentsPresenter<>(dm, now, disposables);
        dm.setUserType(AppHelper.UserRole.TUTOR.getValue());
        payments.setSelectedTutorId(7);
        assertEquals(7, payments.getSelectedTutorId());
        // The role is switched after the id was set, yet the getter's answer changes from 7 to -1,
        // so the role is checked when the id is read, not when it is set.
        dm.setUserType(AppHelper.UserRole.STUDENT.getValue());
        assertEquals(-1, payments.getSelectedTutorId());
    }

    @Test
    public void onlinePaymentTheProviderDoesNotConfirmFailsAndLeavesTheInstalmentsUnpaid() {
        // The record is created and the tutor transaction list is read under the tutor role.
        dm.setUserType(AppHelper.UserRole.TUTOR.getValue());
        PaymentsInstallmentsPresenter<PaymentsInstallmentsMvpView> record = new PaymentsInstallmentsPresenter<>(dm, now, disposables);
        record.attachPresenter(view(PaymentsInstallmentsMvpView.class));
        // One selected student (11) and one active instalment of 500, equal to the record's
        // discounted amount, so exactly one unpaid transaction is expected.
        record.setFeeRecord(json("{name:'Term fee', structureId:1, localSelectedStudents:[{studentId:11}], localDeselectedStudents:[],"
                + " localFilterString:'[]', localIsAllSelected:false, gstType:-1, discountedAmount:500,"
                + " instalments:[{discountedAmount:500, dueDate:'2026-12-05', isActive:1}]}", FeeRecord.class));
        record.createFeeRecord(-1);
        // The first unpaid transaction is the one the payment below is made for.
        List<FeeTransaction> unpaid = dm.getFeeTransactionsTutor(null, "unpaid", null, 20, 0, null, null, null, null).blockingFirst().getTransactionList();

        PayFeePresenter<PayFeeView> pay = new PayFeePresenter<>(dm, now, disposables);
        pay.attachPresenter(view(PayFeeView.class));
        // The amount 500 equals the single instalment, and the id list holds only that unpaid
        // transaction's id.
        pay.payFee(500, 10, 11, "pay_123", new ArrayList<>(Arrays.asList(unpaid.get(0).getId())));

        assertTrue(called("showPaymentFailed"));
        assertFalse(called("showPaymentSuccess"));
        // The unpaid count is still 1 after the failed payment, the same as before paying.
        assertEquals(1, dm.getFeeTransactionsTutor(null, "unpaid", null, 20, 0, null, null, null, null).blockingFirst().getTransactionList().size());
    }
}
