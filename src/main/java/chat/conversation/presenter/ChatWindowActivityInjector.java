/*
 * Fills the presenter field of a ChatWindowActivity with a ChatWindowView typed to ReportChatView.
 * injectMembers reads a value from the stored provider on each call and hands it to the static
 * injectPresenter, which assigns it directly.
 */
package chat.conversation.presenter;

import co.valmera.app.ui.common.chat.chatwindow.ChatWindowActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChatWindowActivityInjector implements MembersInjector<ChatWindowActivity> {
  @Override
  public void injectMembers(ChatWindowActivity instance) {
    // The provider is asked again on every call, so whether activities share one presenter depends
    // on how that provider is bound.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(
      ChatWindowActivity instance, ChatWindowView<ReportChatView> presenter) {
    instance.presenter=presenter;
  }

  private final Provider<ChatWindowView<ReportChatView>> presenterProvider;

  private ChatWindowActivityInjector(Provider<ChatWindowView<ReportChatView>> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }
}
