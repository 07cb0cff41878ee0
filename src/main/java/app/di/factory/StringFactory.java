/*
 * Supplies a String from AppModule.providePrefName on every get call, throwing a
 * NullPointerException if that method returns null.
 */
package app.di.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StringFactory implements Factory<String> {
  /**
   * This is the only dependency; no provider is involved because providePrefName is called with no
   * arguments.
   */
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

  public static String provide(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providePrefName());
  }
}
