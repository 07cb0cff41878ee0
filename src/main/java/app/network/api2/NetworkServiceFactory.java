/*
 * Builds an ApiServiceImpl around a NetworkSingleton. get takes the NetworkSingleton from its
 * provider on each call and passes it to newInstance. Every call constructs a new ApiServiceImpl,
 * and this factory keeps no instance of its own.
 */
package app.network.api2;

import co.valmera.app.data.network.NetworkSingleton;

import javax.inject.Provider;

public final class NetworkServiceFactory implements dagger.internal.Factory<ApiServiceImpl> {
  public final Provider<NetworkSingleton> networkSingletonProvider;

  public NetworkServiceFactory(Provider<NetworkSingleton> networkSingletonProvider) {
    this.networkSingletonProvider = networkSingletonProvider;
  }

  public static NetworkServiceFactory create(Provider<NetworkSingleton> networkSingletonProvider) {
    return new NetworkServiceFactory(networkSingletonProvider);
  }

  public static ApiServiceImpl newInstance(NetworkSingleton networkSingleton) {
    return new ApiServiceImpl(networkSingleton);
  }

  @Override
  public ApiServiceImpl get() {
    return newInstance(networkSingletonProvider.get());
  }
}
