/*
 * Yields an EditEnquiryView typed on EditEnquiryMvpView by taking an EditEnquiryPresenter from the
 * provider and passing it to ActivityModule.provideEditEnquiryPresenter. The static provide lets
 * the same conversion run without a factory instance.
 */
package app.di.factory;

import app.enquiry.edit.EditEnquiryMvpView;
import app.enquiry.edit.EditEnquiryPresenter;
import app.enquiry.edit.EditEnquiryView;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ClientFactory implements Factory<EditEnquiryView<EditEnquiryMvpView>> {
  public final ActivityModule module;

  public final Provider<EditEnquiryPresenter<EditEnquiryMvpView>> providerProvider;

  public ClientFactory(ActivityModule module,
      Provider<EditEnquiryPresenter<EditEnquiryMvpView>> provider) {
    this.module = module;
    this.providerProvider = provider;
  }

  @Override
  public EditEnquiryView<EditEnquiryMvpView> get() {
    return provide(module, providerProvider.get());
  }

  public static ClientFactory create(ActivityModule module,
      Provider<EditEnquiryPresenter<EditEnquiryMvpView>> provider) {
    return new ClientFactory(module, provider);
  }

  public static EditEnquiryView<EditEnquiryMvpView> provide(ActivityModule instance,
      EditEnquiryPresenter<EditEnquiryMvpView> provider) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // a null never reaches an injection site.
    return Preconditions.checkNotNullFromProvides(instance.provideEditEnquiryPresenter(provider));
  }
}
