/*
 * Supplies a String binding taken from AppModule.provideAppPrefName on every get().
 */
package app.di.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NameProvisionFactory implements Factory<String> {
    public final AppModule module;

    public NameProvisionFactory(AppModule module) {
        this.module = module;
    }

    @Override
    public String get() {
        return proxyProvideSharedPrefName(module);
    }

    public static NameProvisionFactory create(AppModule module) {
        return new NameProvisionFactory(module);
    }

    public static String proxyProvideSharedPrefName(AppModule instance) {
        // Uses the plain null check, so a null name still throws NullPointerException, but without
        // the provides-method message used elsewhere.
        return Preconditions.checkNotNull(instance.provideAppPrefName());
    }
}
