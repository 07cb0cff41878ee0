/*
 * Presenter contract behind EditTestMarksView: holds a test model, pages batch statistics with
 * paging state exposed through isLoading and canLoadMore, loads per-student statistics, fetches a
 * test link and reformats server dates.
 */
package app.tutor.test.marks;

import co.valmera.app.data.model.base.TestBaseModel;

import app.ui.base.PresenterView;

public interface EditTestMarksPresenter<V extends EditTestMarksView> extends PresenterView<V> {

    void setTestModel(TestBaseModel testModel);

    void loadStudentStats(boolean clear, int testId, String filter, boolean reverse);

    String formatServerDate(String key);

    TestBaseModel getTestModel();

    void fetchTestLink(TestBaseModel testModel);

    boolean isLoading();

    boolean canLoadMore();

    void loadStudentTestStats(int batchTestId, String batchCode);
}
