/*
 * Dagger factory for MessageAttachmentRepository: get takes a Context from the provider and hands
 * it to provideRepository, which constructs a new repository, opening a separate Room database
 * object, on every call; create only wraps the provider.
 */
package app.data.chat.db;

import android.content.Context;

import javax.inject.Provider;

public final class MessageAttachmentRepositoryFactory implements dagger.internal.Factory<MessageAttachmentRepository> {

    public final Provider<Context> contextProvider;

    public MessageAttachmentRepositoryFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static MessageAttachmentRepositoryFactory create(Provider<Context> contextProvider) {
        return new MessageAttachmentRepositoryFactory(contextProvider);
    }

    public static MessageAttachmentRepository provideRepository(Context context) {
        return new MessageAttachmentRepository(context);
    }

    @Override
    public MessageAttachmentRepository get() {
        return provideRepository(contextProvider.get());
    }
}
