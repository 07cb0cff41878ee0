/*
 * Supplies a MideTorActivity with its presenter. injectMembers takes one presenter from the
 * provider and passes it to injectPresenter, which assigns it to the activity's presenter field.
 * injectPresenter can also be called directly.
 */
package midetor;

import co.valmera.app.ui.tutor.midetor.MideTorActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MideTorActivityMembersInjector
    implements MembersInjector<MideTorActivity> {
  private final Provider<MideTorView<MideTorMvpView>> presenterProvider;

  public MideTorActivityMembersInjector(
      Provider<MideTorView<MideTorMvpView>> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(MideTorActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(MideTorActivity instance,
      MideTorView<MideTorMvpView> presenter) {
    instance.presenter = presenter;
  }
}
