/*
 * Robolectric tests that drive the app's settings, profile editing, parent, payments, survey,
 * course and sign-up screens against an in-process HTTP backend held by the Backend rule. Each
 * test seeds state with send or sendJson, opens a screen with open, acts on its views through
 * click and type, and then checks the outcome twice: on the views, and by reading the same data
 * back from the backend's REST routes. Screens whose answers must arrive after the view pager's
 * first layout call Trampoline.reset before any request, and some later call Trampoline.install
 * before opening an editor. Tests share no state except the rule and the algebra field, which
 * profileOfABuyer sets and the courses tests read. Builders such as paymentsTab,
 * profileWithItsParentShown and profileLink set up a profile and wait until it shows, so their
 * callers start from a loaded screen.
 */
package co.valmera.app.people.screens;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Screens.*;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.Signature;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.Environment;
import android.provider.ContactsContract;
import android.view.View;
import android.view.ViewGroup;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.config.model.ApiUrls;
import app.util.AppHelper;
import app.util.DeeplinkRouter;
import app.util.AttachmentDownloader;

import co.valmera.app.R;
import co.valmera.app.data.model.base.UserBaseModel;
import co.valmera.app.data.model.common.deeplink.DeeplinkModel;
import co.valmera.app.data.model.payments.feerecord.FeeRecord;
import co.valmera.app.data.model.payments.transactions.FeeTransaction;
import co.valmera.app.data.model.studentprofile.info.InfoAdapterModel;
import co.valmera.app.ui.common.chat.chatwindow.ChatWindowActivity;
import co.valmera.app.ui.common.counselling.CounsellingActivity;
import co.valmera.app.ui.common.deeplink.DeepLinkActivity;
import co.valmera.app.ui.common.edituserprofile.EditUserProfile;
import co.valmera.app.ui.common.profile.EditProfileActivity;
import co.valmera.app.ui.common.settings.SettingsActivity;
import co.valmera.app.ui.common.sollevik.SolleVikActivity;
import co.valmera.app.ui.common.userprofile.ProfilePictureViewingActivity;
import co.valmera.app.ui.common.userprofile.UserProfileActivity;
import co.valmera.app.ui.common.userprofile.editparent.AddEditParentActivity;
import co.valmera.app.ui.common.userprofile.paymentsfragment.paymentslisting.PaymentsListingActivity;
import co.valmera.app.ui.common.videostore.batchdetail.OnlineBatchDetailActivity;
import co.valmera.app.ui.parent.linkstudent.SearchStudentActivity;
import co.valmera.app.ui.student.onboardingKyc.StudentKycActivity;
import co.valmera.app.ui.tutor.batchdetails.BatchDetailsActivity;
import co.valmera.app.ui.tutor.batchdetails.homework.studenthw.StudentHwActivity;
import co.valmera.app.ui.tutor.deleteuser.DeleteUserActivity;
import co.valmera.app.ui.tutor.feemanagement.feerecord.installments.PaymentsInstallmentsActivity;
import co.valmera.app.ui.tutor.feemanagement.downloadreceipt.DownloadPaymentReceiptService;
import co.valmera.app.ui.tutor.feemanagement.recordpayment.RecordPaymentActivity;
import co.valmera.app.ui.tutor.midetor.MideTorActivity;
import co.valmera.app.ui.tutor.signups.SignUpsActivity;
import co.valmera.app.ui.tutor.upgradepro.UpgradeProTutorFragment;
import co.valmera.app.ui.tutor.studentDetails.StudentDetailsActivity;
import co.valmera.app.ui.tutor.studentDetails.addparent.AddParentFromContactsActivity;

import com.google.android.material.tabs.TabLayout;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.nio.file.Files;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.HomeworkTestRoutes;
import standin.PaymentGateway;

import testsupport.Backend;
import testsupport.Trampoline;

