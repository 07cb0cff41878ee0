/*
 * Sets ShowAllFiltersActivity's presenter field through the static injectPresenter. The
 * MembersInjector entry point injectMembers always throws UnsupportedOperationException.
 */
package chat.conversation.presenter;

import co.valmera.app.ui.common.chat.chatwindow.ShowAllFiltersActivity;

import dagger.MembersInjector;

import app.chat.recipient.ChatRecipientView;
import app.chat.recipient.ChatUsersView;

public final class ShowAllFiltersActivityInjector implements MembersInjector<ShowAllFiltersActivity> {
  @Override
  public void injectMembers(ShowAllFiltersActivity instance) {
    throw new UnsupportedOperationException();
  }


  public static void injectPresenter(ShowAllFiltersActivity instance, ChatRecipientView<ChatUsersView> presenter) {
    instance.presenter = presenter;
  }
}
