/*
 * Assigns a SendChatMessageContract presenter to a SendChatMessageService. injectMembers reads a
 * value from the stored provider on each call, and the static injectPresenter writes it straight
 * into the service's presenter field.
 */
package e.a.a.w.c.chat;

import co.valmera.app.ui.common.chat.SendChatMessageService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SendChatMessageServiceInjector implements MembersInjector<SendChatMessageService> {
  @Override
  public void injectMembers(SendChatMessageService instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(
      SendChatMessageService instance, SendChatMessageContract presenter) {
    instance.presenter=presenter;
  }

  private final Provider<SendChatMessageContract> presenterProvider;

  private SendChatMessageServiceInjector(Provider<SendChatMessageContract> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }
}
