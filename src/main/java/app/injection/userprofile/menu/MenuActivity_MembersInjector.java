package app.injection.userprofile.menu;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets the menu presenter on a StudentAssignmentFragment, with the view typed as StudentMenuView.
 */
public final class MenuActivity_MembersInjector implements MembersInjector<StudentAssignmentFragment> {
  private final Provider<StudentBatchPresenterContract<StudentMenuView>> presenterProvider;

  public MenuActivity_MembersInjector(Provider<StudentBatchPresenterContract<StudentMenuView>> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(StudentAssignmentFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(
      StudentAssignmentFragment instance,
      StudentBatchPresenterContract<StudentMenuView> presenter) {
    // Plain assignment that replaces any earlier presenter.
    instance.presenter = presenter;
  }
}
