package app.di.factory;

import app.util.SchedulerProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Service-level factory with no dependencies of its own; each get() asks the module again.
 */
public final class ConfigFactory2 implements Factory<SchedulerProvider> {
  public final ServiceModule module;

  public ConfigFactory2(ServiceModule module) {
    this.module = module;
  }

  @Override
  public SchedulerProvider get() {
    return provideConfig(module);
  }

  public static ConfigFactory2 create(ServiceModule module) {
    return new ConfigFactory2(module);
  }

  /**
   * The module method named provideAppCache supplies a SchedulerProvider here.
   */
  public static SchedulerProvider provideConfig(ServiceModule instance) {
    return Preconditions.checkNotNullFromProvides(
        instance.provideAppCache());
  }
}
