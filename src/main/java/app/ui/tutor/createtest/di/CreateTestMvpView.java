/*
 * Callbacks through which the create-test presenter hands results back to the screen once a
 * request finishes.
 */
package app.ui.tutor.createtest.di;

import co.valmera.app.data.model.base.NameId;
import co.valmera.app.data.model.base.TestBaseModel;
import co.valmera.app.data.model.batch.settings.BatchSettingsModel;
import co.valmera.app.ui.common.appWelronix.data.AppSharingData;

import app.ui.base.SessionView;

import java.util.ArrayList;

public interface CreateTestMvpView  extends SessionView {

    /**
     * Called with a copy of the test that carries the batchTestId returned by the server.
     */
    void showShareDialog(TestBaseModel test, AppSharingData appSharingData);

    /**
     * Receives the URL and ids from a practice-test response, but only when the URL and
     * batchTestId are both non-null.
     */
    void openWebView(String webViewUrl, int batchTestId, int testId);

    void showBatchSettings(BatchSettingsModel.BatchSettings batchSettings);

    void showAssignSuccess(TestBaseModel test);

    void showSubjects(ArrayList<NameId> subjectList);
}
