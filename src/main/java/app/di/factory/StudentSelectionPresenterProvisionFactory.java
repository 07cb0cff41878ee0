/*
 * Dagger factory for StudentSelectionPresenter. get() takes a StudentSelectionPresenterImpl from
 * the held provider and passes it to ActivityModule.provideStudentSelectionPresenter, returning
 * that result after a null check. The static create mirrors the constructor. The static provide
 * runs the provision for a caller that already has the implementation.
 */
package app.di.factory;

import app.homework.selectstudent.StudentSelectionPresenter;
import app.homework.selectstudent.StudentSelectionPresenterImpl;
import app.homework.selectstudent.StudentSelectionView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class StudentSelectionPresenterProvisionFactory implements Factory<StudentSelectionPresenter<StudentSelectionView>> {
  public final ActivityModule module;

  public final Provider<StudentSelectionPresenterImpl<StudentSelectionView>> provider;

  public StudentSelectionPresenterProvisionFactory(ActivityModule module,
      Provider<StudentSelectionPresenterImpl<StudentSelectionView>> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static StudentSelectionPresenterProvisionFactory create(ActivityModule module,
      Provider<StudentSelectionPresenterImpl<StudentSelectionView>> provider) {
    return new StudentSelectionPresenterProvisionFactory(module, provider);
  }

  public static StudentSelectionPresenter<StudentSelectionView> provide(
      ActivityModule module, StudentSelectionPresenterImpl<StudentSelectionView> provider) {
    return Preconditions.checkNotNullFromProvides(module.provideStudentSelectionPresenter(provider));
  }

  @Override
  public StudentSelectionPresenter<StudentSelectionView> get() {
    // Nothing is cached, so each call consults the provider again and reuse depends on its scope.
    return provide(module, provider.get());
  }
}
