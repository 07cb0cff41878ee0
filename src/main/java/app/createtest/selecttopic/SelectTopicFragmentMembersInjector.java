/*
 * Sets a SelectTopicMvpPresenter onto the presenter field of SelectTopicFragment.
 */
package app.createtest.selecttopic;

import co.valmera.app.ui.tutor.createtest.selecttopic.SelectTopicFragment;

import dagger.MembersInjector;

public final class SelectTopicFragmentMembersInjector implements MembersInjector<SelectTopicFragment> {
  @Override
  public void injectMembers(SelectTopicFragment instance) {
    // Always throws, so the presenter reaches the fragment only through the static injectPresenter
    // below.
    throw new UnsupportedOperationException();
  }

  public static void injectPresenter(SelectTopicFragment instance,
      SelectTopicMvpPresenter<SelectTopicMvpView> presenter) {
    instance.presenter = presenter;
  }
}
