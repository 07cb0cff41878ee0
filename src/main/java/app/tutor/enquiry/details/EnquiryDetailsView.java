/*
 * Adds to SessionView the calls EnquiryDetailsPresenter makes to show activities and batches,
 * confirm an added activity, student, status change or deletion, report that no batch is selected,
 * and close the screen.
 */
package app.tutor.enquiry.details;

import co.valmera.app.data.model.base.BatchBaseModel;
import co.valmera.app.data.model.enquiry.EnquiryListActivityModel;
import co.valmera.app.data.model.enquiry.EnquiryStatus;

import app.ui.base.SessionView;

import java.util.ArrayList;

public interface EnquiryDetailsView
      extends SessionView {

  void showActivities(EnquiryListActivityModel dataModel);

  void showActivityAdded();

  void showEnquiryActivityAdded();

  void showEnquiryDeleted();

  void closeScreen();

  void showStatusUpdated(EnquiryStatus status);

  void showBatches(ArrayList<BatchBaseModel> batches);

  void showNoBatchSelected();
}
