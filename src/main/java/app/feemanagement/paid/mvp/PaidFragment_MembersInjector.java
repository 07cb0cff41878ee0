/*
 * Hands a PaidFragment its presenter: injectPresenter writes the given contract straight into the
 * fragment's presenter field, and injectMembers sets nothing itself.
 */
package app.feemanagement.paid.mvp;

import co.valmera.app.ui.tutor.feemanagement.paid.PaidFragment;

import dagger.MembersInjector;

public final class PaidFragment_MembersInjector implements MembersInjector<PaidFragment> {
  @Override
  public void injectMembers(final PaidFragment instance) {
    // Members are set through injectPresenter.
  }
  public static void injectPresenter(final PaidFragment instance,
      final PaidPresenterContract<PaidView> presenter) {
    instance.presenter = presenter;
  }
}
