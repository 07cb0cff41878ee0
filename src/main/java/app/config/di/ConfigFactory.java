/*
 * Builds an AppPreferences from a Context and two strings, each taken from its own Provider.
 * Callers can wrap the providers with create and call get, or call newInstance directly with ready
 * values. Each get resolves all three providers and constructs a new AppPreferences, and this
 * class keeps no instance between calls.
 */
package app.config.di;

import android.content.Context;

import javax.inject.Provider;

public final class ConfigFactory implements dagger.internal.Factory<AppPreferences> {
  public final Provider<Context> contextProvider;

  public final Provider<String> keyProvider;

  public final Provider<String> valueProvider;

  public ConfigFactory(Provider<Context> contextProvider, Provider<String> keyProvider,
      Provider<String> valueProvider) {
    this.contextProvider = contextProvider;
    this.keyProvider = keyProvider;
    this.valueProvider = valueProvider;
  }

  public static ConfigFactory create(Provider<Context> contextProvider,
      Provider<String> keyProvider, Provider<String> valueProvider) {
    return new ConfigFactory(contextProvider, keyProvider, valueProvider);
  }

  public static AppPreferences newInstance(Context context, String key, String value) {
    return new AppPreferences(context, key, value);
  }

  @Override
  public AppPreferences get() {
    return newInstance(contextProvider.get(), keyProvider.get(), valueProvider.get());
  }
}
