/*
 * Exercises the tutor's fee-management screens under Robolectric against an in-process backend
 * rule. Each test seeds data through backend.send or sendJson REST calls, drives the screens with
 * clicks, typing, idle() and waitFor(), then checks both what the lists show and what the backend
 * holds afterwards. Shared fixtures are built by helpers: students() adds a batch with two
 * students, termFee() adds a three-instalment record and pays its third instalment, and home()
 * with fromTheDrawer() signs a tutor in and follows an organisation drawer link. Where one screen
 * opens another, the test hands each finished screen's result back to its opener with
 * receiveResult and then looks at the opener.
 */
package co.valmera.app.people;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Screens.*;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.util.AppHelper;

import co.valmera.app.R;
import co.valmera.app.data.model.base.StudentBaseModel;
import co.valmera.app.data.model.login_signup_otp.OrganizationDetails;
import co.valmera.app.data.model.payments.feerecord.FeeRecord;
import co.valmera.app.data.model.payments.transactions.FeeTransaction;
import co.valmera.app.ui.common.userprofile.UserProfileActivity;
import co.valmera.app.ui.tutor.feemanagement.PaymentsActivity;
import co.valmera.app.ui.tutor.feemanagement.downloadreceipt.DownloadPaymentReceiptService;
import co.valmera.app.ui.tutor.feemanagement.feerecord.FeeRecordActivity;
import co.valmera.app.ui.tutor.feemanagement.feerecord.installments.PaymentsInstallmentsActivity;
import co.valmera.app.ui.tutor.feemanagement.feerecord.studentlist.StudentListActivity;
import co.valmera.app.ui.tutor.feemanagement.paid.PaidFragment;
import co.valmera.app.ui.tutor.feemanagement.recordpayment.RecordPaymentActivity;
import co.valmera.app.ui.tutor.feemanagement.settings.PaymentSettingsActivity;
import co.valmera.app.ui.tutor.feemanagement.settings.structures.StructuresSettingsActivity;
import co.valmera.app.ui.tutor.feemanagement.settings.taxdetails.TaxDetailsActivity;
import co.valmera.app.ui.tutor.feemanagement.structure.FeeStructureActivity;
import co.valmera.app.ui.tutor.feemanagement.structure.installments.EditInstallmentActivity;
import co.valmera.app.ui.tutor.feemanagement.structure.installments.StructureInstallmentsActivity;
import co.valmera.app.ui.tutor.feemanagement.students.list.PaymentStudentsFragment;
import co.valmera.app.ui.tutor.feemanagement.students.paymentdetails.StudentPaymentDetailsActivity;
import co.valmera.app.ui.tutor.feemanagement.unpaid.UnpaidFragment;
import co.valmera.app.ui.tutor.feemanagement.upcoming.UpcomingFragment;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;
import java.util.TimeZone;

import standin.PaymentGateway;
import testsupport.Backend;
import testsupport.Trampoline;

/** Fee management run from its screens against the stand-in: the fee tabs, a student's payments, fee records and structures, settings. */
@RunWith(RobolectricTestRunner.class)
public class FeeScreensTest {
    /**
     * Instalments due on PAST count as overdue and those due on FUTURE as upcoming. Both lists
     * still show unpaid ones from either date: the unpaid tab lists the 600 and the 400
     * instalments, while the upcoming tab lists only the 400 one.
     */
    private static final String PAST = "2026-01-05", FUTURE = "2099-01-05";
    /**
     * JUnit builds a new test instance for each test, so each test gets its own rule object; the
     * dm field is the app's data manager that tests read and set.
     */
    @Rule
    public final Backend backend = new Backend();

    @Before
    public void setUp() throws Exception {
        // Every test starts as a tutor; the parent test switches the user type itself before
        // opening its screen.
        backend.dm.setUserType(AppHelper.UserRole.TUTOR.getValue());
    }

