/*
 * Supplies a SchedulerProvider straight from ServiceModule.provideAppCache, with no upstream
 * provider; each get() calls that module method again.
 */
package app.di.factory;

import app.util.SchedulerProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ServiceSchedulerProviderFactory implements Factory<SchedulerProvider> {
  public final ServiceModule module;

  public ServiceSchedulerProviderFactory(ServiceModule module) {
    this.module = module;
  }

  @Override
  public SchedulerProvider get() {
    return provideConfig(module);
  }

  public static ServiceSchedulerProviderFactory create(ServiceModule module) {
    return new ServiceSchedulerProviderFactory(module);
  }

  public static SchedulerProvider provideConfig(ServiceModule instance) {
    // Throws NullPointerException if provideAppCache returns null.
    return Preconditions.checkNotNullFromProvides(
        instance.provideAppCache());
  }
}
