/*
 * Lists the callbacks EnquiryFilterPresenter uses to show each tutor list or its empty or error
 * state; the three list methods take NameId entries.
 */
package app.tutor.enquiry.filter;

import app.ui.base.SessionView;

import co.valmera.app.data.model.base.NameId;

import java.util.ArrayList;

public interface EnquiryFilterView extends SessionView {

    void showNoLatestTutors();

    void showFirstTutors(ArrayList<NameId> tutors);

    void showTutorsList(ArrayList<NameId> tutors);

    void showTutorsError();

    void showNoFilteredTutors();

    void showMoreTutors(ArrayList<NameId> tutors);

    void showSequentialError();
}
