/*
 * Dagger members injector for AddHomeworkActivity: static methods write the add-homework presenter
 * and the ApiDelegate straight into the activity's presenter and dataManager fields.
 */
package com.learning.app.ui.tutor.batch.homework.createupdate.create;

import co.valmera.app.ui.tutor.batchdetails.homework.createupdate.create.AddHomeworkActivity;

import app.network.api.ApiDelegate;

import dagger.MembersInjector;

public final class AddHomeworkActivityInjector
    implements MembersInjector<AddHomeworkActivity> {
  @Override
  public void injectMembers(AddHomeworkActivity instance) {
    // Members are injected through the static methods.
  }

  public static void injectPresenter(AddHomeworkActivity instance,
      AddHomeworkMvpPresenter<AddHomeworkMvpView> addHomeworkMvpPresenter) {
    instance.presenter = addHomeworkMvpPresenter;
  }

  /**
   * Separate from injectPresenter, so each field can be set on its own and in either order.
   */
  public static void injectDataManager(AddHomeworkActivity instance, ApiDelegate dataManager) {
    instance.dataManager = dataManager;
  }
}
