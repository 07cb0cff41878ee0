/*
 * Builds an EnvironmentManager from an Application. get resolves the Application provider on every
 * call and passes the result to newInstance. newInstance constructs a new EnvironmentManager each
 * time, and this factory keeps no copy of it.
 */
package app.config.model;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DatabaseFactory implements Factory<EnvironmentManager> {
  public final Provider<Application> applicationProvider;

  public DatabaseFactory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  public static DatabaseFactory create(Provider<Application> applicationProvider) {
    return new DatabaseFactory(applicationProvider);
  }

  public static EnvironmentManager newInstance(Application application) {
    return new EnvironmentManager(application);
  }

  @Override
  public EnvironmentManager get() {
    return newInstance(applicationProvider.get());
  }
}
