/*
 * Builds a Cache typed on CacheView by feeding a CachePresenter from the held provider into
 * ActivityModule.cache on each get(). Nothing is memoized, so two calls may yield distinct
 * objects.
 */
package app.di.factory;

import com.example.app.ui.tools.storage.cache.Cache;
import com.example.app.ui.tools.storage.cache.CachePresenter;
import com.example.app.ui.tools.storage.cache.CacheView;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class CacheFactory implements Factory<Cache<CacheView>> {
  public final ActivityModule module;

  public final Provider<CachePresenter<CacheView>> providerProvider;

  public CacheFactory(
      ActivityModule module, Provider<CachePresenter<CacheView>> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public Cache<CacheView> get() {
    return provideCache(module, providerProvider.get());
  }

  public static CacheFactory create(
      ActivityModule module, Provider<CachePresenter<CacheView>> providerProvider) {
    return new CacheFactory(module, providerProvider);
  }

  public static Cache<CacheView> provideCache(
      ActivityModule instance, CachePresenter<CacheView> provider) {
    // Throws NullPointerException if ActivityModule.cache returns null. The static form lets
    // callers apply the binding without creating the factory.
    return Preconditions.checkNotNullFromProvides(
        instance.cache(provider));
  }
}
