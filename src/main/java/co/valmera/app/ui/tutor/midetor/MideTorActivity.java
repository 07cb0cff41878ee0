/*
 * Edits the name and mobile of the user passed as PARAM_USER. The presenter receives the user and
 * batch code first, then the edited text on each save, and closes the screen through closeScreen
 * or showProfileUpdated.
 */
package co.valmera.app.ui.tutor.midetor;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import co.valmera.app.R;
import co.valmera.app.data.model.base.UserBaseModel;
import co.valmera.app.ui.base.BaseActivity;

import midetor.MideTorMvpView;
import midetor.MideTorView;

/** Edits a student's or parent's name and mobile, or unlinks a parent from the student. */
public class MideTorActivity extends BaseActivity implements MideTorMvpView {
    public MideTorView<MideTorMvpView> presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mide_tor);
        getActivityComponent().injectMideTorActivity(this);
        presenter.attachPresenter(this);
        UserBaseModel user = getIntent().getParcelableExtra("PARAM_USER");
        presenter.setUser(user);
        presenter.setBatchCode(getIntent().getStringExtra("PARAM_BATCH_CODE"));
        EditText etName = findViewById(R.id.et_name), etMobile = findViewById(R.id.et_mobile);
        // Without a user the fields start empty, and the presenter still receives null.
        if (user != null) {
            etName.setText(user.getName());
            etMobile.setText(user.getMobile());
        }
        findViewById(R.id.btn_save).setOnClickListener(v -> {
            // The fields are read at click time, so the latest edits reach the presenter before
            // updateProfile.
            presenter.setName(etName.getText().toString());
            presenter.setMobile(etMobile.getText().toString());
            presenter.updateProfile();
        });
        // a parent opened from a student (PARAM_STUDENT_ID) can be unlinked from that student
        int studentId = getIntent().getIntExtra("PARAM_STUDENT_ID", -1);
        // The button stays hidden unless both a student id and a user are present. This keeps
        // user.getId() in the listener from being reached with a null user.
        findViewById(R.id.btn_delete).setVisibility(studentId == -1 || user == null ? View.GONE : View.VISIBLE);
        findViewById(R.id.btn_delete).setOnClickListener(v -> presenter.deleteParent(studentId, user.getId()));
    }

    @Override
    protected void onDestroy() {
        presenter.onDetach();
        super.onDestroy();
    }

    @Override
    public void closeScreen() {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void showProfileUpdated(String name, String mobile) {
        // getIntent().putExtra adds to the intent that started the screen and returns it, so the
        // result carries the new name and mobile along with the original extras.
        setResult(RESULT_OK, getIntent().putExtra("PARAM_NAME", name).putExtra("PARAM_MOBILE", mobile));
        finish();
    }
}
