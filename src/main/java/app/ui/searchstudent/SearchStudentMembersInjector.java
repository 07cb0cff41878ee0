/*
 * Assigns the presenter of a SearchStudentActivity: injectMembers takes one presenter from the
 * provider and passes it to injectPresenter.
 */
package app.ui.searchstudent;

import co.valmera.app.ui.parent.linkstudent.SearchStudentActivity;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class SearchStudentMembersInjector implements MembersInjector<SearchStudentActivity> {
  private final Provider<SearchStudentView<SearchStudentResultView>> presenterProvider;

  public SearchStudentMembersInjector(Provider<SearchStudentView<SearchStudentResultView>> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(SearchStudentActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Injects dependencies into the fields of {@link SearchStudentActivity}.
   */
  public static void injectPresenter(SearchStudentActivity instance,
      SearchStudentView<SearchStudentResultView> presenter) {
    // The activity is in another package, so its presenter field must be public for this
    // assignment; any earlier value is replaced.
    instance.presenter = presenter;
  }
}
