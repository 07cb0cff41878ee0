/*
 * Fills the presenter field of a RecordPaymentActivity from a provider. injectMembers asks the
 * provider for one presenter on each call and hands it to the static injectPresenter, which can
 * also be called directly with a presenter already built.
 */
package app.feemanagement.recordpayment;

import co.valmera.app.ui.tutor.feemanagement.recordpayment.RecordPaymentActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RecordPaymentActivityInjector implements MembersInjector<RecordPaymentActivity> {
    private final Provider<RecordPaymentMvpPresenter<RecordPaymentView>> presenterProvider;

    public RecordPaymentActivityInjector(Provider<RecordPaymentMvpPresenter<RecordPaymentView>> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(RecordPaymentActivity activity) {
        injectPresenter(activity, presenterProvider.get());
    }

    public static void injectPresenter(RecordPaymentActivity activity, RecordPaymentMvpPresenter<RecordPaymentView> presenter) {
        activity.presenter = presenter;
    }
}
