/*
 * Drives the tutor's notification, fee-reminder, payment-recording and coupon screens under
 * Robolectric, then checks what each screen shows and what the Backend rule holds afterwards. Each
 * test seeds data through backend.send or sendJson and opens an activity with the
 * testsupport.Screens helpers. It then acts on that activity's views and reads the stored state
 * back through the same backend paths. The assertions therefore depend on the backend answering
 * those paths with the JSON shapes walked here, such as
 * notificationResponse.notificationResponseList or feeSettings.notifications.
 */
package co.valmera.app.people;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Screens.*;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import app.util.AppHelper;

import co.valmera.app.R;
import co.valmera.app.data.model.notifications.NotificationData;
import co.valmera.app.ui.common.notifications.create.CreateNotificationsActivity;
import co.valmera.app.ui.common.notifications.details.NotificationDetailActivity;
import co.valmera.app.data.model.payments.transactions.FeeTransaction;
import co.valmera.app.ui.tutor.couponManagement.couponListing.CouponListing;
import co.valmera.app.ui.tutor.feemanagement.recordpayment.RecordPaymentActivity;
import co.valmera.app.ui.tutor.feemanagement.settings.notifications.PaymentNotificationsActivity;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import testsupport.Backend;

/** Payments, coupons and notifications run from their screens against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PaymentsNoticesScreensTest {
    /**
     * JUnit builds a new test instance for each test method, so each test gets its own Backend
     * object along with the dm handle that setUp uses.
     */
    @Rule
    public final Backend backend = new Backend();

    /**
     * Runs before each test body, so the tutor role is set before any activity in that test is
     * created.
     */
    @Before
    public void setUp() throws Exception {
        backend.dm.setUserType(AppHelper.UserRole.TUTOR.getValue());
    }

    /**
     * Walks notificationResponse, then notificationResponseList. If either key is missing,
     * getAsJsonObject returns null and the chain fails with a NullPointerException, not with a
     * failed assertion.
     */
    private JsonArray received() throws Exception {
        return backend.sendJson("GET", "v2/notifications?type=received", null).getAsJsonObject()
                .getAsJsonObject("notificationResponse").getAsJsonArray("notificationResponseList");
    }

    @Test
    public void tutorCountsTheSmsReadsItsInfoAndSendsANotification() throws Exception {
        // PARAM_TYPE chooses the channel. The PUSH value given here is the stored type asserted at
        // the end.
        CreateNotificationsActivity create = open(CreateNotificationsActivity.class, new Intent().putExtra("PARAM_TYPE", "PUSH"));
        EditText message = create.findViewById(R.id.et_message);
        message.setText("Class moves to 5 pm");
        // Setting the text alone does not run the count. The focus-loss listener is called
        // directly, then the main looper is idled so any work it posted runs before tv_sms_count
        // is read.
        message.getOnFocusChangeListener().onFocusChange(message, false);
        shadowOf(Looper.getMainLooper()).idle();
        // The expected label is the sms_length format filled with 19, which is the character count
        // of "Class moves to 5 pm" (5+1+5+1+2+1+1+1+2 = 19).
        String length = create.getString(R.string.sms_length, 19);
        assertEquals(length, ((TextView) create.findViewById(R.id.tv_sms_count)).getText().toString());

        click(create, R.id.iv_sms_info);
        // The sheet is found by its fragment tag. requireView throws if that fragment has no view
        // yet, so the iv_sms_info click above must already have shown it.
        android.view.View sheet = create.getSupportFragmentManager().findFragmentByTag("SmsInfoBottomSheet").requireView();
        RecyclerView info = laidOut(sheet, R.id.info_rv);
        // The sheet has exactly one entry, and it repeats the same count string shown on the form.
        assertEquals(1, info.getAdapter().getItemCount());
        assertEquals(length, ((TextView) info.getChildAt(0).findViewById(R.id.info_tv)).getText().toString());
        sheet.findViewById(R.id.tv_apply).performClick();
        idle();

        // Sending must finish the screen with RESULT_OK and leave exactly one received
        // notification carrying the typed message and the PUSH type.
        click(create, R.id.btn_send);
        assertTrue(create.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(create).getResultCode());
        JsonArray held = received();
        assertEquals(1, held.size());
        assertEquals("Class moves to 5 pm", held.get(0).getAsJsonObject().get("message").getAsString());
        assertEquals("PUSH", held.get(0).getAsJsonObject().get("type").getAsString());
    }

    @Test
    public void anSmsCountRefusedForAnExpiredSessionIsCountedAfterTheRefresh() throws Exception {
        // Names the single request to refuse once for an expired session. The count still
        // appearing after idle shows the request was answered after the refresh.
        backend.signedInAndExpiringOnce("POST /v3/utilities/sms_length");
        CreateNotificationsActivity create = open(CreateNotificationsActivity.class, new Intent().putExtra("PARAM_TYPE", "SMS"));
        EditText message = create.findViewById(R.id.et_message);
        message.setText("Class moves to 5 pm");
        message.getOnFocusChangeListener().onFocusChange(message, false);
        idle();
        assertEquals(create.getString(R.string.sms_length, 19), ((TextView) create.findViewById(R.id.tv_sms_count)).getText().toString());
    }

    @Test
    public void tutorSchedulesANotificationForLaterButNotForAPastTime() throws Exception {
        CreateNotificationsActivity create = open(CreateNotificationsActivity.class, new Intent().putExtra("PARAM_TYPE", "PUSH"));
        ((EditText) create.findViewById(R.id.et_message)).setText("Exam tomorrow");
        ((EditText) create.findViewById(R.id.et_schedule_time)).setText("2020-01-05 09:00");
        click(create, R.id.btn_send);
        assertEquals(create.getString(R.string.time_already_past), snackbar(create));
        assertEquals(0, received().size());

        ((EditText) create.findViewById(R.id.et_schedule_time)).setText("2099-01-05 09:00");
        click(create, R.id.btn_send);
        assertTrue(create.isFinishing());
        JsonObject held = backend.sendJson("GET", "v2/notifications?type=scheduled", null).getAsJsonObject().getAsJsonObject("notificationResponse")
                .getAsJsonArray("notificationResponseList").get(0).getAsJsonObject();
        assertEquals("Exam tomorrow", held.get("message").getAsString());
        assertTrue(held.get("scheduledAt").getAsString(), held.get("scheduledAt").getAsString().startsWith("2099-01-0"));
    }

    @Test
    public void tutorDeletesANotificationAndASecondDeleteIsRefused() throws Exception {
        // Seeds one PUSH notification directly. Gson then maps the listed JSON onto
        // NotificationData, which the detail screen receives under PARAM_NOTIFICATION_DATA.
        backend.send("POST", "v2/notifications", "{\"message\":\"Fees due\",\"type\":\"PUSH\"}");
        NotificationData data = new Gson().fromJson(received().get(0), NotificationData.class);

        NotificationDetailActivity detail = open(NotificationDetailActivity.class, new Intent().putExtra("PARAM_NOTIFICATION_DATA", data));
        assertEquals("Fees due", ((TextView) detail.findViewById(R.id.tv_message)).getText().toString());
        click(detail, R.id.btn_delete);
        assertTrue(detail.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
        assertEquals(0, received().size());

        // Reopens the screen with the same, already deleted, notification. The second delete still
        // closes the screen, but with RESULT_CANCELED instead of RESULT_OK.
        NotificationDetailActivity again = open(NotificationDetailActivity.class, new Intent().putExtra("PARAM_NOTIFICATION_DATA", data));
        click(again, R.id.btn_delete);
        assertTrue(again.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(again).getResultCode());
    }

    @Test
    public void tutorSavesFeeRemindersThreeDaysAhead() throws Exception {
        PaymentNotificationsActivity reminders = open(PaymentNotificationsActivity.class, new Intent());
        ((CheckBox) reminders.findViewById(R.id.cb_remind_3)).setChecked(true);
        click(reminders, R.id.btn_save);
        assertTrue(reminders.isFinishing());
        JsonObject days = backend.sendJson("GET", "fees/settings", null).getAsJsonObject()
                .getAsJsonObject("feeSettings").getAsJsonObject("notifications");
        assertEquals(0, days.get("1").getAsInt());
        assertEquals(1, days.get("3").getAsInt());
        assertEquals(0, days.get("7").getAsInt());
    }

    @Test
    public void tutorRecordsACashPaymentOfAnInstalment() throws Exception {
        // Seeds a fee record for student 11 with one active 600 instalment. Its unpaid transaction
        // is then read as the first entry of transactionList.
        backend.send("POST", "fees/record", "{\"name\":\"Term fee\",\"studentId\":[11],\"amount\":1000,"
                + "\"instalments\":[{\"instalmentAmount\":600,\"dueDate\":\"2026-12-05\",\"isActive\":1}]}");
        JsonObject due = backend.sendJson("GET", "fees/transactions?type=unpaid", null).getAsJsonObject()
                .getAsJsonArray("transactionList").get(0).getAsJsonObject();
        // Gson maps the unpaid entry onto FeeTransaction, and the screen receives it under
        // param_fee_transaction.
        FeeTransaction transaction = new Gson().fromJson(due, FeeTransaction.class);

        RecordPaymentActivity record = open(RecordPaymentActivity.class, new Intent().putExtra("param_fee_transaction", transaction));
        ((EditText) record.findViewById(R.id.et_remarks)).setText("at the desk");
        // This click turns cb_send_sms on, which the last assertion confirms. No invoice option is
        // touched, so sendInvoice is expected to be false.
        click(record, R.id.cb_send_sms);
        click(record, R.id.btn_record_payment);
        assertEquals(Activity.RESULT_OK, shadowOf(record).getResultCode());
        // Fetches the record by the userFeeId from the unpaid entry. Its first instalment must be
        // paid in cash, with the remarks and the SMS flag carried through.
        JsonObject paid = backend.sendJson("GET", "fees/record/" + due.get("userFeeId").getAsInt(), null).getAsJsonObject()
                .getAsJsonObject("feeRecord").getAsJsonArray("instalments").get(0).getAsJsonObject();
        assertEquals(1, paid.get("isPaid").getAsInt());
        assertEquals("cash", paid.get("paymentMode").getAsString());
        assertEquals("at the desk", paid.get("remarks").getAsString());
        assertTrue(paid.get("sendSMS").getAsBoolean());
        assertTrue(!paid.get("sendInvoice").getAsBoolean());
        assertTrue(((CheckBox) record.findViewById(R.id.cb_send_sms)).isChecked());
    }

    /**
     * Creates a 10 PERCENT PUBLIC coupon by posting a GraphQL-shaped body to cams/graph-api. The
     * code and name are inserted as raw JSON string text, so values containing quotes or
     * backslashes would break the body.
     */
    private void coupon(String code, String name) throws Exception {
        backend.send("POST", "cams/graph-api", "{\"query\":\"mutation { fabricate }\",\"variables\":{\"code\":\"" + code
                + "\",\"name\":\"" + name + "\",\"amount\":10,\"discountType\":\"PERCENT\",\"couponType\":\"PUBLIC\"}}");
    }

    @Test
    public void tutorSearchesCouponsAndDeletesOneFromItsMenu() throws Exception {
        coupon("DIWALI10", "Diwali offer");
        coupon("NEWYEAR10", "New year offer");
        CouponListing listing = open(CouponListing.class, new Intent());
        RecyclerView list = listing.findViewById(R.id.rv_coupons);
        // Measuring and laying out the RecyclerView at 480x2000 makes it create child views.
        // Without this step, getChildAt(0) would return null.
        list.measure(0, 0);
        list.layout(0, 0, 480, 2000);
        assertEquals(2, list.getAdapter().getItemCount());

        ((EditText) listing.findViewById(R.id.et_search)).setText("diwali");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, list.getAdapter().getItemCount());
        list.measure(0, 0);
        list.layout(0, 0, 480, 2000);
        assertEquals("Diwali offer", ((TextView) list.getChildAt(0).findViewById(R.id.couponName)).getText().toString());

        // Tapping the row opens a dialog menu. Position 1 of that menu deletes the coupon, as
        // shown by the list emptying and DIWALI10 disappearing from the backend.
        list.getChildAt(0).findViewById(R.id.couponlistitem).performClick();
        AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
        menu.getListView().performItemClick(null, 1, 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, list.getAdapter().getItemCount());
        // Lists the coupons by posting a query body, then checks the raw response text for each
        // code.
        String held = backend.send("POST", "cams/graph-api", "{\"query\":\"query { coupons( }\",\"variables\":{}}");
        assertTrue(held.contains("NEWYEAR10"));
        assertTrue(!held.contains("DIWALI10"));
    }
}
