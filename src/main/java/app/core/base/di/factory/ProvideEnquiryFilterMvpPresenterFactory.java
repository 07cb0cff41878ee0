/*
 * Supplies EnquiryFilterMvpPresenter<EnquiryFilterView>. get() fetches an EnquiryFilterPresenter
 * from the stored provider, passes it to ServiceModule.provideEnquiryFilterMvpPresenter, and
 * returns that value once it is known to be non-null.
 */
package app.core.base.di.factory;

import app.tutor.enquiry.filter.EnquiryFilterMvpPresenter;
import app.tutor.enquiry.filter.EnquiryFilterPresenter;
import app.tutor.enquiry.filter.EnquiryFilterView;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvideEnquiryFilterMvpPresenterFactory implements Factory<EnquiryFilterMvpPresenter<EnquiryFilterView>> {
  public final ServiceModule module;

  /**
   * Resolution is deferred until get(), so building this factory does not create any presenter.
   */
  public final Provider<EnquiryFilterPresenter<EnquiryFilterView>> enquiryFilterPresenterProvider;

  public ProvideEnquiryFilterMvpPresenterFactory(ServiceModule module,
      Provider<EnquiryFilterPresenter<EnquiryFilterView>> enquiryFilterPresenterProvider) {
    this.module = module;
    this.enquiryFilterPresenterProvider = enquiryFilterPresenterProvider;
  }

  public static ProvideEnquiryFilterMvpPresenterFactory create(ServiceModule module,
      Provider<EnquiryFilterPresenter<EnquiryFilterView>> enquiryFilterPresenterProvider) {
    return new ProvideEnquiryFilterMvpPresenterFactory(module, enquiryFilterPresenterProvider);
  }

  /**
   * Static, so a caller that already holds a presenter can apply the module method without a
   * factory instance.
   */
  public static EnquiryFilterMvpPresenter<EnquiryFilterView> provideOutput(ServiceModule instance,
      EnquiryFilterPresenter<EnquiryFilterView> enquiryFilterPresenter) {
    // Throws NullPointerException if the module yields null.
    return Preconditions.checkNotNullFromProvides(instance.provideEnquiryFilterMvpPresenter(enquiryFilterPresenter));
  }

  @Override
  public EnquiryFilterMvpPresenter<EnquiryFilterView> get() {
    return provideOutput(module, enquiryFilterPresenterProvider.get());
  }
}
