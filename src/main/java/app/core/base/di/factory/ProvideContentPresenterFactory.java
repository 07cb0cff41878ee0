/*
 * Produces ContentPresenter<ContentListView> by obtaining a ContentListPresenter from its provider
 * and passing it to ServiceModule.provideContentPresenter. The module decides how the list
 * presenter becomes the returned presenter.
 */
package app.core.base.di.factory;

import app.course.content.ContentListPresenter;
import app.course.content.ContentListView;
import app.course.content.ContentPresenter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvideContentPresenterFactory implements Factory<ContentPresenter<ContentListView>> {
  public final ServiceModule module;

  /**
   * Its get() runs lazily, only when this factory's own get() is invoked, not at construction.
   */
  public final Provider<ContentListPresenter<ContentListView>> providerProvider;

  public ProvideContentPresenterFactory(ServiceModule module,
      Provider<ContentListPresenter<ContentListView>> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  public static ProvideContentPresenterFactory create(ServiceModule module,
      Provider<ContentListPresenter<ContentListView>> providerProvider) {
    return new ProvideContentPresenterFactory(module, providerProvider);
  }

  public static ContentPresenter<ContentListView> provideOutput(ServiceModule instance,
      ContentListPresenter<ContentListView> provider) {
    return Preconditions.checkNotNullFromProvides(instance.provideContentPresenter(provider));
  }

  @Override
  public ContentPresenter<ContentListView> get() {
    // The order is fixed: the dependency is fetched first, then the module method runs on it, then
    // the result is null-checked.
    return provideOutput(module, providerProvider.get());
  }
}
