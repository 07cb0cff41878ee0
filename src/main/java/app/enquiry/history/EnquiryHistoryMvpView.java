package app.enquiry.history;

import co.valmera.app.data.model.enquiry.EnquiryHistory;

import app.ui.base.SessionView;

import java.util.ArrayList;

/**
 * Enquiry History View interface driven by {@link EnquiryHistoryPresenter}
 *
 */

public interface EnquiryHistoryMvpView extends SessionView {

    /**
     * Receives one page of results per call, not the full accumulated history.
     */
    void showHistory(ArrayList<EnquiryHistory> histories);
}
