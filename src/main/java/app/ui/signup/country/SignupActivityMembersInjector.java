/*
 * Fills the presenter field of a SignupActivity: injectMembers pulls one presenter from the
 * provider and passes it to injectPresenter, which writes the field directly.
 */
package app.ui.signup.country;

import co.valmera.app.ui.common.signup.SignupActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SignupActivityMembersInjector implements MembersInjector<SignupActivity> {
  private final Provider<SignupPresenter<SignupView>> presenterProvider;

  public SignupActivityMembersInjector(
      Provider<SignupPresenter<SignupView>> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(SignupActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Static, so wiring code can set the field without an injector instance.
   */
  public static void injectPresenter(SignupActivity instance,
      SignupPresenter<SignupView> presenter) {
    instance.presenter = presenter;
  }
}
