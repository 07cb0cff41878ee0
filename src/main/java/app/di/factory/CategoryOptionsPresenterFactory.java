/*
 * Binds the chat options CategoryPresenter for CategoryView. get() resolves a
 * CategoryPresenterImpl from the provider, passes it to
 * ActivityModule.provideCategoryOptionsPresenter, and returns the module's result after a null
 * check. The static create and proxy methods let callers build the factory or run the provision
 * step without holding an instance.
 */
package app.di.factory;

import app.chat.options.CategoryPresenter;
import app.chat.options.CategoryPresenterImpl;
import app.chat.options.CategoryView;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class CategoryOptionsPresenterFactory  implements Factory<CategoryPresenter<CategoryView>> {
  public final ActivityModule module;

  public final Provider<CategoryPresenterImpl<CategoryView>> providerProvider;

  public CategoryOptionsPresenterFactory(
      ActivityModule module, Provider<CategoryPresenterImpl<CategoryView>> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public CategoryPresenter<CategoryView> get() {
    // The provider is queried on every call, so whether the presenter is shared depends on that
    // provider's scope.
    return proxyProvideCategoryOptionsPresenter(module, providerProvider.get());
  }

  public static CategoryOptionsPresenterFactory create(
      ActivityModule module, Provider<CategoryPresenterImpl<CategoryView>> providerProvider) {
    return new CategoryOptionsPresenterFactory(module, providerProvider);
  }

  public static CategoryPresenter<CategoryView> proxyProvideCategoryOptionsPresenter(
      ActivityModule instance, CategoryPresenterImpl<CategoryView> provider) {
    return Preconditions.checkNotNullFromProvides(instance.provideCategoryOptionsPresenter(provider));
  }
}
