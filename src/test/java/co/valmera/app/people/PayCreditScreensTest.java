/*
 * Drives the payment and credit screens under Robolectric against the Backend rule. Each test
 * seeds the backend through its send calls (method, path, JSON body), opens a screen with the
 * Screens helpers and works its views. It then checks both the screen's text and what the backend
 * now holds. Online payments go through payOnline, which hands the request to the common pay
 * screen and routes that screen's result back to the caller. In these tests a payment succeeds
 * only after PaymentGateway.payNext; otherwise the screen reports failure.
 */
package co.valmera.app.people;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Screens.*;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.viewpager.widget.ViewPager;

import app.livestream.content.LiveStreamFragment;

import app.util.AppHelper;

import co.valmera.app.R;
import co.valmera.app.data.model.payments.transactions.FeeTransaction;
import co.valmera.app.ui.common.creditmanagement.CreditManagementActivity;
import co.valmera.app.ui.common.deeplink.DeepLinkActivity;
import co.valmera.app.ui.common.creditmanagement.info.CreditInfoActivity;
import co.valmera.app.ui.common.utils.CommonOnlinePayActivity;
import co.valmera.app.ui.student.payfee.PayFeeActivity;
import co.valmera.app.ui.tutor.batchdetails.BatchDetailsActivity;
import co.valmera.app.ui.tutor.couponManagement.couponHelp.CouponHelp;
import co.valmera.app.ui.tutor.feemanagement.ezcredit.schemes.EzCreditSchemesActivity;
import co.valmera.app.ui.tutor.feemanagement.settings.caretaker.CaretakerSettingsActivity;
import co.valmera.app.ui.tutor.smsrecharge.SmsRechargeActivity;
import co.valmera.app.ui.tutor.upgradepro.UpgradeProTutorFragment;

import com.google.android.material.slider.Slider;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import standin.PaymentGateway;
import testsupport.Backend;

/**
 * Paying online through the common pay screen (the gateway stand-in answers unpaid unless the test itself has it pay),
 * SMS recharge, credits and their info, caretakers, EMI schemes and the upgrade request, from their screens.
 */
@RunWith(RobolectricTestRunner.class)
public class PayCreditScreensTest {
    /**
     * JUnit builds a new test instance per test method, so each test gets its own Backend and data
     * manager.
     */
    @Rule
    public final Backend backend = new Backend();

    @Before
    public void setUp() throws Exception {
        // Tutor is the default role; payFeeScreen switches to student for the fee flow.
        backend.dm.setUserType(AppHelper.UserRole.TUTOR.getValue());
    }

    /**
     * Reads a TextView's current text by id; the cast fails if the id names another kind of view.
     */
    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The screen's pay button opens the common pay screen; its pay button's answer goes back to the screen. */
    private static void payOnline(Activity screen, int payButton) {
        click(screen, payButton);
        // The pay button must start the pay screen for a result; getNextStartedActivityForResult
        // takes that request off the queue, so a later payOnline sees only its own request.
        Intent request = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(CommonOnlinePayActivity.class.getName(), request.getComponent().getClassName());
        CommonOnlinePayActivity gateway = open(CommonOnlinePayActivity.class, request);
        click(gateway, R.id.btn_pay);
        // Pay must finish the pay screen whether or not the payment went through, so its result
        // code and intent are set.
        assertTrue(gateway.isFinishing());
        // Hands that result, with the original request, back to the calling screen; idle then runs
        // pending work so the status text is updated before the caller asserts.
        shadowOf(screen).receiveResult(request, shadowOf(gateway).getResultCode(), shadowOf(gateway).getResultIntent());
        idle();
    }

    /**
     * Reads student 1's first fee transaction from the backend, so assertions check stored state
     * rather than the screen.
     */
    private JsonObject firstInstalment() throws Exception {
        return backend.sendJson("GET", "fees/student/1/transactions", null).getAsJsonObject().getAsJsonArray("transactionList").get(0).getAsJsonObject();
    }

