/*
 * Puts a presenter into an EnquiryDetailsFragment's presenter field under Dagger's MembersInjector
 * contract. The provider is held from construction, and each injectMembers call asks it for a
 * presenter and writes that presenter into the fragment through the static injectPresenter.
 */
package app.enquiry.details;

import co.valmera.app.ui.tutor.enquiry.enterdetails.EnquiryDetailsFragment;

import dagger.MembersInjector;

import e.a.a.w.h.o.x1.createevent.CreateEventMvpView;
import e.a.a.w.h.o.x1.createevent.CreateEventView;

import javax.inject.Provider;

public final class EnquiryDetailsFragmentInjector implements MembersInjector<EnquiryDetailsFragment> {

    public EnquiryDetailsFragmentInjector(Provider<CreateEventView<CreateEventMvpView>> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static void injectPresenter(EnquiryDetailsFragment fragment, CreateEventView<CreateEventMvpView> presenter) {
        fragment.presenter = presenter;
    }

    @Override
    public void injectMembers(EnquiryDetailsFragment instance) {
        // Calls get() once per injection, so whether fragments share one presenter depends on how
        // the provider is bound.
        injectPresenter(instance, presenterProvider.get());
    }

    private final Provider<CreateEventView<CreateEventMvpView>> presenterProvider;
}
