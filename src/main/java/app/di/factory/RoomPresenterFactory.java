/*
 * Exposes a RoomPresenterImpl for RoomView as a RoomPresenter by passing it through the
 * ActivityModule. The constructor only stores the module and the provider. The implementation is
 * requested from the provider when get() runs, and the module's result is checked for null before
 * it is returned.
 */
package app.di.factory;

import app.chat.message.ui.RoomPresenter;
import app.chat.message.ui.RoomPresenterImpl;
import app.chat.message.ui.RoomView;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class RoomPresenterFactory implements Factory<RoomPresenter<RoomView>> {
    public final ActivityModule module;
    public final Provider<RoomPresenterImpl<RoomView>> provider;

    public RoomPresenterFactory(ActivityModule module, Provider<RoomPresenterImpl<RoomView>> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static RoomPresenterFactory create(ActivityModule module, Provider<RoomPresenterImpl<RoomView>> provider) {
        return new RoomPresenterFactory(module, provider);
    }

    /**
     * Usable without a factory instance when the caller already holds the implementation.
     */
    public static RoomPresenter<RoomView> provideRoomPresenter(ActivityModule module, RoomPresenterImpl<RoomView> presenter) {
        return Preconditions.checkNotNullFromProvides(
                module.provideRoomPresenter(presenter)
        );
    }

    @Override
    public RoomPresenter<RoomView> get() {
        return provideRoomPresenter(module, provider.get());
    }
}
