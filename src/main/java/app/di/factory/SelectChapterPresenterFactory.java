/*
 * Supplies SelectChapterMvpPresenter<SelectChapterMvpView>. get() takes a SelectChapterPresenter
 * from the stored provider, passes it to ActivityModule.provideSelectChapterPresenter and returns
 * the checked result. The module and provider are final and shared by every call, and no result is
 * cached.
 */
package app.di.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.createtest.selectchapter.SelectChapterMvpPresenter;
import app.createtest.selectchapter.SelectChapterPresenter;
import app.createtest.selectchapter.SelectChapterMvpView;
import javax.inject.Provider;

public final class SelectChapterPresenterFactory implements Factory<SelectChapterMvpPresenter<SelectChapterMvpView>> {
  public final ActivityModule module;

  public final Provider<SelectChapterPresenter<SelectChapterMvpView>> providerProvider;

  public SelectChapterPresenterFactory(ActivityModule module,
      Provider<SelectChapterPresenter<SelectChapterMvpView>> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public SelectChapterMvpPresenter<SelectChapterMvpView> get() {
    // An exception from the provider propagates before the module method is called.
    return proxyProvideSelectChapterPresenter(module, providerProvider.get());
  }

  public static SelectChapterPresenterFactory create(ActivityModule module,
      Provider<SelectChapterPresenter<SelectChapterMvpView>> providerProvider) {
    return new SelectChapterPresenterFactory(module, providerProvider);
  }

  public static SelectChapterMvpPresenter<SelectChapterMvpView> proxyProvideSelectChapterPresenter(
      ActivityModule instance, SelectChapterPresenter<SelectChapterMvpView> presenter) {
    // Static form for callers that already have a presenter; a null result throws
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideSelectChapterPresenter(presenter));
  }
}
