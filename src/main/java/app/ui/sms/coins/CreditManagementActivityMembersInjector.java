/*
 * Sets the presenter on a CreditManagementActivity: injectMembers resolves one presenter from the
 * provider, and injectPresenter assigns it to the activity's field.
 */
package app.ui.sms.coins;

import co.valmera.app.ui.common.creditmanagement.CreditManagementActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CreditManagementActivityMembersInjector implements MembersInjector<CreditManagementActivity> {
  private final Provider<CreditManagementPresenter<CreditManagementView>> presenterProvider;

  public CreditManagementActivityMembersInjector(
      Provider<CreditManagementPresenter<CreditManagementView>> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(CreditManagementActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Static, so generated code can assign the field without creating an injector.
   */
  public static void injectPresenter(CreditManagementActivity instance,
      CreditManagementPresenter<CreditManagementView> presenter) {
    instance.presenter = presenter;
  }
}
