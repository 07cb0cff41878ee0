/*
 * Supplies a PreferencesHelper, which the AppModule's provideCacheStore method builds from
 * AppPreferences delivered by a provider. get() resolves the preferences each time it runs and
 * does not keep the helper it returns.
 */
package app.di.factory;

import app.config.di.AppPreferences;
import app.config.di.PreferencesHelper;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PreferencesHelperFactory implements Factory<PreferencesHelper> {
    public final AppModule module;
    public final Provider<AppPreferences> provider;

    public PreferencesHelperFactory(AppModule module, Provider<AppPreferences> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static PreferencesHelperFactory create(AppModule module, Provider<AppPreferences> provider) {
        return new PreferencesHelperFactory(module, provider);
    }

    /**
     * Uses plain checkNotNull, so a null from the module throws NullPointerException.
     */
    public static PreferencesHelper providePreferencesHelper(AppModule module, AppPreferences prefs) {
        return Preconditions.checkNotNull(
                module.provideCacheStore(prefs)
        );
    }

    @Override
    public PreferencesHelper get() {
        return providePreferencesHelper(module, provider.get());
    }
}
