/*
 * Adds nothing to BasePresenter. Its @Inject constructor lets an injection container build it and
 * passes the data manager, scheduler source and CompositeDisposable straight to the superclass.
 */
package app.coupon.presenter;

import app.network.api.ApiDelegate;
import app.ui.base.SessionView;
import app.util.SchedulerProvider;
import co.valmera.app.ui.base.BasePresenter;

import javax.inject.Inject;

public class CouponPresenterImpl<V extends SessionView> extends BasePresenter<V> implements CouponPresenter<V> {


    @Inject
    public CouponPresenterImpl(ApiDelegate userRepository,
                               SchedulerProvider schedulerProvider, io.reactivex.disposables.CompositeDisposable compositeDisposable) {
        super(userRepository, schedulerProvider, compositeDisposable);

    }
}
