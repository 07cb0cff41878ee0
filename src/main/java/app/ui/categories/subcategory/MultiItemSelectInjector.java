/*
 * Injects a SubCategoryPresenter<SubCategoryView> into a MultiItemSelectActivity. Each
 * injectMembers call takes one presenter from the provider and writes it to the activity's
 * presenter field through the static injectPresenter.
 */
package app.ui.categories.subcategory;

import co.valmera.app.ui.common.videostore.editCourse.subcategorySelection.MultiItemSelectActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MultiItemSelectInjector implements MembersInjector<MultiItemSelectActivity> {
  public MultiItemSelectInjector(
      final Provider<SubCategoryPresenter<SubCategoryView>> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public void injectMembers(final MultiItemSelectActivity instance) {
    injectPresenter(instance, this.presenterProvider.get());
  }

  public static void injectPresenter(
      final MultiItemSelectActivity instance, final SubCategoryPresenter<SubCategoryView> presenter) {
    instance.presenter = presenter;
  }

  private final Provider<SubCategoryPresenter<SubCategoryView>> presenterProvider;
}
