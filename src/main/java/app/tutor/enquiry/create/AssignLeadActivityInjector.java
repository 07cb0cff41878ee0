package app.tutor.enquiry.create;

import co.valmera.app.ui.tutor.enquiry.create.AssignLeadActivity;

import dagger.MembersInjector;

/**
 * Gives AssignLeadActivity the same presenter type as the add screen, so both screens share its
 * tutor loading and assigning.
 */
public final class AssignLeadActivityInjector implements MembersInjector<AssignLeadActivity> {
  public static void injectPresenter(AssignLeadActivity instance,
      AddEnquiryMvpView<AddEnquiryView> presenter) {
    instance.presenter = presenter;
  }
}
