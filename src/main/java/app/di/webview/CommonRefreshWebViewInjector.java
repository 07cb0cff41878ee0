/*
 * Injects CommonRefreshWebViewActivity's presenter: the instance method takes one TokenPresenter
 * from the provider and passes it to the static overload, which writes the field.
 */
package app.di.webview;

import co.valmera.app.ui.common.aboutus.CommonRefreshWebViewActivity;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class CommonRefreshWebViewInjector implements MembersInjector<CommonRefreshWebViewActivity> {
  /**
   * The wildcard accepts a TokenPresenter of any view type.
   */
  private final Provider<TokenPresenter<?>> presenterProvider;

  public CommonRefreshWebViewInjector(Provider<TokenPresenter<?>> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(CommonRefreshWebViewActivity instance) {
    injectMembers(instance, presenterProvider.get());
  }


    /**
     * No null check is made; a caller holding a presenter can set it without a provider.
     */
    public static void injectMembers(CommonRefreshWebViewActivity instance, TokenPresenter<?> presenter) {
        instance.presenter = presenter;
    }

}
