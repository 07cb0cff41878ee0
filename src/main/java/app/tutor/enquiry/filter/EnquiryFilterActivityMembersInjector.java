package app.tutor.enquiry.filter;

import co.valmera.app.ui.tutor.enquiry.list.filter.EnquiryFilterActivity;

import dagger.MembersInjector;

public final class EnquiryFilterActivityMembersInjector implements MembersInjector<EnquiryFilterActivity> {

    /**
     * Static field setter used by the injector; assigns the presenter straight onto the activity's
     * field without other checks.
     */
    public static void injectPresenter(EnquiryFilterActivity instance, EnquiryFilterMvpPresenter<EnquiryFilterView> presenter) {
        instance.presenter = presenter;
    }
}
