/*
 * Fills the presenter field of a CaretakerSettingsActivity from a provider. injectMembers asks the
 * provider for one presenter on each call and passes it to the static injectPresenter, which can
 * also be called directly with a presenter already built.
 */
package app.feemanagement.settings.caretaker;

import co.valmera.app.ui.tutor.feemanagement.settings.caretaker.CaretakerSettingsActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CaretakerSettingsActivityInjector implements MembersInjector<CaretakerSettingsActivity> {
    private final Provider<CaretakerSettingsMvpPresenter<CaretakerSettingsView>> presenterProvider;

    public CaretakerSettingsActivityInjector(Provider<CaretakerSettingsMvpPresenter<CaretakerSettingsView>> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(CaretakerSettingsActivity activity) {
        injectPresenter(activity, presenterProvider.get());
    }

    public static void injectPresenter(CaretakerSettingsActivity activity, CaretakerSettingsMvpPresenter<CaretakerSettingsView> presenter) {
        activity.presenter = presenter;
    }
}
