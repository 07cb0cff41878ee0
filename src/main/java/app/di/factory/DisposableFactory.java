package app.di.factory;

import g.a.b_2;
import g.a.d_2;

/**
 * Supplies the i.e.a0.a instance from ServiceModule.
 */
public final class DisposableFactory implements b_2<i.e.a0.a> {
  public final ServiceModule module;

  public DisposableFactory(ServiceModule module) {
    this.module = module;
  }

  @Override
  public i.e.a0.a get() {
    return provide(module);
  }

  public static DisposableFactory create(ServiceModule module) {
    return new DisposableFactory(module);
  }

  /**
   * ServiceModule builds a new instance on every call, so each get returns a distinct object.
   */
  public static i.e.a0.a provide(ServiceModule instance) {
    return d_2.e(instance.provideCompositeDisposable());
  }
}
