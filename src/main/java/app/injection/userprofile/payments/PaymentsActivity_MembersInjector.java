/*
 * Sets a StudentPaymentsFragment's presenter. Each injectMembers call takes one PaymentsPresenter
 * typed on PaymentsView from the provider and assigns it through the static injectPresenter,
 * replacing any earlier value.
 */
package app.injection.userprofile.payments;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class PaymentsActivity_MembersInjector implements MembersInjector<StudentPaymentsFragment> {
  private final Provider<PaymentsPresenter<PaymentsView>> presenterProvider;

  public PaymentsActivity_MembersInjector(Provider<PaymentsPresenter<PaymentsView>> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(StudentPaymentsFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(
      StudentPaymentsFragment instance, PaymentsPresenter<PaymentsView> presenter) {
    instance.presenter = presenter;
  }
}
