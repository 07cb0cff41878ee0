/*
 * Operations the timetable screen calls on its presenter, typed by its view. TimetablePresenter
 * implements them, and TimeTableFragmentMembersInjector injects one into TimeTableFragment.
 */
package e.a.a.w.h.o.x1.timetable;

import app.ui.base.PresenterView;

import co.valmera.app.data.model.base.TestBaseModel;

import java.util.HashSet;

public interface TimetableView<V extends TimetableEventView> extends PresenterView<V> {
    boolean isDateBefore(String toCheck, String objDate);

    boolean isSameDay(String date, String objDate);

    /**
     * getLoading and getHasMore expose the paging flags; TimetablePresenter returns its loading
     * and hasMore fields.
     */
    boolean getLoading();

    boolean getHasMore();

    String formatDateWithDay(String selectedDate);

    void deleteEvent(int eventId);

    void fetchTestLink(TestBaseModel testModel);

    void fetchTimetable(String date, String name, HashSet<Integer> products, int type, Boolean loader);

    boolean isEventLive(String selectedDate, String startTime, String endTime, String startDate, String
            expiryDate, String zone, boolean filterTime);
}
