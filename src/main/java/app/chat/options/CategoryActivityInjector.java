/*
 * Sets the CategoryPresenter field on a CategoryActivity. injectMembers always throws
 * UnsupportedOperationException, so use the static injectPresenter instead.
 */
package app.chat.options;

import co.valmera.app.ui.common.chatV2.options.CategoryActivity;

import dagger.MembersInjector;

public final class CategoryActivityInjector implements MembersInjector<CategoryActivity> {
  @Override
  public void injectMembers(CategoryActivity instance) {
    throw new UnsupportedOperationException();
  }

  public static void injectPresenter(CategoryActivity instance,
      CategoryPresenter<CategoryView> presenter) {
    instance.presenter = presenter;
  }
}
