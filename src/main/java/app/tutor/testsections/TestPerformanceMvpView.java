package app.tutor.testsections;

import co.valmera.app.data.model.tests.stats.BatchStats;

import app.ui.base.SessionView;

/**
 * Screen callbacks for the test performance presenter; showSmsStatus receives the sendSMS flag.
 */
public interface TestPerformanceMvpView extends SessionView {

    void showBatchStats(BatchStats batchStats);

    /** The students the test was given to (getStudentList), for a test with no marks yet. */
    void showStudentList(java.util.ArrayList<co.valmera.app.data.model.base.StudentBaseModel> students);

    void showEditSuccess();

    void showMarksSubmitted();

    void showSectionsUpdated();

    void showSmsStatus(boolean sendSms);

    void showStatsError();

    void showTestDeleted();

    void showTestList();

    void showUploadSuccess();

}
