/*
 * Produces StudentSelectionContract over CouponStudentsView by passing a CouponStudentsPresenter
 * through ActivityModule.provideCouponStudentsPresenter. The static provide sits before create and
 * mirrors get, but takes its presenter as an argument instead of asking the provider.
 */
package app.di.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.coupon.presenter.selection.CouponStudentsPresenter;
import app.coupon.presenter.selection.CouponStudentsView;
import app.coupon.presenter.selection.StudentSelectionContract;
import javax.inject.Provider;

public final class StudentSelectionContractFactory implements Factory<StudentSelectionContract<CouponStudentsView>> {
    public final ActivityModule module;
    /**
     * Called inside each get before the module method; the factory caches nothing, so instance
     * sharing is set by the provider binding.
     */
    public final Provider<CouponStudentsPresenter<CouponStudentsView>> provider;

    public StudentSelectionContractFactory(ActivityModule activityModule, Provider<CouponStudentsPresenter<CouponStudentsView>> provider) {
        this.module = activityModule;
        this.provider = provider;
    }

    public static StudentSelectionContract<CouponStudentsView> provide(ActivityModule activityModule, CouponStudentsPresenter<CouponStudentsView> presenter) {
        // If provideCouponStudentsPresenter returns null, checkNotNullFromProvides throws a
        // NullPointerException.
        return Preconditions.checkNotNullFromProvides(activityModule.provideCouponStudentsPresenter(presenter));
    }

    public static StudentSelectionContractFactory create(ActivityModule activityModule, Provider<CouponStudentsPresenter<CouponStudentsView>> provider) {
        return new StudentSelectionContractFactory(activityModule, provider);
    }

    @Override
    public StudentSelectionContract<CouponStudentsView> get() {
        return Preconditions.checkNotNullFromProvides(this.module.provideCouponStudentsPresenter(this.provider.get()));
    }
}
