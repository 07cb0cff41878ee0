/*
 * Dagger factory that supplies DownloadPresenter by passing a DownloadPresenterImpl from its
 * provider into ActivityModule.provideDownloadPresenter. Each request repeats this path.
 */
package app.di.factory;

import app.ui.common.downloads.list.DownloadPresenter;
import app.ui.common.downloads.list.DownloadPresenterImpl;
import app.ui.common.downloads.list.DownloadView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProcessorFactory implements Factory<DownloadPresenter<DownloadView>> {
  public final ActivityModule module;

  public final Provider<DownloadPresenterImpl<DownloadView>> provider;

  public ProcessorFactory(ActivityModule module,
      Provider<DownloadPresenterImpl<DownloadView>> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static ProcessorFactory create(ActivityModule module,
      Provider<DownloadPresenterImpl<DownloadView>> provider) {
    return new ProcessorFactory(module, provider);
  }

  public static DownloadPresenter<DownloadView> provide(ActivityModule module, DownloadPresenterImpl<DownloadView> provider) {
    return Preconditions.checkNotNullFromProvides(module.provideDownloadPresenter(provider));
  }

  @Override
  public DownloadPresenter<DownloadView> get() {
    // The provider is resolved first, so any failure building DownloadPresenterImpl surfaces
    // before the module method runs. A null from the module then raises NullPointerException.
    return provide(module, provider.get());
  }
}
