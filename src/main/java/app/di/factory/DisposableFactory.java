/*
 * Each get call runs ServiceModule.provideCompositeDisposable, which builds a new
 * CompositeDisposable, so every injection gets its own container.
 */
package app.di.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the CompositeDisposable instance from ServiceModule.
 */
public final class DisposableFactory implements Factory<io.reactivex.disposables.CompositeDisposable> {
  public final ServiceModule module;

  public DisposableFactory(ServiceModule module) {
    this.module = module;
  }

  @Override
  public io.reactivex.disposables.CompositeDisposable get() {
    return provide(module);
  }

  public static DisposableFactory create(ServiceModule module) {
    return new DisposableFactory(module);
  }

  public static io.reactivex.disposables.CompositeDisposable provide(ServiceModule instance) {
    // The null check throws if the module method returns null; the shown ServiceModule method
    // returns a fresh object.
    return Preconditions.checkNotNullFromProvides(instance.provideCompositeDisposable());
  }
}
