package app.tutor.testsections;

import co.valmera.app.data.model.tests.TestSections;
import co.valmera.app.data.model.tests.stats.StudentMarks;

import app.ui.base.PresenterView;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * Contract for the test performance screen: stats, deletion, marks and sections.
 */
public interface TestPerformancePresenter<V extends TestPerformanceMvpView> extends PresenterView<V>
{

    void deleteTest(int i, String s);

    void getTestStats(int i, String s, boolean flag);

    boolean isCurrentUser(int i);

    /**
     * The set holds positions in the list; only those entries are submitted.
     */
    void submitMarks(int i, int j, ArrayList<StudentMarks> arraylist, boolean flag, HashSet<Integer> hashset);

    void updateSections(int i, ArrayList<TestSections> arraylist, int j);

    void getStudentList(String batchCode, Integer batchTestId);

    void uploadStats(int batchTestId, ArrayList<StudentMarks> studentMarks, int maxMarks, boolean sendSms);
}
