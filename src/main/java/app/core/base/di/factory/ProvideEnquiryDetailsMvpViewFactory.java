/*
 * Creates the EnquiryDetailsMvpView<EnquiryDetailsView> binding. Each get() pulls an
 * EnquiryDetailsPresenter from its provider, gives it to
 * ServiceModule.provideEnquiryDetailsMvpView and returns the result after a null check.
 */
package app.core.base.di.factory;

import app.tutor.enquiry.details.EnquiryDetailsMvpView;
import app.tutor.enquiry.details.EnquiryDetailsPresenter;
import app.tutor.enquiry.details.EnquiryDetailsView;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvideEnquiryDetailsMvpViewFactory implements Factory<EnquiryDetailsMvpView<EnquiryDetailsView>> {
  public final ServiceModule module;

  /**
   * This is the only dependency besides the module. It is read on every get() and never cached
   * here.
   */
  public final Provider<EnquiryDetailsPresenter<EnquiryDetailsView>> enquiryDetailsPresenterProvider;

  public ProvideEnquiryDetailsMvpViewFactory(ServiceModule module,
      Provider<EnquiryDetailsPresenter<EnquiryDetailsView>> enquiryDetailsPresenterProvider) {
    this.module = module;
    this.enquiryDetailsPresenterProvider = enquiryDetailsPresenterProvider;
  }

  /**
   * Equivalent to calling the constructor; it adds no validation of its arguments.
   */
  public static ProvideEnquiryDetailsMvpViewFactory create(ServiceModule module,
      Provider<EnquiryDetailsPresenter<EnquiryDetailsView>> enquiryDetailsPresenterProvider) {
    return new ProvideEnquiryDetailsMvpViewFactory(module, enquiryDetailsPresenterProvider);
  }

  public static EnquiryDetailsMvpView<EnquiryDetailsView> provideOutput(ServiceModule instance,
      EnquiryDetailsPresenter<EnquiryDetailsView> enquiryDetailsPresenter) {
    // Dagger's checkNotNullFromProvides throws NullPointerException when the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideEnquiryDetailsMvpView(enquiryDetailsPresenter));
  }

  @Override
  public EnquiryDetailsMvpView<EnquiryDetailsView> get() {
    return provideOutput(module, enquiryDetailsPresenterProvider.get());
  }
}
