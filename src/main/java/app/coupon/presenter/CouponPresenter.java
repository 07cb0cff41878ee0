package app.coupon.presenter;

import app.ui.base.PresenterView;

/**
 * Adds no members of its own. The view type V is passed through unchanged to PresenterView.
 */
public interface CouponPresenter<V> extends PresenterView<V> {

}
