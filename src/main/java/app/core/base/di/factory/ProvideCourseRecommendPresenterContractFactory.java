/*
 * Resolves CourseRecommendPresenterContract<CourseRecommendViewContract> for injection. The stored
 * provider yields a CourseRecommendPresenter, which provideOutput forwards to
 * ServiceModule.provideCourseRecommendPresenterContract before checking that the result is not
 * null.
 */
package app.core.base.di.factory;

import app.zalnoria.di.CourseRecommendPresenter;
import app.zalnoria.di.CourseRecommendPresenterContract;
import app.zalnoria.di.CourseRecommendViewContract;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvideCourseRecommendPresenterContractFactory implements Factory<CourseRecommendPresenterContract<CourseRecommendViewContract>> {
  public final ServiceModule module;

  /**
   * Both fields are public and final, so they are fixed once construction finishes and are held
   * for the factory's lifetime.
   */
  public final Provider<CourseRecommendPresenter<CourseRecommendViewContract>> providerProvider;

  public ProvideCourseRecommendPresenterContractFactory(ServiceModule module,
      Provider<CourseRecommendPresenter<CourseRecommendViewContract>> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  public static ProvideCourseRecommendPresenterContractFactory create(ServiceModule module,
      Provider<CourseRecommendPresenter<CourseRecommendViewContract>> providerProvider) {
    return new ProvideCourseRecommendPresenterContractFactory(module, providerProvider);
  }

  public static CourseRecommendPresenterContract<CourseRecommendViewContract> provideOutput(
      ServiceModule instance,
      CourseRecommendPresenter<CourseRecommendViewContract> provider) {
    // A null from the module surfaces here as a NullPointerException from Dagger's precondition
    // helper, not later at the injection site.
    return Preconditions.checkNotNullFromProvides(instance.provideCourseRecommendPresenterContract(provider));
  }

  @Override
  public CourseRecommendPresenterContract<CourseRecommendViewContract> get() {
    // Calling get() twice queries the provider twice and calls the module method twice.
    return provideOutput(module, providerProvider.get());
  }
}
