package app.di.factory;

import app.videostore.overview.CourseOverviewPresenter;
import app.videostore.overview.CourseOverviewView;
import app.videostore.overview.DownloadableContentView;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Exposes DownloadableContentView typed on CourseOverviewView, built from a
 * CourseOverviewPresenter. Every get() pulls a fresh value from the provider, subject to its
 * scope.
 */
public final class MapperFactory2 implements Factory<DownloadableContentView<CourseOverviewView>> {
  public final ActivityModule module;

  public final Provider<CourseOverviewPresenter<CourseOverviewView>> providerProvider;

  public MapperFactory2(
      ActivityModule module,
      Provider<CourseOverviewPresenter<CourseOverviewView>> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public DownloadableContentView<CourseOverviewView> get() {
    return provideMapper(module, providerProvider.get());
  }

  public static MapperFactory2 create(
      ActivityModule module,
      Provider<CourseOverviewPresenter<CourseOverviewView>> providerProvider) {
    return new MapperFactory2(module, providerProvider);
  }

  /**
   * Static path; the module maps the presenter and its result passes Preconditions.e.
   */
  public static DownloadableContentView<CourseOverviewView> provideMapper(
      ActivityModule instance, CourseOverviewPresenter<CourseOverviewView> provider) {
    return Preconditions.checkNotNullFromProvides(
        instance.downloadableContentView(provider));
  }
}
