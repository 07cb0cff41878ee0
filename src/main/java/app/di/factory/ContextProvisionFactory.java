/*
 * Supplies the SchedulerProvider binding by calling ActivityModule.provideSchedulers on each
 * get(), with no presenter input and no caching.
 */
package app.di.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.util.SchedulerProvider;

public final class ContextProvisionFactory implements Factory<SchedulerProvider> {
  public final ActivityModule module;

  public ContextProvisionFactory(ActivityModule module) {
    this.module = module;
  }

  @Override
  public SchedulerProvider get() {
    return proxyProvideSchedulers(module);
  }

  public static ContextProvisionFactory create(ActivityModule module) {
    return new ContextProvisionFactory(module);
  }

  public static SchedulerProvider proxyProvideSchedulers(ActivityModule instance) {
    // A null result throws NullPointerException rather than being injected.
    return Preconditions.checkNotNullFromProvides(instance.provideSchedulers());
  }
}
