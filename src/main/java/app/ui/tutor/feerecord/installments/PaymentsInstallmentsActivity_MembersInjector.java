package app.ui.tutor.feerecord.installments;

import co.valmera.app.ui.tutor.feemanagement.feerecord.installments.PaymentsInstallmentsActivity;

import dagger.MembersInjector;

public final class PaymentsInstallmentsActivity_MembersInjector implements MembersInjector<PaymentsInstallmentsActivity> {

    /**
     * Sets the presenter field directly, with no null check on the argument.
     */
    public static void injectPresenter(PaymentsInstallmentsActivity instance, PaymentsInstallmentsMvpPresenter<PaymentsInstallmentsMvpView> presenter) {
        instance.presenter = presenter;
    }
}
