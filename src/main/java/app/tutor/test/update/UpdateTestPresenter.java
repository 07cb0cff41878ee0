/*
 * Presenter contract for updating a test: updatePracticeTest sends marks, question count, ids and
 * attachments for a practice test, and updateTestTimings sends a new end time and an optional
 * start time.
 */
package app.tutor.test.update;

import co.valmera.app.data.model.base.TestBaseModel;
import co.valmera.app.data.model.notices.history.Attachment;

import app.ui.base.PresenterView;

import java.util.ArrayList;

public interface UpdateTestPresenter<V extends UpdateTestView> extends PresenterView<V> {

    void updatePracticeTest(ArrayList<Attachment> attachments, TestBaseModel testModel, double correctMarks, double incorrectMarks, double maxMarks, int totalQuestions, int batchTestId, int testId, int batchId);

    void updateTestTimings(TestBaseModel testModel, String endTime, String startTime);

}
