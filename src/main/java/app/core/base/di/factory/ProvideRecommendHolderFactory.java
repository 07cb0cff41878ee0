/*
 * Builds PresenterProvider<CourseListBinder> from a RemoteConfigHolder<CourseListBinder>. get()
 * takes the holder from its provider, passes it to ServiceModule.provideRecommendHolder, and
 * returns the non-null result.
 */
package app.core.base.di.factory;

import e.a.a.w.c.recommend.CourseListBinder;
import e.a.a.w.c.recommend.PresenterProvider;
import e.a.a.w.c.recommend.RemoteConfigHolder;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvideRecommendHolderFactory implements Factory<PresenterProvider<CourseListBinder>> {
  public final ServiceModule module;

  /**
   * This input and the produced type share the CourseListBinder type argument.
   */
  public final Provider<RemoteConfigHolder<CourseListBinder>> providerProvider;

  public ProvideRecommendHolderFactory(ServiceModule module,
      Provider<RemoteConfigHolder<CourseListBinder>> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  public static ProvideRecommendHolderFactory create(ServiceModule module,
      Provider<RemoteConfigHolder<CourseListBinder>> providerProvider) {
    return new ProvideRecommendHolderFactory(module, providerProvider);
  }

  public static PresenterProvider<CourseListBinder> provideOutput(ServiceModule instance,
      RemoteConfigHolder<CourseListBinder> provider) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideRecommendHolder(provider));
  }

  @Override
  public PresenterProvider<CourseListBinder> get() {
    // The provider is asked once per call.
    return provideOutput(module, providerProvider.get());
  }
}
