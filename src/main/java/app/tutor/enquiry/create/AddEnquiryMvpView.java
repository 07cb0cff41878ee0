/*
 * Presenter contract for creating enquiries: loading tutors, posting one enquiry, assigning
 * enquiries from a JSON body and reading the current tutor id.
 */
package app.tutor.enquiry.create;

import co.valmera.app.data.model.enquiry.Enquiry;

import app.ui.base.PresenterView;

import com.google.gson.JsonObject;

public interface AddEnquiryMvpView<V extends AddEnquiryView>
      extends PresenterView<V> {

  void loadTutors();

  void assignEnquiries(JsonObject params);

  void addEnquiry(Enquiry enquiry, int tutorId);

  int getTutorId();
}
