/*
 * Puts a presenter into EnquiryDetailsActivity's presenter field. injectMembers reads one value
 * from the Provider on every call and passes it to the static injectPresenter, which does the
 * plain field assignment and can be called directly with a presenter already built.
 */
package app.tutor.enquiry.details;

import co.valmera.app.ui.tutor.enquiry.details.EnquiryDetailsActivity;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class EnquiryDetailsActivityInjector implements MembersInjector<EnquiryDetailsActivity> {
  private final Provider<EnquiryDetailsMvpView<EnquiryDetailsView>> presenterProvider;

  public EnquiryDetailsActivityInjector(Provider<EnquiryDetailsMvpView<EnquiryDetailsView>> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(EnquiryDetailsActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(EnquiryDetailsActivity instance,
      EnquiryDetailsMvpView<EnquiryDetailsView> presenter) {
    instance.presenter = presenter;
  }
}
