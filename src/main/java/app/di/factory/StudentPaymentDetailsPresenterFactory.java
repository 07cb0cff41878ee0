/*
 * Supplies StudentPaymentDetailsMvpPresenter<StudentPaymentDetailsView>. get() takes a
 * StudentPaymentDetailsPresenter from the stored provider, passes it to
 * ActivityModule.provideStudentPaymentDetailsMvpPresenter and returns that result after a null
 * check. The module and provider are fixed at construction and used by every call, with no
 * caching.
 */
package app.di.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import fee.students.payment.di.StudentPaymentDetailsMvpPresenter;
import fee.students.payment.di.StudentPaymentDetailsPresenter;
import fee.students.payment.di.StudentPaymentDetailsView;
import javax.inject.Provider;

public final class StudentPaymentDetailsPresenterFactory implements Factory<StudentPaymentDetailsMvpPresenter<StudentPaymentDetailsView>> {
  public final ActivityModule module;

  public final Provider<StudentPaymentDetailsPresenter<StudentPaymentDetailsView>> providerProvider;

  public StudentPaymentDetailsPresenterFactory(ActivityModule module,
      Provider<StudentPaymentDetailsPresenter<StudentPaymentDetailsView>> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public StudentPaymentDetailsMvpPresenter<StudentPaymentDetailsView> get() {
    return proxyProvideStudentPaymentDetailsMvpPresenter(module, providerProvider.get());
  }

  public static StudentPaymentDetailsPresenterFactory create(ActivityModule module,
      Provider<StudentPaymentDetailsPresenter<StudentPaymentDetailsView>> providerProvider) {
    // Static equivalent of the constructor; both arguments are stored unchecked.
    return new StudentPaymentDetailsPresenterFactory(module, providerProvider);
  }

  public static StudentPaymentDetailsMvpPresenter<StudentPaymentDetailsView> proxyProvideStudentPaymentDetailsMvpPresenter(
      ActivityModule instance, StudentPaymentDetailsPresenter<StudentPaymentDetailsView> presenter) {
    // Static form for callers that already hold a presenter; a null module result throws
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideStudentPaymentDetailsMvpPresenter(presenter));
  }
}
