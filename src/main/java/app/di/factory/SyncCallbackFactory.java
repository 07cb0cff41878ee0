package app.di.factory;

import app.data.chat.db.MessageAttachmentRepository;
import app.data.chat.db.SyncCallback;
import g.a.b_2;
import g.a.d_2;
import javax.inject.Provider;

/**
 * Supplies a SyncCallback built by the AppModule from the MessageAttachmentRepository.
 */
public final class SyncCallbackFactory implements b_2<SyncCallback> {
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
     * Callers that already have the repository can create the callback directly through this
     * method.
     */
    public static SyncCallback provideSyncCallback(AppModule module, MessageAttachmentRepository repo) {
        return d_2.e(
                module.provideSyncCallback(repo)
        );
    }

    @Override
    public SyncCallback get() {
        // Queries the provider on every call, so the repository used matches the provider's
        // current result.
        return provideSyncCallback(module, provider.get());
    }
}
