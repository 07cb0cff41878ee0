/*
 * A ChatsListFragment gets its presenter only through the static injectPresenter. injectMembers
 * throws UnsupportedOperationException on every call.
 */
package app.tutor.chatslist;

import co.valmera.app.ui.tutor.home.chatslist.ChatsListFragment;

import dagger.MembersInjector;

public final class ChatsListFragmentMembersInjector implements MembersInjector<ChatsListFragment> {
  @Override
  public void injectMembers(ChatsListFragment instance) {
    throw new UnsupportedOperationException();
  }

  public static void injectPresenter( ChatsListFragment instance, ChatsListMvpPresenter<ChatsListMvpView> presenter) {
    instance.presenter = presenter;
  }
}
