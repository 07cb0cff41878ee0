/*
 * Produces a PayFeeContract typed over PayFeeView by routing a PayFeePresenter through
 * ActivityModule.providePayFeePresenter. get fetches the presenter from the provider at call time,
 * while the static provide takes one the caller already has.
 */
package app.di.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.ui.student.payfee.di.PayFeeContract;
import app.ui.student.payfee.di.PayFeePresenter;
import app.ui.student.payfee.di.PayFeeView;
import javax.inject.Provider;

public final class PayFeeContractFactory implements Factory<PayFeeContract<PayFeeView>> {
    public final ActivityModule module;
    /**
     * Used only in get, once per call, so construction builds nothing.
     */
    public final Provider<PayFeePresenter<PayFeeView>> provider;

    public PayFeeContractFactory(ActivityModule activityModule, Provider<PayFeePresenter<PayFeeView>> provider) {
        this.module = activityModule;
        this.provider = provider;
    }

    public static PayFeeContractFactory create(ActivityModule activityModule, Provider<PayFeePresenter<PayFeeView>> provider) {
        return new PayFeeContractFactory(activityModule, provider);
    }

    public static PayFeeContract<PayFeeView> provide(ActivityModule activityModule, PayFeePresenter<PayFeeView> presenter) {
        // Throws a NullPointerException if providePayFeePresenter returns null.
        return Preconditions.checkNotNullFromProvides(activityModule.providePayFeePresenter(presenter));
    }

    @Override
    public PayFeeContract<PayFeeView> get() {
        return Preconditions.checkNotNullFromProvides(this.module.providePayFeePresenter(this.provider.get()));
    }
}
