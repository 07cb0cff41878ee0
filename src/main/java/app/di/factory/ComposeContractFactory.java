/*
 * Dagger factory for the ComposeContract binding. get() asks the held provider for a
 * ComposePresenter and hands it to ActivityModule, whose method picks the object returned. No
 * result is kept, so any caching depends on the provider's scope.
 */
package app.di.factory;

import app.di.createnotifications.recipients.details.ComposeContract;
import app.di.createnotifications.recipients.details.ComposePresenter;
import app.di.createnotifications.recipients.details.ComposeView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ComposeContractFactory implements Factory<ComposeContract<ComposeView>> {
  public final ActivityModule module;

  public final Provider<ComposePresenter<ComposeView>> provider;

  public ComposeContractFactory(ActivityModule module,
      Provider<ComposePresenter<ComposeView>> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static ComposeContractFactory create(ActivityModule module,
      Provider<ComposePresenter<ComposeView>> provider) {
    return new ComposeContractFactory(module, provider);
  }

  public static ComposeContract<ComposeView> provide(ActivityModule module,
      ComposePresenter<ComposeView> provider) {
    // The null check turns a null from the module into an immediate NullPointerException at
    // injection time.
    return Preconditions.checkNotNullFromProvides(module.provideComposePresenter(provider));
  }

  @Override
  public ComposeContract<ComposeView> get() {
    return provide(module, provider.get());
  }
}
