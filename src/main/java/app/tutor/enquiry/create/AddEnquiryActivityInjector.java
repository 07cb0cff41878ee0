/*
 * Puts a presenter into AddEnquiryActivity's presenter field. injectMembers reads one value from
 * the Provider on each call and passes it to the static injectPresenter, which assigns the field
 * and can also be called directly with a presenter already at hand.
 */
package app.tutor.enquiry.create;

import co.valmera.app.ui.tutor.enquiry.create.AddEnquiryActivity;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class AddEnquiryActivityInjector implements MembersInjector<AddEnquiryActivity> {
  private final Provider<AddEnquiryMvpView<AddEnquiryView>> presenterProvider;

  public AddEnquiryActivityInjector(Provider<AddEnquiryMvpView<AddEnquiryView>> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(AddEnquiryActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(AddEnquiryActivity instance,
      AddEnquiryMvpView<AddEnquiryView> presenter) {
    instance.presenter = presenter;
  }
}
