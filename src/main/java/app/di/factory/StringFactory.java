package app.di.factory;

import g.a.b_2;
import g.a.d_2;

/**
 * Supplies the preference name string from AppModule.
 */
public final class StringFactory implements b_2<String> {
  public final AppModule module;

  public StringFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return provide(module);
  }

  public static StringFactory create(AppModule module) {
    return new StringFactory(module);
  }

  /**
   * No inputs beyond the module, so every call gives whatever providePrefName returns.
   */
  public static String provide(AppModule instance) {
    return d_2.e(instance.providePrefName());
  }
}
