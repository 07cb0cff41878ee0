/*
 * Produces SignUpsMvpPresenter for SignUpsMvpView. get draws a SignUpsPresenter from the provider,
 * and provide sends it through ActivityModule.provideSignUpsPresenter and then null-checks the
 * result.
 */
package app.di.factory;

import app.tutor.signups.mvp.SignUpsMvpPresenter;
import app.tutor.signups.mvp.SignUpsMvpView;
import app.tutor.signups.mvp.SignUpsPresenter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ResultFactory implements Factory<SignUpsMvpPresenter<SignUpsMvpView>> {
  public final ActivityModule module;

  public final Provider<SignUpsPresenter<SignUpsMvpView>> providerProvider;

  public ResultFactory(ActivityModule module,
      Provider<SignUpsPresenter<SignUpsMvpView>> provider) {
    this.module = module;
    this.providerProvider = provider;
  }

  @Override
  public SignUpsMvpPresenter<SignUpsMvpView> get() {
    // Each call repeats the provider lookup and the module call; nothing is stored between calls.
    return provide(module, providerProvider.get());
  }

  public static ResultFactory create(ActivityModule module,
      Provider<SignUpsPresenter<SignUpsMvpView>> provider) {
    return new ResultFactory(module, provider);
  }

  public static SignUpsMvpPresenter<SignUpsMvpView> provide(ActivityModule instance,
      SignUpsPresenter<SignUpsMvpView> provider) {
    // Throws a NullPointerException if provideSignUpsPresenter returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideSignUpsPresenter(provider));
  }
}
