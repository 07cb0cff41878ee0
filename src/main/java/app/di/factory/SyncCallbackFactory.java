/*
 * Supplies a SyncCallback, which the AppModule's provideDatabaseStore builds from a
 * MessageAttachmentRepository. get() fetches the repository from its provider and hands it,
 * together with the module, to the static method.
 */
package app.di.factory;

import app.data.chat.db.MessageAttachmentRepository;
import app.data.chat.db.SyncCallback;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SyncCallbackFactory implements Factory<SyncCallback> {
    public final AppModule module;
    public final Provider<MessageAttachmentRepository> provider;

    public SyncCallbackFactory(AppModule module, Provider<MessageAttachmentRepository> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static SyncCallbackFactory create(AppModule module, Provider<MessageAttachmentRepository> provider) {
        return new SyncCallbackFactory(module, provider);
    }

    /**
     * Plain checkNotNull is used here, so a null result throws NullPointerException.
     */
    public static SyncCallback provideSyncCallback(AppModule module, MessageAttachmentRepository repo) {
        return Preconditions.checkNotNull(
                module.provideDatabaseStore(repo)
        );
    }

    @Override
    public SyncCallback get() {
        return provideSyncCallback(module, provider.get());
    }
}
