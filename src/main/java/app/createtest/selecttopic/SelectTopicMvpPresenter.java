/*
 * Declares the topic-loading call a presenter offers a SelectTopicMvpView, keyed by chapter id and
 * batch id.
 */
package app.createtest.selecttopic;

import app.ui.base.PresenterView;

public interface SelectTopicMvpPresenter<V extends SelectTopicMvpView> extends PresenterView<V> {
    void loadTopics(int chapterId, int batchId);
}
