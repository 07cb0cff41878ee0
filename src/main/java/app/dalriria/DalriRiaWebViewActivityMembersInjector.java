package app.dalriria;

import co.valmera.app.ui.student.dalriria.DalriRiaWebViewActivity;

import dagger.MembersInjector;

import app.network.api.ApiDelegate;
import app.util.SchedulerProvider;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Assigns dependencies straight into fields of DalriRiaWebViewActivity, so those fields must
 * stay non-private and keep these names.
 */
public final class DalriRiaWebViewActivityMembersInjector implements MembersInjector<DalriRiaWebViewActivity> {
  /**
   * Each inject method sets exactly one field and has no effect on the others.
   */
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
