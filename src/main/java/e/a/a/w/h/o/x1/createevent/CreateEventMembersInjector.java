/*
 * Supplies CreateEventActivity with its presenter. injectMembers takes one presenter from the
 * provider and writes it into the activity's presenter field through injectPresenter. Code that
 * already holds a presenter can call injectPresenter directly.
 */
package e.a.a.w.h.o.x1.createevent;

import co.valmera.app.ui.tutor.home.timetable.create.CreateEventActivity;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class CreateEventMembersInjector implements MembersInjector<CreateEventActivity> {
    private final Provider<CreateEventView<CreateEventMvpView>> presenterProvider;

    public CreateEventMembersInjector(Provider<CreateEventView<CreateEventMvpView>> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(CreateEventActivity instance) {
        injectPresenter(instance, presenterProvider.get());
    }


    public static void injectPresenter(CreateEventActivity instance, CreateEventView<CreateEventMvpView> presenter) {
        instance.presenter = presenter;
    }
}
