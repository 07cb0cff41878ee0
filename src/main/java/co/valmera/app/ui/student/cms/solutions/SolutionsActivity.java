/*
 * Fetches a submitted test's solutions straight from dataManager, running on the io scheduler and
 * observing on the UI scheduler, and lists one formatted line per question. The subscription is
 * held in a CompositeDisposable that is disposed in onDestroy, so no result reaches the views
 * after the screen is gone.
 */
package co.valmera.app.ui.student.cms.solutions;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;

import co.valmera.app.R;
import co.valmera.app.data.model.cms.solutions.TestSolutionResponse;
import co.valmera.app.ui.base.BaseActivity;

import io.reactivex.disposables.CompositeDisposable;

import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * The solutions of a submitted CMS test (PARAM_TEST_ID, PARAM_STUDENT_TEST_ID, read with the
 * PARAM_CMS_ACT token): each question with the answer given, the right one and its marks.
 */
public class SolutionsActivity extends BaseActivity {

    private final CompositeDisposable compositeDisposable = new CompositeDisposable();
    private ProgressBar progress;
    private ArrayAdapter<String> solutions;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screen_plain);
        progress = findViewById(R.id.screen_progress);
        solutions = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<>());
        ((ListView) findViewById(R.id.screen_list)).setAdapter(solutions);
        getActivityComponent().injectSolutionsActivity(this);
        // Shown before the request; both the success path and the error path hide it again.
        progress.setVisibility(View.VISIBLE);
        compositeDisposable.add(dataManager.getTestSolutions(getIntent().getStringExtra("PARAM_CMS_ACT"),
                        String.valueOf(getIntent().getIntExtra("PARAM_TEST_ID", 0)),
                        getIntent().getStringExtra("PARAM_STUDENT_TEST_ID"))
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe(this::showSolutions, throwable -> {
                    progress.setVisibility(View.GONE);
                    showErrorMessage(throwable.getMessage());
                }));
    }

    @Override
    protected void onDestroy() {
        compositeDisposable.dispose();
        super.onDestroy();
    }

    private void showSolutions(TestSolutionResponse response) {
        progress.setVisibility(View.GONE);
        solutions.clear();
        // Null solutions leave the list empty and show no error.
        if (response.getSolutions() == null) return;
        DecimalFormat format = new DecimalFormat("0.##");
        for (TestSolutionResponse.Solution s : response.getSolutions()) {
            // An unanswered question shows "-". Marks use "0.##", so 2.0 becomes "2" and -0.25
            // stays "-0.25".
            solutions.add(getString(R.string.test_solution_item, s.getQuestion(),
                    s.getAnswer() == null ? "-" : s.getAnswer(), s.getCorrectAnswer(), format.format(s.getMarks())));
        }
    }
}
