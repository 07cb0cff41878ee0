/*
 * Exposes a CheckUserPresenter as a CheckUserMvpPresenter typed over CheckUserMvpView, through
 * ActivityModule.provideCheckUserPresenter. get obtains the presenter from the provider on each
 * call, and the static provide accepts one directly. Both reject a null module result.
 */
package app.di.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import e.a.a.w.c.checkuser.CheckUserMvpPresenter;
import e.a.a.w.c.checkuser.CheckUserMvpView;
import e.a.a.w.c.checkuser.CheckUserPresenter;
import javax.inject.Provider;

public final class CheckUserMvpPresenterFactory implements Factory<CheckUserMvpPresenter<CheckUserMvpView>> {
    public final ActivityModule module;
    /**
     * Fetched fresh inside every get; no result is remembered by this factory.
     */
    public final Provider<CheckUserPresenter<CheckUserMvpView>> provider;

    public CheckUserMvpPresenterFactory(ActivityModule activityModule, Provider<CheckUserPresenter<CheckUserMvpView>> provider) {
        this.module = activityModule;
        this.provider = provider;
    }

    public static CheckUserMvpPresenterFactory create(ActivityModule activityModule, Provider<CheckUserPresenter<CheckUserMvpView>> provider) {
        return new CheckUserMvpPresenterFactory(activityModule, provider);
    }

    public static CheckUserMvpPresenter<CheckUserMvpView> provide(ActivityModule activityModule, CheckUserPresenter<CheckUserMvpView> presenter) {
        // If provideCheckUserPresenter returns null, checkNotNullFromProvides throws a
        // NullPointerException here.
        return Preconditions.checkNotNullFromProvides(activityModule.provideCheckUserPresenter(presenter));
    }

    @Override
    public CheckUserMvpPresenter<CheckUserMvpView> get() {
        return Preconditions.checkNotNullFromProvides(this.module.provideCheckUserPresenter(this.provider.get()));
    }
}
