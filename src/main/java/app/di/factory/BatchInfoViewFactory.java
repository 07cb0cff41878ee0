package app.di.factory;

import app.batch.info.BatchInfoPresenter;
import app.batch.info.BatchInfoView;
import app.batch.info.BatchInfoView2;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Builds BatchInfoView for BatchInfoView2 from a BatchInfoPresenter via the ActivityModule.
 */
public final class BatchInfoViewFactory implements Factory<BatchInfoView<BatchInfoView2>> {
    public final ActivityModule module;
    public final Provider<BatchInfoPresenter<BatchInfoView2>> provider;

    public BatchInfoViewFactory(ActivityModule module, Provider<BatchInfoPresenter<BatchInfoView2>> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static BatchInfoViewFactory create(ActivityModule module, Provider<BatchInfoPresenter<BatchInfoView2>> provider) {
        return new BatchInfoViewFactory(module, provider);
    }

    /**
     * Callers with a ready presenter can use this directly. It returns what the module creates
     * from that presenter.
     */
    public static BatchInfoView<BatchInfoView2> provideBatchInfoView(ActivityModule module, BatchInfoPresenter<BatchInfoView2> presenter) {
        return Preconditions.checkNotNullFromProvides(
                module.provideBatchInfoView(presenter)
        );
    }

    @Override
    public BatchInfoView<BatchInfoView2> get() {
        // The provider is queried on every get(); this class keeps nothing between calls.
        return provideBatchInfoView(module, provider.get());
    }
}
