/*
 * Binds SelectStudentsMvpPresenter for SelectStudentsMvpView. get() asks the provider for a
 * SelectStudentsPresenter and passes it to ActivityModule.provideSelectStudentsMvpPresenter. The
 * module's value is returned only after checkNotNullFromProvides confirms it is non-null; a null
 * value throws a NullPointerException instead.
 */
package app.di.factory;

import app.ui.tutor.selectstudents.SelectStudentsMvpPresenter;
import app.ui.tutor.selectstudents.SelectStudentsMvpView;
import app.ui.tutor.selectstudents.SelectStudentsPresenter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SelectStudentsMvpPresenterFactory implements Factory<SelectStudentsMvpPresenter<SelectStudentsMvpView>> {

  public final ActivityModule module;

  /**
   * This provider is stored unresolved, so the presenter and its dependencies are created only
   * when get() runs, and again on each later call if the provider is unscoped.
   */
  public final Provider<SelectStudentsPresenter<SelectStudentsMvpView>> providerProvider;

  public SelectStudentsMvpPresenterFactory(
          ActivityModule module, Provider<SelectStudentsPresenter<SelectStudentsMvpView>> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public SelectStudentsMvpPresenter<SelectStudentsMvpView> get() {
    return proxyProvideSelectStudentsMvpPresenter(module, providerProvider.get());
  }

  public static SelectStudentsMvpPresenterFactory create(
      ActivityModule module, Provider<SelectStudentsPresenter<SelectStudentsMvpView>> providerProvider) {
    return new SelectStudentsMvpPresenterFactory(module, providerProvider);
  }

  public static SelectStudentsMvpPresenter<SelectStudentsMvpView> proxyProvideSelectStudentsMvpPresenter(
      ActivityModule instance, SelectStudentsPresenter<SelectStudentsMvpView> provider) {
    return Preconditions.checkNotNullFromProvides(instance.provideSelectStudentsMvpPresenter(provider));
  }
}
