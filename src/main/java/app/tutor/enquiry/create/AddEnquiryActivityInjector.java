package app.tutor.enquiry.create;

import co.valmera.app.ui.tutor.enquiry.create.AddEnquiryActivity;

import dagger.MembersInjector;

/**
 * Writes the presenter straight into the activity's field, so the field must stay accessible from
 * this package.
 */
public final class AddEnquiryActivityInjector implements MembersInjector<AddEnquiryActivity> {
  public static void injectPresenter(AddEnquiryActivity instance,
      AddEnquiryMvpView<AddEnquiryView> presenter) {
    instance.presenter = presenter;
  }
}
