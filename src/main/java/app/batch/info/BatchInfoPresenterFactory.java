package app.batch.info;

import app.network.api.ApiDelegate;
import app.util.SchedulerProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BatchInfoPresenterFactory<V extends BatchInfoMvpView>
    implements Factory<BatchInfoPresenter<V>> {
  public final Provider<ApiDelegate> create;

  public final Provider<SchedulerProvider> schedulerProvider;

  public final Provider<io.reactivex.disposables.CompositeDisposable> analytics;

  public BatchInfoPresenterFactory(
      Provider<ApiDelegate> create,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<io.reactivex.disposables.CompositeDisposable> analytics) {
    this.create = create;
    this.schedulerProvider = schedulerProvider;
    this.analytics = analytics;
  }

  @Override
  public BatchInfoPresenter<V> get() {
    // Every call builds a new presenter from fresh provider values, so no instance is shared
    // between views.
    return newInstance(create.get(), schedulerProvider.get(), analytics.get());
  }

  /**
   * Wraps the three providers without resolving them; nothing is fetched until get() is called.
   */
  public static <V extends BatchInfoMvpView> BatchInfoPresenterFactory<V> create(
      Provider<ApiDelegate> create,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<io.reactivex.disposables.CompositeDisposable> analytics) {
    return new BatchInfoPresenterFactory<V>(create, schedulerProvider, analytics);
  }

  /**
   * Builds a presenter straight from resolved dependencies, with no providers involved.
   */
  public static <V extends BatchInfoMvpView> BatchInfoPresenter<V> newInstance(ApiDelegate apiDelegate,
      SchedulerProvider schedulerProvider, io.reactivex.disposables.CompositeDisposable compositeDisposable) {
    return new BatchInfoPresenter<V>(apiDelegate, schedulerProvider, compositeDisposable);
  }
}
