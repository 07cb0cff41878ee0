/*
 * Shows a test's student marks as plain text rows, loaded a page at a time through the injected
 * presenter. bindViews sets up the views, injects through the overridable inject, attaches the
 * presenter, gives it the test from the arguments and loads the first page. Scrolling to the end
 * asks for the next page while the presenter says more exist and no load is running. Each page is
 * appended to both rows and students, which stay in the same order, so a row position indexes
 * students for a subclass's taps. lowestFirst is passed on every load so that a subclass can
 * change the order.
 */
package co.valmera.app.ui.tutor.testdetails.stats;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.tutor.test.marks.EditTestMarksPresenter;
import app.tutor.test.marks.EditTestMarksView;
import app.ui.base.BaseFragment;

import co.valmera.app.R;
import co.valmera.app.data.model.base.TestBaseModel;
import co.valmera.app.data.model.student.TestLinkModel;
import co.valmera.app.data.model.tests.stats.BatchStats;
import co.valmera.app.data.model.tests.stats.StudentMarks;
import co.valmera.app.data.model.tests.student.StudentTestStatsv2;

import java.util.ArrayList;

import javax.inject.Inject;

/** The marks of a test's students (param_test), best first, twenty a page as the list scrolls. */
public class TestStatsFragment extends BaseFragment implements EditTestMarksView {
    @Inject
    public EditTestMarksPresenter<EditTestMarksView> presenter;

    private ProgressBar progress;
    private TextView message;
    private ArrayAdapter<String> rows;
    /**
     * Taken from the arguments; every load reads its batch test id.
     */
    private TestBaseModel test;
    /** The students listed, as the stats answer them. */
    protected final ArrayList<StudentMarks> students = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.screen_plain, container, false);
    }

    @Override
    public void bindViews(View view) {
        progress = view.findViewById(R.id.screen_progress);
        message = view.findViewById(R.id.screen_message);
        rows = new ArrayAdapter<>(view.getContext(), android.R.layout.simple_list_item_1, new ArrayList<>());
        ListView list = view.findViewById(R.id.screen_list);
        list.setAdapter(rows);
        // Overridable so that a subclass injects itself through its own component method before
        // the presenter is used.
        inject();
        presenter.attachPresenter(this);
        test = requireArguments().getParcelable("param_test");
        presenter.setTestModel(test);
        list.setOnScrollListener(new android.widget.AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(android.widget.AbsListView v, int state) {
            }

            @Override
            public void onScroll(android.widget.AbsListView v, int first, int visible, int total) {
                // Uses >= so the check still fires when the last row is reached; the isLoading
                // check stops repeat loads while a page is pending.
                if (total > 0 && first + visible >= total && presenter.canLoadMore() && !presenter.isLoading()) {
                    // Passes false where reload passes true.
                    presenter.loadStudentStats(false, test.getBatchTestId(), "marks", lowestFirst());
                }
            }
        });
        reload();
    }

    /** Lists the marks again from the first page. */
    public void reload() {
        presenter.loadStudentStats(true, test.getBatchTestId(), "marks", lowestFirst());
    }

    protected void inject() {
        getAppComponent().injectTestStatsFragment(this);
    }

    /**
     * False gives best first; a subclass returns true for lowest first.
     */
    protected boolean lowestFirst() {
        return false;
    }

    @Override
    public void onDestroyView() {
        // Detached together with the view, since the view goes while the fragment may stay on the
        // back stack.
        presenter.onDetach();
        super.onDestroyView();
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
    public void showBatchStats(BatchStats batchStats, boolean clear) {
        // A first page clears both lists together, so rows and students keep the same length.
        if (clear) {
            rows.clear();
            students.clear();
        }
        students.addAll(batchStats.getStudents());
        for (StudentMarks student : batchStats.getStudents()) rows.add(row(student));
    }

    /** A student's row: name and marks ("-" when not marked yet). */
    public static String row(StudentMarks student) {
        // Marks print as a Double, e.g. 42.0 shows as "name: 42.0".
        return student.getName() + ": " + (student.getMarks() == null ? "-" : student.getMarks());
    }

    @Override
    public void showAccessDenied(boolean value) {
    }

    @Override
    public void openTestLink(TestLinkModel.TestLink testLinkModel, TestBaseModel testModel) {
    }

    @Override
    public void showStudentStats(StudentTestStatsv2 studentTestStats) {
    }

    @Override
    public void showNoStats() {
    }

    @Override
    public void showTestStatsError() {
        // Only the message changes; rows already loaded stay in place.
        message.setText(R.string.error_loading);
    }
}
