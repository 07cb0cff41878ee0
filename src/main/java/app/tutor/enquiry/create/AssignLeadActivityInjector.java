/*
 * Sets AssignLeadActivity's presenter field, typed as the AddEnquiryMvpView contract.
 * injectMembers reads one value from the Provider on each call and passes it to the static
 * injectPresenter, which assigns the field directly.
 */
package app.tutor.enquiry.create;

import co.valmera.app.ui.tutor.enquiry.create.AssignLeadActivity;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class AssignLeadActivityInjector implements MembersInjector<AssignLeadActivity> {
  private final Provider<AddEnquiryMvpView<AddEnquiryView>> presenterProvider;

  public AssignLeadActivityInjector(Provider<AddEnquiryMvpView<AddEnquiryView>> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(AssignLeadActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(AssignLeadActivity instance,
      AddEnquiryMvpView<AddEnquiryView> presenter) {
    instance.presenter = presenter;
  }
}
