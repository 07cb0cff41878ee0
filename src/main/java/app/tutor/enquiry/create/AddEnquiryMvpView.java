package app.tutor.enquiry.create;

import co.valmera.app.data.model.enquiry.Enquiry;

import app.ui.base.PresenterView;

import f.n.d.m_2;

/**
 * Presenter contract for creating enquiries and assigning them to caretakers.
 */
public interface AddEnquiryMvpView<V extends AddEnquiryView>
      extends PresenterView<V> {

  void loadTutors();

  /**
   * Params are a JSON object and are resent unchanged on retry.
   */
  void assignEnquiries(m_2 params);

  void addEnquiry(Enquiry enquiry, int tutorId);

  int getTutorId();
}
