package app.di.factory;

import app.injection.userprofile.menu.BatchProgressView;
import app.injection.userprofile.menu.MenuPresenter;
import app.injection.userprofile.menu.StudentBatchPresenterContract;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Factory that binds StudentBatchPresenterContract for BatchProgressView, supplied by a MenuPresenter
 * dependency despite that type's name.
 */
public final class StudentBatchPresenterContractFactory
        implements Factory<StudentBatchPresenterContract<BatchProgressView>> {
  public final ActivityModule module;

  public final Provider<MenuPresenter<BatchProgressView>> providerProvider;

  public StudentBatchPresenterContractFactory(
          ActivityModule module, Provider<MenuPresenter<BatchProgressView>> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public StudentBatchPresenterContract<BatchProgressView> get() {
    // MenuPresenter is resolved from the provider on every call before the module builds the contract
    // type.
    return proxyProvideStudentBatchPresenter(module, providerProvider.get());
  }

  public static StudentBatchPresenterContractFactory create(
          ActivityModule module, Provider<MenuPresenter<BatchProgressView>> providerProvider) {
    return new StudentBatchPresenterContractFactory(module, providerProvider);
  }

  public static StudentBatchPresenterContract<BatchProgressView> proxyProvideStudentBatchPresenter(
          ActivityModule instance, MenuPresenter<BatchProgressView> provider) {
    // The module method receives the concrete MenuPresenter and returns the contract, which passes
    // through Preconditions.e.
    return Preconditions.checkNotNullFromProvides(instance.provideStudentBatchPresenter(provider));
  }
}
