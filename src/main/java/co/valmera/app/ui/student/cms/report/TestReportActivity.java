/*
 * Displays a submitted test's marks and answer counts, taken entirely from intent extras that
 * TestTakingActivity sets. The solutions button passes the test id, token and student test id on
 * to SolutionsActivity.
 */
package co.valmera.app.ui.student.cms.report;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import co.valmera.app.R;
import co.valmera.app.ui.base.BaseActivity;
import co.valmera.app.ui.student.cms.solutions.SolutionsActivity;

import java.text.DecimalFormat;

/**
 * The marks a submitted CMS test earned (PARAM_MARKS of PARAM_MAX_MARKS, PARAM_CORRECT,
 * PARAM_INCORRECT, PARAM_UNATTEMPTED), with a way to its solutions.
 */
public class TestReportActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screen_plain);
        getActivityComponent().injectTestReportActivity(this);
        Intent intent = getIntent();
        // "0.##" keeps at most two decimals and drops trailing zeros: 7.5 becomes "7.5", 8.0
        // becomes "8", and 6.666 becomes "6.67". Missing extras show as 0.
        DecimalFormat format = new DecimalFormat("0.##");
        ((TextView) findViewById(R.id.screen_title)).setText(getString(R.string.graph_details_marks_test,
                getString(R.string.lbl_markes_obtain),
                format.format(intent.getDoubleExtra("PARAM_MARKS", 0)),
                format.format(intent.getDoubleExtra("PARAM_MAX_MARKS", 0))));
        ((TextView) findViewById(R.id.screen_message)).setText(getString(R.string.test_report_counts,
                intent.getIntExtra("PARAM_CORRECT", 0),
                intent.getIntExtra("PARAM_INCORRECT", 0),
                intent.getIntExtra("PARAM_UNATTEMPTED", 0)));
        Button solutions = findViewById(R.id.screen_action);
        solutions.setText(R.string.view_solutions);
        solutions.setVisibility(View.VISIBLE);
        // The listener uses the intent captured in onCreate, so the same three values go to the
        // solutions screen on every tap.
        solutions.setOnClickListener(v -> startActivity(new Intent(this, SolutionsActivity.class)
                .putExtra("PARAM_TEST_ID", intent.getIntExtra("PARAM_TEST_ID", 0))
                .putExtra("PARAM_CMS_ACT", intent.getStringExtra("PARAM_CMS_ACT"))
                .putExtra("PARAM_STUDENT_TEST_ID", intent.getStringExtra("PARAM_STUDENT_TEST_ID"))));
    }
}
