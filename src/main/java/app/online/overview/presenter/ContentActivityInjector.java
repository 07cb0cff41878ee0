/*
 * Holds static setters that assign a LegacyPurchaseOrderView and a UxCamAnalytics to a
 * ContentActivity. The activity is in another package, so both fields must be public.
 */
package app.online.overview.presenter;

import app.analytics.uxcam.UxCamAnalytics;

import co.valmera.app.ui.common.videostore.batchdetail.ContentActivity;

import dagger.MembersInjector;

public final class ContentActivityInjector implements MembersInjector<ContentActivity> {
  /**
   * Injects nothing itself; the component calls the static injectors below.
   */
  @Override
  public void injectMembers(ContentActivity instance) {
  }

  /**
   * Stores the argument in legacyPurchaseOrderView, replacing any earlier value, with no null
   * check.
   */
  public static void injectLegacyPurchaseOrderView(ContentActivity instance, LegacyPurchaseOrderView<OnlineOverviewView> paymentFlowView) {
    instance.legacyPurchaseOrderView = paymentFlowView;
  }

  public static void injectUxCamAnalytics(ContentActivity instance, UxCamAnalytics eventTrackManager) {
    instance.uxCamAnalytics = eventTrackManager;
  }
}
