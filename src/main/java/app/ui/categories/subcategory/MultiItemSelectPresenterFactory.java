/*
 * Produces SubCategoryPresenterImpl objects for Dagger. Construction flows from get() through
 * newInstance into the presenter constructor. The three provider fields supply the data manager,
 * the scheduler source and a CompositeDisposable, and create offers a static way to build the
 * factory from them.
 */
package app.ui.categories.subcategory;

import app.network.api.ApiDelegate;

import app.util.SchedulerProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MultiItemSelectPresenterFactory<V extends SubCategoryView> implements Factory<
    SubCategoryPresenterImpl<V>> {
  public MultiItemSelectPresenterFactory(final Provider<ApiDelegate> dataManager,
      final Provider<SchedulerProvider> schedulerProvider, final Provider<io.reactivex.disposables.CompositeDisposable> compositeDisposableProvider) {
    this.dataManager = dataManager;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public SubCategoryPresenterImpl<V> get() {
    // Values are fetched in the order dataManager, schedulerProvider, compositeDisposableProvider,
    // because Java evaluates arguments left to right. A provider that throws stops construction
    // before the later providers are asked.
    return newInstance(this.dataManager.get(), this.schedulerProvider.get(), this.compositeDisposableProvider.get());
  }

  public static <V extends SubCategoryView> MultiItemSelectPresenterFactory<V> create(
      final Provider<ApiDelegate> dataManager, final Provider<SchedulerProvider> schedulerProvider, final Provider<io.reactivex.disposables.CompositeDisposable> compositeDisposableProvider) {
    return new MultiItemSelectPresenterFactory<V>(dataManager, schedulerProvider, compositeDisposableProvider);
  }

  public static <V extends SubCategoryView> SubCategoryPresenterImpl<V> newInstance(
      final ApiDelegate dataManager, final SchedulerProvider schedulerProvider, final io.reactivex.disposables.CompositeDisposable compositeDisposable) {
    // This is static, so callers holding plain values can build the presenter without this
    // factory.
    return new SubCategoryPresenterImpl<V>(dataManager, schedulerProvider, compositeDisposable);
  }

  public final Provider<ApiDelegate> dataManager;

  public final Provider<SchedulerProvider> schedulerProvider;

  public final Provider<io.reactivex.disposables.CompositeDisposable> compositeDisposableProvider;
}
