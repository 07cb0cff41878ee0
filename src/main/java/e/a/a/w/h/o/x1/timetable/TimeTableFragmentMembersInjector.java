package e.a.a.w.h.o.x1.timetable;

import co.valmera.app.ui.tutor.home.timetable.list.TimeTableFragment;

import dagger.MembersInjector;

/**
 * Sets the presenter field directly, so the field on the fragment must not be private.
 */
public final class TimeTableFragmentMembersInjector implements MembersInjector<TimeTableFragment> {

    public static void injectPresenter(TimeTableFragment instance, TimetableView<TimetableEventView> presenter) {
        instance.presenter = presenter;
    }
}
