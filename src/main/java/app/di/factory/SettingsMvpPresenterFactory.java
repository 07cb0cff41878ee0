package app.di.factory;

import e.a.a.w.c.settings.SettingsMvpPresenter;
import e.a.a.w.c.settings.SettingsMvpView;
import e.a.a.w.c.settings.SettingsPresenter;
import g.a.b_2;
import g.a.d_2;
import javax.inject.Provider;

/**
 * Binds SettingsMvpPresenter by handing the concrete SettingsPresenter to the ActivityModule.
 */
public final class SettingsMvpPresenterFactory implements b_2<SettingsMvpPresenter<SettingsMvpView>> {
    public final ActivityModule module;
    public final Provider<SettingsPresenter<SettingsMvpView>> provider;

    public SettingsMvpPresenterFactory(ActivityModule module, Provider<SettingsPresenter<SettingsMvpView>> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static SettingsMvpPresenterFactory create(ActivityModule module, Provider<SettingsPresenter<SettingsMvpView>> provider) {
        return new SettingsMvpPresenterFactory(module, provider);
    }

    /**
     * Callers with an existing SettingsPresenter can call this directly. The module's method
     * decides the returned instance.
     */
    public static SettingsMvpPresenter<SettingsMvpView> provideSettingsMvpPresenter(ActivityModule module, SettingsPresenter<SettingsMvpView> presenter) {
        return d_2.e(
                module.provideSettingsMvpPresenter(presenter)
        );
    }

    @Override
    public SettingsMvpPresenter<SettingsMvpView> get() {
        // Each get() fetches the presenter anew from the provider, so its lifetime is set by the
        // provider.
        return provideSettingsMvpPresenter(module, provider.get());
    }
}
