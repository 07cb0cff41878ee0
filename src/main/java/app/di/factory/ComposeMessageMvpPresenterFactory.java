/*
 * Hands out the compose-message presenter under its ComposeMessageMvpPresenter interface. It
 * obtains a ComposeMessagePresenter from the provider and runs it through
 * ActivityModule.provideComposeMessagePresenter. The static provide does the same conversion for a
 * caller that already holds the presenter, which lets generated component code skip the factory
 * object.
 */
package app.di.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.ui.presenter.composemessage.ComposeMessageMvpPresenter;
import app.ui.presenter.composemessage.ComposeMessageMvpView;
import app.ui.presenter.composemessage.ComposeMessagePresenter;
import javax.inject.Provider;

public final class ComposeMessageMvpPresenterFactory implements Factory<ComposeMessageMvpPresenter<ComposeMessageMvpView>> {
    public final ActivityModule module;
    /**
     * Invoked only from get, once per call, so the lifetime of the returned presenter follows this
     * provider's binding.
     */
    public final Provider<ComposeMessagePresenter<ComposeMessageMvpView>> provider;

    public ComposeMessageMvpPresenterFactory(ActivityModule activityModule, Provider<ComposeMessagePresenter<ComposeMessageMvpView>> provider) {
        this.module = activityModule;
        this.provider = provider;
    }

    public static ComposeMessageMvpPresenterFactory create(ActivityModule activityModule, Provider<ComposeMessagePresenter<ComposeMessageMvpView>> provider) {
        return new ComposeMessageMvpPresenterFactory(activityModule, provider);
    }

    public static ComposeMessageMvpPresenter<ComposeMessageMvpView> provide(ActivityModule activityModule, ComposeMessagePresenter<ComposeMessageMvpView> presenter) {
        // The module result is passed through a non-null check that throws a NullPointerException
        // on null.
        return Preconditions.checkNotNullFromProvides(activityModule.provideComposeMessagePresenter(presenter));
    }

    @Override
    public ComposeMessageMvpPresenter<ComposeMessageMvpView> get() {
        return Preconditions.checkNotNullFromProvides(this.module.provideComposeMessagePresenter(this.provider.get()));
    }
}
