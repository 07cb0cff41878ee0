/*
 * Provides a ChatRecipientView for ChatUsersView. get() obtains a ChatUsersPresenter from the
 * provider and passes it to ActivityModule.provideChatRecipientView, and the module's result is
 * returned after a null check.
 */
package app.di.factory;

import app.chat.recipient.ChatRecipientView;
import app.chat.recipient.ChatUsersPresenter;
import app.chat.recipient.ChatUsersView;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ChatRecipientViewFactory implements Factory<ChatRecipientView<ChatUsersView>> {
  public final ActivityModule module;

  /**
   * This provider is resolved inside get(), not in the constructor, so the presenter and its own
   * dependencies are built only when a view is requested.
   */
  public final Provider<ChatUsersPresenter<ChatUsersView>> providerProvider;

  public ChatRecipientViewFactory(
      ActivityModule module, Provider<ChatUsersPresenter<ChatUsersView>> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public ChatRecipientView<ChatUsersView> get() {
    return proxyProvideChatRecipientView(module, providerProvider.get());
  }

  public static ChatRecipientViewFactory create(
      ActivityModule module, Provider<ChatUsersPresenter<ChatUsersView>> providerProvider) {
    return new ChatRecipientViewFactory(module, providerProvider);
  }

  public static ChatRecipientView<ChatUsersView> proxyProvideChatRecipientView(
      ActivityModule instance, ChatUsersPresenter<ChatUsersView> provider) {
    return Preconditions.checkNotNullFromProvides(instance.provideChatRecipientView(provider));
  }
}
