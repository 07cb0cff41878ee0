/*
 * Keeps the test's student marks, its sections and its maximum in fields filled from the stats
 * answer. Two of those fields decide how a tap is sent: unmarked, set when the stats list no
 * students, and sections, set when the test has any. The callbacks for submitted marks, updated
 * sections and an uploaded sheet each load the stats again, so after every change the fields are
 * refreshed from the server. Fragments opened from the menu replace the whole content, and the
 * correction list sends its marks back through mark on this screen.
 */
package co.valmera.app.ui.tutor.testdetails;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.leaderboard.ui.LeaderboardFragment;
import app.tutor.testsections.MarksEntryAdapter;
import app.tutor.testsections.TestPerformanceMvpView;
import app.tutor.testsections.TestPerformancePresenter;

import co.valmera.app.R;
import co.valmera.app.data.model.base.StudentBaseModel;
import co.valmera.app.data.model.base.TestBaseModel;
import co.valmera.app.data.model.tests.TestSections;
import co.valmera.app.data.model.tests.stats.BatchStats;
import co.valmera.app.data.model.tests.stats.StudentMarks;
import co.valmera.app.ui.base.BaseActivity;
import co.valmera.app.ui.tutor.testdetails.editmarks.EditTestMarksFragment;
import co.valmera.app.ui.tutor.testdetails.stats.TestStatsFragment;
import co.valmera.app.ui.tutor.testdetails.testupdate.UpdateTestActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Objects;

import javax.inject.Inject;

/**
 * A test's results for the tutor (param_test), best marks first (a test with no marks yet lists the students it was
 * given to, and its first marks go up with that whole sheet); delete. The menu's sections take the input as
 * "name:max marks" pairs split by commas; a tap on a row gives that student the marks typed, out of the test's maximum
 * as held; the menu opens all the marks a page at a time, and the marks to correct, lowest first (a tap there gives
 * the marks typed too), and the test's timings. A test with sections takes a tapped student's marks per
 * section instead (MarksEntryAdapter), sending their total with them as each one changes.
 */
public class TestPerformanceActivity extends BaseActivity implements TestPerformanceMvpView {
    @Inject
    public TestPerformancePresenter<TestPerformanceMvpView> presenter;