/**
 * The user's own screens against the backend stand-in: settings, editing the profile, a student's
 * parents (added, picked from contacts, edited), the profile's tabs, the payments listing's reminders, a
 * student's onboarding survey, and the tutor's list of students who signed up.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileScreensTest {
    /**
     * JUnit makes a new test-class instance for each test method, so each test gets its own
     * Backend; every seeded record, stored setting and request below goes through this one field.
     */
    @Rule
    public final Backend backend = new Backend();

    /**
     * Runs before each test, so every screen starts as a tutor's; tests that need another role
     * (student, parent) overwrite the user type afterwards inside the test body.
     */
    @Before
    public void logInAsTutor() throws Exception {
        backend.dm.setCurrentUserType(AppHelper.UserRole.TUTOR.getValue());
        // The '+91' country code set here is the prefix that editParentSavesTheChangedName expects
        // on a saved mobile; infoTabEditsTheParentFromTheirRowBeforeTheOrganisationIsSaved clears
        // this value and expects no prefix.
        backend.dm.setOrgDrawerData("{countryISO:'+91'}");
    }

    /**
     * Depth-first search of the view tree that returns true at the first TextView whose text
     * contains the given text; EditText and Button are TextViews, so typed values and button
     * labels also match.
     */
    private static boolean shows(View view, String text) {
        // A substring match, not equality: shows(decor, "1,000") is true for a label reading
        // "Total 1,000"; use withText when the whole text must match.
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) return true;
        // Only ViewGroups are descended into, so text drawn by a non-TextView custom view is never
        // found.
        if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
        return false;
    }

    /**
     * Sends a GET and returns the JSON object under "data"; Gson's getAsJsonObject yields null
     * when that member is absent, so callers that call size() on the result need the backend to
     * answer an empty object.
     */
    private JsonObject data(String path) throws Exception {
        return backend.sendJson("GET", path, null).getAsJsonObject().getAsJsonObject("data");
    }

    /**
     * Parents come back in the order they were added:
     * infoTabAddsAnotherParentFromTheParentsSection expects the second one at index 1.
     */
    private JsonArray parents(int studentId) throws Exception {
        return backend.sendJson("GET", "tutors/students/" + studentId + "/parents", null).getAsJsonObject().getAsJsonArray("data");
    }

    /**
     * The switch starts off, one click must store 1 on the backend, and a second, new screen must
     * show it on; the new instance proves the screen reads the saved value back rather than
     * keeping its own.
     */
    @Test
    public void settingsSaveTheContentStoreSwitchForTheNextVisit() throws Exception {
        SettingsActivity screen = open(SettingsActivity.class, new Intent());
        Switch contentStore = screen.findViewById(R.id.switch_content_store);
        assertFalse(contentStore.isChecked());
        click(contentStore);
        assertEquals(1, data("users/settings").get("contentStore").getAsInt());
        // A fresh activity is built here instead of recreating the first, so nothing carries over
        // except what the backend holds.
        SettingsActivity again = open(SettingsActivity.class, new Intent());
        assertTrue(((Switch) again.findViewById(R.id.switch_content_store)).isChecked());
    }

    @Test
    public void settingsSaveTheEmailSwitchForTheNextVisit() throws Exception {
        SettingsActivity screen = open(SettingsActivity.class, new Intent());
        Switch email = screen.findViewById(R.id.switch_email);
        assertFalse(email.isChecked());
        click(email);
        assertEquals(1, data("users/settings").get("email").getAsInt());
        SettingsActivity again = open(SettingsActivity.class, new Intent());
        assertTrue(((Switch) again.findViewById(R.id.switch_email)).isChecked());
    }

    /**
     * Unlike the two tests above, this one does not check the starting state, only that one click
     * leaves the stored value at 1.
     */
    @Test
    public void settingsSaveTheSmsSwitchForTheNextVisit() throws Exception {
        SettingsActivity screen = open(SettingsActivity.class, new Intent());
        click(screen.findViewById(R.id.switch_sms));
        assertEquals(1, data("users/settings").get("sms").getAsInt());
        SettingsActivity again = open(SettingsActivity.class, new Intent());
        assertTrue(((Switch) again.findViewById(R.id.switch_sms)).isChecked());
    }

    /**
     * The expected state is relative to whatever the switch first shows, so the test holds
     * whichever way it starts.
     */
    @Test
    public void settingsKeepThePushSwitchOnTheDeviceForTheNextVisit() throws Exception {
        SettingsActivity screen = open(SettingsActivity.class, new Intent());
        boolean was = ((Switch) screen.findViewById(R.id.switch_push)).isChecked();
        click(screen.findViewById(R.id.switch_push));
        // The flipped state is checked on backend.dm.isDebugMode and not on any backend route:
        // this switch is expected to leave the backend untouched.
        assertEquals(!was, backend.dm.isDebugMode());
        assertEquals(!was, ((Switch) open(SettingsActivity.class, new Intent()).findViewById(R.id.switch_push)).isChecked());
    }

    @Test
    public void settingsRemoveThisDevice() throws Exception {
        // The device is registered on the backend and the same token is set locally so that the
        // remove button has a matching device to delete.
        backend.send("POST", "users/devices", "{deviceToken:'device-1', deviceType:'android'}");
        backend.dm.setFcmDeviceId("device-1");
        SettingsActivity screen = open(SettingsActivity.class, new Intent());
        click(screen.findViewById(R.id.button_remove_device));
        assertTrue(screen.isFinishing());
        // An empty device list afterwards shows the delete reached the backend, not only that the
        // screen closed.
        assertEquals(0, backend.sendJson("GET", "users/devices", null).getAsJsonObject().getAsJsonArray("data").size());
    }

    /**
     * Four fields are typed; the save must show the success toast, finish with RESULT_OK and leave
     * name, bio and IFSC code in the stored profile.
     */
    @Test
    public void editProfileSavesTheNameBioAndBankDetails() throws Exception {
        EditProfileActivity screen = open(EditProfileActivity.class, new Intent());
        type(screen, R.id.et_name, "Asha Rao");
        type(screen, R.id.et_bio, "Maths tutor");
        type(screen, R.id.et_account_number, "001122");
        type(screen, R.id.et_ifsc_code, "BANK0001");
        click(screen.findViewById(R.id.btn_save));
        assertEquals(screen.getString(R.string.profile_updated_successfully), ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        JsonObject profile = data("profiles");
        assertEquals("Asha Rao", profile.get("name").getAsString());
        assertEquals("Maths tutor", profile.get("bio").getAsString());
        assertEquals("BANK0001", profile.getAsJsonObject("bankDetails").get("ifscCode").getAsString());
    }

    @Test
    public void editProfileShowsTheSavedNameAndBioNextTime() throws Exception {
        backend.dm.setCurrentUserMobile("9000000001");
        EditProfileActivity screen = open(EditProfileActivity.class, new Intent());
        type(screen, R.id.et_name, "Asha Rao");
        type(screen, R.id.et_bio, "Maths tutor");
        click(screen.findViewById(R.id.btn_save));
        assertTrue(screen.isFinishing());
        // A second, new EditProfileActivity filling its boxes with the saved values proves they
        // are loaded from the backend, not kept in the first screen.
        EditProfileActivity again = open(EditProfileActivity.class, new Intent());
        assertEquals("Asha Rao", ((EditText) again.findViewById(R.id.et_name)).getText().toString());
        assertEquals("Maths tutor", ((EditText) again.findViewById(R.id.et_bio)).getText().toString());
    }

    /**
     * A name of one space counts as empty: the field shows the empty-name error, the screen stays
     * open and no profile is saved.
     */
    @Test
    public void editProfileWithoutANameIsRefusedOnTheScreen() throws Exception {
        EditProfileActivity screen = open(EditProfileActivity.class, new Intent());
        type(screen, R.id.et_name, " ");
        click(screen.findViewById(R.id.btn_save));
        assertEquals(screen.getString(R.string.err_msg_empty), ((EditText) screen.findViewById(R.id.et_name)).getError().toString());
        assertFalse(screen.isFinishing());
        // size 0 means no field at all reached the backend, not merely that the name was left out.
        assertEquals(0, data("profiles").size());
    }

    @Test
    public void editProfileOfASignedInTutorShowsAndKeepsTheBankDetailsTheBackendHolds() throws Exception {
        signIn(backend, "9000000001", "Asha Rao", AppHelper.UserRole.TUTOR.getValue());
        EditProfileActivity screen = open(EditProfileActivity.class, new Intent());
        type(screen, R.id.et_bio, "Maths tutor");
        click(screen.findViewById(R.id.btn_save));
        assertTrue(screen.isFinishing());
        assertFalse(data("profiles").has("bankDetails")); // the bank boxes were left alone: no name sent as the account number
        // A second screen fills only the three bank boxes; a third one must show them back, so
        // bank details survive a save that leaves the bio alone.
        EditProfileActivity second = open(EditProfileActivity.class, new Intent());
        type(second, R.id.et_beneficiary_name, "Asha R");
        type(second, R.id.et_account_number, "001122");
        type(second, R.id.et_ifsc_code, "BANK0001");
        click(second.findViewById(R.id.btn_save));
        EditProfileActivity again = open(EditProfileActivity.class, new Intent());
        assertEquals("Asha R", ((EditText) again.findViewById(R.id.et_beneficiary_name)).getText().toString());
        assertEquals("001122", ((EditText) again.findViewById(R.id.et_account_number)).getText().toString());
        assertEquals("BANK0001", ((EditText) again.findViewById(R.id.et_ifsc_code)).getText().toString());
    }

    /**
     * The student id goes in as an int extra, and the parent is then looked up under that same id
     * on the backend.
     */
    @Test
    public void addParentSavesItForTheStudent() throws Exception {
        AddEditParentActivity screen = open(AddEditParentActivity.class, new Intent().putExtra("EXTRA_STUDENT_ID", 11));
        type(screen, R.id.et_name, "Meera Rao");
        type(screen, R.id.et_mobile, "9000000005");
        type(screen, R.id.et_email, "meera@example.com");
        click(screen.findViewById(R.id.btn_save));
        assertTrue(screen.isFinishing());
        JsonObject parent = parents(11).get(0).getAsJsonObject();
        assertEquals("Meera Rao", parent.get("name").getAsString());
        assertEquals("9000000005", parent.get("mobile").getAsString());
        assertEquals("meera@example.com", parent.get("email").getAsString());
    }

    /**
     * The parent is seeded on the backend first so that its server-side id can be passed to the
     * screen as EXTRA_PARENT_ID.
     */
    @Test
    public void editParentSavesTheChangedName() throws Exception {
        backend.send("POST", "tutors/students/11/parents", "{name:'Meera', mobile:'9000000005'}");
        int parentId = parents(11).get(0).getAsJsonObject().get("id").getAsInt();
        AddEditParentActivity screen = open(AddEditParentActivity.class, new Intent().putExtra("EXTRA_STUDENT_ID", 11)
                .putExtra("EXTRA_PARENT_ID", parentId).putExtra("EXTRA_USER_NAME", "Meera").putExtra("EXTRA_USER_NUMBER", "9000000005")
                .putExtra("SIGNED_UP_KEY", 1));
        // In edit mode the name box is prefilled from EXTRA_USER_NAME and the mobile box is
        // disabled when SIGNED_UP_KEY is 1.
        assertEquals("Meera", ((EditText) screen.findViewById(R.id.et_name)).getText().toString());
        assertFalse(screen.findViewById(R.id.et_mobile).isEnabled());
        type(screen, R.id.et_name, "Meera Rao");
        click(screen.findViewById(R.id.btn_save));
        assertTrue(screen.isFinishing());
        JsonObject parent = parents(11).get(0).getAsJsonObject();
        assertEquals("Meera Rao", parent.get("name").getAsString());
        // The expected mobile is the typed '9000000005' with the '+91' from the @Before
        // organisation data in front.
        assertEquals("+919000000005", parent.get("mobile").getAsString());
    }

    /**
     * The parent read back from the backend is turned into a UserBaseModel with Gson and given the
     * parent role before being handed to the screen.
     */
    @Test
    public void editUserDetailsRenamesTheParent() throws Exception {
        backend.send("POST", "tutors/students/11/parents", "{name:'Meera', mobile:'9000000005'}");
        UserBaseModel parent = new Gson().fromJson(parents(11).get(0), UserBaseModel.class);
        parent.setType(AppHelper.UserRole.PARENT.getValue());
        MideTorActivity screen = open(MideTorActivity.class, new Intent().putExtra("PARAM_USER", parent));
        assertEquals("Meera", ((EditText) screen.findViewById(R.id.et_name)).getText().toString());
        type(screen, R.id.et_name, "Meera Rao");
        click(screen, R.id.btn_save);
        assertTrue(screen.isFinishing());
        // The new name must come back twice: in the screen's result intent as PARAM_NAME, and on
        // the backend's stored parent.
        assertEquals("Meera Rao", shadowOf(screen).getResultIntent().getStringExtra("PARAM_NAME"));
        assertEquals("Meera Rao", parents(11).get(0).getAsJsonObject().get("name").getAsString());
    }

    /**
     * With PARAM_STUDENT_ID given, the delete button must be visible; tapping it unlinks the
     * parent from that student only.
     */
    @Test
    public void editUserDetailsUnlinksTheParentFromTheStudent() throws Exception {
        backend.send("POST", "tutors/students/11/parents", "{name:'Meera', mobile:'9000000005'}");
        UserBaseModel parent = new Gson().fromJson(parents(11).get(0), UserBaseModel.class);
        MideTorActivity screen = open(MideTorActivity.class, new Intent().putExtra("PARAM_USER", parent).putExtra("PARAM_STUDENT_ID", 11));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.btn_delete).getVisibility());
        click(screen, R.id.btn_delete);
        // The unlink finishes the screen asynchronously, so the test waits for isFinishing before
        // checking the result.
        waitFor(screen::isFinishing);
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals(0, parents(11).size());
    }

    /**
     * The same unlink as above, but the named DELETE route is set to answer with an expired
     * session once; the empty parent list afterwards holds only if the screen repeats the call
     * after its session is renewed.
     */
    @Test
    public void editUserDetailsUnlinksTheParentOnceTheExpiredSessionIsRenewed() throws Exception {
        backend.signedInAndExpiringOnce("DELETE /v2/tutors/remove/parent/{studentId}/{parentId}");
        backend.send("POST", "tutors/students/11/parents", "{name:'Meera', mobile:'9000000005'}");
        UserBaseModel parent = new Gson().fromJson(parents(11).get(0), UserBaseModel.class);
        MideTorActivity screen = open(MideTorActivity.class, new Intent().putExtra("PARAM_USER", parent).putExtra("PARAM_STUDENT_ID", 11));
        click(screen, R.id.btn_delete);
        waitFor(screen::isFinishing);
        assertEquals(0, parents(11).size());
    }

    /**
     * The router is called directly with a bare FragmentActivity; the intent it starts is caught
     * from that activity and opened, and the two deeplink params must become the title and
     * subtitle.
     */
    @Test
    public void aDynamicDeeplinkOpensTheDynamicScreenWithItsTitles() throws Exception {
        DeeplinkModel link = new DeeplinkModel();
        link.setScreen("SCREEN_DYNAMIC");
        link.setParamOne("Scholarship test");
        link.setParamTwo("Register by Friday");
        // setup() takes the activity through create, start and resume, so it can start other
        // activities.
        FragmentActivity caller = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        DeeplinkRouter.INSTANCE.handleDeeplink(caller, link, AppHelper.UserRole.TUTOR.getValue());
        Intent opened = shadowOf(caller).getNextStartedActivity();
        assertEquals(SolleVikActivity.class.getName(), opened.getComponent().getClassName());
        SolleVikActivity screen = open(SolleVikActivity.class, opened);
        assertEquals("Scholarship test", ((TextView) screen.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("Register by Friday", ((TextView) screen.findViewById(R.id.tv_sub_title)).getText().toString());
    }

    /**
     * Twelve videos are seeded; the first page holds ten, and reaching the tenth row must fetch
     * the remaining two.
     */
    @Test
    public void counsellingVideosLoadTheNextPageAtTheEndOfTheList() throws Exception {
        for (int i = 1; i <= 12; i++) backend.send("PUT", "v2/changemakers", "{title:'Video " + i + "'}");
        CounsellingActivity screen = open(CounsellingActivity.class, new Intent());
        ListView list = screen.findViewById(R.id.list_videos);
        assertEquals(10, list.getAdapter().getCount());
        // Selecting position 9 puts the last loaded row on screen; the list has to be laid out and
        // the main looper idled before it reacts and loads more.
        list.setSelection(9);
        laidOut(list);
        idle();
        assertEquals(12, list.getAdapter().getCount());
        // Adapter items are Maps, so the title is read by key; index 11 is the twelfth and last
        // video.
        assertEquals("Video 12", ((java.util.Map<?, ?>) list.getAdapter().getItem(11)).get("title"));
    }

    /** The phone's contacts, as the contacts provider serves a picked number. */
    public static class Contacts extends ContentProvider {
        /**
         * Returning true tells the system the provider loaded.
         */
        @Override public boolean onCreate() { return true; }
        /**
         * Answers every query with the same one-row cursor, whatever the uri, selection or sort
         * order.
         */
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // Columns are the caller's projection; MatrixCursor.addRow throws
            // IllegalArgumentException unless that projection has exactly two columns, as the row
            // below has two values.
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[]{"Meera Rao", "+91 90000-00005"});
            return cursor;
        }
        /**
         * Type, insert, delete and update do nothing; the screen under test only reads a picked
         * number.
         */
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    /**
     * Picks a contact through the contacts picker and checks the screen both fills the name and
     * saves the parent under the student.
     */
    @Test
    public void studentDetailsAddAParentFromThePickedContact() throws Exception {
        // Registers the provider above under the contacts authority, so queries on the
        // phone-number URI reach it.
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        StudentDetailsActivity student = open(StudentDetailsActivity.class, new Intent().putExtra("PARAM_STUDENT_ID", 11).putExtra("PARAM_BATCH_CODE", "B1"));
        click(student, R.id.btn_add_parent);
        AddParentFromContactsActivity screen = open(AddParentFromContactsActivity.class, shadowOf(student).getNextStartedActivity());
        click(screen.findViewById(R.id.btn_pick_contact));
        // The pick is started for a result, so it is read with getNextStartedActivityForResult and
        // answered with receiveResult.
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The "7" row id is never looked at: the provider answers every query with its one row.
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(Uri.withAppendedPath(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, "7")));
        assertEquals("Meera Rao", ((EditText) screen.findViewById(R.id.et_name)).getText().toString());
        click(screen.findViewById(R.id.btn_save));
        assertTrue(screen.isFinishing());
        assertEquals("Parent added", ShadowToast.getTextOfLatestToast());
        JsonObject parent = parents(11).get(0).getAsJsonObject();
        assertEquals("Meera Rao", parent.get("name").getAsString());
        // The stored mobile is the picked "+91 90000-00005" with the plus, the space and the
        // hyphen gone: "919000000005".
        assertEquals("919000000005", parent.get("mobile").getAsString());
    }

    /**
     * Only the mobile is typed; the refusal is found anywhere in the window because the screen may
     * show it outside the name field.
     */
    @Test
    public void addParentFromContactsWithoutANameIsRefusedOnTheScreen() throws Exception {
        AddParentFromContactsActivity screen = open(AddParentFromContactsActivity.class,
                new Intent().putExtra(AddParentFromContactsActivity.PARAM_STUDENT_ID, 11));
        type(screen, R.id.et_mobile, "9000000005");
        click(screen.findViewById(R.id.btn_save));
        // shows searches the whole decor view, so the message counts whether it appears as a field
        // error or elsewhere.
        assertTrue(shows(screen.getWindow().getDecorView(), screen.getString(R.string.please_enter_name_here)));
        assertEquals(0, parents(11).size());
    }

    /**
     * One fee record with one instalment of 600 is created, its unpaid transaction is read back
     * and handed to the listing screen as its only row.
     */
    @Test
    public void paymentsListingSendsAReminderForTheTappedInstalment() throws Exception {
        backend.send("POST", "fees/record", "{\"name\":\"Term fee\",\"studentId\":[11],\"amount\":1000,"
                + "\"instalments\":[{\"instalmentAmount\":600,\"dueDate\":\"2026-12-05\",\"isActive\":1}]}");
        JsonObject due = backend.sendJson("GET", "fees/transactions?type=unpaid", null).getAsJsonObject()
                .getAsJsonArray("transactionList").get(0).getAsJsonObject();
        // The listing takes FeeTransaction objects, so the backend's JSON row is turned into one
        // with Gson.
        ArrayList<FeeTransaction> instalments = new ArrayList<>();
        instalments.add(new Gson().fromJson(due, FeeTransaction.class));
        PaymentsListingActivity screen = open(PaymentsListingActivity.class,
                PaymentsListingActivity.getIntent(Backend.app(), 1, "Due", instalments));
        assertEquals("Due", ((TextView) screen.findViewById(R.id.tv_title)).getText().toString());
        RecyclerView list = screen.findViewById(R.id.rv_instalments);
        laidOut(list);
        // One child after layout means exactly the one instalment was bound.
        assertEquals(1, list.getChildCount());
        click(list.getChildAt(0));
        assertTrue(shows(screen.getWindow().getDecorView(), screen.getString(R.string.reminder_sent_successfully)));
        JsonObject instalment = backend.sendJson("GET", "fees/record/" + due.get("userFeeId").getAsInt(), null).getAsJsonObject()
                .getAsJsonObject("feeRecord").getAsJsonArray("instalments").get(0).getAsJsonObject();
        // remindersSent of 1 on the stored instalment shows the tap reached the backend once.
        assertEquals(1, instalment.get("remindersSent").getAsInt());
    }

    /** Asha Rao's profile (11) open on its payments tab, her fee's instalments due (none if no amounts): the tab's sections once shown. */
    private UserProfileActivity paymentsTab(int... amounts) throws Exception {
        Trampoline.reset(); // the tabs arrive after the pager's first layout, as they do from the network
        backend.send("PUT", "v2/profiles/users/tabs?userId=11", "{metaData:{userId:11, studentId:11, name:'Asha Rao', type:1},"
                + " tabs:[{tabName:'Payments', tabNameToShow:'Payments', tabCategory:5}]}");
        // Builds the instalments' JSON array body; each amount gives one object, commas only
        // between them.
        StringBuilder instalments = new StringBuilder();
        // Example: amounts 300, 300, 400 give three objects joined by two commas, since the
        // builder is empty only before the first.
        for (int amount : amounts) instalments.append(instalments.length() == 0 ? "" : ",").append("{\"instalmentAmount\":").append(amount)
                .append(",\"dueDate\":\"2026-12-05T00:00:00.000Z\",\"isActive\":1}");
        // With no amounts no fee record is made, so the payments tab has nothing to list.
        if (amounts.length > 0) backend.send("POST", "fees/record", "{\"name\":\"Term fee\",\"studentId\":[11],\"amount\":1000,\"instalments\":[" + instalments + "]}");
        UserProfileActivity screen = open(UserProfileActivity.class, new Intent()
                .putExtra(UserProfileActivity.EXTRA_USER_ID, "11").putExtra(UserProfileActivity.EXTRA_TAB_NAME, "payment"));
        // With no amounts the wait ends when the empty view is visible; otherwise it ends when
        // firstDue finds a tappable row, which also proves the list is in.
        waitFor(() -> screen.findViewById(R.id.rv_payements) != null && (amounts.length == 0
                ? screen.findViewById(R.id.empty_view).getVisibility() == View.VISIBLE : firstDue(screen) != null));
        return screen;
    }

    /** The section of the payments tab that lists the instalments due. */
    private static View dueSection(UserProfileActivity screen) {
        // Lays out the sections list before scanning it, since children only exist after layout.
        RecyclerView sections = testsupport.Screens.laidOut(screen, R.id.rv_payements);
        // The due section is the first laid-out child holding an instalment container; null while
        // no such child is bound.
        for (int i = 0; i < sections.getChildCount(); i++) if (sections.getChildAt(i).findViewById(R.id.llInstalmentContainer) != null) return sections.getChildAt(i);
        return null;
    }

    /** The first row of the instalments due once they are in (a row that can be tapped), or null. */
    private static View firstDue(UserProfileActivity screen) {
        // Null when the due section has not been bound yet.
        View section = dueSection(screen);
        View row = section == null ? null : ((ViewGroup) section.findViewById(R.id.llInstalmentContainer)).getChildAt(0);
        // A row counts only once it has a click listener, which is when the tab has finished
        // binding it.
        return row != null && row.hasOnClickListeners() ? row : null;
    }

    private static void tapFirstDue(UserProfileActivity screen) {
        // Callers go through paymentsTab first, whose wait has already found this row.
        click(firstDue(screen));
    }

    /**
     * Taps the instalment, chooses send reminder in the dialog, and checks both the snackbar and
     * the stored reminder count.
     */
    @Test
    public void profilePaymentsTabSendsAReminderForTheTappedInstalment() throws Exception {
        UserProfileActivity screen = paymentsTab(600);
        tapFirstDue(screen);
        // The dialog is the one the row tap just opened, found as Robolectric's latest dialog.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_send_reminder));
        waitFor(() -> snackbar(screen) != null);
        assertEquals(screen.getString(R.string.reminder_sent_successfully), snackbar(screen));
        JsonObject due = backend.sendJson("GET", "fees/transactions?type=unpaid", null).getAsJsonObject().getAsJsonArray("transactionList").get(0).getAsJsonObject();
        assertEquals(1, backend.sendJson("GET", "fees/record/" + due.get("userFeeId").getAsInt(), null).getAsJsonObject()
                .getAsJsonObject("feeRecord").getAsJsonArray("instalments").get(0).getAsJsonObject().get("remindersSent").getAsInt());
    }

    /**
     * After the instalments show, no progress dialog may still be up and the swipe-to-refresh
     * spinner must have stopped.
     */
    @Test
    public void profilePaymentsTabEndsItsLoadingOnceTheInstalmentsAreIn() throws Exception {
        UserProfileActivity screen = paymentsTab(600);
        for (android.app.Dialog dialog : ShadowDialog.getShownDialogs())
            assertFalse(dialog instanceof android.app.ProgressDialog && dialog.isShowing());
        View list = screen.findViewById(R.id.rv_payements);
        // The list's parent is cast to SwipeRefreshLayout, so this test needs that layout to wrap
        // rv_payements directly.
        assertFalse(((androidx.swiperefreshlayout.widget.SwipeRefreshLayout) list.getParent()).isRefreshing());
    }

    /**
     * Record payment must start RecordPaymentActivity with the tapped instalment as its parcelable
     * extra.
     */
    @Test
    public void profilePaymentsTabRecordsAPaymentForTheTappedInstalment() throws Exception {
        UserProfileActivity screen = paymentsTab(600);
        tapFirstDue(screen);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_record_payment));
        Intent record = shadowOf(screen).getNextStartedActivity();
        assertEquals(RecordPaymentActivity.class.getName(), record.getComponent().getClassName());
        FeeTransaction due = record.getParcelableExtra("param_fee_transaction");
        // The one instalment is 600, so its discounted amount must be exactly 600 (delta 0).
        assertEquals(600, due.getDiscountedAmount(), 0);
    }

    /**
     * Edit must start PaymentsInstallmentsActivity with the whole fee record, not just the
     * instalment.
     */
    @Test
    public void profilePaymentsTabEditsTheTappedInstalmentsRecord() throws Exception {
        UserProfileActivity screen = paymentsTab(600);
        tapFirstDue(screen);
        click(ShadowDialog.getLatestDialog().findViewById(co.april2019.raksha.R.id.ll_edit));
        Intent edit = shadowOf(screen).getNextStartedActivity();
        assertEquals(PaymentsInstallmentsActivity.class.getName(), edit.getComponent().getClassName());
        FeeRecord record = edit.getParcelableExtra("param_fee_record");
        // The record's id is matched against the userFeeId of the only unpaid transaction on the
        // backend.
        assertEquals(backend.sendJson("GET", "fees/transactions?type=unpaid", null).getAsJsonObject().getAsJsonArray("transactionList")
                .get(0).getAsJsonObject().get("userFeeId").getAsInt(), (int) record.getId());
    }

    /**
     * Three instalments are made; view more must open the listing, which then shows all three.
     */
    @Test
    public void profilePaymentsTabListsAllTheDueOnViewMore() throws Exception {
        UserProfileActivity screen = paymentsTab(300, 300, 400);
        ViewGroup due = (ViewGroup) dueSection(screen);
        for (int i = 0; i < due.getChildCount(); i++) if (due.getChildAt(i).getId() == R.id.tvViewMore) click(due.getChildAt(i)); // the section's own, not its rows'
        Intent more = shadowOf(screen).getNextStartedActivity();
        assertEquals(PaymentsListingActivity.class.getName(), more.getComponent().getClassName());
        PaymentsListingActivity listing = open(PaymentsListingActivity.class, more);
        // Three laid-out rows means the listing received every instalment, not only those the tab
        // showed.
        assertEquals(3, testsupport.Screens.laidOut(listing, R.id.rv_instalments).getChildCount());
    }

    /**
     * With no fees the empty view offers a button; for this tutor it must show the upgrade
     * fragment rather than start the record-fee screen.
     */
    @Test
    public void profilePaymentsTabOffersAPremiumTutorTheUpgradeForANewRecord() throws Exception {
        backend.dm.setBaseUrl("premium"); // the tutor's plan (the new record also needs isRetryAllowed, which no plan gives yet)
        UserProfileActivity screen = paymentsTab();
        click(screen.findViewById(R.id.empty_view).findViewById(co.april2019.raksha.R.id.empty_button));
        // No activity may have been started for a result: the button's answer is the fragment
        // checked next.
        assertEquals(null, shadowOf(screen).getNextStartedActivityForResult());
        waitFor(() -> fragmentTagged(screen, UpgradeProTutorFragment.TAG) != null);
        assertTrue(fragmentTagged(screen, UpgradeProTutorFragment.TAG) != null);
    }

    /**
     * Searches three levels of fragments and matches only at the third: the activity's fragments,
     * their children, then the children's children.
     */
    private static androidx.fragment.app.Fragment fragmentTagged(UserProfileActivity screen, String tag) {
        // Fragments nested at any other depth are never found; tag must be non-null since equals
        // is called on it.
        for (androidx.fragment.app.Fragment f : screen.getSupportFragmentManager().getFragments())
            for (androidx.fragment.app.Fragment child : f.getChildFragmentManager().getFragments())
                for (androidx.fragment.app.Fragment tab : child.getChildFragmentManager().getFragments())
                    if (tag.equals(tab.getTag())) return tab;
        return null;
    }

    /**
     * A tutor with one batch opens a student's profile on its Batches tab; the add button must put
     * the student into the batch picked from the dialog.
     */
    @Test
    public void profileBatchesTabButtonAddsTheStudentToThePickedBatch() throws Exception {
        Trampoline.reset(); // the tabs arrive after the pager's first layout, as they do from the network
        backend.signedIn("9000000001", "Ravi");
        JsonObject physics = new JsonObject();
        physics.addProperty("batchName", "Physics");
        physics.addProperty("batchCode", "PHY1");
        physics.addProperty("batchStartDate", "2026-12-01");
        physics.add("studentIds", new JsonArray());
        // blockingFirst waits for the batch to be created before the profile opens.
        backend.dm.createBatch(backend.dm.getAuthToken(), physics, "x").blockingFirst();
        backend.send("PUT", "v2/profiles/users/tabs?userId=11", "{metaData:{userId:11, studentId:11, name:'Asha Rao', mobile:'9845011111', type:1},"
                + " tabs:[{tabName:'Info', tabNameToShow:'Info', tabCategory:1}, {tabName:'Batches', tabNameToShow:'Batches', tabCategory:3}]}");
        UserProfileActivity screen = open(UserProfileActivity.class, new Intent()
                .putExtra(UserProfileActivity.EXTRA_USER_ID, "11").putExtra(UserProfileActivity.EXTRA_TAB_NAME, "batch"));
        // Batches is the second tab, so a current item of 1 shows the profile opened on it.
        waitFor(() -> ((androidx.viewpager.widget.ViewPager) screen.findViewById(R.id.viewPagerProfileTabs)).getCurrentItem() == 1);
        click(screen, R.id.fabUserProfile);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog pick = (AlertDialog) ShadowDialog.getLatestDialog();
        // The picker must offer only the one batch created above.
        assertEquals(1, pick.getListView().getAdapter().getCount());
        pick.getListView().performItemClick(null, 0, 0);
        click(pick.getButton(AlertDialog.BUTTON_POSITIVE));
        // A one-element array lets the lambda below assign the last answer: Java lambdas may only
        // capture effectively final locals.
        JsonArray[] students = new JsonArray[1];
        waitFor(() -> (students[0] = backend.sendJson("GET", "v2/batches/PHY1/students?type=current", null).getAsJsonObject()
                .getAsJsonObject("studentsList").getAsJsonArray("students")).size() == 1);
        assertEquals("Asha Rao", students[0].get(0).getAsJsonObject().get("name").getAsString());
    }

    /**
     * A method named laidOut declared here hides every statically imported laidOut, which is why
     * the two-argument form is called through testsupport.Screens.
     */
    private static void laidOut(View view) {
        // Exactly 1080 wide and at most 1920 tall, then laid out at the height measured, so lists
        // bind as many rows as fit that screen.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, 1080, view.getMeasuredHeight());
    }

    /**
     * Deleting a student from the profile menu must finish the screen with RESULT_OK and remove
     * the profile from the backend.
     */
    @Test
    public void profileMenuDeletesTheStudent() throws Exception {
        backend.dm.setUserLoggedInMode(AppHelper.LoginMode.MODE_LOGGED_IN);
        backend.send("PUT", "v2/profiles/users/tabs?userId=11", "{metaData:{userId:11, studentId:11, name:'Asha Rao', type:1}, tabs:[]}");
        UserProfileActivity screen = open(UserProfileActivity.class, new Intent().putExtra(UserProfileActivity.EXTRA_USER_ID, "11"));
        // option_1 is the menu item the test treats as delete; the main looper is idled so any
        // confirmation and the request run.
        shadowOf(screen).clickMenuItem(R.id.option_1);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // A plain HttpURLConnection is used so the status itself is checked: 404 means the
        // profile's tabs are gone.
        assertEquals(404, ((java.net.HttpURLConnection) new java.net.URL(backend.server.url() + "v2/profiles/users/tabs?userId=11").openConnection()).getResponseCode());
    }

    /** EditUserProfile on one section of user 11 (Asha), as her profile's edit opens it. */
    private EditUserProfile openEditorOfAsha(String sectionJson) throws Exception {
        // The profile is seeded so the editor's save has a stored profile to change.
        backend.send("PUT", "v2/profiles/users/tabs?userId=11", "{metaData:{userId:11, studentId:11, name:'Asha', type:1}, tabs:[]}");
        Bundle sectionBundle = new Bundle();
        sectionBundle.putParcelable(EditUserProfile.bundleKey, new Gson().fromJson(sectionJson, InfoAdapterModel.class));
        // The section goes in a Bundle under bundleKey, with user 11 and position 0 beside it.
        return open(EditUserProfile.class, new Intent().putExtra(EditUserProfile.bundleKey, sectionBundle)
                .putExtra(EditUserProfile.userIdKey, 11).putExtra(EditUserProfile.positionKey, 0));
    }

    /**
     * One editable text field is shown under the section's display name; its new value must be
     * stored in the profile's metaData.
     */
    @Test
    public void editUserProfileSavesTheSectionsFields() throws Exception {
        EditUserProfile screen = openEditorOfAsha("{sectionId:1, sectionName:'details', sectionNameToShow:'Details',"
                + " subSections:[{id:1, subSectionName:'Name', key:'name', value:'Asha', type:'text', isValueEditable:1}]}");
        // The title is sectionNameToShow, not sectionName.
        assertEquals("Details", ((TextView) screen.findViewById(R.id.tv_title)).getText().toString());
        RecyclerView fields = screen.findViewById(R.id.rv_fields);
        // The fields list must be laid out before its first row exists to type into.
        laidOut(fields);
        ((EditText) fields.getChildAt(0).findViewById(R.id.value)).setText("Asha Rao");
        click(screen.findViewById(R.id.btn_save));
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals("Asha Rao", backend.sendJson("GET", "v2/profiles/users/tabs?userId=11", null).getAsJsonObject()
                .getAsJsonObject("data").getAsJsonObject("metaData").get("name").getAsString());
    }

    /**
     * The saved value must be the one typed into the field, not the value the field opened with.
     */
    @Test
    public void editUserProfileSavesATypedEmailInPlaceOfOneThatHeldAFileExtension() throws Exception {
        EditUserProfile screen = openEditorOfAsha("{sectionId:1, sectionName:'details', subSections:[{id:1, subSectionName:'Email',"
                + " key:'email', value:'asha.docherty@mail.com', type:'EMAIL', isValueEditable:1}]}");
        RecyclerView fields = screen.findViewById(R.id.rv_fields);
        laidOut(fields);
        ((EditText) fields.getChildAt(0).findViewById(R.id.value)).setText("asha@mail.com");
        click(screen.findViewById(R.id.btn_save));
        assertEquals("asha@mail.com", backend.sendJson("GET", "v2/profiles/users/tabs?userId=11", null).getAsJsonObject()
                .getAsJsonObject("data").getAsJsonObject("metaData").get("email").getAsString());
    }

    /**
     * The stored choice is 'Other' and a placeholder is set; saving without touching the drop-down
     * must keep 'Other', not the placeholder.
     */
    @Test
    public void editUserProfileKeepsTheSavedChoiceOfADropDownWithAPlaceholder() throws Exception {
        EditUserProfile screen = openEditorOfAsha("{sectionId:1, sectionName:'details', subSections:[{id:1, subSectionName:'Nationality',"
                + " key:'nationality', value:'Other', type:'DROPDOWN', isValueEditable:1, placeHolder:'Select',"
                + " options:'[{\"value\":\"Indian\"}, {\"value\":\"Other\"}]'}]}");
        // Laid out and idled so the drop-down is bound and has settled on its selection before
        // saving.
        laidOut((RecyclerView) screen.findViewById(R.id.rv_fields));
        idle();
        click(screen.findViewById(R.id.btn_save));
        assertEquals("Other", backend.sendJson("GET", "v2/profiles/users/tabs?userId=11", null).getAsJsonObject()
                .getAsJsonObject("data").getAsJsonObject("metaData").get("nationality").getAsString());
    }

    /**
     * A document field holding a local file path must open that file in a viewer through a content
     * URI.
     */
    @Test
    public void editUserProfileOpensAPickedDocumentInAViewer() throws Exception {
        installDocumentViewer();
        File picked = new File(Environment.getExternalStorageDirectory(), "marksheet.pdf");
        // Only a short PDF header is written; the test checks the URI the viewer gets, not the
        // file's contents.
        Files.write(picked.toPath(), "%PDF-1.4".getBytes(StandardCharsets.US_ASCII));
        InfoAdapterModel section = new Gson().fromJson("{sectionId:1, sectionName:'documents', subSections:[{id:1, subSectionName:'Marksheet',"
                + " key:'marksheet', value:'" + picked.getPath() + "', type:'DOCUMENT_UPLOAD', isValueEditable:1}]}", InfoAdapterModel.class);
        Bundle sectionBundle = new Bundle();
        sectionBundle.putParcelable(EditUserProfile.bundleKey, section);
        // No user id is passed: opening a document needs only the section.
        EditUserProfile screen = open(EditUserProfile.class, new Intent().putExtra(EditUserProfile.bundleKey, sectionBundle));
        click(testsupport.Screens.laidOut(screen, R.id.rv_fields).getChildAt(0).findViewById(R.id.documentUploadButton));
        Intent opened = shadowOf(screen).getNextStartedActivity();
        // A content scheme rather than file means the path was turned into a shareable content
        // URI.
        assertEquals("content", opened.getData().getScheme());
        assertEquals("marksheet.pdf", opened.getData().getLastPathSegment());
    }

    /**
     * Opened on the payments tab, the profile must show the fee name, the student's name and the
     * fee total.
     */
    @Test
    public void profileOpensOnThePaymentsTabWithTheStudentsFees() throws Exception {
        Trampoline.reset(); // the tabs arrive after the pager's first layout, as they do from the network
        backend.send("PUT", "v2/profiles/users/tabs?userId=11", "{metaData:{userId:11, studentId:11, name:'Asha Rao', type:1},"
                + " tabs:[{tabName:'Payments', tabNameToShow:'Payments', tabCategory:5}]}");
        backend.send("POST", "fees/record", "{\"name\":\"Term fee\",\"studentId\":[11],\"amount\":1000,"
                + "\"instalments\":[{\"instalmentAmount\":600,\"dueDate\":\"2026-12-05\",\"isActive\":1}]}");
        UserProfileActivity screen = open(UserProfileActivity.class, new Intent()
                .putExtra(UserProfileActivity.EXTRA_USER_ID, "11").putExtra(UserProfileActivity.EXTRA_TAB_NAME, "payment"));
        View decor = screen.getWindow().getDecorView();
        // The wait ends only once the payments list exists and the fee's name is on screen.
        waitFor(() -> screen.findViewById(R.id.rv_payements) != null && shows(decor, "Term fee"));
        ((RecyclerView) screen.findViewById(R.id.rv_payements)).scrollToPosition(0); // the fee totals head the list
        idle();
        assertTrue(shows(decor, "Asha Rao"));
        // The amount of 1000 is expected with a thousands separator.
        assertTrue(shows(decor, "1,000"));
    }

    /**
     * The Info tab must list a parent added for the student under its Parents section.
     */
    @Test
    public void profileInfoTabListsTheParentsAdded() throws Exception {
        Trampoline.reset(); // the tabs arrive after the pager's first layout, as they do from the network
        backend.send("PUT", "v2/profiles/users/tabs?userId=11", "{metaData:{userId:11, studentId:11, name:'Asha Rao', type:1},"
                + " tabs:[{tabName:'Info', tabNameToShow:'Info', tabCategory:1}, {tabName:'Payments', tabNameToShow:'Payments', tabCategory:5}]}");
        backend.send("POST", "tutors/students/11/parents", "{name:'Meera Rao', mobile:'9000000005'}");
        UserProfileActivity screen = open(UserProfileActivity.class, new Intent().putExtra(UserProfileActivity.EXTRA_USER_ID, "11"));
        View decor = screen.getWindow().getDecorView();
        // Polls up to 50 times 100 ms, about five seconds, idling the main looper each time, until
        // a Parents header shows.
        for (int i = 0; i < 50 && !shows(decor, "Parents"); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The Info tab's sections list; child 1 is the Parents section in these tests.
        RecyclerView sections = decor.findViewById(R.id.recyclerView);
        laidOut(sections);
        // Tapping the header expands the section, so the list is laid out again to bind its rows.
        click(sections.getChildAt(1).findViewById(R.id.layout_header));
        laidOut(sections);
        // The parents' rows sit in a nested list that reuses the id recyclerView, found from
        // inside the section's view.
        RecyclerView parents = sections.getChildAt(1).findViewById(R.id.recyclerView);
        laidOut(parents);
        assertTrue(shows(parents, "Meera Rao"));
        assertTrue(shows(parents, "9000000005"));
    }

    /**
     * Tapping a parent's row must start a dial intent for that parent's number.
     */
    @Test
    public void infoTabDialsTheParentFromTheirRow() throws Exception {
        UserProfileActivity screen = profileWithItsParentShown();
        click(parentRows(screen).getChildAt(0));
        Intent dial = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:9000000005", dial.getDataString());
    }

    /**
     * With no organisation data, editing from the row's menu must open the parent editor with the
     * right id and save the new name.
     */
    @Test
    public void infoTabEditsTheParentFromTheirRowBeforeTheOrganisationIsSaved() throws Exception {
        backend.dm.setOrgDrawerData(null); // the organisation's details not saved yet
        UserProfileActivity screen = profileWithItsParentShown();
        click(parentRows(screen).getChildAt(0).findViewById(R.id.iv_sub_section_edit));
        click(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), screen.getString(R.string.edit_parent)));
        Intent edit = shadowOf(screen).getNextStartedActivity();
        assertEquals(AddEditParentActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(parents(11).get(0).getAsJsonObject().get("id").getAsInt(), edit.getIntExtra("EXTRA_PARENT_ID", -1));
        AddEditParentActivity editor = open(AddEditParentActivity.class, edit);
        assertEquals("Meera Rao", ((EditText) editor.findViewById(R.id.et_name)).getText().toString());
        type(editor, R.id.et_name, "Meera K Rao");
        click(editor.findViewById(R.id.btn_save));
        waitFor(editor::isFinishing);
        JsonObject parent = parents(11).get(0).getAsJsonObject();
        assertEquals("Meera K Rao", parent.get("name").getAsString());
        // The mobile is expected without the '+91' that editParentSavesTheChangedName expects,
        // while the organisation data is null.
        assertEquals("9000000005", parent.get("mobile").getAsString());
    }

    /**
     * The add icon on the Parents section must open the parent editor for this student, and the
     * parent saved there becomes the second one.
     */
    @Test
    public void infoTabAddsAnotherParentFromTheParentsSection() throws Exception {
        UserProfileActivity screen = profileWithItsParentShown();
        click(((RecyclerView) screen.findViewById(R.id.recyclerView)).getChildAt(1).findViewById(R.id.iv_add));
        Intent add = shadowOf(screen).getNextStartedActivity();
        assertEquals(11, add.getIntExtra("EXTRA_STUDENT_ID", -1));
        AddEditParentActivity editor = open(AddEditParentActivity.class, add);
        type(editor, R.id.et_name, "Ravi Rao");
        type(editor, R.id.et_mobile, "9000000006");
        click(editor.findViewById(R.id.btn_save));
        // Waits on the backend, not the screen: the save completes asynchronously.
        waitFor(() -> parents(11).size() == 2);
        assertEquals("Ravi Rao", parents(11).get(1).getAsJsonObject().get("name").getAsString());
    }

    /**
     * Remove from the row's menu asks for confirmation; only after done may the parent be gone.
     */
    @Test
    public void infoTabRemovesTheParentOnceConfirmed() throws Exception {
        UserProfileActivity screen = profileWithItsParentShown();
        click(parentRows(screen).getChildAt(0).findViewById(R.id.iv_sub_section_edit));
        // The menu entry is found by its exact text, so a change to that string would break this
        // lookup.
        click(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), screen.getString(R.string.delete_parent_alert_msg)));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_done));
        waitFor(() -> snackbar(screen) != null);
        assertEquals("Parent removed", snackbar(screen));
        assertEquals(0, parents(11).size());
    }

    /**
     * The chat icon on a Details row must open the chat window, and a message sent there must
     * create a conversation with the user.
     */
    @Test
    public void infoTabChatRowOpensTheChatWithTheUser() throws Exception {
        Trampoline.reset(); // the tabs arrive after the pager's first layout, as they do from the network
        backend.send("PUT", "v2/profiles/users/tabs?userId=11", "{metaData:{userId:11, studentId:11, name:'Asha Rao', type:1},"
                + " tabs:[{tabName:'Info', tabNameToShow:'Info', tabCategory:1}]}");
        // Waits until the Details section shows before using the sections list.
        UserProfileActivity screen = openProfileOn("Details");
        RecyclerView sections = testsupport.Screens.laidOut(screen, R.id.recyclerView);
        click(sections.getChildAt(0).findViewById(R.id.layout_header));
        testsupport.Screens.laidOut(screen, R.id.recyclerView);
        RecyclerView rows = testsupport.Screens.laidOut(sections.getChildAt(0), R.id.recyclerView);
        // Row 1 of the Details section is the one the test expects to carry the chat icon.
        click(rows.getChildAt(1).findViewById(R.id.iv_sub_section_chat));
        Intent chat = shadowOf(screen).getNextStartedActivity();
        assertEquals(ChatWindowActivity.class.getName(), chat.getComponent().getClassName());

        ChatWindowActivity window = open(ChatWindowActivity.class, chat);
        waitFor(() -> window.findViewById(R.id.tv_empty).getVisibility() == View.VISIBLE);
        type(window, R.id.et_message, "Hello Asha");
        click(window, R.id.btn_send);
        JsonArray[] chats = new JsonArray[1];
        // The conversation is looked up by id 1, the first conversation the backend makes.
        waitFor(() -> (chats[0] = backend.sendJson("GET", "v2/chats/conversationList/get?_conversationId=1", null).getAsJsonObject()
                .getAsJsonObject("data").getAsJsonArray("conversationList")).size() == 1);
        // The conversation's first participant must be the profile's user.
        assertEquals(11, chats[0].get(0).getAsJsonObject().getAsJsonArray("participantList").get(0).getAsInt());
        assertEquals("Hello Asha", chats[0].get(0).getAsJsonObject().getAsJsonArray("messages").get(0).getAsJsonObject().get("messageText").getAsString());
    }

    /**
     * A document listed under the profile's Documents section must be downloaded from its URL and
     * opened in a viewer.
     */
    @Test
    public void infoTabOpensTheDocumentFromItsRow() throws Exception {
        // as on a device, the public Downloads folder lies in the external storage (Robolectric keeps them apart)
        ShadowEnvironment.setExternalStorageDirectory(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getParentFile().toPath());
        // Storage permissions are granted up front so the download can write to public storage.
        shadowOf(Backend.app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        installDocumentViewer();
        // Asha's marksheet in the storage stand-in, its link put with her tabs
        byte[] marksheet = "%PDF-1.4 marksheet".getBytes(StandardCharsets.US_ASCII);
        // The backend hands out a signed upload URL; the file is PUT there the way the app
        // uploads.
        String upload = backend.sendJson("POST", "v2/users/getS3SignedUrl", "{exts:[{name:'pdf'}]}").getAsJsonObject()
                .getAsJsonArray("data").get(0).getAsJsonObject().get("uploadSignedUrl").getAsString();
        // 200 from the PUT confirms the bytes are stored before the profile links them.
        HttpURLConnection put = (HttpURLConnection) new URL(upload).openConnection();
        put.setRequestMethod("PUT");
        put.setDoOutput(true);
        put.getOutputStream().write(marksheet);
        assertEquals(200, put.getResponseCode());
        String url = upload.substring(0, upload.indexOf('?'));
        Trampoline.reset(); // the tabs arrive after the pager's first layout, as they do from the network
        backend.send("PUT", "v2/profiles/users/tabs?userId=11", "{metaData:{userId:11, studentId:11, name:'Asha Rao', type:1},"
                + " tabs:[{tabName:'Info', tabNameToShow:'Info', tabCategory:1}], documents:[{name:'Marksheet', url:'" + url + "'}]}");
        UserProfileActivity screen = openProfileOn("Documents");
        RecyclerView sections = testsupport.Screens.laidOut(screen, R.id.recyclerView);
        // Child 2 of the sections is the Documents section in this layout.
        click(sections.getChildAt(2).findViewById(R.id.layout_header));
        testsupport.Screens.laidOut(screen, R.id.recyclerView);
        RecyclerView rows = testsupport.Screens.laidOut(sections.getChildAt(2), R.id.recyclerView);
        assertTrue(shows(rows, "Marksheet"));
        click(rows.getChildAt(0));

        Intent[] opened = new Intent[1];
        // The viewer is started only after the download, so the started intent is polled for.
        waitFor(() -> (opened[0] = shadowOf(screen).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_VIEW, opened[0].getAction());
        // The viewer's URI must end in the uploaded file's own name.
        String name = Uri.parse(url).getLastPathSegment();
        assertEquals(name, opened[0].getData().getLastPathSegment());
        // what it opens is the uploaded file, fetched into the app's downloads
        assertArrayEquals(marksheet, Files.readAllBytes(AttachmentDownloader.INSTANCE.getDownloadFile(screen, name).toPath()));
    }

    /** Asha Rao's profile (11), her parent Meera Rao added, open on its info tab with the parents' section expanded. */
    private UserProfileActivity profileWithItsParentShown() throws Exception {
        Trampoline.reset(); // the tabs arrive after the pager's first layout, as they do from the network
        backend.send("PUT", "v2/profiles/users/tabs?userId=11", "{metaData:{userId:11, studentId:11, name:'Asha Rao', type:1},"
                + " tabs:[{tabName:'Info', tabNameToShow:'Info', tabCategory:1}]}");
        backend.send("POST", "tutors/students/11/parents", "{name:'Meera Rao', mobile:'9000000005'}");
        UserProfileActivity screen = openProfileOn("Parents");
        // The sections list must be laid out before child 1, the Parents section, can be found and
        // expanded.
        RecyclerView sections = testsupport.Screens.laidOut(screen, R.id.recyclerView);
        click(sections.getChildAt(1).findViewById(R.id.layout_header));
        // Laid out again so the expanded section binds its parents' rows for the caller.
        testsupport.Screens.laidOut(screen, R.id.recyclerView);
        return screen;
    }

    /** The parents' rows of that screen's expanded section. */
    private static RecyclerView parentRows(UserProfileActivity screen) {
        // Child 1 is the expanded Parents section; its rows sit in the nested list with the same
        // id.
        return testsupport.Screens.laidOut(((RecyclerView) screen.findViewById(R.id.recyclerView)).getChildAt(1), R.id.recyclerView);
    }

    /** Asha Rao (11) in batch 41 (B41) of the homework and test stand-in. */
    private void ashaInABatch() throws Exception {
        JsonObject asha = new JsonObject();
        asha.addProperty("studentId", 11);
        asha.addProperty("name", "Asha Rao");
        JsonArray students = new JsonArray();
        students.add(asha);
        // Registers batch 41 with code B41 and the one student in the homework routes, so homework
        // can be given to her there.
        HomeworkTestRoutes.of(backend.server).putBatch(41, "B41", students);
    }

    private UserProfileActivity openProfileOn(String until) throws Exception {
        // Opens the profile of user 11 with no tab extra, so it starts on its default tab.
        UserProfileActivity screen = open(UserProfileActivity.class, new Intent().putExtra(UserProfileActivity.EXTRA_USER_ID, "11"));
        View decor = screen.getWindow().getDecorView();
        // shows matches substrings, so the waited-for text can be any part of a label, such as a
        // batch id.
        waitFor(() -> shows(decor, until));
        return screen;
    }

    /**
     * Homework given to the whole batch must appear under the student's Assignments tab and open
     * the student's own homework screen.
     */
    @Test
    public void profileAssignmentsTabListsTheHomeworkGivenAndOpensIt() throws Exception {
        Trampoline.reset(); // the tabs arrive after the pager's first layout, as they do from the network
        ashaInABatch();
        // allSelected of 1 gives the homework to every student in batch 41.
        backend.send("POST", "v3/41/homework", "{topic:'Algebra sheet', allSelected:1}");
        int homework = HomeworkTestRoutes.of(backend.server).homeworkIds().get(0);
        backend.send("PUT", "v2/profiles/users/tabs?userId=11", "{metaData:{userId:11, studentId:11, name:'Asha Rao', type:1},"
                + " tabs:[{tabName:'Assignments', tabNameToShow:'Assignments', tabCategory:6}]}");
        // Waits for "41", the batch id, to show on the tab.
        UserProfileActivity screen = openProfileOn("41");
        RecyclerView list = testsupport.Screens.laidOut(screen, R.id.rv_assignment);
        // Row 0 is the header carrying the count; one homework gives "1".
        assertEquals("1", ((TextView) list.getChildAt(0).findViewById(R.id.tv_assignment_count)).getText().toString());
        // Row 1 is the first homework row under the header.
        click(list.getChildAt(1));
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(StudentHwActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(homework, opened.getIntExtra("PARAM_HW_ID", -1));
        // PARAM_STUDENT_HW_ID is expected to be the student's id, 11.
        assertEquals(11, opened.getIntExtra("PARAM_STUDENT_HW_ID", -1));
    }

    /** The view under root that shows exactly the text, or null. */
    private static View withText(View root, String text) {
        // Exact match, unlike shows; returns the first match in depth-first order so a click lands
        // on that view.
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text)) return root;
        if (root instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
            View found = withText(((ViewGroup) root).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** The app as installed, signed (the OTP sheets send the signature's hash), in an organisation that is not international. */
    private void signedInAnIndianOrganisation(String mobile) {
        // Gives the installed package one signature, needed before the OTP sheets can read it.
        shadowOf(Backend.app().getPackageManager()).getInternalMutablePackageInfo(Backend.app().getPackageName()).signatures =
                new Signature[]{new Signature("0a1b2c3d")};
        // isInternational of 0 and countryISO '+91' make the organisation a domestic one for the
        // bank-details flow.
        backend.dm.setOrgDrawerData("{orgId:1, countryISO:'+91', isInternational:0}");
        backend.dm.setCurrentUserMobile(mobile);
    }

    private String otpSentTo(String login) throws Exception {
        // Reads the OTP the backend generated for the given login, mobile or e-mail, through the
        // backend's own route.
        return backend.sendJson("GET", "standin/otp?login=" + login, null).getAsJsonObject().get("otp").getAsString();
    }

    /**
     * Picking a photo from the gallery must upload it, store a .jpg URL on the profile and show
     * the updated message.
     */
    @Test
    public void profilePhotoChangeUploadsThePickedPictureAndSavesIt() throws Exception {
        backend.send("PUT", "v2/profiles/users/tabs?userId=11", "{metaData:{userId:11, studentId:11, name:'Asha Rao', type:1}, tabs:[]}");
        // Camera permission is granted with storage so the photo options open without a permission
        // prompt.
        shadowOf(Backend.app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        UserProfileActivity screen = open(UserProfileActivity.class, new Intent().putExtra(UserProfileActivity.EXTRA_USER_ID, "11"));
        click(screen, R.id.ediProfilePicture);
        click(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), screen.getString(R.string.label_upload_photo)));
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        // The pick intent wraps a chooser whose own intent must ask for images.
        assertEquals("image/*", pick.<Intent>getParcelableExtra("chooser").getType());
        File photo = File.createTempFile("photo", ".jpg");
        // A 4096-byte all-zero file stands for the picked photo; only its .jpg name matters to the
        // assertions.
        Files.write(photo.toPath(), new byte[4096]);
        ArrayList<Uri> photos = new ArrayList<>();
        photos.add(Uri.fromFile(photo));
        // The picked photos are returned under SELECTED_PHOTOS as a list of file URIs.
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("SELECTED_PHOTOS", photos));
        // The screen sets RESULT_OK once the upload and save finish, so the test waits on that.
        waitFor(() -> shadowOf(screen).getResultCode() == Activity.RESULT_OK);
        String imageUrl = backend.sendJson("GET", "v2/profiles/users/tabs?userId=11", null).getAsJsonObject()
                .getAsJsonObject("data").getAsJsonObject("metaData").get("imageUrl").getAsString();
        assertTrue(imageUrl, imageUrl.endsWith(".jpg"));
        assertEquals(screen.getString(R.string.profile_image_updated), snackbar(screen));
    }

    @Test
    public void profilePhotoOpensFullScreenAndItsRemovalIsSaved() throws Exception {
        // A profile with a photo URL: tapping the photo opens the full-screen viewer, and deleting
        // it empties the stored URL.
        backend.send("PUT", "v2/profiles/users/tabs?userId=11", "{metaData:{userId:11, studentId:11, name:'Asha Rao', type:1,"
                + " imageUrl:'http://127.0.0.1/asha.jpg'}, tabs:[]}");
        UserProfileActivity screen = open(UserProfileActivity.class, new Intent().putExtra(UserProfileActivity.EXTRA_USER_ID, "11"));
        // The full-screen viewer must show the user's name.
        click(screen, co.april2019.raksha.R.id.profilePicture);
        Intent viewer = shadowOf(screen).getNextStartedActivity();
        assertEquals(ProfilePictureViewingActivity.class.getName(), viewer.getComponent().getClassName());
        ProfilePictureViewingActivity photo = open(ProfilePictureViewingActivity.class, viewer);
        assertEquals("Asha Rao", ((TextView) photo.findViewById(R.id.tv_user_name)).getText().toString());

        click(screen, R.id.ediProfilePicture);
        click(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), screen.getString(R.string.label_delete_photo)));
        // Deletion stores an empty string, not a missing member, since getAsString is called on
        // it.
        assertEquals("", backend.sendJson("GET", "v2/profiles/users/tabs?userId=11", null).getAsJsonObject()
                .getAsJsonObject("data").getAsJsonObject("metaData").get("imageUrl").getAsString());
        assertEquals(screen.getString(R.string.profile_image_removed), snackbar(screen));
    }

    /**
     * Editing bank details needs the mobile's OTP, then the bank terms, then the saved e-mail's
     * OTP; only then are the new details stored.
     */
    @Test
    public void infoTabBankDetailsAreSavedOnceTheMobileTheTermsAndTheSavedEmailAreVerified() throws Exception {
        Trampoline.reset(); // the tabs arrive after the pager's first layout, as they do from the network
        signedInAnIndianOrganisation("9000000001");
        backend.dm.setUserEmail("asha@example.com");
        backend.send("PUT", "v3/users/bank/tnc", "{heading:'Bank account terms', description:'Payouts go to this account',"
                + " emblem1:{text:'Cancel'}, emblem2:{text:'I agree'}}");
        backend.send("PUT", "v2/profiles/users/tabs?userId=11", "{metaData:{userId:11, studentId:11, name:'Asha Rao', type:3,"
                + " beneficiary_name:'Asha Rao', account_number:'001122', ifsc_Code:'BANK0001'}, tabs:[{tabName:'Info', tabNameToShow:'Info', tabCategory:1}]}");
        // Waits until the Bank Details section shows before using the sections list.
        UserProfileActivity screen = openProfileOn("Bank Details");
        RecyclerView sections = testsupport.Screens.laidOut(screen, R.id.recyclerView);
        // Child 2 is the Bank Details section in this layout.
        click(sections.getChildAt(2).findViewById(R.id.layout_header));
        testsupport.Screens.laidOut(screen, R.id.recyclerView);
        View edit = sections.getChildAt(2).findViewById(R.id.editLayout);
        assertEquals(View.VISIBLE, edit.getVisibility());
        click(edit);
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The sheet masks the mobile: 9000000001 keeps its first two and last two digits and stars
        // the six between, giving "90******01".
        assertTrue(shows(sheet, "90******01"));
        ((EditText) sheet.findViewById(R.id.et_enter_otp)).setText("0000");
        // The wrong code must show the error line and start nothing.
        click(sheet.findViewById(R.id.ll_verify_otp));
        waitFor(() -> sheet.findViewById(R.id.tv_error_info).getVisibility() == View.VISIBLE); // the check's answer comes from the network
        // No editor may open after a rejected code.
        assertEquals(null, shadowOf(screen).getNextStartedActivity());
        ((EditText) sheet.findViewById(R.id.et_enter_otp)).setText(otpSentTo("9000000001"));
        click(sheet.findViewById(R.id.ll_verify_otp));
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(screen).getNextStartedActivity()) != null);
        Intent editor = started[0];
        assertEquals(EditUserProfile.class.getName(), editor.getComponent().getClassName());
        // The editor receives the Bank Details section in its bundle.
        InfoAdapterModel section = editor.getBundleExtra(EditUserProfile.bundleKey).getParcelable(EditUserProfile.bundleKey);
        assertEquals("Bank Details", section.getSectionName());

        Trampoline.install(); // the editor's calls answer on the spot again
        EditUserProfile editUser = open(EditUserProfile.class, editor);
        RecyclerView fields = testsupport.Screens.laidOut(editUser, R.id.rv_fields);
        ((EditText) fields.getChildAt(1).findViewById(R.id.value)).setText("009988");
        // Saving first shows the bank terms sheet, then the e-mail OTP sheet.
        click(editUser, R.id.btn_save);
        View terms = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(shows(terms, "Bank account terms"));
        click(withText(terms, "I agree"));
        View otp = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The second sheet must name the saved e-mail, where its OTP went.
        assertTrue(shows(otp, "asha@example.com"));
        ((EditText) otp.findViewById(R.id.et_enter_otp)).setText(otpSentTo("asha@example.com"));
        click(otp.findViewById(R.id.ll_verify_otp));
        waitFor(editUser::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(editUser).getResultCode());
        // The new account number must be stored while the IFSC code, left untouched, stays as it
        // was.
        JsonObject bank = backend.sendJson("GET", "payments/accounts", null).getAsJsonObject().getAsJsonObject("tutorBankDetails");
        assertEquals("009988", bank.get("accountNumber").getAsString());
        assertEquals("BANK0001", bank.get("ifscCode").getAsString());
    }

    /** Signs in a tutor of an Indian organisation with an e-mail, puts the bank terms, and gives the bank section that EditUserProfile is opened on. */
    private Bundle bankSectionOfASignedInTutor() throws Exception {
        // Shared by the bank tests below: a domestic signed-in tutor with an e-mail and bank terms
        // on the backend.
        signedInAnIndianOrganisation("9000000001");
        backend.dm.setUserEmail("asha@example.com");
        backend.send("PUT", "v3/users/bank/tnc", "{heading:'Bank account terms', emblem1:{text:'Cancel'}, emblem2:{text:'I agree'}}");
        // The section has one editable field, the IFSC code.
        InfoAdapterModel section = new Gson().fromJson("{sectionId:1, sectionName:'Bank Details', subSections:[{id:1, subSectionName:'IFSC',"
                + " key:'ifsc_Code', value:'BANK0001', type:'text', isValueEditable:1}]}", InfoAdapterModel.class);
        Bundle sectionBundle = new Bundle();
        sectionBundle.putParcelable(EditUserProfile.bundleKey, section);
        return sectionBundle;
    }

    @Test
    public void bankDetailsOtpSheetSaysInItselfThatTheOtpIsBeingSent() throws Exception {
        Trampoline.reset(); // the OTP's answer comes from the network, after the sheet shows that it is sending
        Bundle sectionBundle = bankSectionOfASignedInTutor();
        // Robolectric's network is given the internet capability so the screen treats the phone as
        // online before sending the OTP.
        android.net.ConnectivityManager network = (android.net.ConnectivityManager) Backend.app().getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        android.net.NetworkCapabilities online = org.robolectric.shadows.ShadowNetworkCapabilities.newInstance(); // the phone is online
        shadowOf(online).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(network).setNetworkCapabilities(network.getActiveNetwork(), online);
        // The editor is opened on the bank section with user 11.
        EditUserProfile screen = open(EditUserProfile.class, new Intent().putExtra(EditUserProfile.bundleKey, sectionBundle).putExtra(EditUserProfile.userIdKey, 11));
        click(screen, R.id.btn_save);
        // The terms sheet is found by its fragment tag, and its views through its own dialog
        // window.
        View terms = ((androidx.fragment.app.DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("TermsBottomSheet")).getDialog().getWindow().getDecorView();
        waitFor(() -> withText(terms, "I agree") != null);
        click(withText(terms, "I agree"));

        View otp = ((androidx.fragment.app.DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("OtpVerifyBottomSheet")).getDialog().getWindow().getDecorView();
        // The sending message is a snackbar inside the OTP sheet's own window, so it is looked for
        // there.
        waitFor(() -> otp.findViewById(com.google.android.material.R.id.snackbar_text) != null);
        TextView sent = otp.findViewById(com.google.android.material.R.id.snackbar_text);
        assertEquals(screen.getString(R.string.lbl_otp_generate_msg), sent == null ? null : sent.getText().toString());
    }

    @Test
    public void bankDetailsTermsAndOtpSheetsOpenAcrossARotationCloseAndTheEditorStays() throws Exception {
        // After each rotation the open sheet must be gone while the editor keeps its section, and
        // the flow must restart from save.
        Bundle sectionBundle = bankSectionOfASignedInTutor();
        // Built with an ActivityController so it can be recreated like a rotation.
        org.robolectric.android.controller.ActivityController<EditUserProfile> editor = Robolectric.buildActivity(EditUserProfile.class,
                new Intent(Backend.app(), EditUserProfile.class).putExtra(EditUserProfile.bundleKey, sectionBundle).putExtra(EditUserProfile.userIdKey, 11)).setup();
        idle();
        click(editor.get(), R.id.btn_save);

        // recreate returns a new activity instance; views and fragments must be looked up on it.
        EditUserProfile rotated = editor.recreate().get();
        idle();
        // The terms sheet opened before the rotation is not restored.
        assertNull(rotated.getSupportFragmentManager().findFragmentByTag("TermsBottomSheet"));
        click(rotated, R.id.btn_save);
        View terms = ((androidx.fragment.app.DialogFragment) rotated.getSupportFragmentManager().findFragmentByTag("TermsBottomSheet")).getDialog().getWindow().getDecorView();
        waitFor(() -> withText(terms, "I agree") != null);
        click(withText(terms, "I agree"));
        View otp = ((androidx.fragment.app.DialogFragment) rotated.getSupportFragmentManager().findFragmentByTag("OtpVerifyBottomSheet")).getDialog().getWindow().getDecorView();
        assertTrue(shows(otp, "asha@example.com"));

        // A second rotation with the OTP sheet up must drop it too.
        EditUserProfile again = editor.recreate().get();
        idle();
        // Only the OTP sheet's absence and the title are checked; save must then open the terms
        // sheet again.
        assertNull(again.getSupportFragmentManager().findFragmentByTag("OtpVerifyBottomSheet"));
        assertEquals("Bank Details", ((TextView) again.findViewById(R.id.tv_title)).getText().toString());
        click(again, R.id.btn_save);
        View termsAgain = ((androidx.fragment.app.DialogFragment) again.getSupportFragmentManager().findFragmentByTag("TermsBottomSheet")).getDialog().getWindow().getDecorView();
        waitFor(() -> shows(termsAgain, "Bank account terms"));
    }

    @Test
    public void onboardingSurveyNeedsItsRequiredAnswerAndSendsIt() throws Exception {
        // The survey belongs to a student, so the role set in @Before is replaced.
        backend.dm.setCurrentUserType(AppHelper.UserRole.STUDENT.getValue());
        // One required single-choice question with two unselected options.
        backend.send("PUT", "survey/s1", "{name:'Welcome', desc:'Tell us about you', questions:[{id:'q1', name:'Your class',"
                + " type:'single', isRequired:true, options:[{id:'o1', name:'Grade 9', isSelected:false}, {id:'o2', name:'Grade 10', isSelected:false}]}]}");
        StudentKycActivity screen = open(StudentKycActivity.class, new Intent().putExtra("PARAM_SURVEY_ID", "s1"));
        assertTrue(shows(screen.getWindow().getDecorView(), "Welcome"));
        // Done with nothing chosen must show the required-answers message and keep the screen
        // open.
        click(screen.findViewById(R.id.b_done));
        assertTrue(shows(screen.getWindow().getDecorView(), screen.getString(R.string.answer_required_questions)));
        assertFalse(screen.isFinishing());

        RecyclerView questions = screen.findViewById(R.id.rv_questions);
        laidOut(questions);
        // Options sit in a nested list inside the question's row, under the same id rv_questions.
        RecyclerView options = questions.getChildAt(0).findViewById(R.id.rv_questions);
        laidOut(options);
        assertEquals(2, options.getChildCount());
        // Picks the second option, o2.
        click(options.getChildAt(1).findViewById(R.id.rb_option));
        click(screen.findViewById(R.id.b_done));
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // The backend stores the answer with the question's id under "_id" and the chosen option
        // ids.
        JsonObject answer = data("survey/s1/answers").getAsJsonArray("questions").get(0).getAsJsonObject();
        assertEquals("q1", answer.get("_id").getAsString());
        assertEquals("o2", answer.getAsJsonArray("selectedOptions").get(0).getAsString());
    }

    private int signUp(String name, String mobile) throws Exception {
        // Always registers a student and returns only the new user's id.
        return registered(name, mobile, AppHelper.UserRole.STUDENT.getValue()).getAsJsonObject("user").get("id").getAsInt();
    }

    /** A user of the role registered at the stand-in by OTP: the login answer (its user and access token). */
    private JsonObject registered(String name, String mobile, int type) throws Exception {
        // Registration needs the session id from OTP generation and the OTP read back from the
        // backend, in that order.
        long session = backend.sendJson("POST", "v2/otp/generate", "{mobile:'" + mobile + "'}").getAsJsonObject()
                .getAsJsonObject("data").get("sessionId").getAsLong();
        String otp = backend.sendJson("GET", "standin/otp?login=" + mobile, null).getAsJsonObject().get("otp").getAsString();
        // The name and mobile are put inside single quotes, so neither may contain a quote.
        return backend.sendJson("POST", "v2/users/register", "{orgId:" + ApiUrls.INSTANCE.getOrgId() + ", name:'" + name + "', type:" + type + ", sessionId:" + session + ", otp:'" + otp
                + "', contact:{mobile:'" + mobile + "'}}").getAsJsonObject().getAsJsonObject("data");
    }

    @Test
    public void deleteUsersRemovesTheCheckedOne() throws Exception {
        // Two students are registered; the list shows them in sign-up order.
        signUp("Asha Rao", "9000000001");
        signUp("Ravi Kumar", "9000000002");
        DeleteUserActivity screen = open(DeleteUserActivity.class, new Intent().putExtra("PARAM_TYPE", Backend.app().getString(R.string.all_users)));
        ListView list = screen.findViewById(R.id.lv_users);
        assertEquals(2, list.getAdapter().getCount());
        // Row 1 is the second sign-up; checking it and deleting must remove only that user.
        list.setItemChecked(1, true);
        click(screen, R.id.btn_delete);
        assertEquals(1, list.getAdapter().getCount());
        // Rows read as name, two spaces, mobile.
        assertEquals("Asha Rao  9000000001", list.getAdapter().getItem(0));
        // The backend must hold only the user left in the list.
        JsonArray users = backend.sendJson("GET", "v2/users?type=1,2", null).getAsJsonObject().getAsJsonObject("deleteUsersData").getAsJsonArray("users");
        assertEquals(1, users.size());
        assertEquals("Asha Rao", users.get(0).getAsJsonObject().get("name").getAsString());
    }

    @Test
    public void aParentFindsAStudentByMobileAndKeepsThePickedOne() throws Exception {
        // A parent searching by one student's mobile must find only that student and keep the one
        // picked.
        signUp("Asha Rao", "9000000001");
        signUp("Ravi Kumar", "9000000002");
        backend.dm.setCurrentUserType(AppHelper.UserRole.PARENT.getValue());
        SearchStudentActivity screen = open(SearchStudentActivity.class, new Intent());
        type(screen, R.id.et_search, "9000000002");
        click(screen, R.id.btn_search);
        ListView list = screen.findViewById(R.id.lv_students);
        assertEquals(1, list.getAdapter().getCount());
        // Parent search rows show only the name.
        assertEquals("Ravi Kumar", list.getAdapter().getItem(0));
        list.performItemClick(null, 0, 0);
        // The picked student's name must be kept in the stored user identifier.
        assertTrue(backend.dm.getUserIdentifier(), backend.dm.getUserIdentifier().contains("Ravi Kumar"));
    }

    @Test
    public void signUpsAreSearchedAndTheCheckedOneJoinsThePickedBatch() throws Exception {
        // Searching sign-ups narrows the list; adding with nothing checked is refused; the checked
        // student joins the picked batch.
        signUp("Asha Rao", "9000000001");
        int ravi = signUp("Ravi Kumar", "9000000002");
        backend.send("POST", "v2/batches/create/new", "{batchCode:'B1', batchName:'Morning', batchStartDate:'2027-01-01'}");
        SignUpsActivity screen = open(SignUpsActivity.class, new Intent());
        ListView list = screen.findViewById(R.id.lv_sign_ups);
        assertEquals(2, list.getAdapter().getCount());
        // A lower-case search matches "Ravi Kumar", so the filter ignores case.
        type(screen, R.id.et_search, "ravi");
        // The looper is idled so the filtered list is applied before counting.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("Ravi Kumar  9000000002", list.getAdapter().getItem(0));

        click(screen.findViewById(R.id.btn_add_to_batch));
        // The refusal is found anywhere in the window, as the message's placement is not fixed.
        assertTrue(shows(screen.getWindow().getDecorView(), screen.getString(R.string.select_atleast_one_participant)));
        list.setItemChecked(0, true);
        click(screen.findViewById(R.id.btn_add_to_batch));
        AlertDialog batches = (AlertDialog) ShadowDialog.getLatestDialog();
        // The only batch, B1, is picked before the positive button.
        batches.getListView().performItemClick(null, 0, 0);
        click(batches.getButton(DialogInterface.BUTTON_POSITIVE));
        // The backend's batch must now list exactly the one student with his sign-up id.
        JsonArray students = backend.sendJson("GET", "v2/batches/B1/students", null).getAsJsonObject()
                .getAsJsonObject("studentsList").getAsJsonArray("students");
        assertEquals(1, students.size());
        assertEquals(ravi, students.get(0).getAsJsonObject().get("studentId").getAsInt());
        assertEquals("Ravi Kumar", students.get(0).getAsJsonObject().get("name").getAsString());
        // The batch's own screen must also list him on its students tab.
        BatchDetailsActivity batch = open(BatchDetailsActivity.class, new Intent().putExtra("PARAM_BATCH_CODE", "B1").putExtra("param_open_tab", "students"));
        assertEquals("Ravi Kumar", ((ListView) batch.findViewById(R.id.lv_students)).getAdapter().getItem(0));
    }
    @Test
    public void signUpsListTheNextPageOnceScrolledToItsEnd() throws Exception {
        // i runs 10 to 30, 21 students; "90000000" + i gives ten-digit mobiles from 9000000010 to
        // 9000000030.
        for (int i = 10; i <= 30; i++) signUp("Student " + i, "90000000" + i);
        // The tutor's mobile 9000000009 lies outside that range, so it clashes with no student.
        signIn(backend, "9000000009", "Mr Rao", AppHelper.UserRole.TUTOR.getValue());
        // The downloads deeplink leads to SignUpsActivity, which next returns from the deeplink
        // screen.
        SignUpsActivity screen = (SignUpsActivity) next(open(DeepLinkActivity.class, new Intent().putExtra(DeepLinkActivity.EXTRA_DEEPLINK, "{screen:'SCREEN_APP_DOWNLOADS'}")));
        ListView list = screen.findViewById(R.id.lv_sign_ups);
        // The first page holds 20 of the 21.
        assertEquals(20, list.getAdapter().getCount());
        // Reaching row 19, the last loaded, must fetch the 21st.
        list.setSelection(19);
        laidOut(list);
        idle();
        assertEquals(21, list.getAdapter().getCount());
        // Row 20 is the last student, number 30.
        assertEquals("Student 30  9000000030", list.getAdapter().getItem(20));
    }

    @Test
    public void signUpsRefusedForAnExpiredTokenAreAskedAgainForNewStudentsOnly() throws Exception {
        // The first GET on /v2/users answers with an expired session.
        backend.signedInAndExpiringOnce("GET /v2/users");
        // A concurrent list, since requests may be recorded on whatever thread serves them while
        // the test thread reads the list.
        java.util.List<String> asked = new java.util.concurrent.CopyOnWriteArrayList<>();
        // Records the newStudents query value of every call to this route.
        backend.server.route("GET /v2/users", (q, body) -> { asked.add(String.valueOf(q.get("newStudents"))); return null; });
        open(SignUpsActivity.class, new Intent());
        waitFor(() -> asked.size() == 2);
        // Both the first call and the one after the session is renewed must ask for new students
        // only: "[1, 1]".
        assertEquals("[1, 1]", asked.toString());
    }

    @Test
    public void aParentLinksThePickedStudentWithTheOtpTheStudentGot() throws Exception {
        // A student and a parent are registered; the parent's token is used so the link is made
        // for that parent.
        int ravi = signUp("Ravi Kumar", "9000000002");
        JsonObject parent = registered("Meera Kumar", "9000000005", AppHelper.UserRole.PARENT.getValue());
        // The parent's token replaces the session so requests are made as that parent.
        backend.dm.setAccessToken(parent.get("token").getAsString());
        backend.dm.setCurrentUserType(AppHelper.UserRole.PARENT.getValue());
        SearchStudentActivity screen = open(SearchStudentActivity.class, new Intent());
        type(screen, R.id.et_search, "9000000002");
        click(screen, R.id.btn_search);
        ((ListView) screen.findViewById(R.id.lv_students)).performItemClick(null, 0, 0);
        // The OTP goes to the student's mobile, as linking needs the code the student got.
        backend.send("POST", "v2/otp/generate", "{mobile:'9000000002'}");
        String parentId = parent.getAsJsonObject("user").get("id").getAsString();

        // A wrong code must keep the screen open and link nobody.
        type(screen, R.id.et_otp, "0000");
        click(screen, R.id.btn_link);
        assertFalse(screen.isFinishing());
        assertEquals(0, backend.sendJson("GET", "parents/students?parentId=" + parentId, null).getAsJsonObject().getAsJsonArray("data").size());

        // The student's real code must link him and finish with RESULT_OK.
        type(screen, R.id.et_otp, otpSentTo("9000000002"));
        click(screen, R.id.btn_link);
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        JsonObject child = backend.sendJson("GET", "parents/students?parentId=" + parentId, null).getAsJsonObject().getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals(ravi, child.get("studentId").getAsInt());
        assertEquals("Ravi Kumar", child.get("name").getAsString());
    }

    /**
     * The id of the course bought in profileOfABuyer, read by
     * profileCoursesTabOpensTheTappedCourse; reset with each test instance.
     */
    private int algebra;

    /** Asha Rao's profile open on its courses tab, once it lists the Algebra course she bought (its id in algebra). */
    private UserProfileActivity coursesTabOfABuyer() throws Exception {
        // Empty tab name and no other tabs, so the Courses tab is the only one.
        UserProfileActivity screen = profileOfABuyer("", "", "");
        View decor = screen.getWindow().getDecorView();
        waitFor(() -> shows(decor, "Algebra course"));
        return screen;
    }

    /**
     * Asha Rao's profile with the Algebra course she bought, its tabs the ones given around the courses tab, open on the tab named:
     * a tutor signed in from the launcher follows the profile's link.
     */
    private UserProfileActivity profileOfABuyer(String tabsBefore, String tabsAfter, String tabName) throws Exception {
        // The tutor is signed in first, then the student registered and her purchase made.
        signIn(backend, "9000000009", "Mr Rao", AppHelper.UserRole.TUTOR.getValue());
        Trampoline.reset(); // the tabs arrive after the pager's first layout, as they do from the network
        // The student's login answer also gives her token, used to buy the course.
        JsonObject asha = registered("Asha Rao", "9000000001", AppHelper.UserRole.STUDENT.getValue());
        int ashaId = asha.getAsJsonObject("user").get("id").getAsInt();
        // The course's id is kept in the algebra field for later checks.
        algebra = backend.sendJson("POST", "v2/course", "{name:'Algebra course'}").getAsJsonObject().get("id").getAsInt();
        // Asha buys it: the gateway stand-in takes this payment only because the test says so
        PaymentGateway.payNext("pay_algebra");
        JsonObject purchase = new JsonObject();
        purchase.addProperty("courseId", algebra);
        // pay's return value is sent as the purchase's payment transaction id.
        purchase.addProperty("paymentTransactionId", PaymentGateway.pay("500", null));
        purchase.addProperty("totalAmount", 500);
        // The purchase is made with the student's own token and waited for with blockingFirst.
        backend.dm.subscribeCart(asha.get("token").getAsString(), purchase).blockingFirst();

        // tabsBefore must end with ", " and tabsAfter start with ", ", since they are joined
        // around the Courses tab as written.
        return profileLink(ashaId, "Asha Rao", "9000000001", tabsBefore + "{tabName:'Courses', tabNameToShow:'Courses', tabCategory:3}" + tabsAfter, tabName);
    }

    /** The student's profile tabs put (as the admin side does), then the profile's link followed, open on the tab named. */
    private UserProfileActivity profileLink(int userId, String name, String mobile, String tabs, String tabName) throws Exception {
        // name and mobile are put inside single quotes, so they may not contain one.
        backend.send("PUT", "v2/profiles/users/tabs?userId=" + userId, "{metaData:{userId:" + userId + ", studentId:" + userId
                + ", name:'" + name + "', mobile:'" + mobile + "', type:1}, tabs:[" + tabs + "]}");
        // The USER_PROFILE deeplink carries the user id and the tab name, and next returns the
        // profile screen it opens.
        return (UserProfileActivity) next(open(DeepLinkActivity.class, new Intent().putExtra(DeepLinkActivity.EXTRA_DEEPLINK,
                "{screen:'USER_PROFILE', paramOne:'" + userId + "', paramTwo:'" + tabName + "'}")));
    }

    @Test
    public void profileOpenOnBatchesAddsTheStudentToThePickedBatchAndOneOpenOnInfoHasNoAddButton() throws Exception {
        // Two students: one opened on Info where the add button must be hidden, one on Batches
        // where it adds him to the one batch.
        signIn(backend, "9000000009", "Mr Rao", AppHelper.UserRole.TUTOR.getValue());
        Trampoline.reset(); // the tabs arrive after the pager's first layout, as they do from the network
        backend.send("POST", "v2/batches/create/new", "{batchCode:'VB1', batchName:'Violin Basics', batchStartDate:'2027-01-01'}");
        // The sign-ups give the two user ids used for the profiles.
        int meera = signUp("Meera Joshi", "9000000003"), neel = signUp("Neel Joshi", "9000000004");
        String info = "{tabName:'Info', tabNameToShow:'Info', tabCategory:1}", batches = "{tabName:'Batches', tabNameToShow:'Batches', tabCategory:2}";

        // Info comes first here, so the profile opens on it.
        UserProfileActivity onInfo = profileLink(meera, "Meera Joshi", "9000000003", info + ", " + batches, "info");
        waitFor(() -> ((TabLayout) onInfo.findViewById(R.id.profileTabs)).getTabCount() == 2);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1)); // the button's hiding runs out
        // On Info the add button must end up gone.
        assertEquals(View.GONE, onInfo.findViewById(R.id.fabUserProfile).getVisibility());

        // Batches comes first here, so the button must be visible.
        UserProfileActivity onBatches = profileLink(neel, "Neel Joshi", "9000000004", batches + ", " + info, "batches");
        waitFor(() -> ((TabLayout) onBatches.findViewById(R.id.profileTabs)).getTabCount() == 2);
        View add = onBatches.findViewById(R.id.fabUserProfile);
        assertEquals(View.VISIBLE, add.getVisibility());
        click(add);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        // The picker offers only the batch created above.
        assertEquals(1, picker.getListView().getAdapter().getCount());
        assertEquals("Violin Basics", picker.getListView().getAdapter().getItem(0).toString());
        picker.getListView().performItemClick(null, 0, 0);
        click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        ListView list = onBatches.findViewById(R.id.lv_students);
        waitFor(() -> list.getAdapter().getCount() == 1);
        // The student's batches list must then start with the batch's name.
        assertTrue(list.getAdapter().getItem(0).toString().startsWith("Violin Basics"));
        // The backend's Batches tab data for the student must hold just that batch.
        JsonArray held = backend.sendJson("GET", "v2/profiles/users/data?userId=" + neel + "&tabCategoryId=2", null).getAsJsonObject()
                .getAsJsonObject("data").getAsJsonArray("responseData");
        assertEquals(1, held.size());
        assertEquals("VB1", held.get(0).getAsJsonObject().get("batchCode").getAsString());
    }

    @Test
    public void profileCoursesTabSaysAStudentWithNoCourseHasNotBoughtAny() throws Exception {
        // A student with no purchase must show the no-courses message and hide the courses list.
        signIn(backend, "9000000009", "Mr Rao", AppHelper.UserRole.TUTOR.getValue());
        Trampoline.reset(); // the tabs arrive after the pager's first layout, as they do from the network
        int ravi = signUp("Ravi Kumar", "9000000002");
        UserProfileActivity screen = profileLink(ravi, "Ravi Kumar", "9000000002", "{tabName:'Courses', tabNameToShow:'Courses', tabCategory:3}", "courses");
        View decor = screen.getWindow().getDecorView();
        waitFor(() -> shows(decor, "Ravi Kumar has not purchased any courses"));
        assertTrue(shows(decor, "Ravi Kumar has not purchased any courses"));
        // The list is gone, not merely empty.
        assertEquals(View.GONE, screen.findViewById(R.id.rv_courses).getVisibility());
        assertEquals(0, backend.sendJson("GET", "v2/profiles/users/data?userId=" + ravi + "&tabCategoryId=3", null).getAsJsonObject()
                .getAsJsonObject("data").getAsJsonObject("responseData").getAsJsonArray("courses").size());
    }

    @Test
    public void ownProfileInfoTabEditsTheNameWhichTheProfileThenShows() throws Exception {
        // A student signs in and opens her own profile through the profile deeplink.
        signIn(backend, "9000000001", "Asha Rao", AppHelper.UserRole.STUDENT.getValue());
        int asha = backend.dm.getUserId();
        Trampoline.reset(); // the tabs arrive after the pager's first layout, as they do from the network
        backend.send("PUT", "v2/profiles/users/tabs?userId=" + asha, "{metaData:{userId:" + asha + ", studentId:" + asha
                + ", name:'Asha Rao', type:1}, tabs:[{tabName:'Info', tabNameToShow:'Info', tabCategory:1}]}");
        // SCREEN_PROFILE carries no user id: the signed-in user's profile opens.
        UserProfileActivity screen = (UserProfileActivity) next(open(DeepLinkActivity.class,
                new Intent().putExtra(DeepLinkActivity.EXTRA_DEEPLINK, "{screen:'SCREEN_PROFILE'}")));
        View decor = screen.getWindow().getDecorView();
        waitFor(() -> shows(decor, "Details"));
        // Row 0 is the Details section, whose edit must be visible on the user's own profile.
        View edit = testsupport.Screens.laidOut(screen, R.id.recyclerView).getChildAt(0).findViewById(R.id.editLayout);
        assertEquals(View.VISIBLE, edit.getVisibility());
        click(edit);
        Intent editor = shadowOf(screen).getNextStartedActivity();
        Trampoline.install(); // the editor's calls answer on the spot again
        EditUserProfile editUser = open(EditUserProfile.class, editor);
        ((EditText) testsupport.Screens.laidOut(editUser, R.id.rv_fields).getChildAt(0).findViewById(R.id.value)).setText("Asha Menon");
        click(editUser, R.id.btn_save);
        assertTrue(editUser.isFinishing());
        // Robolectric does not hand a finished activity's result back to its caller, so the
        // editor's result is passed to the profile with receiveResult.
        shadowOf(screen).receiveResult(editor, Activity.RESULT_OK, shadowOf(editUser).getResultIntent());
        idle();
        // The profile's header must show the new name after the result.
        assertEquals("Asha Menon", ((TextView) screen.findViewById(R.id.userName)).getText().toString());
        assertEquals("Asha Menon", backend.sendJson("GET", "v2/profiles/users/tabs?userId=" + asha, null).getAsJsonObject()
                .getAsJsonObject("data").getAsJsonObject("metaData").get("name").getAsString());
    }

    private static int top(View view) {
        // getLocationInWindow fills [x, y]; only y, the top, is returned.
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return at[1];
    }

    @Test
    public void profileOpenOnAssignmentsShowsItsTabsAndListsTheBoughtCourseOnceSwipedToCourses() throws Exception {
        // Tabs before and after Courses make four in order: Info, Courses, Payments, Assignments;
        // the profile opens on Assignments.
        UserProfileActivity screen = profileOfABuyer("{tabName:'Info', tabNameToShow:'Info', tabCategory:1}, ",
                ", {tabName:'Payments', tabNameToShow:'Payments', tabCategory:5}, {tabName:'Assignments', tabNameToShow:'Assignments', tabCategory:6}", "assignments");
        androidx.viewpager.widget.ViewPager pager = screen.findViewById(R.id.viewPagerProfileTabs);
        TabLayout strip = screen.findViewById(R.id.profileTabs);
        waitFor(() -> strip.getTabCount() == 4);
        // the tab strip names the tabs the stand-in holds, on the tab opened, under the photo and the name; no error shows
        String[] names = {"info", "courses", "payments", "assignments"};
        // The strip shows the tab names in lower case.
        for (int i = 0; i < names.length; i++) assertEquals(names[i], strip.getTabAt(i).getText().toString());
        // Assignments is index 3, so both the pager and the strip must stand there.
        assertEquals(3, pager.getCurrentItem());
        assertEquals(3, strip.getSelectedTabPosition());
        assertNull(snackbar(screen));
        View photo = screen.findViewById(R.id.profilePicture), name = screen.findViewById(R.id.userName);
        // Both photo and name must end above the strip's top.
        assertTrue(top(photo) + photo.getHeight() <= top(strip) && top(name) + name.getHeight() <= top(strip));
        assertEquals(TabLayout.MODE_SCROLLABLE, strip.getTabMode()); // each tab as wide as its name, on one line
        // Swiping to index 1, Courses, must load and show the bought course.
        pager.setCurrentItem(1);
        View decor = screen.getWindow().getDecorView();
        waitFor(() -> shows(decor, "Algebra course"));
        assertTrue(shows(decor, "Algebra course"));
    }

    @Test
    public void profileCoursesTabListsTheCourseTheStudentBought() throws Exception {
        UserProfileActivity screen = coursesTabOfABuyer();
        RecyclerView courses = testsupport.Screens.laidOut(screen, R.id.rv_courses);
        // Only the one bought course is listed.
        assertEquals(1, courses.getAdapter().getItemCount());
        assertEquals("Algebra course", ((TextView) courses.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
        // The enrolment date must be filled in.
        assertFalse(((TextView) courses.getChildAt(0).findViewById(R.id.tvEnrollDateValue)).getText().toString().isEmpty());
    }

    @Test
    public void profileCoursesTabOpensTheTappedCourse() throws Exception {
        UserProfileActivity screen = coursesTabOfABuyer();
        // Tapping the course row must open the course screen with the bought course's id.
        click(testsupport.Screens.laidOut(screen, R.id.rv_courses).getChildAt(0));
        Intent course = shadowOf(screen).getNextStartedActivity();
        assertEquals(OnlineBatchDetailActivity.class.getName(), course.getComponent().getClassName());
        assertEquals(algebra, course.getIntExtra("PARAM_COURSE_ID", -1));
    }

    @Test
    public void profileAssignmentsFilterKeepsTheHomeworkOfThePickedBatch() throws Exception {
        Trampoline.reset(); // the tabs arrive after the pager's first layout, as they do from the network
        // The Assignments tab carries a batch filter; the Batches tab is also given so the filter
        // can list her batches.
        backend.send("PUT", "v2/profiles/users/tabs?userId=11", "{metaData:{userId:11, studentId:11, name:'Asha Rao', type:1},"
                + " tabs:[{tabName:'Assignments', tabNameToShow:'Assignments', tabCategory:6, filters:[{key:'batchIdColl'}]},"
                + " {tabName:'Batches', tabNameToShow:'Batches', tabCategory:2}]}");
        // Asha (11) in two batches: the batch stand-in lists them, the homework stand-in gives each its homework
        JsonObject asha = new JsonObject();
        asha.addProperty("studentId", 11);
        asha.addProperty("name", "Asha Rao");
        JsonArray students = new JsonArray();
        students.add(asha);
        // Two batches are created with student 11 in each.
        for (String code : new String[]{"B1", "B2"}) {
            backend.send("POST", "v2/batches/create/new", "{batchCode:'" + code + "', batchName:'Batch " + code + "', batchStartDate:'2027-01-01', studentIds:[11]}");
        }
        // Their server ids are read from the profile's Batches tab data.
        JsonArray batches = backend.sendJson("GET", "v2/profiles/users/data?userId=11&tabCategoryId=2", null).getAsJsonObject()
                .getAsJsonObject("data").getAsJsonArray("responseData");
        int[] ids = new int[2];
        // Each batch is registered with the homework routes under its id and given one homework.
        for (int i = 0; i < 2; i++) {
            ids[i] = batches.get(i).getAsJsonObject().get("batchId").getAsInt();
            HomeworkTestRoutes.of(backend.server).putBatch(ids[i], "B" + (i + 1), students);
            backend.send("POST", "v3/" + ids[i] + "/homework", "{topic:'Sheet " + (i + 1) + "', allSelected:1}");
        }
        UserProfileActivity screen = open(UserProfileActivity.class, new Intent().putExtra(UserProfileActivity.EXTRA_USER_ID, "11"));
        // With no filter the header counts both homeworks.
        waitFor(() -> assignmentCount(screen).equals("2"));
        assertEquals("2", assignmentCount(screen));

        // The filter icon sits in the header row, child 0.
        click(testsupport.Screens.laidOut(screen, R.id.rv_assignment).getChildAt(0).findViewById(R.id.iv_assignment_filter));
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        waitFor(() -> ((RecyclerView) sheet.findViewById(R.id.rv_Batches)).getAdapter().getItemCount() == 2); // the student's batches, asked for in the background
        RecyclerView batchRows = testsupport.Screens.laidOut(sheet, R.id.rv_Batches);
        assertEquals(2, batchRows.getAdapter().getItemCount());
        // Picks the first batch by its exact name before applying.
        click(withText(batchRows, "Batch B1"));
        click(sheet.findViewById(R.id.btn_apply_payment_filter));
        // After filtering only that batch's homework is counted.
        waitFor(() -> assignmentCount(screen).equals("1"));
        RecyclerView list = testsupport.Screens.laidOut(screen, R.id.rv_assignment);
        assertEquals("1", assignmentCount(screen));
        // Row 1 shows the first batch's id as its name.
        assertEquals(String.valueOf(ids[0]), ((TextView) list.getChildAt(1).findViewById(R.id.tv_assignment_name)).getText().toString());
    }

    /** The number the assignments tab's header shows, or "" before the tab has its list. */
    private static String assignmentCount(Activity screen) {
        RecyclerView list = screen.findViewById(R.id.rv_assignment);
        // "" while the list is missing, has no adapter or is empty, so waits can compare without a
        // null check.
        if (list == null || list.getAdapter() == null || list.getAdapter().getItemCount() == 0) return "";
        View header = testsupport.Screens.laidOut(screen, R.id.rv_assignment).getChildAt(0);
        // "" also when the header has not been laid out.
        return header == null ? "" : ((TextView) header.findViewById(R.id.tv_assignment_count)).getText().toString();
    }
}
