/*
 * Sets EnquiryFilterActivity's presenter field from a provider of EnquiryFilterMvpPresenter.
 * injectMembers takes one presenter from the provider on each call and passes it to the static
 * injectPresenter.
 */
package app.tutor.enquiry.filter;

import co.valmera.app.ui.tutor.enquiry.list.filter.EnquiryFilterActivity;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class EnquiryFilterActivityMembersInjector implements MembersInjector<EnquiryFilterActivity> {
    private final Provider<EnquiryFilterMvpPresenter<EnquiryFilterView>> presenterProvider;

    public EnquiryFilterActivityMembersInjector(Provider<EnquiryFilterMvpPresenter<EnquiryFilterView>> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(EnquiryFilterActivity instance) {
        injectPresenter(instance, presenterProvider.get());
    }


    /**
     * Writes straight into the activity's presenter field, so that field must stay visible from
     * this package.
     */
    public static void injectPresenter(EnquiryFilterActivity instance, EnquiryFilterMvpPresenter<EnquiryFilterView> presenter) {
        instance.presenter = presenter;
    }
}
