/*
 * Injects a PaymentsListingActivity with the same presenter type the payments fragment uses, a
 * PaymentsPresenter typed on PaymentsView, imported from the payments package. injectMembers asks
 * the stored provider for one presenter and forwards it to the static injectPresenter for
 * assignment.
 */
package app.injection.userprofile.payments.listing;

import co.valmera.app.ui.common.userprofile.paymentsfragment.paymentslisting.PaymentsListingActivity;

import app.injection.userprofile.payments.PaymentsPresenter;
import app.injection.userprofile.payments.PaymentsView;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class PaymentsListingActivity_MembersInjector implements MembersInjector<PaymentsListingActivity> {
  private final Provider<PaymentsPresenter<PaymentsView>> presenterProvider;

  public PaymentsListingActivity_MembersInjector(Provider<PaymentsPresenter<PaymentsView>> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(PaymentsListingActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Can be called directly to swap in another presenter; the field is simply overwritten and the
   * old presenter is not touched.
   */
  public static void injectPresenter(
      PaymentsListingActivity instance, PaymentsPresenter<PaymentsView> presenter) {
    instance.presenter = presenter;
  }
}
