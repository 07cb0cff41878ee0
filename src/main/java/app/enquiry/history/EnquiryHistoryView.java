/*
 * Declares what the history screen can ask of its presenter: loading a page of an enquiry's
 * history, reading and setting the paging flags, and getting the tutor id to pass to loads.
 */
package app.enquiry.history;

import app.ui.base.PresenterView;

/**
 * EnquiryHistoryView interface for Presenter Communication
 *
 */

public interface EnquiryHistoryView<V extends EnquiryHistoryMvpView> extends PresenterView<V> {

    public void loadEnquiryHistory(int enquiryId, int tutorId);

    public boolean isLoading();

    public boolean hasMore();

    public void setLoading(boolean loading);

    public String passThrough(String value);

    public int getTutorId();

}
