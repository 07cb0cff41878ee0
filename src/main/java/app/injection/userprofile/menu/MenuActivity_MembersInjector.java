package app.injection.userprofile.menu;

import dagger.MembersInjector;

/**
 * Sets the menu presenter on a StudentAssignmentFragment, with the view typed as StudentMenuView.
 */
public final class MenuActivity_MembersInjector implements MembersInjector<StudentAssignmentFragment> {
  public static void injectPresenter(
      StudentAssignmentFragment instance,
      StudentBatchPresenterContract<StudentMenuView> presenter) {
    // Plain assignment that replaces any earlier presenter.
    instance.presenter = presenter;
  }
}
