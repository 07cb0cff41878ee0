/*
 * Supplies the MessagingHelper returned by ServiceModule.provideMessagingHelper, with no other
 * dependency and with a null result rejected.
 */
package app.core.base.di.factory;

import app.util.MessagingHelper;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideMessagingHelperFactory implements Factory<MessagingHelper> {
  public final ServiceModule module;

  public ProvideMessagingHelperFactory(ServiceModule module) {
    this.module = module;
  }

  public static ProvideMessagingHelperFactory create(ServiceModule module) {
    return new ProvideMessagingHelperFactory(module);
  }

  public static MessagingHelper provideOutput(ServiceModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideMessagingHelper());
  }

  @Override
  public MessagingHelper get() {
    // The module is called on every get(), so reuse of one helper depends on the module, not on
    // this factory.
    return provideOutput(module);
  }
}
