/*
 * Supplies StudentDashboardContract<StudentDashboardView>. Each get() obtains a
 * StudentDashboardPresenter from the stored provider, hands it to
 * ServiceModule.provideStudentDashboardContract and returns the result once it is confirmed
 * non-null.
 */
package app.core.base.di.factory;

import app.ui.student.dashboard.di.StudentDashboardContract;
import app.ui.student.dashboard.di.StudentDashboardPresenter;
import app.ui.student.dashboard.di.StudentDashboardView;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvideStudentDashboardContractFactory implements Factory<StudentDashboardContract<StudentDashboardView>> {
  public final ServiceModule module;

  /**
   * Not resolved at construction; only get() touches it.
   */
  public final Provider<StudentDashboardPresenter<StudentDashboardView>> providerProvider;

  public ProvideStudentDashboardContractFactory(ServiceModule module,
      Provider<StudentDashboardPresenter<StudentDashboardView>> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  /**
   * Wraps the constructor without checking either argument.
   */
  public static ProvideStudentDashboardContractFactory create(ServiceModule module,
      Provider<StudentDashboardPresenter<StudentDashboardView>> providerProvider) {
    return new ProvideStudentDashboardContractFactory(module, providerProvider);
  }

  public static StudentDashboardContract<StudentDashboardView> provideOutput(ServiceModule instance,
      StudentDashboardPresenter<StudentDashboardView> provider) {
    // A NullPointerException here means the module method returned null.
    return Preconditions.checkNotNullFromProvides(instance.provideStudentDashboardContract(provider));
  }

  @Override
  public StudentDashboardContract<StudentDashboardView> get() {
    return provideOutput(module, providerProvider.get());
  }
}
