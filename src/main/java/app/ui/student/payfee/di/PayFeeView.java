/*
 * Payment-outcome callbacks that add to SessionView.
 */
package app.ui.student.payfee.di;

import app.ui.base.SessionView;

public interface PayFeeView extends SessionView {

  void showPaymentSuccess();

  void showPaymentFailed();
}
