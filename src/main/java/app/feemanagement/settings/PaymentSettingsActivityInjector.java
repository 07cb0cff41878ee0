/*
 * Fills the presenter field of a PaymentSettingsActivity, typed over SessionView, from a provider.
 * injectMembers asks the provider for one presenter on each call and hands it to the static
 * injectPresenter, which can also set a presenter built elsewhere.
 */
package app.feemanagement.settings;

import co.valmera.app.ui.tutor.feemanagement.settings.PaymentSettingsActivity;

import dagger.MembersInjector;

import app.ui.base.SessionView;

import javax.inject.Provider;

public final class PaymentSettingsActivityInjector implements MembersInjector<PaymentSettingsActivity> {
    private final Provider<PaymentSettingsMvpPresenter<SessionView>> presenterProvider;

    public PaymentSettingsActivityInjector(Provider<PaymentSettingsMvpPresenter<SessionView>> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(PaymentSettingsActivity activity) {
        injectPresenter(activity, presenterProvider.get());
    }

    public static void injectPresenter(PaymentSettingsActivity activity, PaymentSettingsMvpPresenter<SessionView> presenter) {
        activity.presenter = presenter;
    }
}
