/*
 * Dagger members injector for EditHomeworkActivity with two static setters: one assigns the edit
 * presenter, the other the ApiDelegate, each written straight into the activity's field.
 */
package app.homework.edit.view;

import co.valmera.app.ui.tutor.batchdetails.homework.createupdate.update.EditHomeworkActivity;

import app.network.api.ApiDelegate;

import dagger.MembersInjector;

public final class EditHomeworkActivityInjector
    implements MembersInjector<EditHomeworkActivity> {
  @Override
  public void injectMembers(EditHomeworkActivity instance) {
    // Members are injected through the static methods.
  }

  public static void injectPresenter(EditHomeworkActivity instance,
      EditHomeworkMvpPresenter<EditHomeworkMvpView> editHomeworkMvpPresenter) {
    instance.presenter = editHomeworkMvpPresenter;
  }

  /**
   * Touches a different field from injectPresenter, so the two may run in either order.
   */
  public static void injectDataManager(EditHomeworkActivity instance, ApiDelegate dataManager) {
    instance.dataManager = dataManager;
  }
}
