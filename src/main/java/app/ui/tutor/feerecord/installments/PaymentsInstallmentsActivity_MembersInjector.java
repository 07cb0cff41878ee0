/*
 * Injects a PaymentsInstallmentsActivity: injectMembers fetches one presenter from the provider
 * held since construction and passes it to injectPresenter, which assigns the activity's presenter
 * field.
 */
package app.ui.tutor.feerecord.installments;

import co.valmera.app.ui.tutor.feemanagement.feerecord.installments.PaymentsInstallmentsActivity;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class PaymentsInstallmentsActivity_MembersInjector implements MembersInjector<PaymentsInstallmentsActivity> {
  private final Provider<PaymentsInstallmentsMvpPresenter<PaymentsInstallmentsMvpView>> presenterProvider;

  public PaymentsInstallmentsActivity_MembersInjector(Provider<PaymentsInstallmentsMvpPresenter<PaymentsInstallmentsMvpView>> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(PaymentsInstallmentsActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }


    /**
     * Public and static, so code that already holds a presenter can assign it without a provider;
     * the activity's presenter field must be accessible from this class.
     */
    public static void injectPresenter(PaymentsInstallmentsActivity instance, PaymentsInstallmentsMvpPresenter<PaymentsInstallmentsMvpView> presenter) {
        instance.presenter = presenter;
    }
}
