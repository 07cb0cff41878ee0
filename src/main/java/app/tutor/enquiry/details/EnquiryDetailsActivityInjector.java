package app.tutor.enquiry.details;

import co.valmera.app.ui.tutor.enquiry.details.EnquiryDetailsActivity;

import dagger.MembersInjector;

/**
 * Writes the presenter straight into the activity's field; the field has to stay accessible.
 */
public final class EnquiryDetailsActivityInjector implements MembersInjector<EnquiryDetailsActivity> {
  public static void injectPresenter(EnquiryDetailsActivity instance,
      EnquiryDetailsMvpView<EnquiryDetailsView> presenter) {
    instance.presenter = presenter;
  }
}
