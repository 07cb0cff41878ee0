/*
 * Makes a StudentListPresenter from three Providers: a data manager, a scheduler source and an
 * RxJava CompositeDisposable. get() reads each provider once and passes the values to newInstance.
 * newInstance calls the constructor, so each get() returns a new presenter. The static create()
 * only stores the providers, and none is read until get() runs.
 */
package app.coupon.injection.studentDetails;

import app.network.api.ApiDelegate;
import app.util.SchedulerProvider;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class CouponStudentDetailsPresenterFactory<V extends StudentListView> implements Factory<StudentListPresenter<V>> {
  public final Provider<ApiDelegate> dataManagerProvider;

  public final Provider<SchedulerProvider> schedulerProvider;

  public final Provider<io.reactivex.disposables.CompositeDisposable> compositeDisposableProvider;

public CouponStudentDetailsPresenterFactory(Provider<ApiDelegate> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<io.reactivex.disposables.CompositeDisposable> compositeDisposableProvider) {  
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public StudentListPresenter<V> get() {  
    // The read order is data manager, scheduler source, then disposable container, matching the
    // constructor.
    return newInstance(dataManagerProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
  }

  public static <V extends StudentListView> CouponStudentDetailsPresenterFactory<V> create(
      Provider<ApiDelegate> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<io.reactivex.disposables.CompositeDisposable> compositeDisposableProvider) {  
    return new CouponStudentDetailsPresenterFactory<>(dataManagerProvider, schedulerProvider, compositeDisposableProvider);
  }

  /**
   * Constructs from values already obtained and skips the providers.
   */
  public static <V extends StudentListView> StudentListPresenter<V> newInstance(
      ApiDelegate dataManager, SchedulerProvider schedulerProvider,
      io.reactivex.disposables.CompositeDisposable compositeDisposable) {  
    return new StudentListPresenter<>(dataManager, schedulerProvider, compositeDisposable);
  }
}
