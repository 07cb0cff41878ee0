package app.core.base.di.factory;

import g.a.b_2;
import g.a.d_2;
import i.e.a0.a;

/**
 * Factory for the type named a in i.e.a0, supplied by the module with no inputs.
 */
public final class ProvideCompositeDisposableFactory implements b_2<a> {
  public final ServiceModule module;

  public ProvideCompositeDisposableFactory(ServiceModule module) {
    this.module = module;
  }

  public static ProvideCompositeDisposableFactory create(ServiceModule module) {
    return new ProvideCompositeDisposableFactory(module);
  }

  /**
   * Every call goes to the module method, so reuse depends on that method.
   */
  public static a provideOutput(ServiceModule instance) {
    return d_2.e(instance.provideCompositeDisposable());
  }

  @Override
  public a get() {
    return provideOutput(module);
  }
}
