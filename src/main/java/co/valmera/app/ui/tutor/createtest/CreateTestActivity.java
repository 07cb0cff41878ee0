package co.valmera.app.ui.tutor.createtest;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;

import app.ui.tutor.createtest.di.CreateTestMvpPresenter;
import app.ui.tutor.createtest.di.CreateTestMvpView;
import app.util.AppHelper;

import co.valmera.app.R;
import co.valmera.app.data.model.base.BatchBaseModel;
import co.valmera.app.data.model.base.NameId;
import co.valmera.app.data.model.base.TestBaseModel;
import co.valmera.app.data.model.batch.settings.BatchSettingsModel;
import co.valmera.app.ui.base.BaseActivity;
import co.valmera.app.ui.common.appWelronix.data.AppSharingData;
import co.valmera.app.ui.tutor.testdetails.testupdate.UpdateTestActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import javax.inject.Inject;

/**
 * Assigns an offline test, held now, to every student of the batch (param_batch_details); the menu
 * makes a practice paper for them instead and opens it in UpdateTestActivity to upload and edit.
 */
public class CreateTestActivity extends BaseActivity implements CreateTestMvpView {
    @Inject
    public CreateTestMvpPresenter<CreateTestMvpView> presenter;

    private ProgressBar progress;
    private ArrayAdapter<String> subjects;
    private BatchBaseModel batch;
    private EditText name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screen_plain);
        progress = findViewById(R.id.screen_progress);
        subjects = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<>());
        ((ListView) findViewById(R.id.screen_list)).setAdapter(subjects);
        name = findViewById(R.id.screen_input);
        name.setVisibility(View.VISIBLE);
        Button assign = findViewById(R.id.screen_action);
        assign.setText(R.string.done);
        assign.setVisibility(View.VISIBLE);
        getActivityComponent().injectCreateTestActivity(this);
        presenter.attachPresenter(this);
        batch = getIntent().getParcelableExtra("param_batch_details");
        name.setText(presenter.getDefaultTestName());
        assign.setOnClickListener(v -> presenter.assignTest(newTest()));
        presenter.fetchBatchSettings(batch.getBatchCode());
        presenter.fetchSubjects(batch.getBatchId(), -1);
    }

    private TestBaseModel newTest() {
        TestBaseModel test = new TestBaseModel();
        test.setBatchId(batch.getBatchId());
        test.setBatchCode(batch.getBatchCode());
        test.setTestName(name.getText().toString());
        test.setTestType(AppHelper.TestMode.Offline.getValue());
        test.setOnlineTestType(AppHelper.QuestionSource.OFFLINE.getValue());
        test.setStartTime(new SimpleDateFormat("dd MMM yyyy, hh:mm aa", Locale.getDefault()).format(new Date()));
        test.setIsAllSelected(1);
        test.setResultCheck(1);
        test.setResultSMS(0);
        test.setSelectedIds(new ArrayList<>());
        test.setUnselectedIds(new ArrayList<>());
        return test;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(0, 1, 0, R.string.practice_paper);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() != 1) return super.onOptionsItemSelected(item);
        presenter.updatePracticeTest(new ArrayList<>(), newTest(), 0.0, 0.0, 0.0, 0);
        return true;
    }

    @Override
    protected void onDestroy() {
        presenter.hideLoading();
        super.onDestroy();
    }

    @Override
    public void showPlaceholder() {
        progress.setVisibility(View.VISIBLE);
    }

    @Override
    public void showLoader() {
        progress.setVisibility(View.GONE);
    }

    @Override
    public void showShareDialog(TestBaseModel test, AppSharingData appSharingData) {
    }

    @Override
    public void openWebView(String webViewUrl, int batchTestId, int testId) {
        TestBaseModel paper = newTest();
        paper.setBatchTestId(batchTestId);
        startActivity(new Intent(this, UpdateTestActivity.class).putExtra("param_test", paper).putExtra("param_batch_details", batch)
                .putExtra("PARAM_TEST_ID", testId).putParcelableArrayListExtra(UpdateTestActivity.PARAM_ATTACHMENTS, new ArrayList<>()));
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void showBatchSettings(BatchSettingsModel.BatchSettings batchSettings) {
    }

    @Override
    public void showAssignSuccess(TestBaseModel test) {
        setResult(RESULT_OK, getIntent().putExtra("param_test", test));
        finish();
    }

    @Override
    public void showSubjects(ArrayList<NameId> subjectList) {
        subjects.clear();
        for (NameId s : subjectList) subjects.add(s.getName());
    }
}
