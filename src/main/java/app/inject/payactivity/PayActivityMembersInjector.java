/*
 * Implements Dagger's MembersInjector for the online pay activity; the instance method assigns
 * nothing, and each static method writes one dependency, the presenter or the API delegate,
 * straight into the matching public field of the activity passed in.
 */
package app.inject.payactivity;

import co.valmera.app.ui.common.utils.CommonOnlinePayActivity;

import app.network.api.ApiDelegate;
import app.ui.base.PresenterView;
import app.ui.base.SessionView;

import dagger.MembersInjector;

public final class PayActivityMembersInjector implements MembersInjector<CommonOnlinePayActivity> {

  @Override
  public void injectMembers(CommonOnlinePayActivity instance) {
    // Members are assigned through the static injectors below.
  }

  public static void injectPresenter(CommonOnlinePayActivity instance, PresenterView<SessionView> presenter) {
    instance.presenter = presenter;
  }

  public static void injectDataManager(CommonOnlinePayActivity instance, ApiDelegate dataManager) {
    instance.dataManager = dataManager;
  }
}
