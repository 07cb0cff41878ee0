/*
 * Contract for the presenter of a tutor's test-performance screen, bound to a
 * TestPerformanceMvpView. It fetches stats and student lists, submits, uploads and updates marks
 * and sections, and deletes tests.
 */
package app.tutor.testsections;

import co.valmera.app.data.model.tests.TestSections;
import co.valmera.app.data.model.tests.stats.StudentMarks;

import app.ui.base.PresenterView;

import java.util.ArrayList;
import java.util.HashSet;

public interface TestPerformancePresenter<V extends TestPerformanceMvpView> extends PresenterView<V>
{

    void deleteTest(int batchTestId, String batchCode);

    void getTestStats(int batchTestId, String sortBy, boolean ascending);

    boolean isCurrentUser(int userId);

    /**
     * selectedPositions holds indexes into studentMarks, and only the students at those indexes
     * are sent.
     */
    void submitMarks(int batchTestId, int maxMarks, ArrayList<StudentMarks> studentMarks, boolean sendSms, HashSet<Integer> selectedPositions);

    void updateSections(int batchTestId, ArrayList<TestSections> testSections, int maxMarks);

    void getStudentList(String batchCode, Integer batchTestId);

    void uploadStats(int batchTestId, ArrayList<StudentMarks> studentMarks, int maxMarks, boolean sendSms);
}
