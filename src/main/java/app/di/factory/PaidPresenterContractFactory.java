/*
 * Hands a PaidPresenter from the provider to ActivityModule.providePaidPresenter and returns the
 * result as PaidPresenterContract over PaidView. get does this on demand; the static provide does
 * it for a given presenter.
 */
package app.di.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.feemanagement.paid.mvp.PaidPresenter;
import app.feemanagement.paid.mvp.PaidPresenterContract;
import app.feemanagement.paid.mvp.PaidView;
import javax.inject.Provider;

public final class PaidPresenterContractFactory implements Factory<PaidPresenterContract<PaidView>> {
    public final ActivityModule module;
    /**
     * Each get calls this provider once; the factory keeps no copy.
     */
    public final Provider<PaidPresenter<PaidView>> provider;

    public PaidPresenterContractFactory(ActivityModule activityModule, Provider<PaidPresenter<PaidView>> provider) {
        this.module = activityModule;
        this.provider = provider;
    }

    public static PaidPresenterContractFactory create(ActivityModule activityModule, Provider<PaidPresenter<PaidView>> provider) {
        return new PaidPresenterContractFactory(activityModule, provider);
    }

    public static PaidPresenterContract<PaidView> provide(ActivityModule activityModule, PaidPresenter<PaidView> presenter) {
        // Null from the module becomes a NullPointerException instead of an injected null.
        return Preconditions.checkNotNullFromProvides(activityModule.providePaidPresenter(presenter));
    }

    @Override
    public PaidPresenterContract<PaidView> get() {
        return Preconditions.checkNotNullFromProvides(this.module.providePaidPresenter(this.provider.get()));
    }
}
