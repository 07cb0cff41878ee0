/*
 * Builds AnnouncementPreviewPresenterImpl instances from three providers: create wraps the
 * providers in a factory, and each get() call pulls a data manager, scheduler provider and
 * composite disposable from them and passes them to newInstance, which calls the constructor.
 */
package app.announcement.preview;

import app.network.api.ApiDelegate;
import app.util.SchedulerProvider;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class AnnouncementPreviewPresenter_Factory<V extends AnnouncementPreviewView>
    implements Factory<AnnouncementPreviewPresenterImpl<V>> {
  public final Provider<ApiDelegate> dataManagerProvider;

  public final Provider<SchedulerProvider> schedulerProvider;

  public final Provider<CompositeDisposable> compositeDisposableProvider;

  public AnnouncementPreviewPresenter_Factory(
      Provider<ApiDelegate> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public AnnouncementPreviewPresenterImpl<V> get() {
    // Every get() builds a new presenter; the providers' scopes decide whether the three
    // dependencies are shared between presenters.
    return newInstance(dataManagerProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
  }

  public static <V extends AnnouncementPreviewView> AnnouncementPreviewPresenter_Factory<V> create(
      Provider<ApiDelegate> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    // V is inferred at the call site; the factory holds no view of its own.
    return new AnnouncementPreviewPresenter_Factory<>(dataManagerProvider, schedulerProvider, compositeDisposableProvider);
  }

  /**
   * Lets callers build a presenter from dependencies already in hand, without going through the
   * providers.
   */
  public static <V extends AnnouncementPreviewView> AnnouncementPreviewPresenterImpl<V> newInstance(ApiDelegate dataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
    return new AnnouncementPreviewPresenterImpl<>(dataManager, schedulerProvider, compositeDisposable);
  }
}