    /**
     * Records one 600 instalment for student 1 and opens the fee screen with it as the only
     * PARAM_TRANSACTIONS entry, parsed by Gson into a FeeTransaction.
     */
    private PayFeeActivity payFeeScreen() throws Exception {
        backend.dm.setUserType(AppHelper.UserRole.STUDENT.getValue());
        backend.send("POST", "fees/record", "{\"name\":\"Term fee\",\"studentId\":[1],\"amount\":600,"
                + "\"instalments\":[{\"instalmentAmount\":600,\"dueDate\":\"2099-01-05\",\"isActive\":1}]}");
        ArrayList<FeeTransaction> due = new ArrayList<>();
        due.add(new Gson().fromJson(firstInstalment(), FeeTransaction.class));
        return open(PayFeeActivity.class, new Intent().putParcelableArrayListExtra("PARAM_TRANSACTIONS", due));
    }

    @Test
    public void studentsFeePaymentThatTheGatewayCancelsLeavesTheFeeUnpaid() throws Exception {
        PayFeeActivity pay = payFeeScreen();
        assertEquals("600", text(pay, R.id.tv_amount));
        // Without payNext the pay screen returns a failed payment, so the instalment keeps isPaid
        // 0.
        payOnline(pay, R.id.btn_pay);
        assertEquals(pay.getString(R.string.payment_failed), text(pay, R.id.tv_status));
        assertEquals(0, firstInstalment().get("isPaid").getAsInt());
    }

    @Test
    public void studentPaysAFeeThatTheGatewayTakes() throws Exception {
        PayFeeActivity pay = payFeeScreen();
        // Has the next payment taken under this id, so the pay screen's result reports success.
        PaymentGateway.payNext("pay_fee_1");
        payOnline(pay, R.id.btn_pay);
        assertEquals(pay.getString(R.string.payment_successful), text(pay, R.id.tv_status));
        // On success the fee screen sets RESULT_OK for its own caller, and the backend marks the
        // instalment paid with mode online.
        assertEquals(Activity.RESULT_OK, shadowOf(pay).getResultCode());
        assertEquals(1, firstInstalment().get("isPaid").getAsInt());
        assertEquals("online", firstInstalment().get("paymentMode").getAsString());
    }

    /**
     * The SMS balance as stored by the backend, independent of any screen.
     */
    private int smsBalance() throws Exception {
        return backend.sendJson("GET", "v2/org/details/smsRecharge", null).getAsJsonObject().getAsJsonObject("smsDetailsData").get("smsBalance").getAsInt();
    }

    @Test
    public void tutorRechargesSmsOnceTheGatewayTakesThePayment() throws Exception {
        SmsRechargeActivity recharge = open(SmsRechargeActivity.class, new Intent());
        assertEquals(recharge.getString(R.string.sms_recharge), text(recharge, R.id.tv_title));
        ((EditText) recharge.findViewById(R.id.et_units)).setText("500");
        ((EditText) recharge.findViewById(R.id.et_amount)).setText("250");
        // The first attempt has no payNext, so it fails and the balance stays 0.
        payOnline(recharge, R.id.btn_recharge);
        assertEquals(recharge.getString(R.string.payment_failed), text(recharge, R.id.tv_status));
        assertEquals(0, smsBalance());

        PaymentGateway.payNext("pay_sms_1");
        // The second attempt on the same screen succeeds and credits exactly the 500 units
        // entered.
        payOnline(recharge, R.id.btn_recharge);
        assertEquals(recharge.getString(R.string.recharge_successful), text(recharge, R.id.tv_status));
        assertEquals(500, smsBalance());
    }

