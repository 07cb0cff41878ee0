/*
 * Declares the four tutor-loading operations a presenter for EnquiryFilterView must offer.
 */
package app.tutor.enquiry.filter;

import app.ui.base.PresenterView;

public interface EnquiryFilterMvpPresenter<V extends EnquiryFilterView> extends PresenterView<V> {

    void loadTutors();

    void loadSequentialTutors();

    void loadFilteredTutors();

    void loadLatestTutors();
}
