package app.ui.searchstudent;

import co.valmera.app.ui.parent.linkstudent.SearchStudentActivity;

import dagger.MembersInjector;

/**
 * Field injector for the activity; the presenter field must be non-private for the direct write.
 */
public final class SearchStudentMembersInjector implements MembersInjector<SearchStudentActivity> {
  /**
   * Injects dependencies into the fields of {@link SearchStudentActivity}.
   */
  public static void injectPresenter(SearchStudentActivity instance,
      SearchStudentView<SearchStudentResultView> presenter) {
    instance.presenter = presenter;
  }
}
