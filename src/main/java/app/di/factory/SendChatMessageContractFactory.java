/*
 * Supplies SendChatMessageContract from a ChatServicePresenter through
 * ServiceModule.bindLoggerHelper rather than the activity module. get draws the presenter from the
 * provider per call; the static provide accepts it directly.
 */
package app.di.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import e.a.a.w.c.chat.ChatServicePresenter;
import e.a.a.w.c.chat.SendChatMessageContract;
import javax.inject.Provider;

public final class SendChatMessageContractFactory implements Factory<SendChatMessageContract> {
    public final ServiceModule module;
    /**
     * Queried once per get call, with nothing cached in this factory.
     */
    public final Provider<ChatServicePresenter> provider;

    public SendChatMessageContractFactory(ServiceModule serviceModule, Provider<ChatServicePresenter> provider) {
        this.module = serviceModule;
        this.provider = provider;
    }

    public static SendChatMessageContractFactory create(ServiceModule serviceModule, Provider<ChatServicePresenter> provider) {
        return new SendChatMessageContractFactory(serviceModule, provider);
    }

    public static SendChatMessageContract provide(ServiceModule serviceModule, ChatServicePresenter presenter) {
        // A null from bindLoggerHelper is turned into a NullPointerException by
        // checkNotNullFromProvides.
        return Preconditions.checkNotNullFromProvides(serviceModule.bindLoggerHelper(presenter));
    }

    @Override
    public SendChatMessageContract get() {
        return Preconditions.checkNotNullFromProvides(this.module.bindLoggerHelper(this.provider.get()));
    }
}
