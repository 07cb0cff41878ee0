/*
 * Puts a presenter into an EnquiryHistoryActivity's presenter field under Dagger's MembersInjector
 * contract. The presenter comes from the provider given at construction.
 */
package app.enquiry.history;

import co.valmera.app.ui.tutor.enquiry.details.history.EnquiryHistoryActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EnquiryHistoryActivityInjector implements MembersInjector<EnquiryHistoryActivity> {

    public EnquiryHistoryActivityInjector(Provider<EnquiryHistoryView<EnquiryHistoryMvpView>> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static void injectPresenter(EnquiryHistoryActivity activity, EnquiryHistoryView<EnquiryHistoryMvpView> presenter) {
        activity.presenter = presenter;
    }

    @Override
    public void injectMembers(EnquiryHistoryActivity instance) {
        // Gets a presenter from the provider on each injection and assigns it through the static
        // injectPresenter.
        injectPresenter(instance, presenterProvider.get());
    }

    private final Provider<EnquiryHistoryView<EnquiryHistoryMvpView>> presenterProvider;
}
