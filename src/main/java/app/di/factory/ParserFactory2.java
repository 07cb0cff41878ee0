package app.di.factory;

import com.example.app.ui.tutor.coupon.selectedcourses.UploadPresenter;
import app.coupon.injection.selectedCourses.UploadState;
import app.coupon.injection.selectedCourses.UploadStore;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies UploadStore typed on UploadState from an UploadPresenter via the activity module.
 * Nothing is cached between get() calls.
 */
public final class ParserFactory2 implements Factory<UploadStore<UploadState>> {
  public final ActivityModule module;

  public final Provider<UploadPresenter<UploadState>> providerProvider;

  public ParserFactory2(
      ActivityModule module, Provider<UploadPresenter<UploadState>> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public UploadStore<UploadState> get() {
    return provideParser(module, providerProvider.get());
  }

  public static ParserFactory2 create(
      ActivityModule module, Provider<UploadPresenter<UploadState>> providerProvider) {
    return new ParserFactory2(module, providerProvider);
  }

  /**
   * Static form for direct callers; the module's return value goes through Preconditions.e.
   */
  public static UploadStore<UploadState> provideParser(
      ActivityModule instance, UploadPresenter<UploadState> provider) {
    return Preconditions.checkNotNullFromProvides(
        instance.uploadStore(provider));
  }
}
