/*
 * Supplies an InstituteStore typed to InstituteState. get() resolves an InstituteStoreImpl from
 * the provider and passes it to ActivityModule.provideInstituteStore, returning the module's
 * result once it is checked to be non-null.
 */
package app.di.factory;

import app.ui.student.cms.institute.InstituteState;
import app.ui.student.cms.institute.InstituteStore;
import app.ui.student.cms.institute.InstituteStoreImpl;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class InstituteStoreFactory implements Factory<InstituteStore<InstituteState>> {
  public final ActivityModule module;

  /**
   * Both the provider and the returned store carry InstituteState as their type argument, so the
   * module method receives and returns a store for the same state type.
   */
  public final Provider<InstituteStoreImpl<InstituteState>> providerProvider;

  public InstituteStoreFactory(
      ActivityModule module, Provider<InstituteStoreImpl<InstituteState>> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public InstituteStore<InstituteState> get() {
    return proxyProvideInstituteStore(module, providerProvider.get());
  }

  public static InstituteStoreFactory create(
      ActivityModule module, Provider<InstituteStoreImpl<InstituteState>> providerProvider) {
    return new InstituteStoreFactory(module, providerProvider);
  }

  public static InstituteStore<InstituteState> proxyProvideInstituteStore(
      ActivityModule instance, InstituteStoreImpl<InstituteState> provider) {
    return Preconditions.checkNotNullFromProvides(instance.provideInstituteStore(provider));
  }
}
