package e.a.a.w.c.settings;

import co.valmera.app.ui.common.settings.SettingsActivity;

import dagger.MembersInjector;

/**
 * Sets the presenter field directly, so the activity must expose it as a non-private field for
 * this injector to compile.
 */
public final class SettingsActivityMembersInjector implements MembersInjector<SettingsActivity> {
    public static void injectPresenter(SettingsActivity instance, SettingsMvpPresenter<SettingsMvpView> presenter) {
        instance.presenter = presenter;
    }
}
