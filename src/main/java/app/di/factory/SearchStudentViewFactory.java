/*
 * Supplies SearchStudentView<SearchStudentResultView> by passing a SearchStudentPresenter from the
 * provider to ActivityModule.provideSearchStudentView. Each get() repeats both steps with the
 * module and provider stored at construction.
 */
package app.di.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.ui.searchstudent.SearchStudentView;
import app.ui.searchstudent.SearchStudentPresenter;
import app.ui.searchstudent.SearchStudentResultView;
import javax.inject.Provider;

public final class SearchStudentViewFactory implements Factory<SearchStudentView<SearchStudentResultView>> {
  public final ActivityModule module;

  /**
   * Gives the presenter argument; its scope, not this factory, decides reuse across calls.
   */
  public final Provider<SearchStudentPresenter<SearchStudentResultView>> providerProvider;

  public SearchStudentViewFactory(ActivityModule module,
      Provider<SearchStudentPresenter<SearchStudentResultView>> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public SearchStudentView<SearchStudentResultView> get() {
    return proxyProvideSearchStudentView(module, providerProvider.get());
  }

  public static SearchStudentViewFactory create(ActivityModule module,
      Provider<SearchStudentPresenter<SearchStudentResultView>> providerProvider) {
    return new SearchStudentViewFactory(module, providerProvider);
  }

  public static SearchStudentView<SearchStudentResultView> proxyProvideSearchStudentView(
      ActivityModule instance, SearchStudentPresenter<SearchStudentResultView> presenter) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideSearchStudentView(presenter));
  }
}
