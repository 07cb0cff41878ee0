/*
 * Builds a ChatStore of ChatState from a ViewerSource of the same state type. The provider is
 * resolved inside get(), not in the constructor, so creating this factory does not require the
 * source to exist yet. The ActivityModule then turns the source into the store, and the result is
 * null-checked.
 */
package app.di.factory;

import app.coupon.injection.createDiscountType.ChatState;
import app.coupon.injection.createDiscountType.ChatStore;
import app.coupon.injection.createDiscountType.ViewerSource;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ChatStoreFactory implements Factory<ChatStore<ChatState>> {
    public final ActivityModule module;
    public final Provider<ViewerSource<ChatState>> provider;

    public ChatStoreFactory(ActivityModule module, Provider<ViewerSource<ChatState>> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static ChatStore<ChatState> provideChatStore(ActivityModule module, ViewerSource<ChatState> source) {
        return Preconditions.checkNotNullFromProvides(
                module.provideChatStore(source)
        );
    }

    public static ChatStoreFactory create(ActivityModule module, Provider<ViewerSource<ChatState>> provider) {
        return new ChatStoreFactory(module, provider);
    }

    @Override
    public ChatStore<ChatState> get() {
        return provideChatStore(module, provider.get());
    }
}
