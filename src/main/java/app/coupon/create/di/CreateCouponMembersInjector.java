/*
 * Writes a CalendarContract<CalendarState> taken from its provider into the presenter field of a
 * CreateCoupon instance, acting as Dagger's members injector for that type.
 */
package app.coupon.create.di;

import co.valmera.app.ui.tutor.couponManagement.createCoupon.CreateCoupon;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CreateCouponMembersInjector implements MembersInjector<CreateCoupon> {
  public CreateCouponMembersInjector(Provider<CalendarContract<CalendarState>> couponProvider) {
    this.couponProvider = couponProvider;
  }

  @Override
  public void injectMembers(CreateCoupon instance) {
    // Each injected instance costs one provider lookup, and the static injectCoupon does only the
    // assignment.
    injectCoupon(instance, couponProvider.get());
  }

  public static void injectCoupon(CreateCoupon instance, CalendarContract<CalendarState> coupon) {
    instance.presenter = coupon;
  }

  private Provider<CalendarContract<CalendarState>> couponProvider;
}
