/*
 * Puts a presenter into an EditEnquiryActivity's presenter field under Dagger's MembersInjector
 * contract, using the presenter provider stored at construction.
 */
package app.enquiry.edit;

import co.valmera.app.ui.tutor.enquiry.edit.EditEnquiryActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EditEnquiryActivityInjector implements MembersInjector<EditEnquiryActivity> {

    public EditEnquiryActivityInjector(Provider<EditEnquiryView<EditEnquiryMvpView>> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static void injectPresenter(EditEnquiryActivity activity, EditEnquiryView<EditEnquiryMvpView> presenter) {
        activity.presenter = presenter;
    }

    @Override
    public void injectMembers(EditEnquiryActivity instance) {
        // Asks the provider for a presenter on every injection and assigns it through the static
        // injectPresenter.
        injectPresenter(instance, presenterProvider.get());
    }

    private final Provider<EditEnquiryView<EditEnquiryMvpView>> presenterProvider;
}
