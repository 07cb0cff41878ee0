/*
 * Wires a CategoryPresenter<CategoryView> into a CategoryListingActivity. injectMembers resolves
 * the provider on each call and passes the presenter to injectPresenter, which stores it in the
 * activity's presenter field.
 */
package app.videostore.category;

import co.valmera.app.ui.common.videostore.categoryListing.CategoryListingActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CategoryListingInjector implements MembersInjector<CategoryListingActivity> {
  public CategoryListingInjector(final Provider<CategoryPresenter<CategoryView>> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public void injectMembers(final CategoryListingActivity instance) {
    injectPresenter(instance, this.presenterProvider.get());
  }

  public static void injectPresenter(final CategoryListingActivity instance,
      final CategoryPresenter<CategoryView> presenter) {
    // There is no null check, so a null presenter is stored as is.
    instance.presenter = presenter;
  }

  private final Provider<CategoryPresenter<CategoryView>> presenterProvider;
}
