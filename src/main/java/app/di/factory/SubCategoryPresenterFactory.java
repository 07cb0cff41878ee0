/*
 * Dagger factory that supplies SubCategoryPresenter by routing a SubCategoryPresenterImpl from its
 * provider through ActivityModule.provideSubCategoryPresenter.
 */
package app.di.factory;

import app.ui.categories.subcategory.SubCategoryPresenter;
import app.ui.categories.subcategory.SubCategoryPresenterImpl;
import app.ui.categories.subcategory.SubCategoryView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SubCategoryPresenterFactory implements Factory<SubCategoryPresenter<SubCategoryView>> {
  public final ActivityModule module;

  public final Provider<SubCategoryPresenterImpl<SubCategoryView>> provider;

  public SubCategoryPresenterFactory(
      ActivityModule module, Provider<SubCategoryPresenterImpl<SubCategoryView>> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static SubCategoryPresenterFactory create(ActivityModule module,
      Provider<SubCategoryPresenterImpl<SubCategoryView>> provider) {
    return new SubCategoryPresenterFactory(module, provider);
  }

  public static SubCategoryPresenter<SubCategoryView> provide(
      ActivityModule module, SubCategoryPresenterImpl<SubCategoryView> provider) {
    // The result is checked for null, and a NullPointerException is thrown if the module returns
    // none, so a binding failure shows at injection time.
    return Preconditions.checkNotNullFromProvides(module.provideSubCategoryPresenter(provider));
  }

  @Override
  public SubCategoryPresenter<SubCategoryView> get() {
    // Resolves the provider on every call, so instance reuse follows the provider's scope rather
    // than this factory.
    return provide(module, provider.get());
  }
}