    /**
     * Walks only the fragments the activity's support manager currently holds and returns the
     * first instance of the type. A pager tab whose fragment hasn't been added yet is not found,
     * and the AssertionError then names the class; that is why several tests move the pager before
     * looking up a tab.
     */
    private static <F extends Fragment> F fragment(FragmentActivity screen, Class<F> type) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return type.cast(f);
        throw new AssertionError("no " + type.getSimpleName());
    }

    /**
     * requireView throws IllegalStateException when the fragment has no view, so this only works
     * while the tab is showing.
     */
    private static ListView list(Fragment fragment, int id) {
        return fragment.requireView().findViewById(id);
    }

    /**
     * The row text is the adapter item's toString (String.valueOf gives "null" for a null item).
     * Tests match it by prefix or substring, such as the name, student and amount joined by " - ".
     */
    private static String row(ListView list, int position) {
        return String.valueOf(list.getAdapter().getItem(position));
    }

    /**
     * Clicks with a null view and uses the position as the row id too, then runs posted work so
     * any screen started or request sent by the click has happened before the caller asserts.
     */
    private static void clickRow(ListView list, int position) {
        list.performItemClick(null, position, position);
        idle();
    }

    /** A batch "Maths" with Asha (student 501) and Ravi (student 502), students the stand-in registers as they are added by mobile. */
    private void students() throws Exception {
        // The batch is created first, and each student added after it joins it by its code, MATHS.
        backend.send("POST", "v2/batches/create/x", "{\"batchCode\":\"MATHS\",\"batchName\":\"Maths\",\"batchStartDate\":\"2027-01-01\"}");
        backend.send("POST", "batches/students/multiple", "{\"mobile\":\"9000000011\",\"name\":\"Asha\",\"batchCodeColl\":[\"MATHS\"]}");
        backend.send("POST", "batches/students/multiple", "{\"mobile\":\"9000000012\",\"name\":\"Ravi\",\"batchCodeColl\":[\"MATHS\"]}");
    }

    /** Student 501's "Term fee": 600 due in the past, 400 due in the future, 300 paid in cash; answers the record id. */
    private int termFee() throws Exception {
        // The record total of 1300 is the sum of the three instalments: 600 + 400 + 300.
        backend.send("POST", "fees/record", "{\"name\":\"Term fee\",\"studentId\":[501],\"amount\":1300,\"instalments\":["
                + "{\"instalmentAmount\":600,\"dueDate\":\"" + PAST + "\",\"isActive\":1},"
                + "{\"instalmentAmount\":400,\"dueDate\":\"" + FUTURE + "\",\"isActive\":1},"
                + "{\"instalmentAmount\":300,\"dueDate\":\"" + PAST + "\",\"isActive\":1}]}");
        // No instalment is paid yet, so the unpaid list still holds all three in creation order
        // and index 2 is the 300 one. Each entry carries userFeeId, the record it belongs to, and
        // id, the instalment itself.
        JsonObject third = backend.sendJson("GET", "fees/transactions?type=unpaid", null).getAsJsonObject()
                .getAsJsonArray("transactionList").get(2).getAsJsonObject();
        int recordId = third.get("userFeeId").getAsInt();
        // Pays in cash on PAST with no SMS or invoice. Later tests check this receipt date back as
        // PAST plus "T00:00:00.000Z" and a receipt URL ending in the instalment id.
        backend.send("POST", "fees/record/payment", "{\"recordId\":" + recordId + ",\"instalmentId\":" + third.get("id").getAsInt()
                + ",\"paymentMode\":\"cash\",\"receiptDate\":\"" + PAST + "\",\"remarks\":\"\",\"sendSMS\":0,\"sendInvoice\":0}");
        return recordId;
    }

    /**
     * Instalments come back in creation order: index 1 is the FUTURE 400, index 2 the paid 300,
     * and index 3 any instalment added later.
     */
    private JsonArray instalments(int recordId) throws Exception {
        return backend.sendJson("GET", "fees/record/" + recordId, null).getAsJsonObject().getAsJsonObject("feeRecord").getAsJsonArray("instalments");
    }

    @Test
    public void tutorSeesPaidAndUnpaidFeesAndAnUnpaidOneOpensRecordPayment() throws Exception {
        termFee();
        PaymentsActivity payments = open(PaymentsActivity.class, new Intent());

        ListView paid = list(fragment(payments, PaidFragment.class), R.id.lv_transactions);
        // Only the cash payment of 300 is paid. The summary string is filled with a count of 1 and
        // the double 300.0, so the format must render that double the way the screen does.
        assertEquals(1, paid.getAdapter().getCount());
        assertEquals(payments.getString(R.string.paid_summary, 1, 300.0),
                ((TextView) fragment(payments, PaidFragment.class).requireView().findViewById(R.id.tv_summary)).getText().toString());
        assertTrue(row(paid, 0), row(paid, 0).startsWith("Term fee") && row(paid, 0).contains("300.0"));

        ListView unpaid = list(fragment(payments, UnpaidFragment.class), R.id.lv_transactions);
        // The two unpaid instalments are 600 (PAST) and 400 (FUTURE); the paid 300 is left out.
        assertEquals(2, unpaid.getAdapter().getCount());
        // Row 0 is the 600 instalment, so the click must start the record-payment screen with that
        // instalment as a parcelable extra.
        clickRow(unpaid, 0);
        Intent record = shadowOf(payments).getNextStartedActivity();
        assertEquals(RecordPaymentActivity.class.getName(), record.getComponent().getClassName());
        FeeTransaction transaction = record.getParcelableExtra("param_fee_transaction");
        assertEquals(600, transaction.getDiscountedAmount(), 0);
    }

    @Test
    public void theUnpaidTabShownAgainListsAllItsFees() throws Exception {
        termFee();
        PaymentsActivity payments = open(PaymentsActivity.class, new Intent());
        ((ViewPager) payments.findViewById(R.id.view_pager)).setCurrentItem(3, false); // the unpaid tab's view goes
        // Jumping to tab 3 moves far enough from tab 1 for its view to be dropped; returning
        // rebuilds the view.
        idle();
        ((ViewPager) payments.findViewById(R.id.view_pager)).setCurrentItem(1, false);
        idle();
        // After its view is rebuilt the unpaid tab must fill its list again; an empty adapter here
        // would mean the rebuilt list was not reloaded.
        assertEquals(2, list(fragment(payments, UnpaidFragment.class), R.id.lv_transactions).getAdapter().getCount());
    }

    @Test
    public void tutorFiltersThePaidFeesByABatchAndAnExpiredSessionKeepsTheFilter() throws Exception {
        students();
        backend.send("POST", "v2/batches/create/x", "{\"batchCode\":\"ART\",\"batchName\":\"Art\",\"batchStartDate\":\"2027-01-01\"}");
        // The third student added is registered as student 503, which the Art kit record below
        // refers to.
        backend.send("POST", "batches/students/multiple", "{\"mobile\":\"9000000013\",\"name\":\"Meera\",\"batchCodeColl\":[\"ART\"]}");
        termFee();
        backend.send("POST", "fees/record", "{\"name\":\"Art kit\",\"studentId\":[503],\"amount\":200,\"instalments\":[{\"instalmentAmount\":200,\"dueDate\":\"" + PAST + "\",\"isActive\":1}]}");
        JsonObject kit = backend.sendJson("GET", "fees/student/503/transactions", null).getAsJsonObject().getAsJsonArray("transactionList").get(0).getAsJsonObject();
        // Pays the Art kit's only instalment, so the paid tab holds two payments: the 300 term fee
        // and the 200 art kit.
        backend.send("POST", "fees/record/payment", "{\"recordId\":" + kit.get("userFeeId").getAsInt() + ",\"instalmentId\":" + kit.get("id").getAsInt()
                + ",\"paymentMode\":\"cash\",\"receiptDate\":\"" + PAST + "\",\"remarks\":\"\",\"sendSMS\":0,\"sendInvoice\":0}");
        PaymentsActivity payments = open(PaymentsActivity.class, new Intent());
        PaidFragment paidTab = fragment(payments, PaidFragment.class);
        ListView paid = list(paidTab, R.id.lv_transactions);
        assertEquals(2, paid.getAdapter().getCount());

        // The next GET of fees/transactions is answered once as an expired session. The final
        // assertion passes only if the list filtered by the chosen batch still arrives after that
        // refusal.
        backend.signedInAndExpiringOnce("GET /fees/transactions");
        // Clicking the paid tab's summary opens the batch filter dialog.
        click(paidTab.requireView().findViewById(R.id.tv_summary));
        ListView batches = dialog().getListView();
        // There are two batches and the test doesn't fix their order in the dialog, so it picks
        // Art by its label: position 0 if that row reads "Art", otherwise position 1.
        int art = String.valueOf(batches.getAdapter().getItem(0)).equals("Art") ? 0 : 1;
        batches.performItemClick(null, art, art);
        idle();
        assertEquals(1, paid.getAdapter().getCount());
        // Only the art kit payment belongs to the Art batch, so a single row with its name,
        // student and 200.0 is left.
        assertTrue(row(paid, 0), row(paid, 0).startsWith("Art kit - Meera - 200.0"));
    }

    @Test
    public void tutorSendsAReminderOfAnUpcomingFee() throws Exception {
        int recordId = termFee();
        PaymentsActivity payments = open(PaymentsActivity.class, new Intent());
        ((ViewPager) payments.findViewById(R.id.view_pager)).setCurrentItem(2);
        idle();

        ListView upcoming = list(fragment(payments, UpcomingFragment.class), R.id.lv_transactions);
        // Only the 400 instalment is due in the future, so it is the single upcoming row.
        assertEquals(1, upcoming.getAdapter().getCount());
        assertTrue(row(upcoming, 0), row(upcoming, 0).contains(shown(FUTURE)));
        // Clicking an upcoming row sends a reminder for it. The check reads instalment index 1,
        // the FUTURE one, whose remindersSent count goes from nothing to 1.
        clickRow(upcoming, 0);
        assertEquals(1, instalments(recordId).get(1).getAsJsonObject().get("remindersSent").getAsInt());
    }

    @Test
    public void tutorOpensAStudentsPaymentsFromTheStudentsTab() throws Exception {
        students();
        termFee();
        PaymentsActivity payments = open(PaymentsActivity.class, new Intent());
        ((ViewPager) payments.findViewById(R.id.view_pager)).setCurrentItem(3);
        idle();

        ListView students = list(fragment(payments, PaymentStudentsFragment.class), R.id.lv_students);
        // Both students are in the Maths batch, so both are listed before any search.
        assertEquals(2, students.getAdapter().getCount());
        ((EditText) fragment(payments, PaymentStudentsFragment.class).requireView().findViewById(R.id.et_search)).setText("ash");
        idle();
        // "ash" keeps only the student named "Asha", which shows that the search ignores case.
        assertEquals(1, students.getAdapter().getCount());
        clickRow(students, 0);
        Intent details = shadowOf(payments).getNextStartedActivity();
        assertEquals(StudentPaymentDetailsActivity.class.getName(), details.getComponent().getClassName());

        StudentPaymentDetailsActivity student = open(StudentPaymentDetailsActivity.class, details);
        assertEquals("Asha", ((TextView) student.findViewById(R.id.tv_student_name)).getText().toString());
        ListView fees = student.findViewById(R.id.lv_transactions);
        // The details list holds all three term-fee instalments, paid ones included.
        assertEquals(3, fees.getAdapter().getCount());
        // Row 2 is the paid 300 instalment, and clicking it starts no screen.
        clickRow(fees, 2);
        assertEquals(null, shadowOf(student).getNextStartedActivity());
        // Row 1 is the unpaid FUTURE instalment; its click starts a screen carrying that 400
        // transaction.
        clickRow(fees, 1);
        FeeTransaction upcoming = shadowOf(student).getNextStartedActivity().getParcelableExtra("param_fee_transaction");
        assertEquals(400, upcoming.getDiscountedAmount(), 0);
    }

    /**
     * Casts the latest dialog to the AppCompat AlertDialog, so it fails with ClassCastException if
     * the last dialog shown was some other kind, such as a bottom sheet.
     */
    private static AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void tutorPicksTheStudentsOfAFeeRecordFromABatch() throws Exception {
        students();
        backend.send("POST", "v2/batches/create/x", "{\"batchCode\":\"ART\",\"batchName\":\"Art\",\"batchStartDate\":\"2027-01-01\"}");
        backend.send("POST", "batches/students/multiple", "{\"mobile\":\"9000000013\",\"name\":\"Meera\",\"batchCodeColl\":[\"ART\"]}");
        StudentListActivity picker = open(StudentListActivity.class, new Intent());
        ListView list = picker.findViewById(R.id.lv_students);
        // Three students across two batches are listed before any filter.
        assertEquals(3, list.getAdapter().getCount());

        click(picker, R.id.btn_filter);
        // Choosing the first batch in the filter dialog leaves two students, so that first entry
        // is the batch holding both Maths students.
        dialog().getListView().performItemClick(null, 0, 0);
        idle();
        assertEquals(2, list.getAdapter().getCount());
        type(picker, R.id.et_search, "rav");
        idle();
        // Searching "rav" within the filtered list leaves a single student.
        assertEquals(1, list.getAdapter().getCount());
        // Clicking the row selects the student, and Done returns the selection as the result.
        clickRow(list, 0);
        click(picker, R.id.btn_done);

        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        ArrayList<StudentBaseModel> picked = shadowOf(picker).getResultIntent().getParcelableArrayListExtra("PARAM_STUDENTS");
        assertEquals(1, picked.size());
        assertEquals("Ravi", picked.get(0).getName());
    }

    @Test
    public void tutorCreatesAFeeRecordWithAnInstalment() throws Exception {
        students();
        FeeRecordActivity record = open(FeeRecordActivity.class, new Intent());
        type(record, R.id.et_amount, "900");
        click(record, R.id.btn_next);
        // The amount alone is not enough: going on without a name shows the name-required snackbar
        // and starts no screen.
        assertEquals(record.getString(R.string.fee_record_name_required), snackbar(record));

        type(record, R.id.et_name, "Exam fee");
        click(record, R.id.tv_students);
        Intent pick = shadowOf(record).getNextStartedActivity();
        assertEquals(StudentListActivity.class.getName(), pick.getComponent().getClassName());
        // Gson fills the model's fields by name from the JSON, giving a student with id 1 without
        // going through the picker.
        StudentBaseModel asha = new Gson().fromJson("{\"studentId\":1,\"name\":\"Asha\"}", StudentBaseModel.class);
        // Delivers the picker's result as if the picker had returned it. The screen then counts
        // the selected students in tv_students, here "1".
        shadowOf(record).receiveResult(pick, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("PARAM_STUDENTS", new ArrayList<>(Arrays.asList(asha))));
        assertEquals(record.getString(R.string.students_selected, 1), ((TextView) record.findViewById(R.id.tv_students)).getText().toString());
        click(record, R.id.btn_next);
        Intent next = shadowOf(record).getNextStartedActivity();
        assertEquals(PaymentsInstallmentsActivity.class.getName(), next.getComponent().getClassName());

        PaymentsInstallmentsActivity instalments = open(PaymentsInstallmentsActivity.class, next);
        click(instalments, R.id.btn_save);
        // Saving before any instalment is added is refused with a snackbar.
        assertEquals(instalments.getString(R.string.add_an_instalment), snackbar(instalments));
        type(instalments, R.id.et_instalment_amount, "900");
        type(instalments, R.id.et_due_date, FUTURE);
        click(instalments, R.id.btn_add_instalment);
        assertEquals(1, ((ListView) instalments.findViewById(R.id.lv_instalments)).getAdapter().getCount());
        click(instalments, R.id.btn_save);

        // The saved record is stored against student id 1, the id carried in the delivered
        // selection.
        assertEquals(Activity.RESULT_OK, shadowOf(instalments).getResultCode());
        JsonArray held = backend.sendJson("GET", "fees/student/1/transactions", null).getAsJsonObject().getAsJsonArray("transactionList");
        assertEquals(1, held.size());
        assertEquals("Exam fee", held.get(0).getAsJsonObject().get("transactionName").getAsString());
        assertEquals(900, held.get(0).getAsJsonObject().get("discountedAmount").getAsDouble(), 0);
        // The backend answers a posted day as that day's start in UTC, so FUTURE comes back with
        // "T00:00:00.000Z" appended.
        assertEquals(FUTURE + "T00:00:00.000Z", held.get(0).getAsJsonObject().get("dueDate").getAsString());
    }

    /** Tutor Meera signed in from the launcher, her organisation's drawer holding one option with the link: the screen it opens. */
    private Activity fromTheDrawer(String deeplink) throws Exception {
        // The deeplink goes into the drawer option as raw JSON, so callers pass an object literal,
        // not a quoted string.
        return fromTheDrawer(home(deeplink));
    }

    private Activity fromTheDrawer(Activity home) throws Exception {
        // Position 0 is the drawer's single option set up in home(); clicking it follows the link,
        // and next() returns the screen it started.
        click(laidOut(home, R.id.rv_drawer_options).findViewHolderForAdapterPosition(0).itemView);
        return next(home);
    }

    /** Tutor Meera signed in from the launcher, her organisation's drawer holding one option with the link: her home. */
    private Activity home(String deeplink) throws Exception {
        // Qualified on purpose: the class's own registered(String, String, int) method hides the
        // statically imported helper of the same name.
        testsupport.Screens.registered(backend, "9876543210", "Meera", 3);
        // The deeplink text is spliced into the JSON unquoted, so it has to be a valid JSON value
        // itself.
        JsonObject org = JsonParser.parseString("{\"orgName\":\"Bright Tutorials\",\"drawerOptions\":[{\"displayName\":\"Fees\",\"deeplink\":" + deeplink + "}]}").getAsJsonObject();
        // Gson leaves an absent boxed field null. Setting every Integer and Long field of
        // OrganizationDetails to 0 gives each of them a value when the app reads the details.
        for (java.lang.reflect.Field f : OrganizationDetails.class.getDeclaredFields()) if (f.getType() == Integer.class || f.getType() == Long.class) org.addProperty(f.getName(), 0);
        backend.send("PUT", "v2/org/details", org.toString());
        // Gives the home a single tab, so the home screen has tabs to show after sign-in.
        backend.send("PUT", "v2/org/home/tabs", "{\"data\":{\"isReviewer\":0,\"tabs\":[{\"name\":\"Home\",\"query\":\"{ home }\"}]}}");
        return fromTheLauncher(backend, "9876543210");
    }

    @Test
    public void tutorCreatesAFeeRecordFromTheFeesOfTheHomeAndFindsItAmongTheUnpaid() throws Exception {
        PaymentsActivity payments = (PaymentsActivity) fromTheDrawer("{\"screen\":\"SCREEN_PAYMENTS\"}");
        // The students are added after the fee tabs are open; the picker still lists them because
        // it loads them when it opens.
        students();
        click(payments, R.id.btn_create_fee_record);
        Activity record = next(payments);
        type(record, R.id.et_name, "Exam fee");
        type(record, R.id.et_amount, "900");
        click(record, R.id.tv_students);
        Activity picker = next(record);
        // Row 0 is the first student, whose name the unpaid row asserts at the end.
        clickRow(picker.findViewById(R.id.lv_students), 0);
        click(picker, R.id.btn_done);
        // picker.getIntent() is the intent the record screen started it with, which is how
        // receiveResult finds the request this result answers.
        shadowOf(record).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        click(record, R.id.btn_next);
        Activity instalments = next(record);
        type(instalments, R.id.et_instalment_amount, "900");
        type(instalments, R.id.et_due_date, PAST);
        click(instalments, R.id.btn_add_instalment);
        click(instalments, R.id.btn_save);
        shadowOf(record).receiveResult(instalments.getIntent(), shadowOf(instalments).getResultCode(), shadowOf(instalments).getResultIntent());
        // On receiving the instalment screen's OK result, the record screen finishes.
        assertTrue(record.isFinishing());
        shadowOf(payments).receiveResult(record.getIntent(), shadowOf(record).getResultCode(), shadowOf(record).getResultIntent());

        // back on the fee tabs, which show again, the new fee is among the unpaid
        FragmentActivity shown = (FragmentActivity) next(payments);
        ListView unpaid = list(fragment(shown, UnpaidFragment.class), R.id.lv_transactions);
        assertEquals(1, unpaid.getAdapter().getCount());
        // The new 900 instalment was due on PAST and is not paid, so it is the only unpaid row.
        assertTrue(row(unpaid, 0), row(unpaid, 0).startsWith("Exam fee - Asha - 900.0"));
    }

    @Test
    public void theHomesLinkToTheUpcomingFeesOpensTheirTab() throws Exception {
        termFee();
        Activity payments = fromTheDrawer("{\"screen\":\"SCREEN_PAYMENTS\",\"paramOne\":\"upcoming\"}");
        // paramOne "upcoming" makes the screen open on tab 2, the upcoming tab.
        assertEquals(2, ((ViewPager) payments.findViewById(R.id.view_pager)).getCurrentItem());
        ListView upcoming = list(fragment((FragmentActivity) payments, UpcomingFragment.class), R.id.lv_transactions);
        assertEquals(1, upcoming.getAdapter().getCount());
        assertTrue(row(upcoming, 0), row(upcoming, 0).contains(shown(FUTURE)));
    }

    @Test
    public void tutorOpensASavedFeeRecordAndDeletesIt() throws Exception {
        int recordId = termFee();
        // Only the record's id and name are set; the screen loads the instalments for that id from
        // the backend.
        FeeRecord saved = new Gson().fromJson("{\"id\":" + recordId + ",\"name\":\"Term fee\"}", FeeRecord.class);
        PaymentsInstallmentsActivity instalments = open(PaymentsInstallmentsActivity.class, new Intent().putExtra("param_fee_record", saved));
        ListView list = instalments.findViewById(R.id.lv_instalments);
        assertEquals(3, list.getAdapter().getCount());
        // The third instalment is the paid cash one, and its row ends with the paid label.
        assertTrue(row(list, 2), row(list, 2).endsWith(instalments.getString(R.string.paid)));

        click(instalments, R.id.btn_delete);
        assertEquals(Activity.RESULT_OK, shadowOf(instalments).getResultCode());
        // Deleting the record removes its unpaid instalments too, so the raw unpaid response holds
        // an empty array.
        assertTrue(backend.send("GET", "fees/transactions?type=unpaid", null).contains("[]"));
    }

    @Test
    public void tutorAddsAFeeStructureForABatchWithAnInstalmentAfterJoining() throws Exception {
        students();
        backend.send("POST", "v2/batches/create/x", "{\"batchCode\":\"ART\",\"batchName\":\"Art\",\"batchStartDate\":\"2027-01-01\"}");
        StructuresSettingsActivity structures = open(StructuresSettingsActivity.class, new Intent());
        click(structures, R.id.btn_add_structure);
        // The add screen is started for a result, so it is read from the for-result queue.
        Intent add = shadowOf(structures).getNextStartedActivityForResult().intent;
        FeeStructureActivity structure = open(FeeStructureActivity.class, add);
        type(structure, R.id.et_name, "Yearly");
        type(structure, R.id.et_amount, "1200");
        click(structure, R.id.tv_batches);
        ListView batches = dialog().getListView();
        int art = String.valueOf(batches.getAdapter().getItem(0)).equals("Art") ? 0 : 1;
        // Same label-based choice of Art as in the paid filter. This dialog is confirmed with its
        // positive button, after which tv_batches reads just "Art".
        batches.performItemClick(batches.getChildAt(art), art, art);
        dialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("Art", ((TextView) structure.findViewById(R.id.tv_batches)).getText().toString());
        click(structure, R.id.btn_next);
        Intent next = shadowOf(structure).getNextStartedActivity();
        assertEquals(StructureInstallmentsActivity.class.getName(), next.getComponent().getClassName());

        StructureInstallmentsActivity instalments = open(StructureInstallmentsActivity.class, next);
        click(instalments, R.id.btn_add_instalment);
        Intent addInstalment = shadowOf(instalments).getNextStartedActivity();
        EditInstallmentActivity edit = open(EditInstallmentActivity.class, addInstalment);
        type(edit, R.id.et_amount, "1200");
        // The trigger is typed as text into its field, and the value 7 sets the number of days.
        type(edit, R.id.et_trigger, "DAYS_AFTER_JOINING");
        type(edit, R.id.et_trigger_value, "7");
        click(edit, R.id.btn_save);
        // Hands the edit screen's result back, so the structure's instalment list gains the new
        // row.
        shadowOf(instalments).receiveResult(addInstalment, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        assertEquals(1, ((ListView) instalments.findViewById(R.id.lv_instalments)).getAdapter().getCount());
        click(instalments, R.id.btn_save);

        assertTrue(instalments.isFinishing());
        JsonObject held = backend.sendJson("GET", "fees/structure", null).getAsJsonObject().getAsJsonArray("structures").get(0).getAsJsonObject();
        assertEquals("Yearly", held.get("name").getAsString());
        JsonArray tutorBatches = backend.sendJson("GET", "tutors/batches", null).getAsJsonObject().getAsJsonArray("data");
        // Takes the batch id at the dialog's Art index, so it relies on tutors/batches listing the
        // batches in the same order as the dialog.
        int artId = tutorBatches.get(art).getAsJsonObject().get("batchId").getAsInt();
        // batchIds holds objects, each with a batchId, and not bare numbers.
        assertEquals(artId, held.getAsJsonArray("batchIds").get(0).getAsJsonObject().get("batchId").getAsInt());
        JsonObject instalment = held.getAsJsonArray("instalments").get(0).getAsJsonObject();
        assertEquals(1200, instalment.get("amount").getAsDouble(), 0);
        assertEquals("DAYS_AFTER_JOINING", instalment.get("trigger").getAsString());
        assertEquals(7, instalment.get("triggerValue").getAsInt());
        // back on the list, the new structure is there
        shadowOf(structure).receiveResult(next, shadowOf(instalments).getResultCode(), null);
        assertTrue(structure.isFinishing());
        // The list screen is given the structure screen's result, after which it reloads and shows
        // the new structure.
        shadowOf(structures).receiveResult(add, shadowOf(structure).getResultCode(), null);
        assertEquals(1, ((ListView) structures.findViewById(R.id.lv_structures)).getAdapter().getCount());
        assertTrue(row(structures.findViewById(R.id.lv_structures), 0).startsWith("Yearly"));
    }

    @Test
    public void tutorListsFeeStructuresAndDeletesOne() throws Exception {
        backend.send("POST", "fees/structure", "{\"name\":\"Monthly\",\"amount\":100,\"instalments\":[]}");
        backend.send("POST", "fees/structure", "{\"name\":\"Yearly\",\"amount\":1200,\"instalments\":[]}");
        StructuresSettingsActivity structures = open(StructuresSettingsActivity.class, new Intent());
        ListView list = structures.findViewById(R.id.lv_structures);
        assertEquals(2, list.getAdapter().getCount());
        // Structures are listed in the order they were posted, so "Monthly" is row 0.
        assertTrue(row(list, 0), row(list, 0).startsWith("Monthly"));

        // Calls the long-click listener directly with no view. The row is deleted without any
        // further input, leaving "Yearly" in both the list and the backend.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
        idle();
        assertEquals(1, list.getAdapter().getCount());
        JsonArray held = backend.sendJson("GET", "fees/structure", null).getAsJsonObject().getAsJsonArray("structures");
        assertEquals(1, held.size());
        assertEquals("Yearly", held.get(0).getAsJsonObject().get("name").getAsString());
    }

    @Test
    public void tutorSwitchesOnEmiInThePaymentSettingsAndOpensTaxDetails() throws Exception {
        PaymentSettingsActivity settings = open(PaymentSettingsActivity.class, new Intent());
        ((SwitchCompat) settings.findViewById(R.id.sw_emi)).setChecked(true);
        idle();
        // Toggling the switch saves the setting at once: ezEMIAvailable becomes 1 with no save
        // button pressed.
        assertEquals(1, backend.sendJson("GET", "fees/settings", null).getAsJsonObject().getAsJsonObject("feeSettings").get("ezEMIAvailable").getAsInt());

        click(settings, R.id.tv_tax_details);
        Intent tax = shadowOf(settings).getNextStartedActivity();
        assertEquals(TaxDetailsActivity.class.getName(), tax.getComponent().getClassName());
        // The tax screen is handed the loaded fee settings as an extra.
        assertTrue(tax.hasExtra("PARAM_FEE_SETTINGS"));
    }

    @Test
    public void caretakerPicksATutorWhoseFeesTheScreensThenManage() throws Exception {
        // Sets the tutor list the backend returns; with it, the screen shows a tutor selector
        // prompting for a choice.
        backend.send("PUT", "v2/tutors/get", "{\"list\":[{\"id\":7,\"name\":\"Mr Rao\"},{\"id\":8,\"name\":\"Ms Iyer\"}]}");
        PaymentsActivity payments = open(PaymentsActivity.class, new Intent());
        TextView tutor = payments.findViewById(R.id.tv_tutor);
        assertEquals(android.view.View.VISIBLE, tutor.getVisibility());
        assertEquals(payments.getString(R.string.select_tutor), tutor.getText().toString());

        click(tutor);
        // Position 1 is the tutor with id 8, and choosing it stores 8 as the caretaker tutor id in
        // the data manager.
        dialog().getListView().performItemClick(null, 1, 1);
        idle();
        assertEquals(8, backend.dm.getCaretakerTutorId());

        PaymentsActivity again = open(PaymentsActivity.class, new Intent());
        // A newly opened screen reads the stored id back and shows that tutor's name.
        assertEquals("Ms Iyer", ((TextView) again.findViewById(R.id.tv_tutor)).getText().toString());
        click(again, R.id.btn_settings);
        Intent settings = shadowOf(again).getNextStartedActivity();
        assertEquals(PaymentSettingsActivity.class.getName(), settings.getComponent().getClassName());
        // The settings screen is told which tutor it manages; -1 would mean the extra is missing.
        assertEquals(8, settings.getIntExtra("CARETAKER_TUTOR_ID", -1));
    }

    /**
     * Returns the shared EMI flag from the fee settings: 1 when EMI is offered, 0 when not.
     */
    private int emiOffered() throws Exception {
        return backend.sendJson("GET", "fees/settings", null).getAsJsonObject().getAsJsonObject("feeSettings").get("ezEMIAvailable").getAsInt();
    }

    @Test
    public void tutorSwitchesEmiOnFromAFeeRecordAndOffFromAFeeStructure() throws Exception {
        FeeRecordActivity record = open(FeeRecordActivity.class, new Intent());
        ((SwitchCompat) record.findViewById(R.id.sw_emi)).setChecked(true);
        idle();
        // The fee record screen's switch writes the same shared setting as the settings screen.
        assertEquals(1, emiOffered());

        FeeStructureActivity structure = open(FeeStructureActivity.class, new Intent());
        ((SwitchCompat) structure.findViewById(R.id.sw_emi)).setChecked(true);
        ((SwitchCompat) structure.findViewById(R.id.sw_emi)).setChecked(false);
        idle();
        // The structure screen's switch writes that setting as well, and the last toggle wins: on
        // then off leaves 0.
        assertEquals(0, emiOffered());
    }

    @Test
    public void tutorSwitchesOnEmiInTheFeeSettingsOfTheHomeAndFindsItOnWhenOpeningThemAgainAndInANewFeeRecord() throws Exception {
        Activity payments = fromTheDrawer("{\"screen\":\"SCREEN_PAYMENTS\"}");
        click(payments, R.id.btn_settings);
        Activity settings = next(payments);
        // The switch starts off, so one click turns it on and saves 1.
        click(settings, R.id.sw_emi);
        assertEquals(1, emiOffered());
        settings.finish();

        // Both the settings screen and the new fee record screen must show the switch on once they
        // have loaded the setting.
        for (int opens : new int[]{R.id.btn_settings, R.id.btn_create_fee_record}) {
            click(payments, opens);
            SwitchCompat emi = next(payments).findViewById(R.id.sw_emi);
            // Polls until the switch turns on, so the setting may arrive after the screen is first
            // shown.
            waitFor(emi::isChecked);
            assertTrue(emi.isChecked());
            assertEquals(1, emiOffered());
        }
    }

    @Test
    public void tutorOpensAStudentsPaymentsFromTheHomeAndAnUnpaidInstalmentsSheetShowsItsDueDate() throws Exception {
        students();
        termFee();
        // Gives user 501 a profile with a payments tab; the test names the tab category with a
        // number.
        backend.send("PUT", "v2/profiles/users/tabs?userId=501", "{metaData:{userId:501, studentId:501, name:'Asha', type:1},"
                + " tabs:[{tabName:'Payments', tabNameToShow:'Payments', tabCategory:5}]}");
        // The drawer link opens the profile of user 501 on its payment tab.
        Activity home = home("{\"screen\":\"USER_PROFILE\",\"paramOne\":\"501\",\"paramTwo\":\"payment\"}");
        Trampoline.reset(); // the tabs arrive after the pager's first layout, as they do from the network
        Activity profile = fromTheDrawer(home);
        waitFor(() -> { // the section of the instalments due, once its row answers a click
            RecyclerView.ViewHolder due = profile.findViewById(R.id.rv_payements) == null ? null
                    : laidOut(profile, R.id.rv_payements).findViewHolderForAdapterPosition(1);
            return due != null && ((ViewGroup) due.itemView.findViewById(R.id.llInstalmentContainer)).getChildAt(0).hasOnClickListeners();
        });
        // Clicks the first instalment of that section, the PAST 600 one, which opens a bottom
        // sheet.
        click(((ViewGroup) laidOut(profile, R.id.rv_payements).findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.llInstalmentContainer)).getChildAt(0));

        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet instanceof BottomSheetDialog && sheet.isShowing());
        // The sheet titles the instalment by record name and its number within the record, here 1.
        assertEquals("Term fee - Installment 1", ((TextView) sheet.findViewById(R.id.tv_installment)).getText().toString());
        assertEquals(shown(PAST), ((TextView) sheet.findViewById(R.id.tv_due_date)).getText().toString());
    }

    /** A day the app posted ("2026-01-05"), which the backend answers as that day's start in GMT, as a sheet shows it. */
    private static String shown(String day) throws Exception {
        // Parses the day as midnight GMT, the same instant the backend returns for it. It is then
        // formatted in the default zone and locale, as the screens do. With Locale.US and a GMT
        // default zone, "2026-01-05" becomes "05 Jan 2026". In a zone behind GMT the same instant
        // falls on the previous day and formats as "04 Jan 2026".
        SimpleDateFormat posted = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        posted.setTimeZone(TimeZone.getTimeZone("GMT"));
        return new SimpleDateFormat("dd MMM yyyy", Locale.getDefault()).format(posted.parse(day));
    }

    @Test
    public void tutorSavesTheTaxDetails() throws Exception {
        TaxDetailsActivity tax = open(TaxDetailsActivity.class, new Intent());
        type(tax, R.id.et_gst_number, "29ABCDE1234F1Z5");
        type(tax, R.id.et_billing_details, "Valley Institute");
        type(tax, R.id.et_tax, "18");
        type(tax, R.id.et_address, "2 Hill Road");
        click(tax, R.id.btn_save);

        assertTrue(tax.isFinishing());
        JsonObject held = backend.sendJson("GET", "fees/settings", null).getAsJsonObject().getAsJsonObject("feeSettings");
        // Each typed field is stored as given in the fee settings.
        assertEquals("29ABCDE1234F1Z5", held.get("gstNumber").getAsString());
        assertEquals("Valley Institute", held.get("billingDetails").getAsString());
        // The tax is stored as a number: "18" is read back as 18.
        assertEquals(18, held.get("tax").getAsDouble(), 0);
        assertEquals("2 Hill Road", held.get("address").getAsString());
    }

    @Test
    public void aTaxThatIsNoNumberIsRefusedOnSave() throws Exception {
        TaxDetailsActivity tax = open(TaxDetailsActivity.class, new Intent());
        // "." is no number, so saving is refused.
        type(tax, R.id.et_tax, ".");
        click(tax, R.id.btn_save);
        assertTrue(!tax.isFinishing());
        // The refusal puts an error on the tax field itself and keeps the screen open.
        assertEquals(tax.getString(R.string.enter_valid_amount), String.valueOf(((EditText) tax.findViewById(R.id.et_tax)).getError()));
    }

    @Test
    public void tutorAddsAnInstalmentToASavedFeeRecord() throws Exception {
        int recordId = termFee();
        FeeRecord saved = new Gson().fromJson("{\"id\":" + recordId + ",\"name\":\"Term fee\"}", FeeRecord.class);
        PaymentsInstallmentsActivity instalments = open(PaymentsInstallmentsActivity.class, new Intent().putExtra("param_fee_record", saved));
        type(instalments, R.id.et_instalment_amount, "250");
        type(instalments, R.id.et_due_date, FUTURE);
        click(instalments, R.id.btn_add_instalment);
        // The new instalment joins the three loaded ones on screen before anything is saved.
        assertEquals(4, ((ListView) instalments.findViewById(R.id.lv_instalments)).getAdapter().getCount());
        click(instalments, R.id.btn_save);

        assertTrue(instalments.isFinishing());
        JsonArray held = instalments(recordId);
        assertEquals(4, held.size());
        // The added instalment is the fourth, carrying 250 as its discountedAmount.
        assertEquals(250, held.get(3).getAsJsonObject().get("discountedAmount").getAsDouble(), 0);
        // Saving the edited list leaves the earlier payment untouched: it is still paid, in cash,
        // on PAST, with a receipt URL ending in the instalment's id.
        JsonObject paid = held.get(2).getAsJsonObject();
        assertEquals(1, paid.get("isPaid").getAsInt());
        assertEquals("cash", paid.get("paymentMode").getAsString());
        assertEquals(PAST + "T00:00:00.000Z", paid.get("receiptDate").getAsString());
        assertTrue(paid.get("receiptUrl").getAsString().endsWith("fees/receipts/" + paid.get("id").getAsInt()));
        // The record total grows by the added instalment: 1300 + 250 = 1550.
        assertEquals(1550, backend.sendJson("GET", "fees/record/" + recordId, null).getAsJsonObject().getAsJsonObject("feeRecord").get("discountedAmount").getAsDouble(), 0);
    }

    @Test
    public void tutorRenamesAFeeStructure() throws Exception {
        // Posted as triggerDate and triggerDateValue but read back as trigger and triggerValue, so
        // the backend renames these fields.
        backend.send("POST", "fees/structure", "{\"name\":\"Monthly\",\"amount\":100,\"instalments\":[{\"instalmentAmount\":100,"
                + "\"triggerDate\":\"DAYS_AFTER_JOINING\",\"triggerDateValue\":30}]}");
        StructuresSettingsActivity structures = open(StructuresSettingsActivity.class, new Intent());
        clickRow(structures.findViewById(R.id.lv_structures), 0);
        // Opening an existing structure starts the same screen for a result with that structure,
        // and its name is prefilled.
        FeeStructureActivity structure = open(FeeStructureActivity.class, shadowOf(structures).getNextStartedActivityForResult().intent);
        assertEquals("Monthly", ((EditText) structure.findViewById(R.id.et_name)).getText().toString());
        type(structure, R.id.et_name, "Monthly (new batch)");
        click(structure, R.id.btn_next);
        Intent next = shadowOf(structure).getNextStartedActivity();
        // The instalments screen is told it is editing, so saving updates the one structure and
        // doesn't add a second.
        assertTrue(next.getBooleanExtra("PARAM_IS_EDIT", false));

        StructureInstallmentsActivity instalments = open(StructureInstallmentsActivity.class, next);
        assertEquals(1, ((ListView) instalments.findViewById(R.id.lv_instalments)).getAdapter().getCount());
        click(instalments, R.id.btn_save);
        assertTrue(instalments.isFinishing());
        JsonArray held = backend.sendJson("GET", "fees/structure", null).getAsJsonObject().getAsJsonArray("structures");
        assertEquals(1, held.size());
        assertEquals("Monthly (new batch)", held.get(0).getAsJsonObject().get("name").getAsString());
        // Only the name changed; the instalment's trigger value of 30 survives the save.
        assertEquals(30, held.get(0).getAsJsonObject().getAsJsonArray("instalments").get(0).getAsJsonObject().get("triggerValue").getAsInt());
    }

    @Test
    public void tutorDownloadsTheReceiptOfAPaidFeeFromTheStudentsProfile() throws Exception {
        Trampoline.reset(); // the tabs arrive after the pager's first layout, as they do from the network
        students();
        termFee();
        backend.send("PUT", "v2/profiles/users/tabs?userId=501", "{metaData:{userId:501, studentId:501, name:'Asha', type:1},"
                + " tabs:[{tabName:'Payments', tabNameToShow:'Payments', tabCategory:5}]}");
        // Storage permissions are granted before the download is asked for.
        shadowOf(Backend.app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        UserProfileActivity profile = open(UserProfileActivity.class, new Intent()
                .putExtra(UserProfileActivity.EXTRA_USER_ID, "501").putExtra(UserProfileActivity.EXTRA_TAB_NAME, "payment"));
        // the adapter always holds four sections: wait for the paid one's instalment row, which answers a click
        waitFor(() -> {
            RecyclerView.ViewHolder paidSection = profile.findViewById(R.id.rv_payements) == null ? null
                    : laidOut(profile, R.id.rv_payements).findViewHolderForAdapterPosition(3);
            return paidSection != null && ((ViewGroup) paidSection.itemView.findViewById(R.id.llInstalmentContainer)).getChildAt(0).hasOnClickListeners();
        });
        RecyclerView sections = laidOut(profile, R.id.rv_payements);
        // Position 3 is the paid section, and its first instalment is the cash payment.
        click(((ViewGroup) sections.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.llInstalmentContainer)).getChildAt(0));
        Dialog paid = ShadowDialog.getLatestDialog();
        assertEquals("Asha", ((TextView) paid.findViewById(R.id.tv_name)).getText().toString());
        // The paid instalment is the record's third one, so the dialog names it "Installment 3"
        // and shows its receipt date.
        assertEquals("Term fee - Installment 3", ((TextView) paid.findViewById(R.id.tv_installment)).getText().toString());
        assertEquals(shown(PAST), ((TextView) paid.findViewById(R.id.tv_receipt_date)).getText().toString());
        // Asking for the receipt starts the download service instead of fetching it in the screen.
        click(paid.findViewById(R.id.tv_download_receipt));

        Intent download = shadowOf(Backend.app()).getNextStartedService();
        assertEquals(DownloadPaymentReceiptService.class.getName(), download.getComponent().getClassName());
        // the service as the system starts it: its download task fetches the receipt into the app's downloads
        DownloadPaymentReceiptService service = Robolectric.buildService(DownloadPaymentReceiptService.class, download).create().startCommand(0, 1).get();
        // The service's download task finishes on its own schedule, so the test polls for the
        // completion toast.
        waitFor(() -> service.getString(R.string.download_completed).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(service.getString(R.string.download_completed), ShadowToast.getTextOfLatestToast());
        // The file is named by the last path segment of the download URL and saved under the app's
        // external downloads directory.
        String url = download.getBundleExtra("param_bundle").getString("param_download_url");
        // The backend serves the receipt as JSON describing the paid transaction, so its fields
        // can be checked directly.
        JsonObject receipt = JsonParser.parseString(new String(Files.readAllBytes(
                new File(service.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), Uri.parse(url).getLastPathSegment()).toPath()))).getAsJsonObject();
        assertEquals("Term fee", receipt.get("transactionName").getAsString());
        assertEquals(300, receipt.get("discountedAmount").getAsDouble(), 0);
        assertEquals("cash", receipt.get("paymentMode").getAsString());
    }

    /** A user registered at the stand-in by name, mobile and role (type): the login's data (its user and token). */
    private JsonObject registered(String name, String mobile, int type) throws Exception {
        // The OTP request returns a session id. The OTP itself is read from the backend's test
        // endpoint for that mobile, and registering with both returns data holding the user and a
        // token.
        long session = backend.sendJson("POST", "v2/otp/generate", "{mobile:'" + mobile + "'}").getAsJsonObject().getAsJsonObject("data").get("sessionId").getAsLong();
        String otp = backend.sendJson("GET", "standin/otp?login=" + mobile, null).getAsJsonObject().get("otp").getAsString();
        return backend.sendJson("POST", "v2/users/register", "{name:'" + name + "', type:" + type + ", sessionId:" + session + ", otp:'" + otp
                + "', contact:{mobile:'" + mobile + "'}}").getAsJsonObject().getAsJsonObject("data");
    }

    @Test
    public void parentDownloadsTheReceiptOfACourseTheChildBoughtFromItsCoursesTab() throws Exception {
        Trampoline.reset(); // the tabs arrive after the pager's first layout, as they do from the network
        // The child is registered first, with the student role; its id and token are used below.
        JsonObject asha = registered("Asha Rao", "9000000001", AppHelper.UserRole.STUDENT.getValue());
        String ashaId = asha.getAsJsonObject("user").get("id").getAsString();
        String parent = registered("Mrs Rao", "9000000002", AppHelper.UserRole.PARENT.getValue()).get("token").getAsString();
        // Reads the child's latest OTP again; the parent's link to the child is made with it.
        String otp = backend.sendJson("GET", "standin/otp?login=9000000001", null).getAsJsonObject().get("otp").getAsString();
        // The parent's token is sent as the x-access-token query parameter, so the link is made as
        // the parent.
        backend.send("POST", "parents/students?x-access-token=" + parent, "{studentId:" + ashaId + ", otp:'" + otp + "'}");
        int course = backend.sendJson("POST", "v2/course", "{name:'Algebra course'}").getAsJsonObject().get("id").getAsInt();
        PaymentGateway.payNext("pay_algebra"); // Asha buys it: the gateway stand-in takes this payment only because the test says so
        JsonObject purchase = new JsonObject();
        purchase.addProperty("courseId", course);
        // The gateway answers with the transaction id set up just above, and the receipt later
        // repeats that id.
        purchase.addProperty("paymentTransactionId", PaymentGateway.pay("500", null));
        purchase.addProperty("totalAmount", 500);
        // The cart is bought with the child's token; blockingFirst waits for the first answer
        // before the test goes on.
        backend.dm.subscribeCart(asha.get("token").getAsString(), purchase).blockingFirst();
        backend.send("PUT", "v2/profiles/users/tabs?userId=" + ashaId, "{metaData:{userId:" + ashaId + ", studentId:" + ashaId
                + ", name:'Asha Rao', type:1}, tabs:[{tabName:'Courses', tabNameToShow:'Courses', tabCategory:3}]}");

        // From here the app acts as the parent, with the parent's token and role.
        backend.dm.setAccessToken(parent);
        backend.dm.setUserType(AppHelper.UserRole.PARENT.getValue());
        shadowOf(Backend.app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        UserProfileActivity profile = open(UserProfileActivity.class, new Intent().putExtra(UserProfileActivity.EXTRA_USER_ID, ashaId));
        // Waits for the courses tab to list the single bought course.
        waitFor(() -> profile.findViewById(R.id.rv_courses) != null && ((RecyclerView) profile.findViewById(R.id.rv_courses)).getAdapter().getItemCount() == 1);
        click(laidOut(profile, R.id.rv_courses).getChildAt(0).findViewById(R.id.ivOptions));
        // The first option in the course's menu asks for the receipt, which starts the same
        // download service.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_option_1));

        Intent download = shadowOf(Backend.app()).getNextStartedService();
        assertEquals(DownloadPaymentReceiptService.class.getName(), download.getComponent().getClassName());
        DownloadPaymentReceiptService service = Robolectric.buildService(DownloadPaymentReceiptService.class, download).create().startCommand(0, 1).get();
        waitFor(() -> service.getString(R.string.download_completed).equals(ShadowToast.getTextOfLatestToast()));
        String url = download.getBundleExtra("param_bundle").getString("param_download_url");
        JsonObject receipt = JsonParser.parseString(new String(Files.readAllBytes(
                new File(service.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), Uri.parse(url).getLastPathSegment()).toPath()))).getAsJsonObject();
        // The course receipt carries the course name, the gateway transaction id and the total
        // paid.
        assertEquals("Algebra course", receipt.get("courseName").getAsString());
        assertEquals("pay_algebra", receipt.get("paymentTransactionId").getAsString());
        assertEquals(500, receipt.get("totalAmount").getAsInt());
    }
}
