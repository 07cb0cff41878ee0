/*
 * Callbacks the marks presenter drives: showing batch statistics along with the request's clear
 * flag, one student's statistics or a no-statistics state, access denial, a stats error, and
 * opening a fetched test link.
 */
package app.tutor.test.marks;

import co.valmera.app.data.model.base.TestBaseModel;
import co.valmera.app.data.model.student.TestLinkModel;
import co.valmera.app.data.model.tests.stats.BatchStats;
import co.valmera.app.data.model.tests.student.StudentTestStatsv2;

import app.ui.base.SessionView;

public interface EditTestMarksView extends SessionView {
    void showAccessDenied(boolean value);

    void openTestLink(TestLinkModel.TestLink testLinkModel, TestBaseModel testModel);

    void showBatchStats(BatchStats batchStats, boolean clear);

    void showStudentStats(StudentTestStatsv2 studentTestStats);

    void showNoStats();

    void showTestStatsError();
}
