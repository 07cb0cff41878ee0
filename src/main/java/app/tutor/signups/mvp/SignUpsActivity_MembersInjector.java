/*
 * Supplies a SignUpsActivity with its presenter. Each injectMembers call takes one presenter from
 * the provider and passes it to injectPresenter, which assigns it to an activity field. That field
 * is reached from another package, so it must be public.
 */
package app.tutor.signups.mvp;

import co.valmera.app.ui.tutor.signups.SignUpsActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SignUpsActivity_MembersInjector implements MembersInjector<SignUpsActivity> {
  private final Provider<SignUpsMvpPresenter<SignUpsMvpView>> presenterProvider;

  public SignUpsActivity_MembersInjector(Provider<SignUpsMvpPresenter<SignUpsMvpView>> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(SignUpsActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(SignUpsActivity instance,
      SignUpsMvpPresenter<SignUpsMvpView> presenter) {
    instance.s = presenter;
  }
}
