/*
 * Provides a DownloadableContentView typed on CourseOverviewView. On each get() it reads a
 * CourseOverviewPresenter from the stored provider and applies
 * ActivityModule.downloadableContentView to it. The result is returned after a non-null check, and
 * no instance is kept between calls.
 */
package app.di.factory;

import app.videostore.overview.CourseOverviewPresenter;
import app.videostore.overview.CourseOverviewView;
import app.videostore.overview.DownloadableContentView;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DownloadableContentViewFactory implements Factory<DownloadableContentView<CourseOverviewView>> {
  public final ActivityModule module;

  /**
   * Read lazily inside get(), so a presenter is only created when the view is actually requested.
   */
  public final Provider<CourseOverviewPresenter<CourseOverviewView>> providerProvider;

  public DownloadableContentViewFactory(
      ActivityModule module,
      Provider<CourseOverviewPresenter<CourseOverviewView>> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public DownloadableContentView<CourseOverviewView> get() {
    return provideMapper(module, providerProvider.get());
  }

  public static DownloadableContentViewFactory create(
      ActivityModule module,
      Provider<CourseOverviewPresenter<CourseOverviewView>> providerProvider) {
    return new DownloadableContentViewFactory(module, providerProvider);
  }

  public static DownloadableContentView<CourseOverviewView> provideMapper(
      ActivityModule instance, CourseOverviewPresenter<CourseOverviewView> provider) {
    // A null from the module method surfaces here as a NullPointerException.
    return Preconditions.checkNotNullFromProvides(
        instance.downloadableContentView(provider));
  }
}
