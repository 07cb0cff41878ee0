/*
 * Builds a NetworkSingleton from the PreferencesHelper supplied by sessionProvider. get resolves
 * that provider on each call and passes the helper to newInstance. newInstance constructs a new
 * NetworkSingleton every time, and this factory keeps no instance of its own.
 */
package app.network.api2;

import co.valmera.app.data.network.NetworkSingleton;

import app.config.di.PreferencesHelper;

import javax.inject.Provider;

public final class NetworkSingletonFactory implements dagger.internal.Factory<NetworkSingleton> {
  public final Provider<PreferencesHelper> sessionProvider;

  public NetworkSingletonFactory(Provider<PreferencesHelper> sessionProvider) {
    this.sessionProvider = sessionProvider;
  }

  public static NetworkSingletonFactory create(Provider<PreferencesHelper> sessionProvider) {
    return new NetworkSingletonFactory(sessionProvider);
  }

  public static NetworkSingleton newInstance(PreferencesHelper preferencesHelper) {
    return new NetworkSingleton(preferencesHelper);
  }

  @Override
  public NetworkSingleton get() {
    return newInstance(sessionProvider.get());
  }
}