    @Test
    public void tutorRechargesLiveClassCredits() throws Exception {
        // The live extra switches the recharge screen to live class credits, starting at 0.
        SmsRechargeActivity recharge = open(SmsRechargeActivity.class, new Intent().putExtra("live", true));
        assertEquals("0 live credits", text(recharge, R.id.tv_status));
        ((EditText) recharge.findViewById(R.id.et_units)).setText("60");
        ((EditText) recharge.findViewById(R.id.et_amount)).setText("300");
        PaymentGateway.payNext("pay_live_1");
        payOnline(recharge, R.id.btn_recharge);
        assertEquals(recharge.getString(R.string.recharge_successful), text(recharge, R.id.tv_status));
        // The 60 units entered become 60 live credits.
        assertEquals(60, backend.sendJson("GET", "v2/org/details/liveRecharge", null).getAsJsonObject().get("liveCredits").getAsInt());
    }

    @Test
    public void tutorRedeemsCoinsForTheSmsTheDialogShows() throws Exception {
        backend.signedIn("9822200033", "Kiran Das");
        // 600 coins, redeemed in steps of 100, at a ratio of 2 SMS per 5 coins.
        backend.send("PUT", "credits", "{\"totalCredits\":600,\"coinsPerStep\":100,\"smsCoinsRatio\":\"2/5\"}");
        // A deep link naming SCREEN_CREDIT makes DeepLinkActivity start the credit screen, which
        // is then opened from that started intent.
        DeepLinkActivity link = open(DeepLinkActivity.class, new Intent().putExtra(DeepLinkActivity.EXTRA_DEEPLINK, "{\"screen\":\"SCREEN_CREDIT\"}"));
        CreditManagementActivity credits = open(CreditManagementActivity.class, shadowOf(link).getNextStartedActivity());
        assertEquals("600", text(credits, R.id.tv_total_credits));

        click(credits, R.id.tv_coins_info);
        View sheet = ((DialogFragment) credits.getSupportFragmentManager().findFragmentByTag("SmsCoinsDialog")).requireView();
        TextView sms = sheet.findViewById(R.id.tv_smsCount);
        // 40 SMS matches one step of 100 coins: 100 × 2/5 = 40.
        assertEquals("40 SMS", sms.getText().toString());
        ((Slider) sheet.findViewById(R.id.slider)).setValue(500);
        assertEquals("200 SMS", sms.getText().toString());
        click(sheet.findViewById(R.id.btn_redeem));
        JsonObject held = backend.sendJson("GET", "credits", null).getAsJsonObject().getAsJsonObject("data");
        // 600 − 500 leaves 100 coins, and the 200 SMS bought land in the SMS balance.
        assertEquals(100, held.get("totalCredits").getAsInt());
        assertEquals(200, smsBalance());
        assertEquals("100", text(credits, R.id.tv_total_credits));
        ListView history = credits.findViewById(R.id.lv_credit_history);
        assertEquals(1, history.getAdapter().getCount());
        // The row ends with the kind, the coins spent and the SMS bought; the row text is the
        // assertion message so a mismatch shows it.
        assertTrue(String.valueOf(history.getAdapter().getItem(0)), String.valueOf(history.getAdapter().getItem(0)).endsWith("SMS_REDEEMED: -500 coins, 200 SMS"));
    }

    @Test
    public void creditHistoryListsTheNextPageOnceScrolledToItsEnd() throws Exception {
        signIn(backend, "9822200033", "Kiran Das", AppHelper.UserRole.TUTOR.getValue());
        backend.send("PUT", "credits", "{\"totalCredits\":2100,\"coinsPerStep\":100,\"smsCoinsRatio\":\"2/5\"}");
        // 21 redemptions of 100 coins each, one more than the 20 rows of the first history page.
        for (int i = 0; i < 21; i++) backend.send("POST", "v3/redeemCoins/smsRecharge", "{\"coins\":100}");
        DeepLinkActivity link = open(DeepLinkActivity.class, new Intent().putExtra(DeepLinkActivity.EXTRA_DEEPLINK, "{\"screen\":\"SCREEN_CREDIT\"}"));
        CreditManagementActivity credits = open(CreditManagementActivity.class, shadowOf(link).getNextStartedActivity());
        ListView history = credits.findViewById(R.id.lv_credit_history);
        assertEquals(20, history.getAdapter().getCount());
        // Reaching the end of the list loads the next page, which adds the 21st row.
        scrollToTheEnd(history);
        assertEquals(21, history.getAdapter().getCount());
        // Index 20 is that last row: 100 × 2/5 = 40 SMS.
        assertTrue(String.valueOf(history.getAdapter().getItem(20)).endsWith("SMS_REDEEMED: -100 coins, 40 SMS"));
    }

