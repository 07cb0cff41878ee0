/*
 * Holds static setters that put a PurchaseOrderView and a UxCamAnalytics onto an
 * OnlineBatchDetailActivity. That activity is in another package, so both target fields must be
 * public for these assignments to compile.
 */
package app.online.overview.presenter;

import app.analytics.uxcam.UxCamAnalytics;

import co.valmera.app.ui.common.videostore.batchdetail.OnlineBatchDetailActivity;

import dagger.MembersInjector;

public final class BatchDetailActivityInjector implements MembersInjector<OnlineBatchDetailActivity> {
  /**
   * Injects nothing itself; the component calls the static injectors below.
   */
  @Override
  public void injectMembers(OnlineBatchDetailActivity instance) {
  }

  public static void injectPurchaseOrderView(OnlineBatchDetailActivity instance,
      PurchaseOrderView<PaymentFlowView> purchaseOrderView) {
    instance.purchaseOrderView = purchaseOrderView;
  }

  /**
   * Overwrites any earlier value, and nothing checks for null.
   */
  public static void injectUxCamAnalytics(OnlineBatchDetailActivity instance,
      UxCamAnalytics eventTrackManager) {
    instance.uxCamAnalytics = eventTrackManager;
  }
}
