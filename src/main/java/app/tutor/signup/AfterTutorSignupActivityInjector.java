/*
 * Sets the presenter field on an AfterTutorSignupActivity. Here injectMembers does work: it takes
 * one presenter from the Provider given at construction and routes it through the static
 * injectPresenter. Callers can also call injectPresenter directly with a presenter they already
 * hold.
 */
package app.tutor.signup;

import co.valmera.app.ui.common.registrationtutor.AfterTutorSignupActivity;

import dagger.MembersInjector;
import javax.inject.Provider;

import app.signup.type.SignUpTypeMvpPresenter;
import app.signup.type.SignUpTypeMvpView;

public final class AfterTutorSignupActivityInjector implements MembersInjector<AfterTutorSignupActivity> {
  private final Provider<SignUpTypeMvpPresenter<SignUpTypeMvpView>> presenterProvider;

  public AfterTutorSignupActivityInjector(Provider<SignUpTypeMvpPresenter<SignUpTypeMvpView>> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(AfterTutorSignupActivity instance) {
    // The provider is asked again on every call, so injecting twice may give the activity a
    // different presenter, depending on that provider.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(AfterTutorSignupActivity instance,
      SignUpTypeMvpPresenter<SignUpTypeMvpView> presenter) {
    instance.presenter = presenter;
  }
}
