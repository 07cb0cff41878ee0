/*
 * Provides EnquiryHistoryView<EnquiryHistoryMvpView> from an EnquiryHistoryPresenter. The
 * presenter comes from the stored provider, ServiceModule.provideEnquiryHistoryView turns it into
 * the returned value, and a null result is rejected.
 */
package app.core.base.di.factory;

import app.enquiry.history.EnquiryHistoryMvpView;
import app.enquiry.history.EnquiryHistoryPresenter;
import app.enquiry.history.EnquiryHistoryView;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvideEnquiryHistoryViewFactory implements Factory<EnquiryHistoryView<EnquiryHistoryMvpView>> {
  public final ServiceModule module;

  /**
   * Must not be null, since get() calls it without a check.
   */
  public final Provider<EnquiryHistoryPresenter<EnquiryHistoryMvpView>> enquiryHistoryPresenterProvider;

  public ProvideEnquiryHistoryViewFactory(ServiceModule module,
      Provider<EnquiryHistoryPresenter<EnquiryHistoryMvpView>> enquiryHistoryPresenterProvider) {
    this.module = module;
    this.enquiryHistoryPresenterProvider = enquiryHistoryPresenterProvider;
  }

  public static ProvideEnquiryHistoryViewFactory create(ServiceModule module,
      Provider<EnquiryHistoryPresenter<EnquiryHistoryMvpView>> enquiryHistoryPresenterProvider) {
    // A plain wrapper around the constructor.
    return new ProvideEnquiryHistoryViewFactory(module, enquiryHistoryPresenterProvider);
  }

  public static EnquiryHistoryView<EnquiryHistoryMvpView> provideOutput(ServiceModule instance,
      EnquiryHistoryPresenter<EnquiryHistoryMvpView> enquiryHistoryPresenter) {
    // The presenter argument is passed to the module unchanged. Only the module's return value is
    // null-checked, not the argument.
    return Preconditions.checkNotNullFromProvides(instance.provideEnquiryHistoryView(enquiryHistoryPresenter));
  }

  @Override
  public EnquiryHistoryView<EnquiryHistoryMvpView> get() {
    return provideOutput(module, enquiryHistoryPresenterProvider.get());
  }
}
