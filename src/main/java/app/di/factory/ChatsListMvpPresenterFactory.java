/*
 * Turns a ChatsListPresenter from the provider into the ChatsListMvpPresenter type the chats-list
 * view is injected with, by way of ActivityModule.provideChatsListPresenter. get and the static
 * provide share that conversion. get sources its argument from the stored provider at call time.
 */
package app.di.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.tutor.chatslist.ChatsListMvpPresenter;
import app.tutor.chatslist.ChatsListMvpView;
import app.tutor.chatslist.ChatsListPresenter;
import javax.inject.Provider;

public final class ChatsListMvpPresenterFactory implements Factory<ChatsListMvpPresenter<ChatsListMvpView>> {
    public final ActivityModule module;
    /**
     * Consulted once per get call; the factory itself keeps no instance between calls.
     */
    public final Provider<ChatsListPresenter<ChatsListMvpView>> provider;

    public ChatsListMvpPresenterFactory(ActivityModule activityModule, Provider<ChatsListPresenter<ChatsListMvpView>> provider) {
        this.module = activityModule;
        this.provider = provider;
    }

    public static ChatsListMvpPresenterFactory create(ActivityModule activityModule, Provider<ChatsListPresenter<ChatsListMvpView>> provider) {
        return new ChatsListMvpPresenterFactory(activityModule, provider);
    }

    public static ChatsListMvpPresenter<ChatsListMvpView> provide(ActivityModule activityModule, ChatsListPresenter<ChatsListMvpView> presenter) {
        // Guards the module's result so a null return fails fast with a NullPointerException
        // instead of being injected.
        return Preconditions.checkNotNullFromProvides(activityModule.provideChatsListPresenter(presenter));
    }

    @Override
    public ChatsListMvpPresenter<ChatsListMvpView> get() {
        return Preconditions.checkNotNullFromProvides(this.module.provideChatsListPresenter(this.provider.get()));
    }
}
