/*
 * Callbacks the create-event presenter invokes on its screen after loading the batch list, after
 * creating or updating an event, and when no batch is selected.
 */
package e.a.a.w.h.o.x1.createevent;

import co.valmera.app.data.model.base.BatchBaseModel;

import app.ui.base.SessionView;

import java.util.ArrayList;

public interface CreateEventMvpView extends SessionView {

    void onEventCreated(boolean smsFlag, boolean isBatchList);

    void showBatchSelectionError();

    void onEventUpdated();

    void showBatchList(ArrayList<BatchBaseModel> batchList);
}
