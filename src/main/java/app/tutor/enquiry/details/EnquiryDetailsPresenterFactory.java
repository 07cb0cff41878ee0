/*
 * Creates EnquiryDetailsPresenter objects from providers of an ApiDelegate, a SchedulerProvider
 * and a CompositeDisposable. create only wraps the providers; get reads one value from each, in
 * that order, and hands them to the static newInstance, which calls the constructor, so each get
 * returns a new presenter. The presenter is typed by the view it will serve, V.
 */
package app.tutor.enquiry.details;

import app.network.api.ApiDelegate;
import app.util.SchedulerProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EnquiryDetailsPresenterFactory<V extends EnquiryDetailsView> implements Factory<EnquiryDetailsPresenter<V>> {
  /**
   * The three public provider fields are final and set once in the constructor;
   * dataManagerProvider supplies the ApiDelegate.
   */
  public final Provider<ApiDelegate> dataManagerProvider;

  public final Provider<SchedulerProvider> schedulerProvider;

  public final Provider<io.reactivex.disposables.CompositeDisposable> disposableProvider;

  public EnquiryDetailsPresenterFactory(Provider<ApiDelegate> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<io.reactivex.disposables.CompositeDisposable> disposableProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
    this.disposableProvider = disposableProvider;
  }

  @Override
  public EnquiryDetailsPresenter<V> get() {
    return newInstance(dataManagerProvider.get(), schedulerProvider.get(), disposableProvider.get());
  }

  public static <V extends EnquiryDetailsView> EnquiryDetailsPresenterFactory<V> create(
      Provider<ApiDelegate> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<io.reactivex.disposables.CompositeDisposable> disposableProvider) {
    return new EnquiryDetailsPresenterFactory<>(dataManagerProvider, schedulerProvider, disposableProvider);
  }

  public static <V extends EnquiryDetailsView> EnquiryDetailsPresenter<V> newInstance(
      ApiDelegate dataManager, SchedulerProvider schedulerProvider, io.reactivex.disposables.CompositeDisposable disposable) {
    return new EnquiryDetailsPresenter<>(dataManager, schedulerProvider, disposable);
  }
}
