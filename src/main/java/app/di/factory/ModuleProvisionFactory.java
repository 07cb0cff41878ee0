/*
 * Supplies the UxCamAnalytics binding by calling AppModule.provideCrashReporter on each get(),
 * with no inputs and no caching.
 */
package app.di.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.analytics.uxcam.UxCamAnalytics;

public final class ModuleProvisionFactory implements Factory<UxCamAnalytics> {
    public final AppModule module;

    public ModuleProvisionFactory(AppModule module) {
        this.module = module;
    }

    @Override
    public UxCamAnalytics get() {
        return proxyProvideCrashReporter(module);
    }

    public static ModuleProvisionFactory create(AppModule module) {
        return new ModuleProvisionFactory(module);
    }

    public static UxCamAnalytics proxyProvideCrashReporter(AppModule instance) {
        // A null result throws NullPointerException instead of being injected.
        return Preconditions.checkNotNullFromProvides(instance.provideCrashReporter());
    }
}
