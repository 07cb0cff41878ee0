/*
 * Adds a weekly class to a batch from a start and end time. onCreate reads the batch and day,
 * binds the fields and wires the save button, which checks both times before calling save. inject
 * and save are hooks that UpdateClassActivity overrides to reuse the same screen for edits.
 * onClassSaved reports success and closes the screen.
 */
package co.valmera.app.ui.tutor.createclass;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import app.ui.tutor.createclass.di.StateHolder;
import app.ui.tutor.createclass.di.StateItem;

import co.valmera.app.R;
import co.valmera.app.ui.base.BaseActivity;

/**
 * Adds a class to a batch ("PARAM_BATCH_ID") on the weekday BatchTimingsFragment passes
 * ("PARAM_DAY_SELECTED", shown as "PARAM_DAY_SELECTED_STR"); answers RESULT_OK once saved.
 */
public class CreateClassActivity extends BaseActivity implements StateItem {
    public StateHolder<StateItem> presenter;
    protected EditText etStart;
    protected EditText etEnd;
    protected TextView tvDay;
    /**
     * Protected so UpdateClassActivity can read them, and overwrite the day from the class being
     * edited.
     */
    protected int batchId;
    protected int day;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_class);
        inject();
        presenter.attachPresenter(this);
        batchId = getIntent().getIntExtra("PARAM_BATCH_ID", -1);
        // A missing batch id becomes -1 and a missing day becomes 1.
        day = getIntent().getIntExtra("PARAM_DAY_SELECTED", 1);
        tvDay = findViewById(R.id.tv_day);
        etStart = findViewById(R.id.et_start_time);
        etEnd = findViewById(R.id.et_end_time);
        tvDay.setText(getIntent().getStringExtra("PARAM_DAY_SELECTED_STR"));
        setTitle(R.string.add_classes);
        findViewById(R.id.btn_save).setOnClickListener(v -> {
            String start = etStart.getText().toString().trim();
            String end = etEnd.getText().toString().trim();
            // Nothing is saved unless both fields hold a valid time.
            if (!isTime(start) || !isTime(end)) {
                showErrorMessage(getString(R.string.enter_valid_time));
                return;
            }
            save(start, end);
        });
    }

    /**
     * Hook for the subclass's own injection. It runs before attachPresenter because injection
     * fills `presenter`.
     */
    protected void inject() {
        getActivityComponent().injectCreateClassActivity(this);
    }

    /**
     * Hook that sends the validated times; the subclass sends an update here instead of a create.
     */
    protected void save(String start, String end) {
        presenter.createClass(batchId, day, start, end);
    }

    private static boolean isTime(String text) {
        // Accepts an hour from 0 to 23, written with or without a leading zero, followed by a
        // colon and two-digit minutes from 00 to 59. "9:05", "09:30" and "23:59" pass; "24:00" and
        // "9:5" fail.
        return !TextUtils.isEmpty(text) && text.matches("([01]?\\d|2[0-3]):[0-5]\\d");
    }

    @Override
    protected void onDestroy() {
        presenter.onDetach();
        super.onDestroy();
    }

    @Override
    public void showLoading() {
        // Disabling save while a request runs prevents a second tap from sending another one.
        findViewById(R.id.btn_save).setEnabled(false);
    }

    @Override
    public void hideLoading() {
        findViewById(R.id.btn_save).setEnabled(true);
    }

    @Override
    public void onClassSaved(String message) {
        // A toast appears only when the message has text; RESULT_OK is set in every case.
        if (!TextUtils.isEmpty(message)) showToast(message);
        setResult(Activity.RESULT_OK);
        finish();
    }
}
