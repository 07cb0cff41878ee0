/*
 * Exposes an AttendancePresenter for AttendanceView by wrapping the concrete
 * AttendancePresenterImpl that a provider builds. get() fetches the implementation first, then
 * lets the ActivityModule return it under the interface type, and a null result is rejected before
 * it reaches any caller.
 */
package app.di.factory;

import app.attendance.AttendancePresenter;
import app.attendance.AttendancePresenterImpl;
import app.attendance.AttendanceView;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AttendancePresenterFactory implements Factory<AttendancePresenter<AttendanceView>> {
    public final ActivityModule module;
    public final Provider<AttendancePresenterImpl<AttendanceView>> provider;

    public AttendancePresenterFactory(ActivityModule module, Provider<AttendancePresenterImpl<AttendanceView>> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static AttendancePresenterFactory create(ActivityModule module, Provider<AttendancePresenterImpl<AttendanceView>> provider) {
        return new AttendancePresenterFactory(module, provider);
    }

    /**
     * checkNotNullFromProvides throws NullPointerException when the module method returns null, so
     * callers of this static path get the same guarantee as callers of get().
     */
    public static AttendancePresenter<AttendanceView> provideAttendancePresenter(ActivityModule module, AttendancePresenterImpl<AttendanceView> presenter) {
        return Preconditions.checkNotNullFromProvides(
                module.provideAttendancePresenter(presenter)
        );
    }

    @Override
    public AttendancePresenter<AttendanceView> get() {
        return provideAttendancePresenter(module, provider.get());
    }
}
