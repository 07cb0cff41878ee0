/*
 * Produces a MarkAttendanceView for MarkAttendanceActionView, taking a MarkAttendancePresenter of
 * the same view type from a provider. get() is the only place the provider is used: it resolves
 * the presenter, the ActivityModule builds the view, and the result passes a null check before it
 * is returned.
 */
package app.di.factory;

import app.ui.tutor.attendance.mark.MarkAttendanceActionView;
import app.ui.tutor.attendance.mark.MarkAttendancePresenter;
import app.ui.tutor.attendance.mark.MarkAttendanceView;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class MarkAttendanceViewFactory implements Factory<MarkAttendanceView<MarkAttendanceActionView>> {
    public final ActivityModule module;
    public final Provider<MarkAttendancePresenter<MarkAttendanceActionView>> provider;

    public MarkAttendanceViewFactory(ActivityModule module, Provider<MarkAttendancePresenter<MarkAttendanceActionView>> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static MarkAttendanceViewFactory create(ActivityModule module, Provider<MarkAttendancePresenter<MarkAttendanceActionView>> provider) {
        return new MarkAttendanceViewFactory(module, provider);
    }

    /**
     * checkNotNullFromProvides throws NullPointerException if provideMarkAttendanceView returns
     * null, which stops a null from reaching dependents.
     */
    public static MarkAttendanceView<MarkAttendanceActionView> provideMarkAttendanceView(ActivityModule module, MarkAttendancePresenter<MarkAttendanceActionView> presenter) {
        return Preconditions.checkNotNullFromProvides(
                module.provideMarkAttendanceView(presenter)
        );
    }

    @Override
    public MarkAttendanceView<MarkAttendanceActionView> get() {
        return provideMarkAttendanceView(module, provider.get());
    }
}