    @Test
    public void creditInfoOpensFromTheCreditsAndIsRetriedAfterAFailedLoad() throws Exception {
        // No credit info has been put in the backend, so the info screen's first load fails.
        CreditManagementActivity credits = open(CreditManagementActivity.class, new Intent());
        click(credits, R.id.tv_credit_info);
        Intent next = shadowOf(credits).getNextStartedActivity();
        assertEquals(CreditInfoActivity.class.getName(), next.getComponent().getClassName());
        CreditInfoActivity info = open(CreditInfoActivity.class, next);
        // A failed load shows the generic error text and makes retry visible.
        assertEquals(info.getString(R.string.something_went_wrong), text(info, R.id.tv_credit_info));
        assertEquals(View.VISIBLE, info.findViewById(R.id.btn_retry).getVisibility());

        // Once the info exists, retry succeeds: the screen lists the title, then each value as
        // name and credits, one per line, and hides retry.
        backend.send("PUT", "credits/info", "{data:{title:'What credits buy', creditValues:[{name:'One SMS', credits:1}, {name:'A live hour', credits:60}]}}");
        click(info, R.id.btn_retry);
        assertEquals("What credits buy\nOne SMS: 1 credits\nA live hour: 60 credits", text(info, R.id.tv_credit_info));
        assertEquals(View.GONE, info.findViewById(R.id.btn_retry).getVisibility());
    }

    @Test
    public void tutorSeesTheFeeAndEnquiryCaretakers() throws Exception {
        // Fee and enquiry caretakers are kept as separate lists; the screen joins each list's
        // names with a comma, in the order they were added.
        backend.send("POST", "v2/fees/caretakers", "{\"name\":\"Anil\"}");
        backend.send("POST", "v2/fees/caretakers", "{\"name\":\"Bina\"}");
        backend.send("POST", "v2/enquiry/caretakers", "{\"name\":\"Chitra\"}");
        CaretakerSettingsActivity caretakers = open(CaretakerSettingsActivity.class, new Intent());
        assertEquals("Anil, Bina", text(caretakers, R.id.tv_fee_caretakers));
        assertEquals("Chitra", text(caretakers, R.id.tv_enquiry_caretakers));
    }

    @Test
    public void tutorSeesTheEmiSchemes() throws Exception {
        // Two schemes; the second row is the scheme string formatted with its tenure of 6.
        backend.send("PUT", "v2/fees/ezCred/emi/schemes", "{\"emiSchemes\":{\"schemes\":[{\"tenure\":3},{\"tenure\":6}]}}");
        EzCreditSchemesActivity schemes = open(EzCreditSchemesActivity.class, new Intent());
        ListView list = schemes.findViewById(R.id.lv_schemes);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals(schemes.getString(R.string.ezcredit_scheme, 6), list.getAdapter().getItem(1));
    }

