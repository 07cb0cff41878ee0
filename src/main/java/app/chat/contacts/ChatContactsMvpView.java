/*
 * View contract for the contacts screen. It receives the fetched contacts list to display.
 */
package app.chat.contacts;

import co.valmera.app.data.model.chat.ChatContact;

import app.ui.base.SessionView;

import java.util.ArrayList;

public interface ChatContactsMvpView extends SessionView {
  void showContacts(ArrayList<ChatContact> users);
}
