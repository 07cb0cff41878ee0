/*
 * Supplies HomeworkDetailMvpPresenter<HomeworkDetailMvpView> by feeding a HomeworkDetailPresenter
 * from the stored provider into ActivityModule.provideHomeworkDetailPresenter. Each get() repeats
 * the lookup and the module call, keeping nothing between calls.
 */
package app.di.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.homework.detail.HomeworkDetailMvpPresenter;
import app.homework.detail.HomeworkDetailPresenter;
import app.homework.detail.HomeworkDetailMvpView;
import javax.inject.Provider;

public final class HomeworkDetailPresenterFactory implements Factory<HomeworkDetailMvpPresenter<HomeworkDetailMvpView>> {
  public final ActivityModule module;

  public final Provider<HomeworkDetailPresenter<HomeworkDetailMvpView>> providerProvider;

  /**
   * Stores both arguments as given, without null checks; a null module or provider fails only on
   * the first get().
   */
  public HomeworkDetailPresenterFactory(ActivityModule module,
      Provider<HomeworkDetailPresenter<HomeworkDetailMvpView>> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public HomeworkDetailMvpPresenter<HomeworkDetailMvpView> get() {
    return proxyProvideHomeworkDetailPresenter(module, providerProvider.get());
  }

  public static HomeworkDetailPresenterFactory create(ActivityModule module,
      Provider<HomeworkDetailPresenter<HomeworkDetailMvpView>> providerProvider) {
    return new HomeworkDetailPresenterFactory(module, providerProvider);
  }

  public static HomeworkDetailMvpPresenter<HomeworkDetailMvpView> proxyProvideHomeworkDetailPresenter(
      ActivityModule instance, HomeworkDetailPresenter<HomeworkDetailMvpView> presenter) {
    // Throws NullPointerException if the module hands back null.
    return Preconditions.checkNotNullFromProvides(instance.provideHomeworkDetailPresenter(presenter));
  }
}
