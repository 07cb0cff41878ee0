/*
 * Sets a RecommendReceiptActivity's presenter only through the static injectPresenter;
 * injectMembers makes no assignment, so the field keeps whatever it held before.
 */
package app.zalnoria.receipt.di;

import co.valmera.app.ui.common.videostore.zalnoRia.selectReceipt.RecommendReceiptActivity;

import dagger.MembersInjector;

public final class RecommendReceiptActivityMembersInjector
    implements MembersInjector<RecommendReceiptActivity> {
  /**
   * Injects nothing itself; the component calls the static injectors below.
   */
  @Override
  public void injectMembers(RecommendReceiptActivity instance) {
  }

  /**
   * Writes the given presenter straight into the field, replacing any earlier value.
   */
  public static void injectPresenter(RecommendReceiptActivity instance,
      SelectReceiptPresenterContract<RecommendReceiptPresenter> presenter) {
    instance.presenter = presenter;
  }
}
