/*
 * Builds a TimetableView for TimetableEventView from a TimetablePresenter of the same event view
 * type, using the ActivityModule. get() resolves the presenter. The static provide method then
 * makes the module call and rejects a null result with NullPointerException.
 */
package app.di.factory;

import e.a.a.w.h.o.x1.timetable.TimetableEventView;
import e.a.a.w.h.o.x1.timetable.TimetablePresenter;
import e.a.a.w.h.o.x1.timetable.TimetableView;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class TimetableViewFactory implements Factory<TimetableView<TimetableEventView>> {
    public final ActivityModule module;
    public final Provider<TimetablePresenter<TimetableEventView>> provider;

    public TimetableViewFactory(ActivityModule module, Provider<TimetablePresenter<TimetableEventView>> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static TimetableViewFactory create(ActivityModule module, Provider<TimetablePresenter<TimetableEventView>> provider) {
        return new TimetableViewFactory(module, provider);
    }

    public static TimetableView<TimetableEventView> provideTimetableView(ActivityModule module, TimetablePresenter<TimetableEventView> presenter) {
        return Preconditions.checkNotNullFromProvides(
                module.provideTimetableView(presenter)
        );
    }

    @Override
    public TimetableView<TimetableEventView> get() {
        // Nothing is cached, so each call yields whatever the provider and the module produce at
        // that moment.
        return provideTimetableView(module, provider.get());
    }
}
