package e.a.a.w.h.o.x1.createevent;

import co.valmera.app.ui.tutor.home.timetable.create.CreateEventActivity;

import dagger.MembersInjector;

/**
 * Sets the presenter field directly, so the field on the activity must not be private.
 */
public final class CreateEventMembersInjector implements MembersInjector<CreateEventActivity> {

    public static void injectPresenter(CreateEventActivity instance, CreateEventView<CreateEventMvpView> presenter) {
        instance.presenter = presenter;
    }
}
