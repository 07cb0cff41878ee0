/*
 * Callbacks the presenter uses to hand the screen a loaded page of enquiries or the tutor list.
 */
package enquiry.list.mvp;

import co.valmera.app.data.model.caretaker.GetTutorsModel;
import co.valmera.app.data.model.enquiry.EnquiryListModel;

import app.ui.base.SessionView;

public interface EnquiriesMvpView extends SessionView {
    void showEnquiries(EnquiryListModel baseFeedResponse);

    void showTutors(GetTutorsModel baseFeedResponse);
}
