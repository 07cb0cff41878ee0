/*
 * View callbacks to close the screen and show an updated name and mobile.
 */
package midetor;

import app.ui.base.SessionView;

public interface MideTorMvpView extends SessionView {
  void closeScreen();

  void showProfileUpdated(String name, String mobile);
}
