/*
 * Builds EnquiriesListPresenter instances from three providers. get draws a fresh ApiDelegate,
 * SchedulerProvider and CompositeDisposable on every call and passes them to newInstance, so each
 * call yields a new presenter with its own filter and paging state. create wraps the providers in
 * a factory, and newInstance builds a presenter from ready values without holding any provider.
 */
package enquiry.list.mvp;

import app.network.api.ApiDelegate;
import app.util.SchedulerProvider;

import io.reactivex.disposables.CompositeDisposable;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EnquiriesListPresenter_Factory<V extends EnquiriesMvpView> implements Factory<EnquiriesListPresenter<V>> {
  public final Provider<ApiDelegate> dataManagerProvider;

  public final Provider<SchedulerProvider> schedulerProvider;

  public final Provider<CompositeDisposable> disposableProvider;

  public EnquiriesListPresenter_Factory(Provider<ApiDelegate> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> disposableProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
    this.disposableProvider = disposableProvider;
  }

  @Override
  public EnquiriesListPresenter<V> get() {
    // The argument order matches the presenter constructor: data source, schedulers, then the
    // disposable container.
    return newInstance(dataManagerProvider.get(), schedulerProvider.get(), disposableProvider.get());
  }

  public static <V extends EnquiriesMvpView> EnquiriesListPresenter_Factory<V> create(
      Provider<ApiDelegate> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> disposableProvider) {
    return new EnquiriesListPresenter_Factory<V>(dataManagerProvider, schedulerProvider, disposableProvider);
  }

  public static <V extends EnquiriesMvpView> EnquiriesListPresenter<V> newInstance(
      ApiDelegate dataManager, SchedulerProvider schedulerProvider,
      CompositeDisposable compositeDisposable) {
    return new EnquiriesListPresenter<V>(dataManager, schedulerProvider, compositeDisposable);
  }
}
