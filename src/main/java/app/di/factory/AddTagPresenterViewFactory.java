/*
 * Supplies an AddTagPresenterView for AddTagMvpView to Dagger. get() pulls an AddTagPresenter from
 * the injected provider and hands it to ActivityModule.provideAddTagPresenterView, and the result
 * is null-checked before it is returned. The module and provider are fixed at construction and
 * shared by every get() call.
 */
package app.di.factory;

import app.ui.freeresources.selecttags.di.AddTagMvpView;
import app.ui.freeresources.selecttags.di.AddTagPresenter;
import app.ui.freeresources.selecttags.di.AddTagPresenterView;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AddTagPresenterViewFactory implements Factory<AddTagPresenterView<AddTagMvpView>> {

  public final ActivityModule module;

  public final Provider<AddTagPresenter<AddTagMvpView>> providerProvider;

  public AddTagPresenterViewFactory(
          ActivityModule module, Provider<AddTagPresenter<AddTagMvpView>> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public AddTagPresenterView<AddTagMvpView> get() {
    return proxyProvideAddTagPresenterView(module, providerProvider.get());
  }

  public static AddTagPresenterViewFactory create(
      ActivityModule module, Provider<AddTagPresenter<AddTagMvpView>> providerProvider) {
    return new AddTagPresenterViewFactory(module, providerProvider);
  }

  public static AddTagPresenterView<AddTagMvpView> proxyProvideAddTagPresenterView(
      ActivityModule instance, AddTagPresenter<AddTagMvpView> provider) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returned null,
    // so a null view is never handed to a consumer.
    return Preconditions.checkNotNullFromProvides(instance.provideAddTagPresenterView(provider));
  }
}
