/*
 * Sets a SelectChapterMvpPresenter onto the presenter field of SelectChapterFragment.
 */
package app.createtest.selectchapter;

import co.valmera.app.ui.tutor.createtest.selectchapter.SelectChapterFragment;

import dagger.MembersInjector;

public final class SelectChapterFragmentMembersInjector implements MembersInjector<SelectChapterFragment> {
  @Override
  public void injectMembers(SelectChapterFragment instance) {
    // Always throws, so the presenter reaches the fragment only through the static injectPresenter
    // below.
    throw new UnsupportedOperationException();
  }

  public static void injectPresenter(SelectChapterFragment instance,
      SelectChapterMvpPresenter<SelectChapterMvpView> presenter) {
    instance.presenter = presenter;
  }
}
