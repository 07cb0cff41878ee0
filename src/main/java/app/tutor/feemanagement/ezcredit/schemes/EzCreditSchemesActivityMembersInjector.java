/*
 * Fills the three fields an EzCreditSchemesActivity uses for network calls: its
 * CompositeDisposable, the API delegate and the scheduler provider. injectMembers takes one value
 * from each provider per call and hands them, in that order, to the static inject methods. Each
 * inject method assigns its field directly.
 */
package app.tutor.feemanagement.ezcredit.schemes;

import app.network.api.ApiDelegate;

import app.util.SchedulerProvider;

import co.valmera.app.ui.tutor.feemanagement.ezcredit.schemes.EzCreditSchemesActivity;

import dagger.MembersInjector;
import javax.inject.Provider;

import io.reactivex.disposables.CompositeDisposable;

public final class EzCreditSchemesActivityMembersInjector implements MembersInjector<EzCreditSchemesActivity> {
  private final Provider<CompositeDisposable> compositeDisposableProvider;
  private final Provider<ApiDelegate> dataManagerProvider;
  private final Provider<SchedulerProvider> schedulerProviderProvider;

  public EzCreditSchemesActivityMembersInjector(Provider<CompositeDisposable> compositeDisposableProvider, Provider<ApiDelegate> dataManagerProvider, Provider<SchedulerProvider> schedulerProviderProvider) {
    this.compositeDisposableProvider = compositeDisposableProvider;
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProviderProvider = schedulerProviderProvider;
  }

  /**
   * Each call draws fresh values from the providers, so injecting twice may replace the fields
   * with different instances, depending on how the providers are scoped.
   */
  @Override
  public void injectMembers(EzCreditSchemesActivity instance) {
    injectCompositeDisposable(instance, compositeDisposableProvider.get());
    injectDataManager(instance, dataManagerProvider.get());
    injectSchedulerProvider(instance, schedulerProviderProvider.get());
  }


    /**
     * The static methods let each field be set on its own without a provider, for instance with
     * values built by hand.
     */
    public static void injectCompositeDisposable(EzCreditSchemesActivity instance, CompositeDisposable compositeDisposable) {
        instance.compositeDisposable = compositeDisposable;
    }

    public static void injectDataManager(EzCreditSchemesActivity instance, ApiDelegate dataManager) {
        instance.dataManager = dataManager;
    }

    public static void injectSchedulerProvider(EzCreditSchemesActivity instance, SchedulerProvider schedulerProvider) {
        instance.schedulerProvider = schedulerProvider;
    }
}
