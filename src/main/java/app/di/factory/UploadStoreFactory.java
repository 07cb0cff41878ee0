/*
 * Wires a CouponSelectedCoursesPresenter into an UploadStore through ActivityModule.uploadStore,
 * with both types parameterized on UploadState. get() reads the presenter from the stored provider
 * and delegates to the static provideParser.
 */
package app.di.factory;

import app.coupon.injection.selectedCourses.CouponSelectedCoursesPresenter;
import app.coupon.injection.selectedCourses.UploadState;
import app.coupon.injection.selectedCourses.UploadStore;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies UploadStore typed on UploadState from an CouponSelectedCoursesPresenter via the activity module.
 * Nothing is cached between get() calls.
 */
public final class UploadStoreFactory implements Factory<UploadStore<UploadState>> {
  public final ActivityModule module;

  /**
   * Read only inside get(), so constructing the factory creates no presenter.
   */
  public final Provider<CouponSelectedCoursesPresenter<UploadState>> providerProvider;

  public UploadStoreFactory(
      ActivityModule module, Provider<CouponSelectedCoursesPresenter<UploadState>> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public UploadStore<UploadState> get() {
    return provideParser(module, providerProvider.get());
  }

  public static UploadStoreFactory create(
      ActivityModule module, Provider<CouponSelectedCoursesPresenter<UploadState>> providerProvider) {
    return new UploadStoreFactory(module, providerProvider);
  }

  public static UploadStore<UploadState> provideParser(
      ActivityModule instance, CouponSelectedCoursesPresenter<UploadState> provider) {
    // A null from uploadStore makes checkNotNullFromProvides throw NullPointerException.
    return Preconditions.checkNotNullFromProvides(
        instance.uploadStore(provider));
  }
}
