/*
 * Supplies a CoursesFragment with its presenter. injectMembers takes a CoursesMvpPresenter typed
 * on CoursesView from the provider and passes it to the static injectPresenter. That method casts
 * the presenter to CoursesPresenter before assigning it.
 */
package app.injection.userprofile.parent;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ParentActivity_MembersInjector implements MembersInjector<CoursesFragment> {
  private final Provider<CoursesMvpPresenter<CoursesView>> presenterProvider;

  public ParentActivity_MembersInjector(Provider<CoursesMvpPresenter<CoursesView>> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(CoursesFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(
      CoursesFragment instance, CoursesMvpPresenter<CoursesView> presenter) {
    // The parameter is typed as the interface, so a presenter that is not a CoursesPresenter
    // throws ClassCastException here and the field is left unset.
    instance.presenter = (CoursesPresenter<CoursesView>) presenter;
  }
}
