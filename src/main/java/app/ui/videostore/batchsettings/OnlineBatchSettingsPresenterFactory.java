/*
 * Supplies BatchCodePresenterImpl instances to Dagger. The three providers passed to the
 * constructor or to create are stored in public final fields. get() draws one value from each, and
 * newInstance turns them into a presenter.
 */
package app.ui.videostore.batchsettings;

import app.network.api.ApiDelegate;

import app.util.SchedulerProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OnlineBatchSettingsPresenterFactory<V extends BatchCodeView> implements Factory<
    BatchCodePresenterImpl<V>> {
  public OnlineBatchSettingsPresenterFactory(final Provider<ApiDelegate> dataManager,
      final Provider<SchedulerProvider> schedulerProvider, final Provider<io.reactivex.disposables.CompositeDisposable> compositeDisposableProvider) {
    this.dataManager = dataManager;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public BatchCodePresenterImpl<V> get() {
    // Each call makes a fresh presenter and requests the data manager, scheduler provider and
    // CompositeDisposable again. Whether presenters share those objects rests with the providers.
    return newInstance(this.dataManager.get(), this.schedulerProvider.get(), this.compositeDisposableProvider.get());
  }

  public static <V extends BatchCodeView> OnlineBatchSettingsPresenterFactory<V> create(
      final Provider<ApiDelegate> dataManager, final Provider<SchedulerProvider> schedulerProvider, final Provider<io.reactivex.disposables.CompositeDisposable> compositeDisposableProvider) {
    return new OnlineBatchSettingsPresenterFactory<V>(dataManager, schedulerProvider, compositeDisposableProvider);
  }

  public static <V extends BatchCodeView> BatchCodePresenterImpl<V> newInstance(
      final ApiDelegate dataManager, final SchedulerProvider schedulerProvider, final io.reactivex.disposables.CompositeDisposable compositeDisposable) {
    // The type argument V, bounded by BatchCodeView, is erased, so the same constructor call
    // serves every view subtype.
    return new BatchCodePresenterImpl<V>(dataManager, schedulerProvider, compositeDisposable);
  }

  public final Provider<ApiDelegate> dataManager;

  public final Provider<SchedulerProvider> schedulerProvider;

  public final Provider<io.reactivex.disposables.CompositeDisposable> compositeDisposableProvider;
}
