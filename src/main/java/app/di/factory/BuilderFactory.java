/*
 * Yields an InfoFieldPresenter typed on InfoFieldListener. Each get() reads an
 * InfoFieldPresenterImpl from the held provider and passes it through
 * ActivityModule.infoFieldPresenter. No result is stored here, so whether an instance is reused
 * depends on the upstream provider.
 */
package app.di.factory;

import app.editprofile.di.InfoFieldListener;
import com.example.app.ui.common.infofield.InfoFieldPresenter;
import com.example.app.ui.common.infofield.InfoFieldPresenterImpl;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class BuilderFactory implements Factory<InfoFieldPresenter<InfoFieldListener>> {
  public final ActivityModule module;

  public final Provider<InfoFieldPresenterImpl<InfoFieldListener>> providerProvider;

  public BuilderFactory(
      ActivityModule module,
      Provider<InfoFieldPresenterImpl<InfoFieldListener>> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public InfoFieldPresenter<InfoFieldListener> get() {
    // The provider is read here rather than in the constructor, so the implementation is built
    // only when a presenter is requested.
    return provideBuilder(module, providerProvider.get());
  }

  public static BuilderFactory create(
      ActivityModule module,
      Provider<InfoFieldPresenterImpl<InfoFieldListener>> providerProvider) {
    return new BuilderFactory(module, providerProvider);
  }

  public static InfoFieldPresenter<InfoFieldListener> provideBuilder(
      ActivityModule instance, InfoFieldPresenterImpl<InfoFieldListener> provider) {
    // If the module method returns null, checkNotNullFromProvides throws NullPointerException
    // instead of handing null to the caller.
    return Preconditions.checkNotNullFromProvides(
        instance.infoFieldPresenter(provider));
  }
}
