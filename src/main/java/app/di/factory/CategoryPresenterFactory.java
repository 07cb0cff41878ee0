/*
 * Binds the videostore CategoryPresenter for CategoryView, which shares its simple name with the
 * chat options presenter but comes from a different package. get() takes a CategoryPresenterImpl
 * from presenterProvider and lets ActivityModule.provideCategoryPresenter return it as the
 * interface type.
 */
package app.di.factory;

import app.videostore.category.CategoryPresenter;
import app.videostore.category.CategoryPresenterImpl;
import app.videostore.category.CategoryView;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class CategoryPresenterFactory implements Factory<CategoryPresenter<CategoryView>> {
  public final ActivityModule module;

  public final Provider<CategoryPresenterImpl<CategoryView>> presenterProvider;

  public CategoryPresenterFactory(
      ActivityModule module,
      Provider<CategoryPresenterImpl<CategoryView>> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public CategoryPresenter<CategoryView> get() {
    return proxyProvideCategoryPresenter(module, presenterProvider.get());
  }

  public static CategoryPresenterFactory create(
      ActivityModule module,
      Provider<CategoryPresenterImpl<CategoryView>> presenterProvider) {
    return new CategoryPresenterFactory(module, presenterProvider);
  }

  public static CategoryPresenter<CategoryView> proxyProvideCategoryPresenter(
      ActivityModule instance, CategoryPresenterImpl<CategoryView> presenter) {
    // A null return from the module method raises a NullPointerException here rather than reaching
    // the injection site.
    return Preconditions.checkNotNullFromProvides(instance.provideCategoryPresenter(presenter));
  }
}
