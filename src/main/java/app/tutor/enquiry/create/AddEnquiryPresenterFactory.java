/*
 * Creates AddEnquiryPresenter objects from providers of an ApiDelegate, a SchedulerProvider and a
 * CompositeDisposable. create wraps the three providers in a factory; get reads one value from
 * each and passes them to the static newInstance, which calls the presenter's constructor, so
 * every get builds a new presenter. newInstance can also be used directly when the three
 * dependencies are already at hand.
 */
package app.tutor.enquiry.create;

import app.network.api.ApiDelegate;
import app.util.SchedulerProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AddEnquiryPresenterFactory<V extends AddEnquiryView> implements Factory<AddEnquiryPresenter<V>> {
  /**
   * Named dataManagerProvider, but it supplies the ApiDelegate that the presenter receives as its
   * first constructor argument.
   */
  public final Provider<ApiDelegate> dataManagerProvider;

  public final Provider<SchedulerProvider> schedulerProvider;

  public final Provider<io.reactivex.disposables.CompositeDisposable> disposableProvider;

  public AddEnquiryPresenterFactory(Provider<ApiDelegate> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider, Provider<io.reactivex.disposables.CompositeDisposable> disposableProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
    this.disposableProvider = disposableProvider;
  }

  @Override
  public AddEnquiryPresenter<V> get() {
    return newInstance(dataManagerProvider.get(), schedulerProvider.get(), disposableProvider.get());
  }

  public static <V extends AddEnquiryView> AddEnquiryPresenterFactory<V> create(
      Provider<ApiDelegate> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<io.reactivex.disposables.CompositeDisposable> disposableProvider) {
    return new AddEnquiryPresenterFactory<>(dataManagerProvider, schedulerProvider, disposableProvider);
  }

  public static <V extends AddEnquiryView> AddEnquiryPresenter<V> newInstance(ApiDelegate dataManager,
      SchedulerProvider schedulerProvider, io.reactivex.disposables.CompositeDisposable disposable) {
    return new AddEnquiryPresenter<>(dataManager, schedulerProvider, disposable);
  }
}
