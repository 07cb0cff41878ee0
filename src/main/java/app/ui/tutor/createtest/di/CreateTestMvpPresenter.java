/*
 * Contract of the create-test screen's presenter: building, updating and assigning tests, and
 * loading the batch settings and subjects they depend on.
 */
package app.ui.tutor.createtest.di;

import co.valmera.app.data.model.base.TestBaseModel;
import co.valmera.app.data.model.notices.history.Attachment;

import app.ui.base.PresenterView;

import java.util.ArrayList;

public interface CreateTestMvpPresenter<V extends CreateTestMvpView> extends PresenterView<V> {

    /**
     * Differs from createPracticeTest by taking no batchTestId or testId, so the implementation
     * sends the request with no existing test ids.
     */
    void updatePracticeTest(ArrayList<Attachment> attachmentList,
                            TestBaseModel test,
                            Double correctMarks,
                            Double incorrectMarks,
                            Double maxMarks,
                            int totalQues);

    void fetchBatchSettings(String batchId);

    String getDefaultTestName();

    void assignTest(TestBaseModel testModel);

    /**
     * The implementation passes noOfQues to the subjects request along with batchId and shows no
     * placeholder for this call.
     */
    void fetchSubjects(int batchId, int noOfQues);

    /**
     * batchTestId and testId identify an existing test. Both must be non-zero for the
     * implementation to put them into the request body.
     */
    void createPracticeTest(ArrayList<Attachment> attachmentList,
                            TestBaseModel test,
                            Double correctMarks,
                            Double incorrectMarks,
                            Double maxMarks,
                            int totalQues,
                            int batchTestId,
                            int testId);

    int getQuestionLimit();
}
