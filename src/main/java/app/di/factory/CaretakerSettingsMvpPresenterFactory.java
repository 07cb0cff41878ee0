/*
 * Produces a CaretakerSettingsMvpPresenter typed on CaretakerSettingsView. get() asks the stored
 * provider for a CaretakerSettingsPresenter and routes it through
 * ActivityModule.caretakerSettingsMvpPresenter. The result is returned after a non-null check.
 */
package app.di.factory;

import app.feemanagement.settings.caretaker.CaretakerSettingsMvpPresenter;
import app.feemanagement.settings.caretaker.CaretakerSettingsPresenter;
import app.feemanagement.settings.caretaker.CaretakerSettingsView;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class CaretakerSettingsMvpPresenterFactory implements Factory<CaretakerSettingsMvpPresenter<CaretakerSettingsView>> {
  public final ActivityModule module;

  /**
   * Queried once per get() call and never in the constructor, so constructing this factory does
   * not create a presenter.
   */
  public final Provider<CaretakerSettingsPresenter<CaretakerSettingsView>> providerProvider;

  public CaretakerSettingsMvpPresenterFactory(
      ActivityModule module,
      Provider<CaretakerSettingsPresenter<CaretakerSettingsView>> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public CaretakerSettingsMvpPresenter<CaretakerSettingsView> get() {
    return provideLoader(module, providerProvider.get());
  }

  public static CaretakerSettingsMvpPresenterFactory create(
      ActivityModule module,
      Provider<CaretakerSettingsPresenter<CaretakerSettingsView>> providerProvider) {
    return new CaretakerSettingsMvpPresenterFactory(module, providerProvider);
  }

  /**
   * Usable without a factory instance. If the module method yields null, checkNotNullFromProvides
   * raises NullPointerException.
   */
  public static CaretakerSettingsMvpPresenter<CaretakerSettingsView> provideLoader(
      ActivityModule instance, CaretakerSettingsPresenter<CaretakerSettingsView> provider) {
    return Preconditions.checkNotNullFromProvides(
        instance.caretakerSettingsMvpPresenter(provider));
  }
}
