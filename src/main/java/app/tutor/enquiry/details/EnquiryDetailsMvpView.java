/*
 * Declares what the enquiry details screen calls on its presenter: requests for activities, status
 * changes, batches, students and deletion, plus date and time formatting helpers and a past-time
 * check.
 */
package app.tutor.enquiry.details;

import co.valmera.app.data.model.base.BatchBaseModel;
import co.valmera.app.data.model.enquiry.EnquiryActivity;
import co.valmera.app.data.model.enquiry.EnquiryStatus;

import app.ui.base.PresenterView;

import java.util.ArrayList;
import java.util.Calendar;

public interface EnquiryDetailsMvpView<V extends EnquiryDetailsView>
      extends PresenterView<V> {

  /**
   * A tutorId of -1 marks a non-tutor login, and the implementation turns it into a null tutor
   * argument.
   */
  void loadActivities(int enquiryID, int tutorId);

  String formatDate(Calendar calendar);

  void addActivity(int id, EnquiryActivity enquiryActivity, int tutorId);

  void updateEnquiryStatus(int id, EnquiryStatus status, int tutorId);

  void updateActivityStatus(int enquiryId, int id, String status, int tutorId);

  int getTutorId();

  boolean isPastDateTime(Calendar calendarDate, int hourOfDay, int minute);

  String formatDateString(String dateTemp, String inputFormat);

  void loadBatches();

  void addStudent(String name, String mobile, ArrayList<BatchBaseModel> batches, int enquiryID);

  String formatTimeString(String nextFollowUpTime, String inputFormat);

  void deleteEnquiry(int enquiryId, int tutorId);
}
