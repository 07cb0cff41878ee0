/*
 * Produces a ChatWindowView typed over ReportChatView from a ConversationPresenter. It uses the
 * module method provideConversationPresenter, either on demand through get or directly through the
 * static provide. Both paths wrap the module result in Dagger's non-null check.
 */
package app.di.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import chat.conversation.presenter.ChatWindowView;
import chat.conversation.presenter.ConversationPresenter;
import chat.conversation.presenter.ReportChatView;
import javax.inject.Provider;

public final class ChatWindowViewFactory implements Factory<ChatWindowView<ReportChatView>> {
    public final ActivityModule module;
    /**
     * Not stored after use; get calls this provider anew each time before invoking the module.
     */
    public final Provider<ConversationPresenter<ReportChatView>> provider;

    public ChatWindowViewFactory(ActivityModule activityModule, Provider<ConversationPresenter<ReportChatView>> provider) {
        this.module = activityModule;
        this.provider = provider;
    }

    public static ChatWindowViewFactory create(ActivityModule activityModule, Provider<ConversationPresenter<ReportChatView>> provider) {
        return new ChatWindowViewFactory(activityModule, provider);
    }

    public static ChatWindowView<ReportChatView> provide(ActivityModule activityModule, ConversationPresenter<ReportChatView> presenter) {
        // The module's return value is checked before it leaves this method: null becomes a
        // NullPointerException.
        return Preconditions.checkNotNullFromProvides(activityModule.provideConversationPresenter(presenter));
    }

    @Override
    public ChatWindowView<ReportChatView> get() {
        return Preconditions.checkNotNullFromProvides(this.module.provideConversationPresenter(this.provider.get()));
    }
}
