/*
 * Supplies a SchedulerProvider from the AppModule's provideFeatureFlags method, which takes no
 * arguments, so this factory needs no provider field. Each get() calls the module again and throws
 * NullPointerException if it returns null.
 */
package app.di.factory;

import app.util.SchedulerProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SchedulerProviderFactory implements Factory<SchedulerProvider> {
    public final AppModule module;

    public SchedulerProviderFactory(AppModule module) {
        this.module = module;
    }

    public static SchedulerProviderFactory create(AppModule module) {
        return new SchedulerProviderFactory(module);
    }

    public static SchedulerProvider provideSchedulerProvider(AppModule module) {
        return Preconditions.checkNotNull(
                module.provideFeatureFlags()
        );
    }

    @Override
    public SchedulerProvider get() {
        return provideSchedulerProvider(module);
    }
}
