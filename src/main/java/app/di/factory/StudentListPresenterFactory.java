/*
 * Yields StudentListPresenter<StudentListView> from a StudentListPresenterImpl. get() fetches the
 * implementation from the provider and gives it to ActivityModule.provideStudentListPresenter.
 * Nothing is cached between calls.
 */
package app.di.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.tutor.students.StudentListPresenter;
import app.tutor.students.StudentListPresenterImpl;
import app.tutor.students.StudentListView;
import javax.inject.Provider;

public final class StudentListPresenterFactory implements Factory<StudentListPresenter<StudentListView>> {
  public final ActivityModule module;

  /**
   * Whether repeated get() calls share one implementation depends on this provider's scope.
   */
  public final Provider<StudentListPresenterImpl<StudentListView>> providerProvider;

  public StudentListPresenterFactory(ActivityModule module,
      Provider<StudentListPresenterImpl<StudentListView>> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public StudentListPresenter<StudentListView> get() {
    return proxyProvideStudentListPresenter(module, providerProvider.get());
  }

  public static StudentListPresenterFactory create(ActivityModule module,
      Provider<StudentListPresenterImpl<StudentListView>> providerProvider) {
    return new StudentListPresenterFactory(module, providerProvider);
  }

  public static StudentListPresenter<StudentListView> proxyProvideStudentListPresenter(
      ActivityModule instance, StudentListPresenterImpl<StudentListView> presenter) {
    // A null module result throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideStudentListPresenter(presenter));
  }
}
