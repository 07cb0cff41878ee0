package app.ui.tutor.createclass.di;

import app.ui.base.PresenterView;

/**
 * Presenter contract for creating and updating a batch's class timing.
 */
public interface StateHolder<V extends StateItem> extends PresenterView<V> {

    /**
     * day is 0 (Sunday) to 6; start and end are "HH:mm".
     */
    void createClass(int batchId, int day, String start, String end);

    void updateClass(int classId, int batchId, int day, String start, String end);
}
