/*
 * Hands out the CompositeDisposable returned by ServiceModule.provideCompositeDisposable and
 * rejects a null result. It has no dependency besides the module.
 */
package app.core.base.di.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.reactivex.disposables.CompositeDisposable;

public final class ProvideCompositeDisposableFactory implements Factory<CompositeDisposable> {
  public final ServiceModule module;

  public ProvideCompositeDisposableFactory(ServiceModule module) {
    this.module = module;
  }

  public static ProvideCompositeDisposableFactory create(ServiceModule module) {
    return new ProvideCompositeDisposableFactory(module);
  }

  public static CompositeDisposable provideOutput(ServiceModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideCompositeDisposable());
  }

  @Override
  public CompositeDisposable get() {
    // Each call goes back to the module, so whether one disposable is reused across calls is
    // decided by the module method, not by this factory.
    return provideOutput(module);
  }
}
