package app.tutor.enquiry.details;

import app.network.api.ApiDelegate;
import app.util.SchedulerProvider;

import g.a.b_2;

import javax.inject.Provider;

/**
 * Creates presenters for Dagger. Each get() makes a new instance.
 */
public final class EnquiryDetailsPresenterFactory<V extends EnquiryDetailsView> implements b_2<EnquiryDetailsPresenter<V>> {
  public final Provider<ApiDelegate> dataManagerProvider;

  public final Provider<SchedulerProvider> schedulerProvider;

  public final Provider<i.e.a0.a> disposableProvider;

  public EnquiryDetailsPresenterFactory(Provider<ApiDelegate> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<i.e.a0.a> disposableProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
    this.disposableProvider = disposableProvider;
  }

  @Override
  public EnquiryDetailsPresenter<V> get() {
    // Each dependency is resolved on every call, so the scope is decided by the providers.
    return newInstance(dataManagerProvider.get(), schedulerProvider.get(), disposableProvider.get());
  }

  public static <V extends EnquiryDetailsView> EnquiryDetailsPresenterFactory<V> create(
      Provider<ApiDelegate> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<i.e.a0.a> disposableProvider) {
    return new EnquiryDetailsPresenterFactory<>(dataManagerProvider, schedulerProvider, disposableProvider);
  }

  public static <V extends EnquiryDetailsView> EnquiryDetailsPresenter<V> newInstance(
      ApiDelegate dataManager, SchedulerProvider schedulerProvider, i.e.a0.a disposable) {
    return new EnquiryDetailsPresenter<>(dataManager, schedulerProvider, disposable);
  }
}
