/*
 * Binds StudentListContract for StudentListView. get() resolves a StudentListPresenter from the
 * provider and passes it to ActivityModule.provideStudentListPresenter, which returns it as the
 * contract type, and the result is null-checked before it is returned.
 */
package app.di.factory;

import app.createtest.assigntest.StudentListContract;
import app.createtest.assigntest.StudentListPresenter;
import app.createtest.assigntest.StudentListView;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class StudentListContractFactory implements Factory<StudentListContract<StudentListView>> {
  public final ActivityModule module;

  public final Provider<StudentListPresenter<StudentListView>> providerProvider;

  public StudentListContractFactory(
      ActivityModule module, Provider<StudentListPresenter<StudentListView>> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public StudentListContract<StudentListView> get() {
    return proxyProvideStudentListPresenter(module, providerProvider.get());
  }

  public static StudentListContractFactory create(
      ActivityModule module, Provider<StudentListPresenter<StudentListView>> providerProvider) {
    return new StudentListContractFactory(module, providerProvider);
  }

  /**
   * This method and the module call are named after the presenter, but the value returned is typed
   * as StudentListContract, so callers receive only the contract view of it.
   */
  public static StudentListContract<StudentListView> proxyProvideStudentListPresenter(
      ActivityModule instance, StudentListPresenter<StudentListView> provider) {
    return Preconditions.checkNotNullFromProvides(instance.provideStudentListPresenter(provider));
  }
}
