/*
 * Supplies a StudentProfilePresenterContract typed on StudentProfileView. get() obtains a
 * StudentProfilePresenterImpl from the provider and hands it to
 * ActivityModule.studentProfilePresenterContract. That method's result is returned once it is
 * known to be non-null.
 */
package app.di.factory;

import app.injection.userprofile.StudentProfilePresenterContract;
import app.injection.userprofile.StudentProfilePresenterImpl;
import app.injection.userprofile.StudentProfileView;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class EncoderFactory implements Factory<StudentProfilePresenterContract<StudentProfileView>> {
  public final ActivityModule module;

  /**
   * Consulted on every get(). Whether the same implementation instance comes back each time is
   * decided by this provider, not by the factory.
   */
  public final Provider<StudentProfilePresenterImpl<StudentProfileView>> providerProvider;

  public EncoderFactory(
      ActivityModule module,
      Provider<StudentProfilePresenterImpl<StudentProfileView>> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public StudentProfilePresenterContract<StudentProfileView> get() {
    return provideEncoder(module, providerProvider.get());
  }

  public static EncoderFactory create(
      ActivityModule module,
      Provider<StudentProfilePresenterImpl<StudentProfileView>> providerProvider) {
    return new EncoderFactory(module, providerProvider);
  }

  public static StudentProfilePresenterContract<StudentProfileView> provideEncoder(
      ActivityModule instance, StudentProfilePresenterImpl<StudentProfileView> provider) {
    // A null result throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(
        instance.studentProfilePresenterContract(provider));
  }
}
