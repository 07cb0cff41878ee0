/*
 * Supplies a TokenPresenter with a wildcard type argument. get() pulls a TokenPresenterImpl from
 * the provider, ActivityModule.provideTokenPresenter returns it as the interface type, and a null
 * result is rejected with a NullPointerException.
 */
package app.di.factory;

import app.di.webview.TokenPresenter;
import app.di.webview.TokenPresenterImpl;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class TokenPresenterFactory implements Factory<TokenPresenter<?>> {
  public final ActivityModule module;

  public final Provider<TokenPresenterImpl<?>> providerProvider;

  public TokenPresenterFactory(
      ActivityModule module, Provider<TokenPresenterImpl<?>> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public TokenPresenter<?> get() {
    return proxyProvideTokenPresenter(module, providerProvider.get());
  }

  /**
   * Equivalent to calling the constructor; the provider is stored, not resolved.
   */
  public static TokenPresenterFactory create(
      ActivityModule module, Provider<TokenPresenterImpl<?>> providerProvider) {
    return new TokenPresenterFactory(module, providerProvider);
  }

  public static TokenPresenter<?> proxyProvideTokenPresenter(
      ActivityModule instance, TokenPresenterImpl<?> provider) {
    return Preconditions.checkNotNullFromProvides(instance.provideTokenPresenter(provider));
  }
}
