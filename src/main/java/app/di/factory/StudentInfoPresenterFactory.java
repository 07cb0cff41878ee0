/*
 * Supplies StudentInfoMvpPresenter<StudentInfoView> by passing a StudentInfoPresenter from the
 * held provider to ActivityModule.provideStudentInfoMvpPresenter. The factory stores only these
 * two references, set once, and asks both again on every get().
 */
package app.di.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.injection.userprofile.settings.StudentInfoMvpPresenter;
import app.injection.userprofile.settings.StudentInfoPresenter;
import app.injection.userprofile.settings.StudentInfoView;
import javax.inject.Provider;

public final class StudentInfoPresenterFactory implements Factory<StudentInfoMvpPresenter<StudentInfoView>> {
  public final ActivityModule module;

  public final Provider<StudentInfoPresenter<StudentInfoView>> providerProvider;

  /**
   * No null checks happen here; a null module or provider shows up as an exception on the first
   * get().
   */
  public StudentInfoPresenterFactory(ActivityModule module,
      Provider<StudentInfoPresenter<StudentInfoView>> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public StudentInfoMvpPresenter<StudentInfoView> get() {
    return proxyProvideStudentInfoMvpPresenter(module, providerProvider.get());
  }

  public static StudentInfoPresenterFactory create(ActivityModule module,
      Provider<StudentInfoPresenter<StudentInfoView>> providerProvider) {
    return new StudentInfoPresenterFactory(module, providerProvider);
  }

  public static StudentInfoMvpPresenter<StudentInfoView> proxyProvideStudentInfoMvpPresenter(
      ActivityModule instance, StudentInfoPresenter<StudentInfoView> presenter) {
    // Throws NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideStudentInfoMvpPresenter(presenter));
  }
}
