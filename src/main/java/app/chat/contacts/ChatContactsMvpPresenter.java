/*
 * Presenter contract for the contacts screen, with one added call that fetches contacts.
 */
package app.chat.contacts;

import app.ui.base.PresenterView;
import app.ui.base.SessionView;

public interface ChatContactsMvpPresenter<V extends SessionView> extends PresenterView<V> {
  void loadContacts();
}
