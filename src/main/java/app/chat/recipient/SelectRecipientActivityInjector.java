/*
 * Sets the presenter field, typed ChatRecipientView over ChatUsersView, on a
 * SelectRecipientActivity. injectMembers always throws UnsupportedOperationException, so
 * injectPresenter is the usable entry point.
 */
package app.chat.recipient;

import co.valmera.app.ui.common.chatV2.selectrecipient.SelectRecipientActivity;

import dagger.MembersInjector;

public final class SelectRecipientActivityInjector implements MembersInjector<SelectRecipientActivity> {
  @Override
  public void injectMembers(SelectRecipientActivity instance) {
    throw new UnsupportedOperationException();
  }

  public static void injectPresenter(SelectRecipientActivity instance,
      ChatRecipientView<ChatUsersView> presenter) {
    instance.presenter = presenter;
  }
}
