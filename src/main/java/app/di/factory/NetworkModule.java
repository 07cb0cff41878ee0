/*
 * Supplies TestPerformancePresenter for TestPerformanceMvpView to Dagger. get() resolves a
 * TestPerformancePresenterImpl from the provider and passes it to
 * ActivityModule.provideTestPerformancePresenter, returning the module's result after a null
 * check. Both fields are final and set once in the constructor, so one instance can serve repeated
 * get() calls.
 */
package app.di.factory;

import app.tutor.testsections.TestPerformanceMvpView;
import app.tutor.testsections.TestPerformancePresenter;
import app.tutor.testsections.TestPerformancePresenterImpl;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class NetworkModule
    implements Factory<TestPerformancePresenter<TestPerformanceMvpView>> {
  public final ActivityModule module;

  public final Provider<TestPerformancePresenterImpl<TestPerformanceMvpView>> providerProvider;

  public NetworkModule(
      ActivityModule module,
      Provider<TestPerformancePresenterImpl<TestPerformanceMvpView>> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public TestPerformancePresenter<TestPerformanceMvpView> get() {
    return proxyProvideTestPerformancePresenter(module, providerProvider.get());
  }

  public static NetworkModule create(
      ActivityModule module,
      Provider<TestPerformancePresenterImpl<TestPerformanceMvpView>> providerProvider) {
    return new NetworkModule(module, providerProvider);
  }

  public static TestPerformancePresenter<TestPerformanceMvpView> proxyProvideTestPerformancePresenter(
      ActivityModule instance, TestPerformancePresenterImpl<TestPerformanceMvpView> provider) {
    // A null returned by the module method becomes a NullPointerException here instead of being
    // passed on to the caller.
    return Preconditions.checkNotNullFromProvides(instance.provideTestPerformancePresenter(provider));
  }
}
