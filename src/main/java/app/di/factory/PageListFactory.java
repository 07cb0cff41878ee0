/*
 * Supplies StudentBatchPresenter for StudentBatchView from a StudentBatchPresenterImpl. get pulls
 * the implementation from the provider, and provide routes it through
 * ActivityModule.provideStudentBatchPresenter, rejecting null.
 */
package app.di.factory;

import app.batches.progress.StudentBatchPresenter;
import app.batches.progress.StudentBatchPresenterImpl;
import app.batches.progress.StudentBatchView;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PageListFactory implements Factory<StudentBatchPresenter<StudentBatchView>> {
  public final ActivityModule module;

  /**
   * It is read only inside get, with one lookup per call.
   */
  public final Provider<StudentBatchPresenterImpl<StudentBatchView>> providerProvider;

  public PageListFactory(ActivityModule module,
      Provider<StudentBatchPresenterImpl<StudentBatchView>> provider) {
    this.module = module;
    this.providerProvider = provider;
  }

  @Override
  public StudentBatchPresenter<StudentBatchView> get() {
    // The provider is called first and the module second, so the module method receives an
    // instance the provider has already built.
    return provide(module, providerProvider.get());
  }

  public static PageListFactory create(ActivityModule module,
      Provider<StudentBatchPresenterImpl<StudentBatchView>> provider) {
    return new PageListFactory(module, provider);
  }

  public static StudentBatchPresenter<StudentBatchView> provide(ActivityModule instance,
      StudentBatchPresenterImpl<StudentBatchView> provider) {
    // A null from the module method becomes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideStudentBatchPresenter(provider));
  }
}
