/*
 * Maps StudentDetailsPresenterImpl onto StudentDetailsPresenter<StudentDetailsMvpView>. get()
 * takes an implementation from its provider, forwards it to
 * ServiceModule.provideStudentDetailsPresenter and returns the checked result.
 */
package app.core.base.di.factory;

import tutor.studentdetails.StudentDetailsMvpView;
import tutor.studentdetails.StudentDetailsPresenter;
import tutor.studentdetails.StudentDetailsPresenterImpl;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvideStudentDetailsPresenterFactory implements Factory<StudentDetailsPresenter<StudentDetailsMvpView>> {
  public final ServiceModule module;

  /**
   * The graph must be able to supply StudentDetailsPresenterImpl<StudentDetailsMvpView>. Whether
   * calls share one instance depends on that binding's scope.
   */
  public final Provider<StudentDetailsPresenterImpl<StudentDetailsMvpView>> providerProvider;

  public ProvideStudentDetailsPresenterFactory(ServiceModule module,
      Provider<StudentDetailsPresenterImpl<StudentDetailsMvpView>> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  public static ProvideStudentDetailsPresenterFactory create(ServiceModule module,
      Provider<StudentDetailsPresenterImpl<StudentDetailsMvpView>> providerProvider) {
    return new ProvideStudentDetailsPresenterFactory(module, providerProvider);
  }

  public static StudentDetailsPresenter<StudentDetailsMvpView> provideOutput(ServiceModule instance,
      StudentDetailsPresenterImpl<StudentDetailsMvpView> provider) {
    // A null from the module raises NullPointerException; any other value is returned as given.
    return Preconditions.checkNotNullFromProvides(instance.provideStudentDetailsPresenter(provider));
  }

  @Override
  public StudentDetailsPresenter<StudentDetailsMvpView> get() {
    return provideOutput(module, providerProvider.get());
  }
}
