/*
 * Dagger factory that yields a StudentHwView parameterised by StudentDetailView.
 * ActivityModule.provideStudentHwView builds it from a StudentHwPresenter supplied by the held
 * provider. Each get() repeats the provider lookup, module call and null check, keeping nothing
 * between calls.
 */
package app.di.factory;

import app.homework.studenthw.StudentDetailView;
import app.homework.studenthw.StudentHwPresenter;
import app.homework.studenthw.StudentHwView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class StudentHwViewFactory implements Factory<StudentHwView<StudentDetailView>> {
  public final ActivityModule module;

  public final Provider<StudentHwPresenter<StudentDetailView>> provider;

  public StudentHwViewFactory(ActivityModule module,
      Provider<StudentHwPresenter<StudentDetailView>> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static StudentHwViewFactory create(ActivityModule module,
      Provider<StudentHwPresenter<StudentDetailView>> provider) {
    return new StudentHwViewFactory(module, provider);
  }

  public static StudentHwView<StudentDetailView> provide(ActivityModule module, StudentHwPresenter<StudentDetailView> provider) {
    // A null from the module method raises NullPointerException instead of reaching the injection
    // site.
    return Preconditions.checkNotNullFromProvides(module.provideStudentHwView(provider));
  }

  @Override
  public StudentHwView<StudentDetailView> get() {
    return provide(module, provider.get());
  }
}
