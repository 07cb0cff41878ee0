/*
 * Provides StorePresenter over StoreView by handing a StorePresenterImpl from the provider to
 * ActivityModule.provideStorePresenter. get resolves the impl lazily per call. The static provide
 * takes an impl directly and applies the same non-null check.
 */
package app.di.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.presenter.injection.StorePresenter;
import app.presenter.injection.StorePresenterImpl;
import app.presenter.injection.StoreView;
import javax.inject.Provider;

public final class StorePresenterFactory implements Factory<StorePresenter<StoreView>> {
    public final ActivityModule module;
    /**
     * Asked for an impl every time get runs; this factory keeps nothing between calls.
     */
    public final Provider<StorePresenterImpl<StoreView>> provider;

    public StorePresenterFactory(ActivityModule activityModule, Provider<StorePresenterImpl<StoreView>> provider) {
        this.module = activityModule;
        this.provider = provider;
    }

    public static StorePresenterFactory create(ActivityModule activityModule, Provider<StorePresenterImpl<StoreView>> provider) {
        return new StorePresenterFactory(activityModule, provider);
    }

    public static StorePresenter<StoreView> provide(ActivityModule activityModule, StorePresenterImpl<StoreView> presenter) {
        // checkNotNullFromProvides throws a NullPointerException if provideStorePresenter returns
        // null.
        return Preconditions.checkNotNullFromProvides(activityModule.provideStorePresenter(presenter));
    }

    @Override
    public StorePresenter<StoreView> get() {
        return Preconditions.checkNotNullFromProvides(this.module.provideStorePresenter(this.provider.get()));
    }
}