    private ProgressBar progress;
    private TextView message;
    private ArrayAdapter<String> rows;
    /**
     * The rows' students in list order; replaced as a whole by the stats or, for an unmarked test,
     * by the batch's student list.
     */
    private ArrayList<StudentMarks> students = new ArrayList<>();
    private EditText input;
    private TestBaseModel test;
    /**
     * Test maximum, -1 until the stats give one or the sections menu sets it; it is sent with
     * every marks call.
     */
    private int maxMarks = -1;
    /**
     * True when the stats returned no students, meaning no marks yet; a tap then uploads the whole
     * sheet.
     */
    private boolean unmarked;
    /**
     * The test's sections from the stats; empty means a tap sends plain marks.
     */
    private ArrayList<TestSections> sections = new ArrayList<>();
    /**
     * Rows that the per-section adapter edits; sendSectionMarks totals these for the student in
     * marking.
     */
    private final ArrayList<TestSections> entry = new ArrayList<>();
    private MarksEntryAdapter sectionMarks;
    /**
     * The student whose sections are on screen, set by markSections before any section edit can be
     * sent.
     */
    private StudentMarks marking;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screen_plain);
        progress = findViewById(R.id.screen_progress);
        message = findViewById(R.id.screen_message);
        rows = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<>());
        ListView list = findViewById(R.id.screen_list);
        list.setAdapter(rows);
        input = findViewById(R.id.screen_input);
        input.setVisibility(View.VISIBLE);
        input.setHint(R.string.marks_or_sections);
        // Built in code and inserted as child 3 of the list's parent, where the per-section rows
        // appear.
        RecyclerView perSection = new RecyclerView(this);
        perSection.setId(R.id.recyclerView);
        perSection.setLayoutManager(new LinearLayoutManager(this));
        // Each section change calls sendSectionMarks, so marks go up as they are entered.
        sectionMarks = new MarksEntryAdapter(this, entry, this::sendSectionMarks);
        perSection.setAdapter(sectionMarks);
        ((ViewGroup) list.getParent()).addView(perSection, 3);
        Button delete = findViewById(R.id.screen_action);
        delete.setText(R.string.delete);
        delete.setVisibility(View.VISIBLE);
        // Injection comes after the views are set up but before the presenter or the test is used.
        getActivityComponent().injectTestPerformanceActivity(this);
        presenter.attachPresenter(this);
        // The extra is required: test is used at once for the title and by every later call.
        test = getIntent().getParcelableExtra("param_test");
        ((TextView) findViewById(R.id.screen_title)).setText(test.getTestName());
        delete.setOnClickListener(v -> presenter.deleteTest(test.getBatchTestId(), test.getBatchCode()));
        list.setOnItemClickListener((parent, item, position, id) -> {
            // Marked tests, and any test with sections, go through mark; only an unmarked test
            // without sections reaches the sheet upload.
            if (!unmarked || !sections.isEmpty()) {
                mark(students.get(position), input.getText().toString());
                return;
            }
            // Invalid marks stop here, after give has shown its error.
            if (!give(students.get(position), input.getText().toString())) return;
            // a new test's first marks go up with the whole sheet, its other students not marked yet
            presenter.uploadStats(test.getBatchTestId(), students, maxMarks, false);
        });
        // First load; showBatchStats decides from its answer whether the test is marked.
        presenter.getTestStats(test.getBatchTestId(), "marks", false);
    }

    /** Gives a student of a marked test the marks typed (per section on this screen, for a test with sections). */
    public void mark(StudentMarks student, String typed) {
        // With sections, the typed text is ignored: any pushed fragment is popped so this screen
        // shows the section rows.
        if (!sections.isEmpty()) {
            getSupportFragmentManager().popBackStack();
            markSections(student);
            return;
        }
        if (!give(student, typed)) return;
        // Sends a one-student list with index 0 as the set of positions to submit.
        presenter.submitMarks(test.getBatchTestId(), maxMarks, new ArrayList<>(Collections.singletonList(student)), false, new HashSet<>(Collections.singletonList(0)));
    }

    /** Gives the student the marks typed; false when they are no number (the screen then asks for them). */
    private boolean give(StudentMarks student, String text) {
        try {
            // Accepts decimals, e.g. " 42.5 " gives 42.5; blank or non-numeric text throws.
            student.setMarks(Double.valueOf(text.trim()));
        } catch (NumberFormatException e) {
            showErrorMessage(getString(R.string.enter_the_marks));
            return false;
        }
        // A student given marks is counted present.
        student.setPresent(1);
        return true;
    }

    /** Shows the student's marks per section of the test, to be entered or corrected. */
    private void markSections(StudentMarks student) {
        marking = student;
        ArrayList<TestSections> scored = new ArrayList<>();
        // One row per test section, in the test's order, carrying the student's earlier mark for
        // the same id, or null when there is none.
        for (TestSections s : sections) {
            Double mark = null;
            if (student.getSectionsList() != null)
                for (TestSections m : student.getSectionsList()) if (Objects.equals(s.getId(), m.getId())) mark = m.getScoredMarks();
            scored.add(new TestSections(s.getId(), s.getSectionName(), s.getMaxMarks(), mark));
        }
        // Replaces any previous student's rows.
        sectionMarks.clearSections();
        sectionMarks.addSections(scored);
        message.setText(student.getName());
    }

    /**
     * Sends the student's total of the marks per section with them (with the whole sheet, for a new test); a refused
     * entry that leaves none sends nothing.
     */
    private void sendSectionMarks() {
        Double total = null;
        // Sums only the entered sections: 20, blank and 15.5 give 35.5, while all blank leaves
        // null.
        for (TestSections s : entry) if (s.getScoredMarks() != null) total = (total == null ? 0 : total) + s.getScoredMarks();
        if (total == null) return;
        marking.setPresent(1);
        marking.setMarks(total);
        // A copy, so later edits to entry do not change what was sent.
        marking.setSectionsList(new ArrayList<>(entry));
        // An unmarked test sends the whole sheet with positions 0 to n-1; otherwise only this
        // student goes, at position 0.
        ArrayList<StudentMarks> sheet = unmarked ? students : new ArrayList<>(Collections.singletonList(marking));
        HashSet<Integer> all = new HashSet<>();
        for (int i = 0; i < sheet.size(); i++) all.add(i);
        presenter.submitMarks(test.getBatchTestId(), maxMarks, sheet, false, all);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(0, 1, 0, R.string.sections);
        menu.add(0, 2, 0, R.string.all_marks);
        menu.add(0, 3, 0, R.string.correct_marks);
        menu.add(0, 4, 0, R.string.edit_timings);
        menu.add(0, 5, 0, R.string.leaderboard);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Items 2 and 3 open the all-marks or the correct-marks list over the whole content and
        // put it on the back stack, so back returns here; the correct-marks fragment is a
        // TestStatsFragment subclass.
        if (item.getItemId() == 2 || item.getItemId() == 3) {
            Bundle args = new Bundle();
            args.putParcelable("param_test", test);
            TestStatsFragment marks = item.getItemId() == 2 ? new TestStatsFragment() : new EditTestMarksFragment();
            marks.setArguments(args);
            getSupportFragmentManager().beginTransaction().replace(android.R.id.content, marks).addToBackStack(null).commit();
            return true;
        }
        if (item.getItemId() == 5) {
            getSupportFragmentManager().beginTransaction().replace(android.R.id.content,
                    new LeaderboardFragment().newBatchTestInstance("BATCH", test.getBatchTestId(), test.getBatchTestId())).addToBackStack(null).commit();
            return true;
        }
        if (item.getItemId() == 4) {
            startActivity(new Intent(this, UpdateTestActivity.class).putExtra("param_test", test));
            return true;
        }
        // Only item 1 is left, which parses sections from the input box.
        if (item.getItemId() != 1) return super.onOptionsItemSelected(item);
        ArrayList<TestSections> sections = new ArrayList<>();
        double total = 0;
        try {
            // E.g. "Part A:40, Part B:35.5" gives two sections and a total of 75.5; a pair without
            // a colon, blank input included, throws ArrayIndexOutOfBoundsException, and a
            // non-numeric max throws NumberFormatException.
            for (String pair : input.getText().toString().split(",")) {
                String[] parts = pair.split(":");
                double max = Double.parseDouble(parts[1].trim());
                // New sections carry no id and no scored marks.
                sections.add(new TestSections(null, parts[0].trim(), max, null));
                total += max;
            }
        } catch (NumberFormatException | ArrayIndexOutOfBoundsException e) {
            showErrorMessage(getString(R.string.marks_or_sections));
            return true;
        }
        // The cast truncates, so 75.5 becomes 75.
        maxMarks = (int) total;
        // The local list shadows the field, which changes only when the reloaded stats return
        // sections.
        presenter.updateSections(test.getBatchTestId(), sections, maxMarks);
        return true;
    }

    @Override
    protected void onDestroy() {
        presenter.onDetach();
        super.onDestroy();
    }

    @Override
    public void showPlaceholder() {
        // The progress bar becomes visible here, and showLoader hides it.
        progress.setVisibility(View.VISIBLE);
    }

    @Override
    public void showLoader() {
        progress.setVisibility(View.GONE);
    }

    @Override
    public void showBatchStats(BatchStats batchStats) {
        rows.clear();
        // The server's list replaces the old one, so a tap after a reload works on fresh objects.
        students = batchStats.getStudents();
        // The maximum and the sections keep their old values when the answer leaves them out.
        if (batchStats.getMaxMarks() != null) maxMarks = batchStats.getMaxMarks().intValue();
        if (batchStats.getSections() != null) sections = batchStats.getSections();
        // An empty answer means nothing is marked yet, and the batch's students are then fetched
        // to fill the sheet.
        unmarked = students.isEmpty();
        for (StudentMarks student : students) rows.add(TestStatsFragment.row(student));
        if (unmarked) presenter.getStudentList(test.getBatchCode(), test.getBatchTestId());
    }

    @Override
    public void showStudentList(ArrayList<StudentBaseModel> list) {
        // Ignored once marks exist, or when there is no list, so a late answer cannot replace real
        // marks.
        if (!unmarked || list == null) return;
        rows.clear();
        students = new ArrayList<>();
        for (StudentBaseModel student : list) {
            // An entry with no marks yet, named so that its row and the later upload carry the
            // student.
            StudentMarks marks = new StudentMarks(student.getStudentId(), 0, null, null);
            marks.setName(student.getName());
            students.add(marks);
            rows.add(student.getName() + ": -");
        }
    }

    @Override
    public void showEditSuccess() {
    }

    @Override
    public void showMarksSubmitted() {
        Fragment shown = getSupportFragmentManager().findFragmentById(android.R.id.content);
        // Refreshes an open marks list first (either fragment, since the correct-marks one
        // subclasses TestStatsFragment), then reloads this screen's own stats.
        if (shown instanceof TestStatsFragment) ((TestStatsFragment) shown).reload();
        presenter.getTestStats(test.getBatchTestId(), "marks", false);
    }

    @Override
    public void showSectionsUpdated() {
        // The stats reload picks up the saved sections and maximum.
        message.setText(R.string.sections_updated);
        presenter.getTestStats(test.getBatchTestId(), "marks", false);
    }

    @Override
    public void showSmsStatus(boolean sendSms) {
    }

    @Override
    public void showStatsError() {
        message.setText(R.string.error_loading);
    }

    @Override
    public void showTestDeleted() {
        // Tells the caller the test is gone; the screen finishes only in showTestList.
        setResult(RESULT_OK);
    }

    @Override
    public void showTestList() {
        finish();
    }

    @Override
    public void showUploadSuccess() {
        // After the first sheet upload, the reload returns students, so the test then counts as
        // marked.
        presenter.getTestStats(test.getBatchTestId(), "marks", false);
    }
}
