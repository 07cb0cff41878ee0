/*
 * Binds SelectMvpPresenter for SelectMvpView. get() resolves a SelectPresenter from the provider
 * and passes it to ActivityModule.provideSelectMvpPresenter, whose result is returned after a null
 * check that throws a NullPointerException on null.
 */
package app.di.factory;

import app.ui.tutor.selectitem.SelectMvpPresenter;
import app.ui.tutor.selectitem.SelectMvpView;
import app.ui.tutor.selectitem.SelectPresenter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SelectMvpPresenterFactory implements Factory<SelectMvpPresenter<SelectMvpView>> {
  public final ActivityModule module;

  public final Provider<SelectPresenter<SelectMvpView>> providerProvider;

  public SelectMvpPresenterFactory(
      ActivityModule module, Provider<SelectPresenter<SelectMvpView>> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public SelectMvpPresenter<SelectMvpView> get() {
    // The provider is queried on each call, and the factory keeps no instance between calls.
    return proxyProvideSelectMvpPresenter(module, providerProvider.get());
  }

  public static SelectMvpPresenterFactory create(
      ActivityModule module, Provider<SelectPresenter<SelectMvpView>> providerProvider) {
    return new SelectMvpPresenterFactory(module, providerProvider);
  }

  public static SelectMvpPresenter<SelectMvpView> proxyProvideSelectMvpPresenter(
      ActivityModule instance, SelectPresenter<SelectMvpView> provider) {
    return Preconditions.checkNotNullFromProvides(instance.provideSelectMvpPresenter(provider));
  }
}
