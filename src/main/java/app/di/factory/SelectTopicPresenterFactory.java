/*
 * Exposes a SelectTopicPresenter for SelectTopicMvpView as a SelectTopicMvpPresenter for the same
 * view type. get() asks its provider for the concrete presenter. The static provide method then
 * has the ActivityModule return the interface-typed presenter and rejects null.
 */
package app.di.factory;

import app.createtest.selecttopic.SelectTopicMvpPresenter;
import app.createtest.selecttopic.SelectTopicMvpView;
import app.createtest.selecttopic.SelectTopicPresenter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SelectTopicPresenterFactory implements Factory<SelectTopicMvpPresenter<SelectTopicMvpView>> {
    public final ActivityModule module;
    public final Provider<SelectTopicPresenter<SelectTopicMvpView>> provider;

    public SelectTopicPresenterFactory(ActivityModule module, Provider<SelectTopicPresenter<SelectTopicMvpView>> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static SelectTopicPresenterFactory create(ActivityModule module, Provider<SelectTopicPresenter<SelectTopicMvpView>> provider) {
        return new SelectTopicPresenterFactory(module, provider);
    }

    /**
     * Because this method is static, a caller can supply its own presenter instead of going
     * through the provider. The null check still applies and throws NullPointerException on a null
     * result.
     */
    public static SelectTopicMvpPresenter<SelectTopicMvpView> provideSelectTopicPresenter(ActivityModule module, SelectTopicPresenter<SelectTopicMvpView> presenter) {
        return Preconditions.checkNotNullFromProvides(
                module.provideSelectTopicPresenter(presenter)
        );
    }

    @Override
    public SelectTopicMvpPresenter<SelectTopicMvpView> get() {
        return provideSelectTopicPresenter(module, provider.get());
    }
}
