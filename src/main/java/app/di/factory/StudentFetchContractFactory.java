/*
 * Supplies a StudentFetchContract<?> by passing a StudentFetchPresenter<?> from the provider to
 * ActivityModule.provideStudentFetchContract, repeating both steps on each get().
 */
package app.di.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.room.view.StudentFetchContract;
import app.room.view.StudentFetchPresenter;
import javax.inject.Provider;

/**
 * Both the binding and the provider use a wildcard type argument, so no specific view type is
 * fixed here.
 */
public final class StudentFetchContractFactory implements Factory<StudentFetchContract<?>> {
  public final ActivityModule module;

  public final Provider<StudentFetchPresenter<?>> providerProvider;

  public StudentFetchContractFactory(ActivityModule module,
      Provider<StudentFetchPresenter<?>> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public StudentFetchContract<?> get() {
    return proxyProvideStudentFetchContract(module, providerProvider.get());
  }

  public static StudentFetchContractFactory create(ActivityModule module,
      Provider<StudentFetchPresenter<?>> providerProvider) {
    return new StudentFetchContractFactory(module, providerProvider);
  }

  public static StudentFetchContract<?> proxyProvideStudentFetchContract(ActivityModule instance,
      StudentFetchPresenter<?> presenter) {
    // A null from the module throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideStudentFetchContract(presenter));
  }
}
