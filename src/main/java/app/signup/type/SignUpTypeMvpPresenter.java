/*
 * Presenter contract for booking an appointment from mobile, name and date strings, and for
 * formatting a Calendar.
 */
package app.signup.type;

import app.ui.base.PresenterView;
import app.ui.base.SessionView;

import java.util.Calendar;

public interface SignUpTypeMvpPresenter<V extends SessionView> extends PresenterView<V> {

    public void bookAppointment(String mobile, String name, String appointmentDate);

    public String formatDate(Calendar calendar, String format);
}
