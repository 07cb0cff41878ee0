/*
 * Sets two fields of a CouponCreateDiscountType screen, the date picker dialog and the presenter,
 * each from its own Provider. injectMembers reads both providers once per call and passes the
 * values to the static setters. Callers may also use those setters directly.
 */
package app.coupon.injection.createDiscountType;

import app.ui.dialog2.DatePickerDialogFragment;

import co.valmera.app.ui.tutor.couponManagement.couponCreationDiscountType.CouponCreateDiscountType;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class CouponCreateDiscountTypeMembersInjector implements MembersInjector<CouponCreateDiscountType> {
  private final Provider<DatePickerDialogFragment> datePickerDialogProvider;
  private final Provider<ChatStore<ChatState>> presenterProvider;

  public CouponCreateDiscountTypeMembersInjector(Provider<DatePickerDialogFragment> datePickerDialogProvider, Provider<ChatStore<ChatState>> presenterProvider) {
    this.datePickerDialogProvider = datePickerDialogProvider;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(CouponCreateDiscountType instance) {
    // The date picker is set before the presenter is read. If the presenter provider throws, the
    // date picker field stays assigned.
    injectType(instance, datePickerDialogProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectType(CouponCreateDiscountType instance,
      DatePickerDialogFragment datePickerDialog) {  
    // This direct field write needs the field to be public, since CouponCreateDiscountType lives
    // in another package.
    instance.datePickerDialog = datePickerDialog;
  }

  public static void injectPresenter(CouponCreateDiscountType instance,
      ChatStore<ChatState> presenter) {  
    instance.presenter = presenter;
  }
}
