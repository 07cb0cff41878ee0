/*
 * Gives callers a SignupPresenter for SignupView by taking a SignupPresenterImpl from the provider
 * and running ActivityModule.provideSignupPresenter on it. provide adds a non-null check on the
 * result.
 */
package app.di.factory;

import app.ui.signup.country.SignupPresenter;
import app.ui.signup.country.SignupPresenterImpl;
import app.ui.signup.country.SignupView;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class RepositoryFactory implements Factory<SignupPresenter<SignupView>> {
  public final ActivityModule module;

  /**
   * This is the source of the concrete presenter, looked up lazily inside get.
   */
  public final Provider<SignupPresenterImpl<SignupView>> providerProvider;

  public RepositoryFactory(ActivityModule module,
      Provider<SignupPresenterImpl<SignupView>> provider) {
    this.module = module;
    this.providerProvider = provider;
  }

  @Override
  public SignupPresenter<SignupView> get() {
    return provide(module, providerProvider.get());
  }

  public static RepositoryFactory create(ActivityModule module,
      Provider<SignupPresenterImpl<SignupView>> provider) {
    return new RepositoryFactory(module, provider);
  }

  public static SignupPresenter<SignupView> provide(ActivityModule instance,
      SignupPresenterImpl<SignupView> provider) {
    // A null return from the module method throws a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideSignupPresenter(provider));
  }
}
