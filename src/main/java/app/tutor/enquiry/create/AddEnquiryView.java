/*
 * Adds to SessionView the calls for showing a Selectable tutor list and closing the screen.
 */
package app.tutor.enquiry.create;

import co.valmera.app.ui.base.Selectable;

import app.ui.base.SessionView;

import java.util.ArrayList;

public interface AddEnquiryView
      extends SessionView {

  void showTutors(ArrayList<? extends Selectable> tutors);

  void closeScreen();
}
