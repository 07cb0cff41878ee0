/*
 * Holds the callbacks the presenter uses to report each finished add or remove to the screen, plus
 * getCountryCode, which the presenter reads when it builds contact request bodies.
 */
package tutor.coowner.details.injection;

import co.valmera.app.data.model.base.NameId;

import app.ui.base.SessionView;

public interface CownerDetailsMvpView extends SessionView {
    void showCaretakerAdded();

    void showCoownerAdded(NameId nameId);

    void showAssignSuccess();

    void showCownerRemoved();

    void refreshCownerList();

    void showEnquiryCaretakerRemoved();

    void showEnquiryCaretakerAdded();

    void showCaretakerRemoved();

    String getCountryCode();

    void closeAddCownerDialog();
}
