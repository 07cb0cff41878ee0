/*
 * Supplies TimeTableFragment with its presenter. injectMembers takes one presenter from the
 * provider and assigns it to the fragment's presenter field through the static injectPresenter,
 * which can also be called with an existing presenter.
 */
package e.a.a.w.h.o.x1.timetable;

import co.valmera.app.ui.tutor.home.timetable.list.TimeTableFragment;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class TimeTableFragmentMembersInjector implements MembersInjector<TimeTableFragment> {
    private final Provider<TimetableView<TimetableEventView>> presenterProvider;

    public TimeTableFragmentMembersInjector(Provider<TimetableView<TimetableEventView>> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(TimeTableFragment instance) {
        injectPresenter(instance, presenterProvider.get());
    }


    public static void injectPresenter(TimeTableFragment instance, TimetableView<TimetableEventView> presenter) {
        instance.presenter = presenter;
    }
}
