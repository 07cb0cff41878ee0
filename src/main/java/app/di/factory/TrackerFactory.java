/*
 * Yields BatchTimingsPresenter for TimingView by fetching a BatchTimingPresenter from the provider
 * and passing it to ActivityModule.provideBatchTimingsPresenter. The static provide carries the
 * module call and the non-null check.
 */
package app.di.factory;

import app.batch.timings.BatchTimingPresenter;
import app.batch.timings.BatchTimingsPresenter;
import app.batch.timings.TimingView;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class TrackerFactory implements Factory<BatchTimingsPresenter<TimingView>> {
  public final ActivityModule module;

  /**
   * This supplies the argument type, BatchTimingPresenter, while the module method returns the
   * BatchTimingsPresenter result.
   */
  public final Provider<BatchTimingPresenter<TimingView>> providerProvider;

  public TrackerFactory(ActivityModule module,
      Provider<BatchTimingPresenter<TimingView>> provider) {
    this.module = module;
    this.providerProvider = provider;
  }

  @Override
  public BatchTimingsPresenter<TimingView> get() {
    return provide(module, providerProvider.get());
  }

  public static TrackerFactory create(ActivityModule module,
      Provider<BatchTimingPresenter<TimingView>> provider) {
    return new TrackerFactory(module, provider);
  }

  public static BatchTimingsPresenter<TimingView> provide(ActivityModule instance,
      BatchTimingPresenter<TimingView> provider) {
    // A null from the module method raises a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideBatchTimingsPresenter(provider));
  }
}
