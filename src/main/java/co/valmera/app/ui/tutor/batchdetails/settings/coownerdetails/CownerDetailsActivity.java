/*
 * The batch is read from a parcelable BatchList when one is present, otherwise from separate code
 * and id extras. Add sends the three text fields with the batch code to the presenter, which
 * answers through showCoownerAdded and closeAddCownerDialog. Only co-owners added during this
 * visit are listed, and they are kept in two parallel lists. A tap removes one through the
 * presenter, using the batch id, and each add or removal sets RESULT_OK.
 */
package co.valmera.app.ui.tutor.batchdetails.settings.coownerdetails;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import co.valmera.app.R;
import co.valmera.app.data.model.base.NameId;
import co.valmera.app.data.model.batch.list.BatchList;
import co.valmera.app.data.model.login_signup_otp.OrganizationDetails;
import co.valmera.app.ui.base.BaseActivity;

import java.util.ArrayList;

import tutor.coowner.details.injection.CownerDetailsMvpPresenter;
import tutor.coowner.details.injection.CownerDetailsMvpView;

/** Adds faculty (co-owners) to a batch ("PARAM_BATCH_CODE", "PARAM_BATCH_ID", or the overview's "param_batch_details"); a tap on one added here removes it. */
public class CownerDetailsActivity extends BaseActivity implements CownerDetailsMvpView {
    public CownerDetailsMvpPresenter<CownerDetailsMvpView> presenter;
    /**
     * Runs parallel to the adapter's names: index i in both lists is the same co-owner, and
     * removal relies on this.
     */
    private final ArrayList<NameId> added = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private EditText etName;
    private EditText etMobile;
    private EditText etEmail;
    /**
     * Position of the row whose removal is pending; -1 until a row is tapped.
     */
    private int removing = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cowner_details);
        getActivityComponent().injectCownerDetailsActivity(this);
        presenter.attachPresenter(this);
        BatchList batch = getIntent().getParcelableExtra("param_batch_details");
        String batchCode = batch != null ? batch.getBatchCode() : getIntent().getStringExtra("PARAM_BATCH_CODE");
        // The parcelable takes precedence; without it and without the extra, the id is -1.
        int batchId = batch != null ? batch.getBatchId() : getIntent().getIntExtra("PARAM_BATCH_ID", -1);
        etName = findViewById(R.id.et_cowner_name);
        etMobile = findViewById(R.id.et_cowner_mobile);
        etEmail = findViewById(R.id.et_cowner_email);
        // The texts are read at tap time, so the presenter receives whatever is typed at that
        // moment.
        findViewById(R.id.btn_add_cowner).setOnClickListener(v -> presenter.addCowner(batchCode,
                etName.getText().toString(), etMobile.getText().toString(), etEmail.getText().toString()));
        ListView list = findViewById(R.id.lv_cowners);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, v, position, id) -> {
            // Remembered so that showCownerRemoved knows which row to drop once the presenter
            // confirms.
            removing = position;
            presenter.removeCowner(batchId, added.get(position).getId());
        });
    }

    @Override
    protected void onDestroy() {
        presenter.onDetach();
        super.onDestroy();
    }

    @Override
    public void showCoownerAdded(NameId nameId) {
        added.add(nameId);
        adapter.add(nameId.getName());
        // Set on every add, so the caller sees a change even if the user backs out right
        // afterwards.
        setResult(Activity.RESULT_OK);
    }

    @Override
    public void showCownerRemoved() {
        // Removes the name at that position, then the NameId at the same index, so both lists stay
        // in step.
        adapter.remove(adapter.getItem(removing));
        added.remove(removing);
        setResult(Activity.RESULT_OK);
    }

    @Override
    public void closeAddCownerDialog() {
        // Clears the inputs for the next co-owner.
        etName.setText("");
        etMobile.setText("");
        etEmail.setText("");
    }

    @Override
    public String getCountryCode() {
        // Null when the presenter has no organization.
        OrganizationDetails org = presenter.getOrganization();
        return org != null ? org.getCountryISO() : null;
    }

    @Override
    public void refreshCownerList() {
    }

    @Override
    public void showCaretakerAdded() {
    }

    @Override
    public void showAssignSuccess() {
    }

    @Override
    public void showEnquiryCaretakerRemoved() {
    }

    @Override
    public void showEnquiryCaretakerAdded() {
    }

    @Override
    public void showCaretakerRemoved() {
    }
}
