/*
 * Sets PaymentsActivity's presenter field from a provider of PaymentsMvpPresenter. injectMembers
 * takes a presenter from the provider on each call and passes it to the static injectPresenter,
 * which assigns the field directly.
 */
package app.tutor.feemanagement;

import co.valmera.app.ui.tutor.feemanagement.PaymentsActivity;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class PaymentsActivityMembersInjector implements MembersInjector<PaymentsActivity> {
  private final Provider<PaymentsMvpPresenter<PaymentsMvpView>> presenterProvider;

  public PaymentsActivityMembersInjector(Provider<PaymentsMvpPresenter<PaymentsMvpView>> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(PaymentsActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }


    public static void injectPresenter(PaymentsActivity instance, PaymentsMvpPresenter<PaymentsMvpView> presenter) {
        instance.presenter = presenter;
    }
}
