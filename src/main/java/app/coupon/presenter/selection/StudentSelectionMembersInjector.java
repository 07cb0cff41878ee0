/*
 * Puts a StudentSelectionContract<CouponStudentsView> from its provider into the presenter field
 * of a CouponStudentSelection, acting as Dagger's members injector for that class.
 */
package app.coupon.presenter.selection;

import co.valmera.app.ui.tutor.couponManagement.couponStudentSelection.CouponStudentSelection;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StudentSelectionMembersInjector
    implements MembersInjector<CouponStudentSelection> {
  public StudentSelectionMembersInjector(
      Provider<StudentSelectionContract<CouponStudentsView>> selectionProvider) {
    this.selectionProvider = selectionProvider;
  }

  @Override
  public void injectMembers(CouponStudentSelection instance) {
    // Each injection triggers one provider lookup. injectSelection is static, so the field write
    // can also be done with a value already in hand.
    injectSelection(instance, selectionProvider.get());
  }

  public static void injectSelection(CouponStudentSelection instance,
      StudentSelectionContract<CouponStudentsView> selection) {
    instance.presenter = selection;
  }

  private Provider<StudentSelectionContract<CouponStudentsView>> selectionProvider;
}
