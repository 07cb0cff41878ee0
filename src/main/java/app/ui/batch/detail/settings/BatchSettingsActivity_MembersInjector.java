/*
 * Injector for BatchSettingsActivity whose injectMembers assigns nothing; the activity's presenter
 * field is set only through injectPresenter, which takes the presenter as its
 * BatchSettingsPresenterContract type.
 */
package app.ui.batch.detail.settings;

import co.valmera.app.ui.tutor.batchdetails.settings.BatchSettingsActivity;

import dagger.MembersInjector;

public final class BatchSettingsActivity_MembersInjector
    implements MembersInjector<BatchSettingsActivity> {
  @Override
  public void injectMembers(BatchSettingsActivity instance) {
    // Members are set through the static inject method.
  }

  public static void injectPresenter(
      BatchSettingsActivity instance, BatchSettingsPresenterContract<BatchSettingsView> presenter) {
    instance.presenter = presenter;
  }
}
