/*
 * Callbacks the timetable presenter invokes on its screen: a fetched test link with its test,
 * confirmation that an event was deleted, and a page of events for a date.
 */
package e.a.a.w.h.o.x1.timetable;

import co.valmera.app.data.model.base.TestBaseModel;
import co.valmera.app.data.model.student.TestLinkModel;
import co.valmera.app.data.model.timetable.TimetableEvent;

import app.ui.base.SessionView;

import java.util.ArrayList;

public interface TimetableEventView extends SessionView {
    void showTestLink(TestLinkModel.TestLink testLink, TestBaseModel testBaseModel);

    void onEventDeleted();

    void showTimetable(ArrayList<TimetableEvent> timetableEvents, String date, Boolean loader);

}
