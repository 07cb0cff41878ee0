/*
 * Declares the chapter-loading call a presenter offers a SelectChapterMvpView, keyed by subject id
 * and batch id.
 */
package app.createtest.selectchapter;

import app.ui.base.PresenterView;

public interface SelectChapterMvpPresenter<V extends SelectChapterMvpView> extends PresenterView<V> {
    void loadChapters(int subjectId, int batchId);
}
