/*
 * Sets CommonWebViewActivity's presenter: injectMembers(instance) resolves one TokenPresenter and
 * hands it to the static overload, which assigns the field.
 */
package app.di.webview;

import co.valmera.app.ui.common.aboutus.CommonWebViewActivity;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class CommonWebViewInjector implements MembersInjector<CommonWebViewActivity> {
  private final Provider<TokenPresenter<?>> presenterProvider;

  public CommonWebViewInjector(Provider<TokenPresenter<?>> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(CommonWebViewActivity instance) {
    injectMembers(instance, presenterProvider.get());
  }


    /**
     * Writes the presenter as given, so a caller can set it directly without a provider.
     */
    public static void injectMembers(CommonWebViewActivity instance, TokenPresenter<?> presenter) {
        instance.presenter = presenter;
    }

}
