package app.di.factory;

import app.chat.message.ui.RoomPresenter;
import app.chat.message.ui.RoomPresenterImpl;
import app.chat.message.ui.RoomView;
import g.a.b_2;
import g.a.d_2;
import javax.inject.Provider;

/**
 * Supplies the RoomPresenter interface for RoomView by passing a RoomPresenterImpl to the
 * ActivityModule.
 */
public final class RoomPresenterFactory implements b_2<RoomPresenter<RoomView>> {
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
     * Static entry for callers that already hold the impl. The module's provideRoomPresenter
     * determines the returned object.
     */
    public static RoomPresenter<RoomView> provideRoomPresenter(ActivityModule module, RoomPresenterImpl<RoomView> presenter) {
        return d_2.e(
                module.provideRoomPresenter(presenter)
        );
    }

    @Override
    public RoomPresenter<RoomView> get() {
        // Resolves the impl through the provider on each get(); nothing is stored here.
        return provideRoomPresenter(module, provider.get());
    }
}
