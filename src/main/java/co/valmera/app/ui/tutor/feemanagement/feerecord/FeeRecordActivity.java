/*
 * Collects the first step of a fee record and hands it to PaymentsInstallmentsActivity as a
 * FeeRecord built through Gson from a JSON object. The presenter carries the date, selected and
 * deselected students and filter string between the student picker and the next button. Fee
 * settings load for the tutor at start and set the EMI switch, which then writes later changes
 * back through updateEzCredStatus. When the instalments screen returns RESULT_OK, this screen
 * returns RESULT_OK too and closes.
 */
package co.valmera.app.ui.tutor.feemanagement.feerecord;

import android.content.Intent;
import android.os.Bundle;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import app.ui.tutor.feerecord.FeeRecordMvpPresenter;
import app.ui.tutor.feerecord.FeeRecordMvpView;

import co.valmera.app.R;
import co.valmera.app.data.model.base.StudentBaseModel;
import co.valmera.app.data.model.payments.feerecord.FeeRecord;
import co.valmera.app.data.model.payments.settings.FeeSettingsModel;
import co.valmera.app.ui.base.BaseActivity;
import co.valmera.app.ui.tutor.feemanagement.feerecord.installments.PaymentsInstallmentsActivity;
import co.valmera.app.ui.tutor.feemanagement.feerecord.studentlist.StudentListActivity;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

/** A new fee record, first step: its name, amount, students (picked on StudentListActivity) and EMI switch; next goes to its instalments. */
public class FeeRecordActivity extends BaseActivity implements FeeRecordMvpView {
    private static final int REQUEST_STUDENTS = 201;
    private static final int REQUEST_INSTALMENTS = 202;
    public FeeRecordMvpPresenter<FeeRecordMvpView> presenter;
    private TextView tvStudents;
    private SwitchCompat swEmi;
    /**
     * The CARETAKER_TUTOR_ID extra, -1 when absent. It is used for the settings load, EMI updates
     * and the next screen.
     */
    private int tutorId;
    /**
     * Null until fee settings arrive; while it is null, switch changes are not sent.
     */
    private Integer settingsId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fee_record);
        getActivityComponent().injectFeeRecordActivity(this);
        presenter.attachPresenter(this);
        tutorId = getIntent().getIntExtra("CARETAKER_TUTOR_ID", -1);
        // Defaults set before any click: today as the date, empty student lists, and an empty JSON
        // array as the filter string.
        presenter.setDate(Calendar.getInstance());
        presenter.setSelectedStudents(new ArrayList<>());
        presenter.setDeselectedStudents(new ArrayList<>());
        presenter.setFilterString("[]");
        EditText etName = findViewById(R.id.et_name);
        EditText etAmount = findViewById(R.id.et_amount);
        tvStudents = findViewById(R.id.tv_students);
        swEmi = findViewById(R.id.sw_emi);
        swEmi.setOnCheckedChangeListener(this::onEmiChanged);
        tvStudents.setOnClickListener(v -> startActivityForResult(new Intent(this, StudentListActivity.class)
                .putParcelableArrayListExtra("PARAM_STUDENTS", presenter.getSelectedStudents()), REQUEST_STUDENTS));
        findViewById(R.id.btn_next).setOnClickListener(v -> {
            // Both checks report through showNameError, including the missing-students case.
            if (etName.getText().toString().trim().isEmpty()) {
                showNameError(getString(R.string.fee_record_name_required));
                return;
            }
            if (presenter.getSelectedStudents().isEmpty()) {
                showNameError(getString(R.string.please_select_students));
                return;
            }
            Gson gson = new Gson();
            JsonObject record = new JsonObject();
            record.addProperty("name", etName.getText().toString().trim());
            // Unparsable or empty amount text becomes 0 rather than stopping the step.
            record.addProperty("discountedAmount", parseAmount(etAmount.getText().toString()));
            // Locale.US keeps the yyyy-MM-dd digits ASCII whatever the device language.
            record.addProperty("dateOfJoining", new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(presenter.getDate().getTime()));
            record.addProperty("localFilterString", presenter.getFilterString());
            record.addProperty("localIsAllSelected", false);
            record.addProperty("gstType", -1);
            record.add("localSelectedStudents", gson.toJsonTree(presenter.getSelectedStudents()));
            record.add("localDeselectedStudents", gson.toJsonTree(presenter.getDeselectedStudents()));
            // structureId is added only when the presenter holds a fee structure.
            if (presenter.getFeeStructure() != null) record.addProperty("structureId", presenter.getFeeStructure().getId());
            startActivityForResult(new Intent(this, PaymentsInstallmentsActivity.class)
                    .putExtra("param_fee_record", gson.fromJson(record, FeeRecord.class))
                    .putExtra("CARETAKER_TUTOR_ID", tutorId), REQUEST_INSTALMENTS);
        });
        presenter.loadFeeSettings(tutorId);
    }

    private double parseAmount(String text) {
        try {
            return Double.parseDouble(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private void onEmiChanged(CompoundButton button, boolean checked) {
        // Sends 1 for on and 0 for off.
        if (settingsId != null) presenter.updateEzCredStatus(settingsId, checked ? 1 : 0, tutorId);
    }

    @Override
    public void showFeeSettings(FeeSettingsModel model) {
        // A null EMI value counts as off instead of failing on unboxing. setChecked runs before
        // settingsId is set, so on the first load the listener it triggers finds settingsId null
        // and doesn't send the value straight back.
        swEmi.setChecked(Integer.valueOf(1).equals(model.getFeeSettings().getEzEMIAvailable()));
        settingsId = model.getFeeSettings().getId();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) return;
        if (requestCode == REQUEST_STUDENTS && data != null) {
            ArrayList<StudentBaseModel> students = data.getParcelableArrayListExtra("PARAM_STUDENTS");
            // The picked list replaces the previous selection whole. The filter string changes
            // only when the picker returned one.
            presenter.setSelectedStudents(students);
            if (data.getStringExtra("PARAM_FILTER_IDS") != null) presenter.setFilterString(data.getStringExtra("PARAM_FILTER_IDS"));
            // Shows the count: 12 picked students fill students_selected with 12.
            tvStudents.setText(getString(R.string.students_selected, students.size()));
        } else if (requestCode == REQUEST_INSTALMENTS) {
            // Finishing with RESULT_OK makes PaymentsActivity restart its tabs.
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        presenter.onDetach();
        super.onDestroy();
    }
}
