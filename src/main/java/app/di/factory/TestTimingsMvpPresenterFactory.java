/*
 * Binds TestTimingsMvpPresenter with a wildcard view type. get() takes a TestTimingsPresenter from
 * the provider and passes it to ActivityModule.provideTestTimingsMvpPresenter, returning the
 * module's result after a null check.
 */
package app.di.factory;

import app.createtest.testtimings.TestTimingsMvpPresenter;
import app.createtest.testtimings.TestTimingsPresenter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class TestTimingsMvpPresenterFactory implements Factory<TestTimingsMvpPresenter<?>> {

  public final ActivityModule module;

  /**
   * The wildcard leaves the view type unfixed here, so any TestTimingsPresenter the provider
   * yields is accepted whatever its type argument.
   */
  public final Provider<TestTimingsPresenter<?>> providerProvider;

  public TestTimingsMvpPresenterFactory(
          ActivityModule module, Provider<TestTimingsPresenter<?>> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public TestTimingsMvpPresenter<?> get() {
    return proxyProvideTestTimingsMvpPresenter(module, providerProvider.get());
  }

  public static TestTimingsMvpPresenterFactory create(
      ActivityModule module, Provider<TestTimingsPresenter<?>> providerProvider) {
    return new TestTimingsMvpPresenterFactory(module, providerProvider);
  }

  public static TestTimingsMvpPresenter<?> proxyProvideTestTimingsMvpPresenter(
      ActivityModule instance, TestTimingsPresenter<?> provider) {
    return Preconditions.checkNotNullFromProvides(instance.provideTestTimingsMvpPresenter(provider));
  }
}
