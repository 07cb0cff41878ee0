/*
 * Turns a BasePresenter for SessionView into a PresenterView for the same view type through the
 * ActivityModule's providePresenter. get() resolves the presenter from its provider, delegates to
 * the static method, and returns the module's answer after a null check. Nothing is stored between
 * calls.
 */
package app.di.factory;

import app.ui.base.PresenterView;
import app.ui.base.SessionView;
import co.valmera.app.ui.base.BasePresenter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PresenterViewFactory implements Factory<PresenterView<SessionView>> {
    public final ActivityModule module;
    public final Provider<BasePresenter<SessionView>> provider;

    public PresenterViewFactory(ActivityModule module, Provider<BasePresenter<SessionView>> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static PresenterViewFactory create(ActivityModule module, Provider<BasePresenter<SessionView>> provider) {
        return new PresenterViewFactory(module, provider);
    }

    /**
     * Throws NullPointerException if providePresenter returns null.
     */
    public static PresenterView<SessionView> providePresenter(ActivityModule module, BasePresenter<SessionView> presenter) {
        return Preconditions.checkNotNullFromProvides(
                module.providePresenter(presenter)
        );
    }

    @Override
    public PresenterView<SessionView> get() {
        return providePresenter(module, provider.get());
    }
}
