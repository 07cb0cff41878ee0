/*
 * Dagger factory for FeeRecordMvpPresenter that adapts a FeeRecordPresenter through
 * ActivityModule.provideFeeRecordPresenter. The module and provider are fixed at construction.
 * Each get() repeats the whole path of provider lookup, module call and null check, and nothing is
 * stored between calls.
 */
package app.di.factory;

import app.ui.tutor.feerecord.FeeRecordMvpPresenter;
import app.ui.tutor.feerecord.FeeRecordMvpView;
import app.ui.tutor.feerecord.FeeRecordPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FeeRecordMvpPresenterFactory implements Factory<FeeRecordMvpPresenter<FeeRecordMvpView>> {
  public final ActivityModule module;

  public final Provider<FeeRecordPresenter<FeeRecordMvpView>> provider;

  public FeeRecordMvpPresenterFactory(ActivityModule module,
      Provider<FeeRecordPresenter<FeeRecordMvpView>> provider) {
    this.module = module;
    this.provider = provider;
  }

  /**
   * Equivalent to the constructor; either way the same module and provider are held for the
   * factory's whole life.
   */
  public static FeeRecordMvpPresenterFactory create(ActivityModule module,
      Provider<FeeRecordPresenter<FeeRecordMvpView>> provider) {
    return new FeeRecordMvpPresenterFactory(module, provider);
  }

  public static FeeRecordMvpPresenter<FeeRecordMvpView> provide(ActivityModule module, FeeRecordPresenter<FeeRecordMvpView> provider) {
    return Preconditions.checkNotNullFromProvides(module.provideFeeRecordPresenter(provider));
  }

  @Override
  public FeeRecordMvpPresenter<FeeRecordMvpView> get() {
    return provide(module, provider.get());
  }
}
