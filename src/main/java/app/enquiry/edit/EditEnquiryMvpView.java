package app.enquiry.edit;

import co.valmera.app.data.model.enquiry.Enquiry;

import app.ui.base.SessionView;

/**
 * Edit Enquiry View interface driven by {@link EditEnquiryPresenter}
 *
 */

public interface EditEnquiryMvpView extends SessionView {

    /**
     * Called after a successful save with the enquiry as it was sent.
     */
    void showUpdatedEnquiry(Enquiry enquiry);
}
