/*
 * Builds the ParentContactsMvpPresenter<ParentContactsMvpView> binding from a
 * ParentContactsPresenter. get() asks the provider for the presenter, passes it to
 * ActivityModule.provideParentContactsMvpPresenter and returns the null-checked result. Nothing is
 * remembered between calls.
 */
package app.di.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.injection.userprofile.editparent.ParentContactsMvpPresenter;
import app.injection.userprofile.editparent.ParentContactsMvpView;
import app.injection.userprofile.editparent.ParentContactsPresenter;
import javax.inject.Provider;

public final class ParentContactsPresenterFactory implements Factory<ParentContactsMvpPresenter<ParentContactsMvpView>> {
  public final ActivityModule module;

  public final Provider<ParentContactsPresenter<ParentContactsMvpView>> providerProvider;

  public ParentContactsPresenterFactory(ActivityModule module,
      Provider<ParentContactsPresenter<ParentContactsMvpView>> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public ParentContactsMvpPresenter<ParentContactsMvpView> get() {
    // The provider runs first, so any exception it throws propagates before the module method is
    // reached.
    return proxyProvideParentContactsMvpPresenter(module, providerProvider.get());
  }

  public static ParentContactsPresenterFactory create(ActivityModule module,
      Provider<ParentContactsPresenter<ParentContactsMvpView>> providerProvider) {
    // Static equivalent of the constructor; the arguments are stored unchecked.
    return new ParentContactsPresenterFactory(module, providerProvider);
  }

  public static ParentContactsMvpPresenter<ParentContactsMvpView> proxyProvideParentContactsMvpPresenter(
      ActivityModule instance, ParentContactsPresenter<ParentContactsMvpView> presenter) {
    // A null from the module raises NullPointerException, so injection fails at this binding.
    return Preconditions.checkNotNullFromProvides(instance.provideParentContactsMvpPresenter(presenter));
  }
}
