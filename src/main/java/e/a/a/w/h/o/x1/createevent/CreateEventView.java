/*
 * Operations the create-event screen calls on its presenter, typed by the view it is attached to.
 * CreateEventPresenter implements them, and CreateEventMembersInjector injects such a presenter
 * into CreateEventActivity.
 */
package e.a.a.w.h.o.x1.createevent;

import co.valmera.app.data.model.base.BatchBaseModel;

import app.ui.base.PresenterView;

import java.util.ArrayList;
import java.util.Calendar;

public interface CreateEventView<V extends CreateEventMvpView> extends PresenterView<V> {

    void createEvent(String name, ArrayList<BatchBaseModel> batchList, String selectedTime, boolean smsFlag);

    void updateEvent(int eventId, String selectedTime, String name, boolean smsFlag);

    void fetchBatchList();

    boolean isPastDateTime(Calendar calendar, int hour, int minute);

    String joinBatchNames(ArrayList<BatchBaseModel> selectedBatchList);
}
