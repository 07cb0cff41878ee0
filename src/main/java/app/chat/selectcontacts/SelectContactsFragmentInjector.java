/*
 * Sets two fields on a SelectContactsFragment. injectRepository stores a PhoneNumberParser in
 * phoneNumberParser, and injectPresenter stores a PresenterView typed over SessionView.
 * injectMembers always throws UnsupportedOperationException, so both fields have to be set through
 * the two static methods.
 */
package app.chat.selectcontacts;

import co.valmera.app.ui.common.selectcontacts.SelectContactsFragment;

import dagger.MembersInjector;

import app.ui.base.PresenterView;
import app.ui.base.SessionView;
import app.util.PhoneNumberParser;

public final class SelectContactsFragmentInjector implements MembersInjector<SelectContactsFragment> {
  @Override
  public void injectMembers(SelectContactsFragment instance) {
    throw new UnsupportedOperationException();
  }

  public static void injectRepository(SelectContactsFragment instance, PhoneNumberParser repository) {
    instance.phoneNumberParser = repository;
  }

  public static void injectPresenter(SelectContactsFragment instance,
      PresenterView<SessionView> presenter) {
    instance.presenter = presenter;
  }
}
