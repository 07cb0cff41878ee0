/*
 * Supplies a Reader with a wildcard type argument from a ReaderPresenter. The presenter is read
 * from the provider on each get() and passed to ActivityModule.reader.
 */
package app.di.factory;

import com.example.app.ui.tools.storage.reader.Reader;
import com.example.app.ui.tools.storage.reader.ReaderPresenter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ReaderFactory implements Factory<Reader<?>> {
  public final ActivityModule module;

  public final Provider<ReaderPresenter<?>> providerProvider;

  public ReaderFactory(
      ActivityModule module, Provider<ReaderPresenter<?>> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public Reader<?> get() {
    return provideReader(module, providerProvider.get());
  }

  public static ReaderFactory create(
      ActivityModule module, Provider<ReaderPresenter<?>> providerProvider) {
    return new ReaderFactory(module, providerProvider);
  }

  public static Reader<?> provideReader(ActivityModule instance, ReaderPresenter<?> provider) {
    // Throws NullPointerException when reader returns null. It is static, so it can be called
    // without a factory.
    return Preconditions.checkNotNullFromProvides(
        instance.reader(provider));
  }
}
