/*
 * Declares what an attendance presenter offers its view: marking, updating and fetching attendance
 * by batch, date and batch subject, updating a topic, and checking whether a batch id is current.
 */
package app.attendance;

import app.ui.base.PresenterView;

import com.google.gson.JsonArray;

public interface AttendancePresenter<V extends AttendanceView> extends
  PresenterView<V> {
  boolean isCurrentBatch(int batchId);

  void markAttendance(int batchId, String dateString, JsonArray jsonArrayBuilder,
    boolean sendSMS, int batchSubjectId, String topic);

  void updateAttendance(int batchId, String dateString,
    JsonArray jsonArrayBuilder, boolean sendSMS, int batchSubjectId);

  void updateTopic(int batchId, String dateString, String topic, int batchSubjectId);

  void fetchAttendanceHistory(int batchId, String dateString,
      int batchSubjectId);

}
