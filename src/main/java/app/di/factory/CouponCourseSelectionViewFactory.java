/*
 * Hands out a CouponCourseSelectionView for CouponCourseView, which the ActivityModule derives
 * from a CouponCoursePresenter. get() draws a presenter from the provider and delegates to the
 * static provide method. That method can also be used on its own when a presenter is already in
 * hand.
 */
package app.di.factory;

import app.coupon.injection.courseDetails.CouponCoursePresenter;
import app.coupon.injection.courseDetails.CouponCourseSelectionView;
import app.coupon.injection.courseDetails.CouponCourseView;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class CouponCourseSelectionViewFactory implements Factory<CouponCourseSelectionView<CouponCourseView>> {
    public final ActivityModule module;
    public final Provider<CouponCoursePresenter<CouponCourseView>> provider;

    public CouponCourseSelectionViewFactory(ActivityModule module, Provider<CouponCoursePresenter<CouponCourseView>> provider) {
        this.module = module;
        this.provider = provider;
    }

    /**
     * A null return from the module method ends in a NullPointerException rather than a null
     * binding.
     */
    public static CouponCourseSelectionView<CouponCourseView> provideCouponCourseSelectionView(ActivityModule module, CouponCoursePresenter<CouponCourseView> presenter) {
        return Preconditions.checkNotNullFromProvides(
                module.provideCouponCourseSelectionView(presenter)
        );
    }

    public static CouponCourseSelectionViewFactory create(ActivityModule module, Provider<CouponCoursePresenter<CouponCourseView>> provider) {
        return new CouponCourseSelectionViewFactory(module, provider);
    }

    @Override
    public CouponCourseSelectionView<CouponCourseView> get() {
        return provideCouponCourseSelectionView(module, provider.get());
    }
}
