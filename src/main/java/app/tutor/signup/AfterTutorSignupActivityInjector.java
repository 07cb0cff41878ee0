package app.tutor.signup;

import co.valmera.app.ui.common.registrationtutor.AfterTutorSignupActivity;

import dagger.MembersInjector;

import app.signup.type.SignUpTypeMvpPresenter;
import app.signup.type.SignUpTypeMvpView;

/**
 * Injects a sign-up type presenter into the tutor sign-up activity by writing its field directly.
 * It must run before the activity uses the presenter.
 */
public final class AfterTutorSignupActivityInjector implements MembersInjector<AfterTutorSignupActivity> {
  public static void injectPresenter(AfterTutorSignupActivity instance,
      SignUpTypeMvpPresenter<SignUpTypeMvpView> presenter) {
    instance.presenter = presenter;
  }
}
