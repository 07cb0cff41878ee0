/*
 * Puts a presenter into the presenter field of a SettingsActivity. injectMembers calls the
 * Provider once for each call and passes the result to the static injectPresenter, which does the
 * assignment and nothing else.
 */
package e.a.a.w.c.settings;

import co.valmera.app.ui.common.settings.SettingsActivity;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class SettingsActivityMembersInjector implements MembersInjector<SettingsActivity> {
    private final Provider<SettingsMvpPresenter<SettingsMvpView>> presenterProvider;

    public SettingsActivityMembersInjector(Provider<SettingsMvpPresenter<SettingsMvpView>> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(SettingsActivity instance) {
        injectPresenter(instance, presenterProvider.get());
    }

    public static void injectPresenter(SettingsActivity instance, SettingsMvpPresenter<SettingsMvpView> presenter) {
        instance.presenter = presenter;
    }
}
