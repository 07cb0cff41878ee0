package app.core.base.di.factory;

import app.core.base.ui.common.course.recommend.receipt.RecommendReceiptMvpPresenter;
import app.zalnoria.receipt.di.RecommendReceiptPresenter;
import app.core.base.ui.common.course.recommend.receipt.RecommendReceiptPresenterImpl;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Factory for RecommendReceiptMvpPresenter whose type argument is RecommendReceiptPresenter from
 * another package; the input is the Impl class with the same type argument.
 */
public final class ProvideRecommendReceiptMvpPresenterFactory implements Factory<RecommendReceiptMvpPresenter<RecommendReceiptPresenter>> {
  public final ServiceModule module;

  public final Provider<RecommendReceiptPresenterImpl<RecommendReceiptPresenter>> providerProvider;

  public ProvideRecommendReceiptMvpPresenterFactory(ServiceModule module,
      Provider<RecommendReceiptPresenterImpl<RecommendReceiptPresenter>> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  public static ProvideRecommendReceiptMvpPresenterFactory create(ServiceModule module,
      Provider<RecommendReceiptPresenterImpl<RecommendReceiptPresenter>> providerProvider) {
    return new ProvideRecommendReceiptMvpPresenterFactory(module, providerProvider);
  }

  /**
   * The module method decides the returned object; the argument is forwarded and the result passes
   * through d_2.e.
   */
  public static RecommendReceiptMvpPresenter<RecommendReceiptPresenter> provideOutput(
      ServiceModule instance,
      RecommendReceiptPresenterImpl<RecommendReceiptPresenter> provider) {
    return Preconditions.checkNotNullFromProvides(instance.provideRecommendReceiptMvpPresenter(provider));
  }

  @Override
  public RecommendReceiptMvpPresenter<RecommendReceiptPresenter> get() {
    // The provider is asked again on every call.
    return provideOutput(module, providerProvider.get());
  }
}
