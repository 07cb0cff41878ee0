/*
 * Supplies an AddEnquiryMvpView<AddEnquiryView> for injection. It takes an AddEnquiryPresenter
 * from the held provider and passes it to ActivityModule.provideAddEnquiryPresenter. Each get()
 * call repeats both steps and stores no result, so any reuse of the presenter comes from the
 * provider the factory was built with.
 */
package app.di.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.tutor.enquiry.create.AddEnquiryMvpView;
import app.tutor.enquiry.create.AddEnquiryPresenter;
import app.tutor.enquiry.create.AddEnquiryView;
import javax.inject.Provider;

public final class AddEnquiryPresenterFactory implements Factory<AddEnquiryMvpView<AddEnquiryView>> {
  public final ActivityModule module;

  public final Provider<AddEnquiryPresenter<AddEnquiryView>> providerProvider;

  public AddEnquiryPresenterFactory(ActivityModule module,
      Provider<AddEnquiryPresenter<AddEnquiryView>> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public AddEnquiryMvpView<AddEnquiryView> get() {
    return proxyProvideAddEnquiryPresenter(module, providerProvider.get());
  }

  public static AddEnquiryPresenterFactory create(ActivityModule module,
      Provider<AddEnquiryPresenter<AddEnquiryView>> providerProvider) {
    return new AddEnquiryPresenterFactory(module, providerProvider);
  }

  public static AddEnquiryMvpView<AddEnquiryView> proxyProvideAddEnquiryPresenter(
      ActivityModule instance, AddEnquiryPresenter<AddEnquiryView> presenter) {
    // Throws NullPointerException if the module method returns null, so a null binding fails here
    // instead of reaching the screen that injects it.
    return Preconditions.checkNotNullFromProvides(instance.provideAddEnquiryPresenter(presenter));
  }
}
