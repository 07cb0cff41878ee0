/*
 * Fills three fields of DalriRiaWebViewActivity. Each injectMembers call asks every provider for a
 * value and assigns the values in a fixed order (data manager, scheduler provider, composite
 * disposable) through static setters that callers can also use on their own.
 */
package app.dalriria;

import co.valmera.app.ui.student.dalriria.DalriRiaWebViewActivity;

import dagger.MembersInjector;
import javax.inject.Provider;

import app.network.api.ApiDelegate;
import app.util.SchedulerProvider;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Assigns dependencies straight into fields of DalriRiaWebViewActivity, so those fields must
 * stay non-private and keep these names.
 */
public final class DalriRiaWebViewActivityMembersInjector implements MembersInjector<DalriRiaWebViewActivity> {
  /**
   * The class holds providers rather than values, so every injectMembers call asks them again;
   * whether that yields new objects depends on the providers.
   */
  private final Provider<ApiDelegate> dataManagerProvider;
  private final Provider<SchedulerProvider> schedulerProvider;
  private final Provider<CompositeDisposable> compositeDisposableProvider;

  public DalriRiaWebViewActivityMembersInjector(Provider<ApiDelegate> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider, Provider<CompositeDisposable> compositeDisposableProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  /**
   * None of these setters reads another field, so the assignment order does not affect any of
   * them.
   */
  @Override
  public void injectMembers(DalriRiaWebViewActivity instance) {
    injectDataManager(instance, dataManagerProvider.get());
    injectSchedulerProvider(instance, schedulerProvider.get());
    injectCompositeDisposable(instance, compositeDisposableProvider.get());
  }

  public static void injectDataManager(DalriRiaWebViewActivity instance,
      ApiDelegate dataManager) {
    instance.dataManager = dataManager;
  }

  public static void injectSchedulerProvider(DalriRiaWebViewActivity instance,
      SchedulerProvider schedulerProvider) {
    instance.schedulerProvider = schedulerProvider;
  }

  public static void injectCompositeDisposable(DalriRiaWebViewActivity instance,
      CompositeDisposable compositeDisposable) {
    instance.compositeDisposable = compositeDisposable;
  }
}
