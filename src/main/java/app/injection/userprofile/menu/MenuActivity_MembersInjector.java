/*
 * Puts a StudentBatchPresenterContract, typed on BatchProgressView, into a
 * StudentAssignmentFragment. One presenter is pulled from the provider per injectMembers call, and
 * the field is then set by the static injectPresenter.
 */
package app.injection.userprofile.menu;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets the menu presenter on a StudentAssignmentFragment, with the view typed as BatchProgressView.
 */
public final class MenuActivity_MembersInjector implements MembersInjector<StudentAssignmentFragment> {
  private final Provider<StudentBatchPresenterContract<BatchProgressView>> presenterProvider;

  public MenuActivity_MembersInjector(Provider<StudentBatchPresenterContract<BatchProgressView>> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(StudentAssignmentFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Static so a presenter already in hand can be set without the provider; the assignment replaces
   * any earlier presenter.
   */
  public static void injectPresenter(
      StudentAssignmentFragment instance,
      StudentBatchPresenterContract<BatchProgressView> presenter) {
    instance.presenter = presenter;
  }
}
