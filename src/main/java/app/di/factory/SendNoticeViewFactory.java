/*
 * Returns a SendNoticeView built by passing a SendNoticePresenter through
 * ServiceModule.bindStoreHelper. get obtains the presenter from the provider on each call, while
 * the static provide is handed one.
 */
package app.di.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.announcement.send.SendNoticePresenter;
import app.announcement.send.SendNoticeView;
import javax.inject.Provider;

public final class SendNoticeViewFactory implements Factory<SendNoticeView> {
    public final ServiceModule module;
    /**
     * Read only inside get, once per call; the factory holds no presenter of its own.
     */
    public final Provider<SendNoticePresenter> provider;

    public SendNoticeViewFactory(ServiceModule serviceModule, Provider<SendNoticePresenter> provider) {
        this.module = serviceModule;
        this.provider = provider;
    }

    public static SendNoticeViewFactory create(ServiceModule serviceModule, Provider<SendNoticePresenter> provider) {
        return new SendNoticeViewFactory(serviceModule, provider);
    }

    public static SendNoticeView provide(ServiceModule serviceModule, SendNoticePresenter presenter) {
        // Rejects a null module result with a NullPointerException.
        return Preconditions.checkNotNullFromProvides(serviceModule.bindStoreHelper(presenter));
    }

    @Override
    public SendNoticeView get() {
        return Preconditions.checkNotNullFromProvides(this.module.bindStoreHelper(this.provider.get()));
    }
}
