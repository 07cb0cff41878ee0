package app.injection.userprofile.payments;

import dagger.MembersInjector;

/**
 * Sets the payments presenter on a StudentPaymentsFragment.
 */
public final class PaymentsActivity_MembersInjector implements MembersInjector<StudentPaymentsFragment> {
  public static void injectPresenter(
      StudentPaymentsFragment instance, PaymentsPresenter<PaymentsView> presenter) {
    // The field is overwritten with no check.
    instance.presenter = presenter;
  }
}
