/*
 * Supplies OnlineCoursesPresenter<OnlineCoursesView> by passing an OnlineCoursesPresenterImpl from
 * the stored provider to ActivityModule.provideOnlineCoursesPresenter. get() does the provider
 * lookup and the module call each time, and the factory itself holds no presenter.
 */
package app.di.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.courses.tab.OnlineCoursesPresenter;
import app.courses.tab.OnlineCoursesPresenterImpl;
import app.courses.tab.OnlineCoursesView;
import javax.inject.Provider;

public final class OnlineCoursesPresenterFactory implements Factory<OnlineCoursesPresenter<OnlineCoursesView>> {
  public final ActivityModule module;

  /**
   * Source of the implementation passed to the module; whoever builds this provider decides
   * whether it returns a shared or a fresh instance.
   */
  public final Provider<OnlineCoursesPresenterImpl<OnlineCoursesView>> providerProvider;

  public OnlineCoursesPresenterFactory(ActivityModule module,
      Provider<OnlineCoursesPresenterImpl<OnlineCoursesView>> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public OnlineCoursesPresenter<OnlineCoursesView> get() {
    return proxyProvideOnlineCoursesPresenter(module, providerProvider.get());
  }

  public static OnlineCoursesPresenterFactory create(ActivityModule module,
      Provider<OnlineCoursesPresenterImpl<OnlineCoursesView>> providerProvider) {
    return new OnlineCoursesPresenterFactory(module, providerProvider);
  }

  public static OnlineCoursesPresenter<OnlineCoursesView> proxyProvideOnlineCoursesPresenter(
      ActivityModule instance, OnlineCoursesPresenterImpl<OnlineCoursesView> presenter) {
    // Throws NullPointerException on a null module result.
    return Preconditions.checkNotNullFromProvides(instance.provideOnlineCoursesPresenter(presenter));
  }
}
