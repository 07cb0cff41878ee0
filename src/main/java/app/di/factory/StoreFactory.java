/*
 * Dagger factory for RecordPaymentMvpPresenter that adapts a RecordPaymentPresenter through
 * ActivityModule.provideRecordPaymentPresenter.
 */
package app.di.factory;

import app.feemanagement.recordpayment.RecordPaymentMvpPresenter;
import app.feemanagement.recordpayment.RecordPaymentPresenter;
import app.feemanagement.recordpayment.RecordPaymentView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class StoreFactory implements Factory<RecordPaymentMvpPresenter<RecordPaymentView>> {
  public final ActivityModule module;

  public final Provider<RecordPaymentPresenter<RecordPaymentView>> provider;

  public StoreFactory(ActivityModule module,
      Provider<RecordPaymentPresenter<RecordPaymentView>> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static StoreFactory create(ActivityModule module,
      Provider<RecordPaymentPresenter<RecordPaymentView>> provider) {
    return new StoreFactory(module, provider);
  }

  public static RecordPaymentMvpPresenter<RecordPaymentView> provide(ActivityModule module, RecordPaymentPresenter<RecordPaymentView> provider) {
    // Shared by get() and by any caller that already holds a presenter. It adds only the null
    // check, which throws NullPointerException on a null module result.
    return Preconditions.checkNotNullFromProvides(module.provideRecordPaymentPresenter(provider));
  }

  @Override
  public RecordPaymentMvpPresenter<RecordPaymentView> get() {
    // Asks the provider afresh on each call, so whether the presenter is new or shared depends on
    // how that provider is scoped.
    return provide(module, provider.get());
  }
}
