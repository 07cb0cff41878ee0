/*
 * Produces a DownloadPresenter typed on DownloadState by fetching a DownloadStore from the
 * provider and passing it to ActivityModule.provideDownloadPresenter. provide checks that method's
 * result for null.
 */
package app.di.factory;

import app.coupon.injection.history.DownloadPresenter;
import app.coupon.injection.history.DownloadState;
import app.coupon.injection.history.DownloadStore;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ParserFactory implements Factory<DownloadPresenter<DownloadState>> {
  public final ActivityModule module;

  /**
   * This holds a DownloadStore source, not a presenter; the module method receives that store and
   * returns the DownloadPresenter.
   */
  public final Provider<DownloadStore<DownloadState>> providerProvider;

  public ParserFactory(ActivityModule module,
      Provider<DownloadStore<DownloadState>> provider) {
    this.module = module;
    this.providerProvider = provider;
  }

  @Override
  public DownloadPresenter<DownloadState> get() {
    return provide(module, providerProvider.get());
  }

  public static DownloadPresenter<DownloadState> provide(ActivityModule instance,
      DownloadStore<DownloadState> provider) {
    return Preconditions.checkNotNullFromProvides(instance.provideDownloadPresenter(provider));
  }

  public static ParserFactory create(ActivityModule module,
      Provider<DownloadStore<DownloadState>> provider) {
    // Wraps the constructor without checking its arguments.
    return new ParserFactory(module, provider);
  }
}
