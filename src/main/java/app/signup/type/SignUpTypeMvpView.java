/*
 * View contract that supplies a numeric country code and receives booking confirmation.
 */
package app.signup.type;

import app.ui.base.SessionView;

public interface SignUpTypeMvpView extends SessionView {

    public int getCountryCode();

    public void showAppointmentSuccess();

}
