/*
 * Dagger factory that supplies StudentListPresenterContract. get() takes a StudentListPresenter
 * from the held provider and passes it to ActivityModule.provideStudentListPresenter, returning
 * whatever that method gives back.
 */
package app.di.factory;

import app.feemanagement.studentlist.mvp.StudentListPresenter;
import app.feemanagement.studentlist.mvp.StudentListPresenterContract;
import app.feemanagement.studentlist.mvp.StudentListView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DispatcherFactory implements Factory<StudentListPresenterContract<StudentListView>> {
  public final ActivityModule module;

  public final Provider<StudentListPresenter<StudentListView>> provider;

  public DispatcherFactory(ActivityModule module,
      Provider<StudentListPresenter<StudentListView>> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static DispatcherFactory create(ActivityModule module,
      Provider<StudentListPresenter<StudentListView>> provider) {
    return new DispatcherFactory(module, provider);
  }

  public static StudentListPresenterContract<StudentListView> provide(ActivityModule module, StudentListPresenter<StudentListView> provider) {
    // checkNotNullFromProvides throws NullPointerException when the module method returns null, so
    // a missing presenter fails at injection rather than when it is first used.
    return Preconditions.checkNotNullFromProvides(module.provideStudentListPresenter(provider));
  }

  @Override
  public StudentListPresenterContract<StudentListView> get() {
    return provide(module, provider.get());
  }
}
