/*
 * Supplies an AttendanceMvpPresenter<AttendanceView> for Dagger. get() asks the stored provider
 * for an AttendancePresenter, hands it to the module's provideAttendanceMvpPresenter, and returns
 * the non-null result.
 */
package app.core.base.di.factory;

import app.ui.attendance.AttendanceMvpPresenter;
import app.ui.attendance.AttendancePresenter;
import app.ui.attendance.AttendanceView;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvideAttendanceMvpPresenterFactory implements Factory<AttendanceMvpPresenter<AttendanceView>> {
  public final ServiceModule module;

  /**
   * Queried once per get() call. Whether it yields a new or a shared presenter depends on how that
   * binding is scoped, not on this class.
   */
  public final Provider<AttendancePresenter<AttendanceView>> providerProvider;

  public ProvideAttendanceMvpPresenterFactory(ServiceModule module,
      Provider<AttendancePresenter<AttendanceView>> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  public static ProvideAttendanceMvpPresenterFactory create(ServiceModule module,
      Provider<AttendancePresenter<AttendanceView>> providerProvider) {
    return new ProvideAttendanceMvpPresenterFactory(module, providerProvider);
  }

  public static AttendanceMvpPresenter<AttendanceView> provideOutput(ServiceModule instance,
      AttendancePresenter<AttendanceView> provider) {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null, so
    // callers never receive null from this binding.
    return Preconditions.checkNotNullFromProvides(instance.provideAttendanceMvpPresenter(provider));
  }

  @Override
  public AttendanceMvpPresenter<AttendanceView> get() {
    return provideOutput(module, providerProvider.get());
  }
}
