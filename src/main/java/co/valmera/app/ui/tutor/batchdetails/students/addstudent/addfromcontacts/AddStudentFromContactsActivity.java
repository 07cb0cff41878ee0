/*
 * On create the device's contact phone numbers are loaded into a multiple-choice list, after
 * asking for READ_CONTACTS if it has not been granted. The list is backed by a parallel list of
 * JSON contacts. Add copies every checked contact and gives each a countryCode. It then either
 * registers them one after another as co-owners or sends them together in one students body, with
 * the work on the io scheduler and results on the ui scheduler. The manual-entry screen is started
 * for a result, and its RESULT_OK also closes this screen with RESULT_OK.
 */
package co.valmera.app.ui.tutor.batchdetails.students.addstudent.addfromcontacts;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.ui.base.OrganizationDetailsTypeToken;

import co.valmera.app.R;
import co.valmera.app.data.model.login_signup_otp.OrganizationDetails;
import co.valmera.app.data.network.retrofit.RetrofitException;
import co.valmera.app.ui.base.BaseActivity;
import co.valmera.app.ui.tutor.batchdetails.students.addstudent.addmanually.AddContactManuallyActivity;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;

/**
 * Adds people picked from the phone's contacts to a batch ("PARAM_BATCH_CODE"): as faculty
 * (co-owners, one call each) when "PARAM_ADD_FACULTY" is set, else as students in one call;
 * answers RESULT_OK once added. One not among the contacts is typed in by hand (AddContactManuallyActivity).
 */
public class AddStudentFromContactsActivity extends BaseActivity {
    /**
     * Request codes that tell the permission answer and the manual-entry result apart.
     */
    private static final int REQUEST_CONTACTS = 1008;
    private static final int REQUEST_MANUAL = 1009;

    /**
     * Holds the add call's subscription so that onDestroy can dispose of it.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Row i of the ListView is contacts.get(i); addSelected relies on this to map checked
     * positions to contacts.
     */
    private final ArrayList<JsonObject> contacts = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private ListView list;
    private String batchCode;
    private boolean addFaculty;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_from_contacts);
        getActivityComponent().injectAddStudentFromContactsActivity(this);
        batchCode = getIntent().getStringExtra("PARAM_BATCH_CODE");
        addFaculty = getIntent().getBooleanExtra("PARAM_ADD_FACULTY", false);
        setTitle(addFaculty ? R.string.add_faculty : R.string.add_students);
        list = findViewById(R.id.lv_contacts);
        // Multiple-choice mode lets isItemChecked report each row's state.
        list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice);
        list.setAdapter(adapter);
        Button add = findViewById(R.id.btn_add_contacts);
        add.setText(addFaculty ? R.string.add_faculty : R.string.add_students);
        add.setOnClickListener(v -> addSelected());
        findViewById(R.id.btn_add_manually).setOnClickListener(v -> startActivityForResult(new Intent(this, AddContactManuallyActivity.class)
                .putExtra("PARAM_BATCH_CODE", batchCode).putExtra("PARAM_ADD_FACULTY", addFaculty), REQUEST_MANUAL));
        // If permission is already granted, the contacts load now; otherwise loading waits for
        // onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
            loadContacts();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_CONTACTS}, REQUEST_CONTACTS);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request, or a cancelled manual entry, leaves this screen open.
        if (requestCode != REQUEST_MANUAL || resultCode != Activity.RESULT_OK) return;
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_CONTACTS) return;
        // An empty result array, as when the request is interrupted, counts as denied and shows
        // the permission message.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) loadContacts();
        else showErrorMessage(getString(R.string.contact_permission));
    }

    /** Each phone number of the contacts provider is a row, sorted by name. */
    private void loadContacts() {
        // Both lists are cleared together so their indexes keep matching.
        contacts.clear();
        adapter.clear();
        String[] projection = {ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER};
        // try-with-resources closes the cursor. Rows are sorted by display name, ascending, and a
        // contact with several numbers gives one row per number.
        try (Cursor cursor = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, projection,
                null, null, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME + " ASC")) {
            // A null cursor leaves the list empty.
            if (cursor == null) return;
            while (cursor.moveToNext()) {
                String name = cursor.getString(0);
                String number = cursor.getString(1);
                // Rows without a number are skipped in both lists, so the lists stay aligned.
                if (TextUtils.isEmpty(number)) continue;
                JsonObject contact = new JsonObject();
                // A contact without a name is labelled with its raw number.
                contact.addProperty("name", TextUtils.isEmpty(name) ? number : name);
                // Keeps only digits and plus signs. Example: "+1 (555) 010-2000" becomes
                // "+15550102000".
                contact.addProperty("mobile", number.replaceAll("[^0-9+]", ""));
                contacts.add(contact);
                // Shows the name above the unformatted number.
                adapter.add(contact.get("name").getAsString() + "\n" + number);
            }
        }
    }

    private void addSelected() {
        ArrayList<JsonObject> picked = new ArrayList<>();
        for (int i = 0; i < contacts.size(); i++) {
            if (list.isItemChecked(i)) {
                // deepCopy keeps countryCode out of the stored contact, so every add starts from
                // the same data.
                JsonObject contact = contacts.get(i).deepCopy();
                // The same country code, possibly null, goes on every picked contact.
                contact.addProperty("countryCode", getCountryCode());
                picked.add(contact);
            }
        }
        // When nothing is checked, an error is shown and no call is made.
        if (picked.isEmpty()) {
            showErrorMessage(getString(R.string.please_select_students));
            return;
        }
        Observable<?> call;
        if (addFaculty) {
            // concatMap sends one request at a time, in order, and toList waits for all of them.
            // onAdded therefore runs once, after the last request succeeds, while the first
            // failure goes to onAddError and skips the rest.
            call = Observable.fromIterable(picked)
                    .concatMap(contact -> dataManager.registerBatchCoowners(dataManager.getAuthToken(), batchCode, contact))
                    .toList().toObservable();
        } else {
            // Students are sent in a single body shaped {"students": [contact, ...]}.
            JsonArray students = new JsonArray();
            for (JsonObject contact : picked) students.add(contact);
            JsonObject body = new JsonObject();
            body.add("students", students);
            call = dataManager.addBatchStudents(dataManager.getAuthToken(), batchCode, body);
        }
        // The network call runs on the io scheduler and the callbacks on the ui scheduler; the
        // response itself is ignored.
        disposables.add(call.subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe(response -> onAdded(), this::onAddError));
    }

    /**
     * Parses the string from dataManager.getUserPhone() as OrganizationDetails and returns its
     * country ISO; returns null when that string is empty or parses to null.
     */
    private String getCountryCode() {
        String organization = dataManager.getUserPhone();
        if (TextUtils.isEmpty(organization)) return null;
        OrganizationDetails org = new Gson().fromJson(organization, new OrganizationDetailsTypeToken().getType());
        return org != null ? org.getCountryISO() : null;
    }

    private void onAdded() {
        // A toast, then RESULT_OK and finish, so the caller can reload.
        showToast(getString(R.string.added_successfully));
        setResult(Activity.RESULT_OK);
        finish();
    }

    private void onAddError(Throwable throwable) {
        // A RetrofitException shows its getErrorMessage(); any other throwable shows its own
        // message.
        if (throwable instanceof RetrofitException) showErrorMessage(((RetrofitException) throwable).getErrorMessage());
        else showErrorMessage(throwable.getMessage());
    }

    @Override
    protected void onDestroy() {
        // Disposing cancels an add still in flight, so neither onAdded nor onAddError runs after
        // destruction.
        disposables.dispose();
        super.onDestroy();
    }
}
