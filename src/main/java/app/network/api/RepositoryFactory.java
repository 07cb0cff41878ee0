/*
 * Dagger factory that assembles an AppRepository from five dependencies, each held as a Provider.
 * get reads every provider at call time, in the order context, settings, API, sync callback,
 * course store, and passes the results by position to provideRepository. provideRepository
 * constructs a new AppRepository on each call. The sync callback and course store are typed by
 * their interfaces, so the repository receives whatever the component binds to SyncCallback and
 * OfflineCourseStore.
 */
package app.network.api;

import android.content.Context;

import app.data.chat.db.SyncCallback;
import app.content.dao.OfflineCourseStore;
import app.network.api2.ValmeraApi;
import app.config.di.PreferencesHelper;

import javax.inject.Provider;

public final class RepositoryFactory implements dagger.internal.Factory<AppRepository> {
    public final Provider<Context> contextProvider;
    public final Provider<PreferencesHelper> settingsProvider;
    public final Provider<ValmeraApi> apiProvider;
    /**
     * Typed by the SyncCallback interface, which MessageAttachmentRepository implements; the field
     * name refers to that class, but the binding decides what is supplied.
     */
    public final Provider<SyncCallback> messageAttachmentRepositoryProvider;
    /**
     * Likewise typed by OfflineCourseStore, which ContentRepository implements, so any binding of
     * that interface is accepted.
     */
    public final Provider<OfflineCourseStore> contentRepositoryProvider;

    public RepositoryFactory(Provider<Context> contextProvider,
                             Provider<PreferencesHelper> settingsProvider,
                             Provider<ValmeraApi> apiProvider,
                             Provider<SyncCallback> messageAttachmentRepositoryProvider,
                             Provider<OfflineCourseStore> contentRepositoryProvider) {
        this.contextProvider = contextProvider;
        this.settingsProvider = settingsProvider;
        this.apiProvider = apiProvider;
        this.messageAttachmentRepositoryProvider = messageAttachmentRepositoryProvider;
        this.contentRepositoryProvider = contentRepositoryProvider;
    }

    public static RepositoryFactory create(Provider<Context> contextProvider,
                                           Provider<PreferencesHelper> settingsProvider,
                                           Provider<ValmeraApi> apiProvider,
                                           Provider<SyncCallback> messageAttachmentRepositoryProvider,
                                           Provider<OfflineCourseStore> contentRepositoryProvider) {
        return new RepositoryFactory(contextProvider, settingsProvider, apiProvider,
                messageAttachmentRepositoryProvider, contentRepositoryProvider);
    }

    public static AppRepository provideRepository(Context context,
                                                  PreferencesHelper settings,
                                                  ValmeraApi api,
                                                  SyncCallback syncCallback,
                                                  OfflineCourseStore courseStore) {
        return new AppRepository(context, settings, api, syncCallback, courseStore);
    }

    @Override
    public AppRepository get() {
        // The providers are read on every get, so whether the same dependency instances are reused
        // depends on how the component scopes them, not on this factory.
        return provideRepository(contextProvider.get(),
                settingsProvider.get(),
                apiProvider.get(),
                messageAttachmentRepositoryProvider.get(),
                contentRepositoryProvider.get());
    }
}
