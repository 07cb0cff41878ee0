/*
 * Dagger factory that supplies CounsellingPresenter. get() draws a CounsellingPresenterImpl from
 * the held provider and routes it through ActivityModule.provideCounsellingPresenter. The class
 * keeps no instance of its own, so sharing across requests follows the provider's scope.
 */
package app.di.factory;

import e.a.a.w.c.counselling.CounsellingPresenter;
import e.a.a.w.c.counselling.CounsellingPresenterImpl;
import e.a.a.w.c.counselling.CounsellingView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ScopedProviderFactory implements Factory<CounsellingPresenter<CounsellingView>> {
  public final ActivityModule module;

  public final Provider<CounsellingPresenterImpl<CounsellingView>> provider;

  public ScopedProviderFactory(ActivityModule module,
      Provider<CounsellingPresenterImpl<CounsellingView>> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static ScopedProviderFactory create(ActivityModule module,
      Provider<CounsellingPresenterImpl<CounsellingView>> provider) {
    return new ScopedProviderFactory(module, provider);
  }

  public static CounsellingPresenter<CounsellingView> provide(ActivityModule module, CounsellingPresenterImpl<CounsellingView> provider) {
    // Throws NullPointerException if the module returns null, because the provision is not
    // declared nullable.
    return Preconditions.checkNotNullFromProvides(module.provideCounsellingPresenter(provider));
  }

  @Override
  public CounsellingPresenter<CounsellingView> get() {
    // Resolves the provider before the module call on every request.
    return provide(module, provider.get());
  }
}
