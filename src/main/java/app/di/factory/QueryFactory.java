/*
 * Dagger factory for HomeworkDetailMvpPresenter that hands a HomeworkDetailPresenter, taken from
 * the held provider, to ActivityModule.provideHomeworkDetailPresenter. Construction only stores
 * the module and provider. The work happens in get(), which repeats the lookup, module call and
 * null check on every request.
 */
package app.di.factory;

import app.ui.student.batchdetails.homework.HomeworkDetailMvpPresenter;
import app.ui.student.batchdetails.homework.HomeworkDetailMvpView;
import app.ui.student.batchdetails.homework.HomeworkDetailPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class QueryFactory implements Factory<HomeworkDetailMvpPresenter<HomeworkDetailMvpView>> {
  public final ActivityModule module;

  public final Provider<HomeworkDetailPresenter<HomeworkDetailMvpView>> provider;

  public QueryFactory(ActivityModule module,
      Provider<HomeworkDetailPresenter<HomeworkDetailMvpView>> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static QueryFactory create(ActivityModule module,
      Provider<HomeworkDetailPresenter<HomeworkDetailMvpView>> provider) {
    return new QueryFactory(module, provider);
  }

  /**
   * Takes an already built presenter, so it bypasses the provider. A null from the module method
   * is turned into a NullPointerException.
   */
  public static HomeworkDetailMvpPresenter<HomeworkDetailMvpView> provide(
      ActivityModule module, HomeworkDetailPresenter<HomeworkDetailMvpView> provider) {
    return Preconditions.checkNotNullFromProvides(module.provideHomeworkDetailPresenter(provider));
  }

  @Override
  public HomeworkDetailMvpPresenter<HomeworkDetailMvpView> get() {
    return provide(module, provider.get());
  }
}
