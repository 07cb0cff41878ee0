/*
 * Supplies an OfflineCourseStore from the application module. get() obtains a ContentRepository
 * from dataStoreProvider, passes it to AppModule.provideLocalStore, and returns the result once it
 * is checked to be non-null.
 */
package app.di.factory;

import app.content.dao.ContentRepository;
import app.content.dao.OfflineCourseStore;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class OfflineCourseStoreFactory implements Factory<OfflineCourseStore> {
  public final AppModule module;

  public final Provider<ContentRepository> dataStoreProvider;

  public OfflineCourseStoreFactory(
      AppModule module, Provider<ContentRepository> dataStoreProvider) {
    this.module = module;
    this.dataStoreProvider = dataStoreProvider;
  }

  @Override
  public OfflineCourseStore get() {
    return proxyProvideLocalStore(module, dataStoreProvider.get());
  }

  public static OfflineCourseStoreFactory create(
      AppModule module, Provider<ContentRepository> dataStoreProvider) {
    return new OfflineCourseStoreFactory(module, dataStoreProvider);
  }

  /**
   * Unlike the factories that take an ActivityModule, this one calls into AppModule, so the store
   * is built by the application-level module.
   */
  public static OfflineCourseStore proxyProvideLocalStore(
      AppModule instance, ContentRepository dataStore) {
    return Preconditions.checkNotNullFromProvides(instance.provideLocalStore(dataStore));
  }
}
