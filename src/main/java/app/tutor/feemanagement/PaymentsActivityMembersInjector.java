package app.tutor.feemanagement;

import co.valmera.app.ui.tutor.feemanagement.PaymentsActivity;

import dagger.MembersInjector;

public final class PaymentsActivityMembersInjector implements MembersInjector<PaymentsActivity> {

    /**
     * Static field setter used by the injector; assigns the presenter onto the activity's
     * presenter field.
     */
    public static void injectPresenter(PaymentsActivity instance, PaymentsMvpPresenter<PaymentsMvpView> presenter) {
        instance.presenter = presenter;
    }
}
