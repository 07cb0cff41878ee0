/*
 * Fills a name and a number from a phone-contact pick, lets both be edited, then posts them for
 * the student id from the intent. The pick goes out through startActivityForResult and comes back
 * to onActivityResult, which only fills the two fields; nothing is saved until the save button
 * runs addParent. The save call runs on the io scheduler, answers on the ui scheduler, and is held
 * in a CompositeDisposable that onDestroy disposes.
 */
package co.valmera.app.ui.tutor.studentDetails.addparent;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.widget.EditText;

import co.valmera.app.R;
import co.valmera.app.data.model.base.BaseResponseModel;
import co.valmera.app.ui.base.BaseActivity;

import com.google.gson.JsonObject;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Adds a parent to the student PARAM_STUDENT_ID from a contact picked on the phone (name and
 * number can be corrected before saving).
 */
public class AddParentFromContactsActivity extends BaseActivity {
    public static final String PARAM_STUDENT_ID = "PARAM_STUDENT_ID";
    /**
     * Request code that onActivityResult matches to tell the contact pick apart from other
     * results.
     */
    private static final int REQUEST_PICK_CONTACT = 1301;
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();
    private EditText etName, etMobile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_parent_from_contacts);
        getActivityComponent().injectAddParentFromContactsActivity(this);
        etName = findViewById(R.id.et_name);
        etMobile = findViewById(R.id.et_mobile);
        // Picking from the phone-number table returns a URI to a single number row, so both the
        // name and the number can be read from it.
        findViewById(R.id.btn_pick_contact).setOnClickListener(v -> startActivityForResult(
                new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI), REQUEST_PICK_CONTACT));
        findViewById(R.id.btn_save).setOnClickListener(v -> addParent());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request, a cancelled pick, or a missing URI leaves the fields untouched.
        if (requestCode != REQUEST_PICK_CONTACT || resultCode != RESULT_OK || data == null || data.getData() == null) return;
        Uri uri = data.getData();
        // try-with-resources closes the cursor; a null cursor is allowed and skipped.
        try (Cursor cursor = getContentResolver().query(uri, new String[]{
                ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                etName.setText(cursor.getString(0));
                etMobile.setText(cursor.getString(1));
            }
        }
    }

    private void addParent() {
        String name = etName.getText().toString().trim();
        // Keeps digits only, e.g. "(012) 345-67" becomes "01234567"; text with no digits ends up
        // empty and is refused below.
        String mobile = etMobile.getText().toString().replaceAll("[^0-9]", "");
        if (name.isEmpty()) {
            showNameError(getString(R.string.please_enter_name_here));
            return;
        }
        if (mobile.isEmpty()) {
            showErrorMessage(getString(R.string.enter_valid_mobile_numer));
            return;
        }
        JsonObject params = new JsonObject();
        params.addProperty("name", name);
        params.addProperty("mobile", mobile);
        // The student id is read at save time and is -1 if the extra is missing.
        compositeDisposable.add(dataManager.addStudentParents(dataManager.getAuthToken(), params,
                        getIntent().getIntExtra(PARAM_STUDENT_ID, -1))
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe(this::onParentAdded, error -> showErrorMessage(getString(R.string.something_went_wrong))));
    }

    /**
     * Shows the server's message, reports RESULT_OK and closes; on an error the screen stays open
     * so the entry can be retried.
     */
    private void onParentAdded(BaseResponseModel response) {
        showToast(response.getMessage());
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void onDestroy() {
        // Drops a pending save so its callback does not reach a destroyed screen.
        compositeDisposable.dispose();
        super.onDestroy();
    }
}
