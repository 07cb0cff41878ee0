/*
 * Produces a BatchInfoView for BatchInfoMvpView from a BatchInfoPresenter supplied by an injected
 * provider. get() resolves the presenter, passes it and the ActivityModule to the static provide
 * method, and returns the module's non-null result.
 */
package app.di.factory;

import app.batch.info.BatchInfoPresenter;
import app.batch.info.BatchInfoView;
import app.batch.info.BatchInfoMvpView;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class BatchInfoViewFactory implements Factory<BatchInfoView<BatchInfoMvpView>> {
    public final ActivityModule module;
    public final Provider<BatchInfoPresenter<BatchInfoMvpView>> provider;

    public BatchInfoViewFactory(ActivityModule module, Provider<BatchInfoPresenter<BatchInfoMvpView>> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static BatchInfoViewFactory create(ActivityModule module, Provider<BatchInfoPresenter<BatchInfoMvpView>> provider) {
        return new BatchInfoViewFactory(module, provider);
    }

    public static BatchInfoView<BatchInfoMvpView> provideBatchInfoView(ActivityModule module, BatchInfoPresenter<BatchInfoMvpView> presenter) {
        return Preconditions.checkNotNullFromProvides(
                module.provideBatchInfoView(presenter)
        );
    }

    @Override
    public BatchInfoView<BatchInfoMvpView> get() {
        // The class holds no state besides the module and provider, so each call asks the provider
        // again and repeats the module call.
        return provideBatchInfoView(module, provider.get());
    }
}
