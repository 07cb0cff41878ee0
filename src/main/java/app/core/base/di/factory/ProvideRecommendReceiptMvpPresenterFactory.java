/*
 * Produces SelectReceiptPresenterContract<RecommendReceiptPresenter> by taking a
 * SelectReceiptPresenterImpl with the same type argument from its provider and passing it through
 * ServiceModule.provideRecommendReceiptMvpPresenter. A null result is rejected.
 */
package app.core.base.di.factory;

import app.zalnoria.receipt.di.SelectReceiptPresenterContract;
import app.zalnoria.receipt.di.RecommendReceiptPresenter;
import app.zalnoria.receipt.di.SelectReceiptPresenterImpl;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvideRecommendReceiptMvpPresenterFactory implements Factory<SelectReceiptPresenterContract<RecommendReceiptPresenter>> {
  public final ServiceModule module;

  /**
   * Typed on the implementation, so the graph must know how to create
   * SelectReceiptPresenterImpl<RecommendReceiptPresenter>.
   */
  public final Provider<SelectReceiptPresenterImpl<RecommendReceiptPresenter>> providerProvider;

  public ProvideRecommendReceiptMvpPresenterFactory(ServiceModule module,
      Provider<SelectReceiptPresenterImpl<RecommendReceiptPresenter>> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  public static ProvideRecommendReceiptMvpPresenterFactory create(ServiceModule module,
      Provider<SelectReceiptPresenterImpl<RecommendReceiptPresenter>> providerProvider) {
    return new ProvideRecommendReceiptMvpPresenterFactory(module, providerProvider);
  }

  public static SelectReceiptPresenterContract<RecommendReceiptPresenter> provideOutput(
      ServiceModule instance,
      SelectReceiptPresenterImpl<RecommendReceiptPresenter> provider) {
    // Static, so code that already holds an implementation can get the checked result without a
    // factory instance. A null return throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideRecommendReceiptMvpPresenter(provider));
  }

  @Override
  public SelectReceiptPresenterContract<RecommendReceiptPresenter> get() {
    return provideOutput(module, providerProvider.get());
  }
}
