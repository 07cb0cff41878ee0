/*
 * Dagger factory for ContentRepository: get fetches a Context from the provider on every call and
 * passes it to provideRepository, which constructs a new repository, and with it a new Room
 * database object, each time.
 */
package app.content.dao;

import android.content.Context;

import javax.inject.Provider;

public final class ContentRepositoryFactory implements dagger.internal.Factory<ContentRepository> {

    public final Provider<Context> contextProvider;

    public ContentRepositoryFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static ContentRepositoryFactory create(Provider<Context> contextProvider) {
        return new ContentRepositoryFactory(contextProvider);
    }

    public static ContentRepository provideRepository(Context context) {
        return new ContentRepository(context);
    }

    @Override
    public ContentRepository get() {
        return provideRepository(contextProvider.get());
    }
}
