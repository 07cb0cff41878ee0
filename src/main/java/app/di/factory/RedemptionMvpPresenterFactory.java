/*
 * Exposes a RedemptionPresenter as a RedemptionMvpPresenter over RedemptionMvpView through
 * ActivityModule.provideRedemptionPresenter. The static provide appears before create but follows
 * the same path as get; get additionally pulls the presenter from the stored provider on every
 * call.
 */
package app.di.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.coupon.redemption.RedemptionMvpPresenter;
import app.coupon.redemption.RedemptionMvpView;
import app.coupon.redemption.RedemptionPresenter;
import javax.inject.Provider;

public final class RedemptionMvpPresenterFactory implements Factory<RedemptionMvpPresenter<RedemptionMvpView>> {
    public final ActivityModule module;
    /**
     * Called afresh by each get; whether the presenter is shared across calls depends on the
     * provider binding.
     */
    public final Provider<RedemptionPresenter<RedemptionMvpView>> provider;

    public RedemptionMvpPresenterFactory(ActivityModule activityModule, Provider<RedemptionPresenter<RedemptionMvpView>> provider) {
        this.module = activityModule;
        this.provider = provider;
    }

    public static RedemptionMvpPresenter<RedemptionMvpView> provide(ActivityModule activityModule, RedemptionPresenter<RedemptionMvpView> presenter) {
        // Wrapping the module result in checkNotNullFromProvides makes a null return fail
        // immediately with a NullPointerException.
        return Preconditions.checkNotNullFromProvides(activityModule.provideRedemptionPresenter(presenter));
    }

    public static RedemptionMvpPresenterFactory create(ActivityModule activityModule, Provider<RedemptionPresenter<RedemptionMvpView>> provider) {
        return new RedemptionMvpPresenterFactory(activityModule, provider);
    }

    @Override
    public RedemptionMvpPresenter<RedemptionMvpView> get() {
        return Preconditions.checkNotNullFromProvides(this.module.provideRedemptionPresenter(this.provider.get()));
    }
}
