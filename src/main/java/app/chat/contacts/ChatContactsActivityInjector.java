/*
 * Sets the presenter field on a ChatContactsActivity. injectMembers always throws
 * UnsupportedOperationException, so the static injectPresenter is the only path that works.
 */
package app.chat.contacts;

import co.valmera.app.ui.common.chat.contacts.ChatContactsActivity;

import dagger.MembersInjector;

public final class ChatContactsActivityInjector implements MembersInjector<ChatContactsActivity> {
  @Override
  public void injectMembers(ChatContactsActivity instance) {
    throw new UnsupportedOperationException();
  }

  public static void injectPresenter(ChatContactsActivity instance,
      ChatContactsMvpPresenter<ChatContactsMvpView> presenter) {
    instance.presenter = presenter;
  }
}
