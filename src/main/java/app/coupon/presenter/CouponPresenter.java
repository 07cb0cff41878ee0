/*
 * Declares no members of its own and only limits PresenterView's view type to SessionView
 * subtypes.
 */
package app.coupon.presenter;

import app.ui.base.PresenterView;
import app.ui.base.SessionView;

public interface CouponPresenter<V extends SessionView> extends PresenterView<V> {

}
