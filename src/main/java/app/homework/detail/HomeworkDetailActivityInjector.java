/*
 * Dagger members injector for HomeworkDetailActivity; injectPresenter stores the given detail
 * presenter in the activity's presenter field.
 */
package app.homework.detail;

import co.valmera.app.ui.tutor.batchdetails.homework.detail.HomeworkDetailActivity;

import dagger.MembersInjector;

public final class HomeworkDetailActivityInjector
    implements MembersInjector<HomeworkDetailActivity> {
  @Override
  public void injectMembers(HomeworkDetailActivity instance) {
    // Members are injected through the static methods.
  }

  public static void injectPresenter(HomeworkDetailActivity instance,
      HomeworkDetailMvpPresenter<HomeworkDetailMvpView> homeworkDetailMvpPresenter) {
    // Overwrites any presenter assigned earlier.
    instance.presenter = homeworkDetailMvpPresenter;
  }
}
