/*
 * Yields a CreateBatchView<CreateBatchResultView> from a CreateBatchPresenter. get() fetches the
 * presenter from the provider, then ActivityModule.provideCreateBatchPresenter turns it into the
 * returned binding. No instance is kept between calls.
 */
package app.di.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.batch.create.CreateBatchView;
import app.batch.create.CreateBatchPresenter;
import app.batch.create.CreateBatchResultView;
import javax.inject.Provider;

/**
 * Holds only the module and the presenter provider. Its fields are public and final, so code in
 * other packages can read them but not replace them.
 */
public final class CreateBatchPresenterFactory implements Factory<CreateBatchView<CreateBatchResultView>> {
  public final ActivityModule module;

  public final Provider<CreateBatchPresenter<CreateBatchResultView>> providerProvider;

  public CreateBatchPresenterFactory(ActivityModule module,
      Provider<CreateBatchPresenter<CreateBatchResultView>> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public CreateBatchView<CreateBatchResultView> get() {
    return proxyProvideCreateBatchPresenter(module, providerProvider.get());
  }

  public static CreateBatchPresenterFactory create(ActivityModule module,
      Provider<CreateBatchPresenter<CreateBatchResultView>> providerProvider) {
    return new CreateBatchPresenterFactory(module, providerProvider);
  }

  public static CreateBatchView<CreateBatchResultView> proxyProvideCreateBatchPresenter(
      ActivityModule instance, CreateBatchPresenter<CreateBatchResultView> presenter) {
    // Rejects a null module result with NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideCreateBatchPresenter(presenter));
  }
}
