package app.enquiry.edit;

import co.valmera.app.data.model.enquiry.Enquiry;

import app.ui.base.PresenterView;

/**
 * Edit Enquiry View interface for Presenter Communication
 *
 */

public interface EditEnquiryView<V extends EditEnquiryMvpView> extends PresenterView<V> {

    /**
     * A tutorId of -1 means the update is sent without a tutor id.
     */
    public void updateEnquiry(Enquiry enquiry, int tutorId);

    public int getTutorId();
}