    @Test
    public void tutorOnTheFreePlanAsksForAnUpgradeCall() throws Exception {
        // CouponHelp is opened here as the host activity for the upgrade sheet.
        CouponHelp host = open(CouponHelp.class, new Intent());
        new UpgradeProTutorFragment().show(host.getSupportFragmentManager(), UpgradeProTutorFragment.TAG);
        // idle lets the fragment transaction run so the sheet has a view to look up.
        idle();
        View sheet = host.getSupportFragmentManager().findFragmentByTag(UpgradeProTutorFragment.TAG).requireView();
        // Pressing upgrade with no phone entered asks for a number.
        sheet.findViewById(R.id.btn_upgrade).performClick();
        idle();
        assertEquals(host.getString(R.string.enter_phone_number), ((TextView) sheet.findViewById(R.id.tv_status)).getText().toString());

        ((EditText) sheet.findViewById(R.id.et_phone)).setText("9000000011");
        sheet.findViewById(R.id.btn_upgrade).performClick();
        idle();
        assertEquals(host.getString(R.string.upgrade_request_sent), ((TextView) sheet.findViewById(R.id.tv_status)).getText().toString());
        // The callback request the backend stored carries the phone number entered on the sheet.
        assertEquals("9000000011", backend.sendJson("GET", "v3/receiveCallBack", null).getAsJsonObject()
                .getAsJsonArray("requests").get(0).getAsJsonObject().get("phoneNo").getAsString());
    }

    @Test
    public void tutorWithoutLiveCreditsIsOfferedARechargeOnTheBatchsLiveTab() throws Exception {
        // A fresh batch, while the tutor has no live credits.
        backend.send("POST", "v2/batches/create/new", "{\"batchCode\":\"L1\",\"batchName\":\"Batch L\",\"batchStartDate\":\"2026-01-05\"}");
        BatchDetailsActivity batch = open(BatchDetailsActivity.class, new Intent().putExtra("PARAM_BATCH_CODE", "L1"));
        ((ViewPager) batch.findViewById(R.id.view_pager_batch_details)).setCurrentItem(5);
        idle();
        LiveStreamFragment live = (LiveStreamFragment) batch.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof LiveStreamFragment).findFirst().get();
        TextView banner = live.requireView().findViewById(R.id.text_info);
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals("Your live class credits are used up. Recharge", banner.getText().toString());

        ((Spanned) banner.getText()).getSpans(0, banner.length(), ClickableSpan.class)[0].onClick(banner);
        Intent recharge = shadowOf(batch).getNextStartedActivity();
        assertEquals(SmsRechargeActivity.class.getName(), recharge.getComponent().getClassName());
        assertTrue(recharge.getBooleanExtra("live", false));
    }

    @Test
    public void tutorWithoutLiveCreditsIsWarnedOnTheBatchOverviewsLiveCard() throws Exception {
        backend.send("POST", "v2/batches/create/new", "{\"batchCode\":\"L1\",\"batchName\":\"Batch L\",\"batchStartDate\":\"2026-01-05\"}");
        // The live session needs the batch's numeric id, read from its overview, as entityId.
        int batchId = backend.sendJson("GET", "v2/batches/L1/overview", null).getAsJsonObject().getAsJsonObject("data").get("batchId").getAsInt();
        backend.send("POST", "v2/live/classes/createSession", "{\"title\":\"Revision\",\"entityId\":" + batchId + ",\"isAgora\":1}");
        BatchDetailsActivity batch = open(BatchDetailsActivity.class, new Intent().putExtra("PARAM_BATCH_CODE", "L1"));
        // This warning sits on the overview's live card, so it appears without switching tabs once
        // a session exists and credits are 0.
        TextView warning = batch.findViewById(R.id.ll_live_stream).findViewById(R.id.tvCreditsWarning);
        assertEquals(View.VISIBLE, warning.getVisibility());
        assertEquals("Your live class credits are used up. Recharge", warning.getText().toString());

        ((Spanned) warning.getText()).getSpans(0, warning.length(), ClickableSpan.class)[0].onClick(warning);
        Intent recharge = shadowOf(batch).getNextStartedActivity();
        assertEquals(SmsRechargeActivity.class.getName(), recharge.getComponent().getClassName());
        assertTrue(recharge.getBooleanExtra("live", false));
    }
}
