/*
 * Supplies a DeleteUserActivity with its presenter. injectMembers takes one presenter from the
 * provider and hands it to injectPresenter, which writes it into the activity's presenter field.
 * injectPresenter can also be called directly with a presenter that is already built.
 */
package deleteuser;

import co.valmera.app.ui.tutor.deleteuser.DeleteUserActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DeleteUserActivityMembersInjector
    implements MembersInjector<DeleteUserActivity> {
  private final Provider<DeleteUserView<DeleteUserMvpView>> presenterProvider;

  public DeleteUserActivityMembersInjector(
      Provider<DeleteUserView<DeleteUserMvpView>> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(DeleteUserActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(DeleteUserActivity instance,
      DeleteUserView<DeleteUserMvpView> presenter) {
    instance.presenter = presenter;
  }
}
