/*
 * Dagger factory for PerformancePresenter. get() obtains a PerformancePresenterImpl from the held
 * provider and passes it to ActivityModule.providePerformancePresenter, returning that method's
 * result after a null check. Nothing is cached here, so repeated get() calls reuse an instance
 * only if the provider or the module does so.
 */
package app.di.factory;

import app.injection.userprofile.support.PerformancePresenter;
import app.injection.userprofile.support.PerformancePresenterImpl;
import app.injection.userprofile.support.PerformanceView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PerformancePresenterFactory implements Factory<PerformancePresenter<PerformanceView>> {
  public final ActivityModule module;

  public final Provider<PerformancePresenterImpl<PerformanceView>> provider;

  public PerformancePresenterFactory(ActivityModule module,
      Provider<PerformancePresenterImpl<PerformanceView>> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static PerformancePresenterFactory create(ActivityModule module,
      Provider<PerformancePresenterImpl<PerformanceView>> provider) {
    return new PerformancePresenterFactory(module, provider);
  }

  public static PerformancePresenter<PerformanceView> provide(ActivityModule module, PerformancePresenterImpl<PerformanceView> provider) {
    // A null return from the module raises NullPointerException here instead of being injected.
    return Preconditions.checkNotNullFromProvides(module.providePerformancePresenter(provider));
  }

  @Override
  public PerformancePresenter<PerformanceView> get() {
    return provide(module, provider.get());
  }
}
