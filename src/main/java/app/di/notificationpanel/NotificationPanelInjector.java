/*
 * Fills two fields of NotificationPanelActivity: injectMembers first writes a presenter taken from
 * the presenter provider, then the UxCamAnalytics object from the helper provider. Each static
 * method does one plain field write, so other code can set either field alone.
 */
package app.di.notificationpanel;

import app.analytics.uxcam.UxCamAnalytics;
import app.ui.base.PresenterView;
import app.ui.base.SessionView;

import co.valmera.app.ui.common.notifications.recieve.NotificationPanelActivity;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class NotificationPanelInjector implements MembersInjector<NotificationPanelActivity> {
  private final Provider<PresenterView<SessionView>> presenterProvider;
  private final Provider<UxCamAnalytics> helperProvider;

  public NotificationPanelInjector(Provider<PresenterView<SessionView>> presenterProvider, Provider<UxCamAnalytics> helperProvider) {
    this.presenterProvider = presenterProvider;
    this.helperProvider = helperProvider;
  }

  @Override
  public void injectMembers(NotificationPanelActivity instance) {
    // If resolving the presenter throws, the analytics field is never written, because the helper
    // is injected second.
    injectPresenter(instance, presenterProvider.get());
    injectHelper(instance, helperProvider.get());
  }


    public static void injectPresenter(NotificationPanelActivity instance, PresenterView<SessionView> presenter) {
        instance.presenter = presenter;
    }

    /**
     * The parameter is named helper but is stored in the uxCamAnalytics field, with no null check.
     */
    public static void injectHelper(NotificationPanelActivity instance, UxCamAnalytics helper) {
        instance.uxCamAnalytics = helper;
    }

}
