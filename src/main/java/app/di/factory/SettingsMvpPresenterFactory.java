/*
 * Supplies a SettingsMvpPresenter for SettingsMvpView, built by the ActivityModule from a
 * SettingsPresenter. get() pulls a value from its provider on each call and passes it to the
 * static provide method, which null-checks what the module returns.
 */
package app.di.factory;

import e.a.a.w.c.settings.SettingsMvpPresenter;
import e.a.a.w.c.settings.SettingsMvpView;
import e.a.a.w.c.settings.SettingsPresenter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SettingsMvpPresenterFactory implements Factory<SettingsMvpPresenter<SettingsMvpView>> {
    public final ActivityModule module;
    public final Provider<SettingsPresenter<SettingsMvpView>> provider;

    public SettingsMvpPresenterFactory(ActivityModule module, Provider<SettingsPresenter<SettingsMvpView>> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static SettingsMvpPresenterFactory create(ActivityModule module, Provider<SettingsPresenter<SettingsMvpView>> provider) {
        return new SettingsMvpPresenterFactory(module, provider);
    }

    public static SettingsMvpPresenter<SettingsMvpView> provideSettingsMvpPresenter(ActivityModule module, SettingsPresenter<SettingsMvpView> presenter) {
        return Preconditions.checkNotNullFromProvides(
                module.provideSettingsMvpPresenter(presenter)
        );
    }

    @Override
    public SettingsMvpPresenter<SettingsMvpView> get() {
        // If provider.get() throws, the module method is not called, because the presenter is its
        // argument.
        return provideSettingsMvpPresenter(module, provider.get());
    }
}
