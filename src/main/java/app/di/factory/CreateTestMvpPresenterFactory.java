/*
 * Binds CreateTestMvpPresenter for CreateTestMvpView. get() resolves a CreateTestPresenter through
 * the provider, and ActivityModule.provideCreateTestMvpPresenter returns it as the interface type,
 * which is null-checked before it leaves the factory. The module and provider are stored once and
 * reused on each call.
 */
package app.di.factory;

import app.ui.tutor.createtest.di.CreateTestMvpPresenter;
import app.ui.tutor.createtest.di.CreateTestMvpView;
import app.ui.tutor.createtest.di.CreateTestPresenter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class CreateTestMvpPresenterFactory implements Factory<CreateTestMvpPresenter<CreateTestMvpView>> {

  public final ActivityModule module;

  public final Provider<CreateTestPresenter<CreateTestMvpView>> providerProvider;

  public CreateTestMvpPresenterFactory(
          ActivityModule module, Provider<CreateTestPresenter<CreateTestMvpView>> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public CreateTestMvpPresenter<CreateTestMvpView> get() {
    return proxyProvideCreateTestMvpPresenter(module, providerProvider.get());
  }

  public static CreateTestMvpPresenterFactory create(
      ActivityModule module, Provider<CreateTestPresenter<CreateTestMvpView>> providerProvider) {
    return new CreateTestMvpPresenterFactory(module, providerProvider);
  }

  public static CreateTestMvpPresenter<CreateTestMvpView> proxyProvideCreateTestMvpPresenter(
      ActivityModule instance, CreateTestPresenter<CreateTestMvpView> provider) {
    // This method is static, so the provision step can run with a presenter already in hand,
    // bypassing the provider; the same null check applies there.
    return Preconditions.checkNotNullFromProvides(instance.provideCreateTestMvpPresenter(provider));
  }
}
