/*
 * Reads the batch and mode from the intent, then on Save checks the typed name and mobile, builds
 * one contact as JSON and sends it through dataManager. A faculty goes alone to
 * registerBatchCoowners, while a student is wrapped in a "students" array for addBatchStudents.
 * The request runs on the io scheduler and reports on the ui scheduler. It then either closes the
 * screen with RESULT_OK or shows the error. Subscriptions are held in one CompositeDisposable that
 * onDestroy disposes.
 */
package co.valmera.app.ui.tutor.batchdetails.students.addstudent.addmanually;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import app.ui.base.OrganizationDetailsTypeToken;
import app.ui.binding.AddContactManuallyBinding;

import co.valmera.app.R;
import co.valmera.app.data.model.login_signup_otp.OrganizationDetails;
import co.valmera.app.data.network.retrofit.RetrofitException;
import co.valmera.app.ui.base.BaseActivity;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

/**
 * Adds one person typed in by hand to a batch ("PARAM_BATCH_CODE"): as a faculty (co-owner) when
 * "PARAM_ADD_FACULTY" is set, else as a student. Name and mobile are needed, email is optional;
 * answers RESULT_OK once added.
 */
public class AddContactManuallyActivity extends BaseActivity {
    /**
     * Holds the running add request so onDestroy can dispose it and a late response never reaches
     * a finished activity.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    private AddContactManuallyBinding binding;
    private String batchCode;
    private boolean addFaculty;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = AddContactManuallyBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        getActivityComponent().injectAddContactManuallyActivity(this);
        batchCode = getIntent().getStringExtra("PARAM_BATCH_CODE");
        // A missing extra means false, so the screen adds a student by default.
        addFaculty = getIntent().getBooleanExtra("PARAM_ADD_FACULTY", false);
        binding.toolbar.setTitle(addFaculty ? R.string.add_faculty : R.string.add_students);
        // Exactly one contact is sent from this screen, so the details layout's remove control is
        // hidden.
        binding.layoutDetails.llRemove.setVisibility(View.GONE);
        // The Save item is added in code and always shown on the toolbar; its listener returns
        // true to mark the click as handled.
        binding.toolbar.getMenu().add(R.string.save).setShowAsActionFlags(android.view.MenuItem.SHOW_AS_ACTION_ALWAYS)
                .setOnMenuItemClickListener(item -> {
                    save();
                    return true;
                });
    }

    public void save() {
        String name = binding.layoutDetails.etName.getText().toString().trim();
        String mobile = binding.layoutDetails.etMobile.getText().toString().trim();
        String email = binding.layoutDetails.etEmail.getText().toString().trim();
        // Both markers are set before either check, so with name and mobile both empty both
        // markers show while only the name message appears.
        binding.layoutDetails.mandatoryName.setVisibility(TextUtils.isEmpty(name) ? View.VISIBLE : View.GONE);
        binding.layoutDetails.mandatoryNumber.setVisibility(TextUtils.isEmpty(mobile) ? View.VISIBLE : View.GONE);
        if (TextUtils.isEmpty(name)) {
            showErrorMessage(getString(R.string.enter_valid_name));
            return;
        }
        if (TextUtils.isEmpty(mobile)) {
            showErrorMessage(getString(R.string.enter_valid_mobile_numer));
            return;
        }
        JsonObject contact = new JsonObject();
        contact.addProperty("name", name);
        contact.addProperty("mobile", mobile);
        // An empty email is left out of the JSON rather than sent as an empty value.
        if (!TextUtils.isEmpty(email)) contact.addProperty("email", email);
        // When getCountryCode returns null, Gson's addProperty stores a JSON null under
        // "countryCode".
        contact.addProperty("countryCode", getCountryCode());
        Observable<?> call;
        if (addFaculty) {
            call = dataManager.registerBatchCoowners(dataManager.getAuthToken(), batchCode, contact);
        } else {
            JsonArray students = new JsonArray();
            students.add(contact);
            JsonObject body = new JsonObject();
            body.add("students", students);
            call = dataManager.addBatchStudents(dataManager.getAuthToken(), batchCode, body);
        }
        disposables.add(call.subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe(response -> onAdded(), this::onAddError));
    }

    /**
     * Parses the string stored under getUserPhone as OrganizationDetails and returns its country
     * ISO; an empty stored string or a null parse gives null.
     */
    private String getCountryCode() {
        String organization = dataManager.getUserPhone();
        if (TextUtils.isEmpty(organization)) return null;
        OrganizationDetails org = new Gson().fromJson(organization, new OrganizationDetailsTypeToken().getType());
        return org != null ? org.getCountryISO() : null;
    }

    private void onAdded() {
        showToast(getString(R.string.added_successfully));
        setResult(Activity.RESULT_OK);
        finish();
    }

    private void onAddError(Throwable throwable) {
        // Prefers the server message carried by a RetrofitException; any other failure shows its
        // own message.
        if (throwable instanceof RetrofitException) showErrorMessage(((RetrofitException) throwable).getErrorMessage());
        else showErrorMessage(throwable.getMessage());
    }

    @Override
    protected void onDestroy() {
        disposables.dispose();
        super.onDestroy();
    }
}
