/*
 * Supplies an AnnouncementPreviewPresenter typed over AnnouncementPreviewView. It takes an
 * AnnouncementPreviewPresenterImpl from the injected provider and hands it to
 * ActivityModule.provideAnnouncementPreviewPresenter. The instance get and the static provide run
 * the same module call. The only difference is that get fetches its argument from the provider at
 * call time, while provide is given one directly.
 */
package app.di.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.announcement.preview.AnnouncementPreviewPresenter;
import app.announcement.preview.AnnouncementPreviewPresenterImpl;
import app.announcement.preview.AnnouncementPreviewView;
import javax.inject.Provider;

public final class AnnouncementPreviewPresenterFactory implements Factory<AnnouncementPreviewPresenter<AnnouncementPreviewView>> {
    public final ActivityModule module;
    /**
     * Read only inside get, so each get call asks this provider again; whether that yields a fresh
     * impl or a shared one depends on how the provider is bound.
     */
    public final Provider<AnnouncementPreviewPresenterImpl<AnnouncementPreviewView>> provider;

    public AnnouncementPreviewPresenterFactory(ActivityModule activityModule, Provider<AnnouncementPreviewPresenterImpl<AnnouncementPreviewView>> provider) {
        this.module = activityModule;
        this.provider = provider;
    }

    public static AnnouncementPreviewPresenterFactory create(ActivityModule activityModule, Provider<AnnouncementPreviewPresenterImpl<AnnouncementPreviewView>> provider) {
        return new AnnouncementPreviewPresenterFactory(activityModule, provider);
    }

    public static AnnouncementPreviewPresenter<AnnouncementPreviewView> provide(ActivityModule activityModule, AnnouncementPreviewPresenterImpl<AnnouncementPreviewView> presenter) {
        // checkNotNullFromProvides throws a NullPointerException when the module method returns
        // null, so callers never receive a null presenter.
        return Preconditions.checkNotNullFromProvides(activityModule.provideAnnouncementPreviewPresenter(presenter));
    }

    @Override
    public AnnouncementPreviewPresenter<AnnouncementPreviewView> get() {
        return Preconditions.checkNotNullFromProvides(this.module.provideAnnouncementPreviewPresenter(this.provider.get()));
    }
}
