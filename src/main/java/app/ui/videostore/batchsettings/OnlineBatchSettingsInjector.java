/*
 * Assigns a BatchCodePresenter<BatchCodeView> to the presenter field of an
 * OnlineBatchSettingsActivity. injectMembers asks the provider once per call and leaves the write
 * to the static injectPresenter.
 */
package app.ui.videostore.batchsettings;

import co.valmera.app.ui.common.videostore.batchdetail.settings.OnlineBatchSettingsActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OnlineBatchSettingsInjector
        implements MembersInjector<OnlineBatchSettingsActivity> {
  public OnlineBatchSettingsInjector(
      final Provider<BatchCodePresenter<BatchCodeView>> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public void injectMembers(final OnlineBatchSettingsActivity instance) {
    injectPresenter(instance, this.presenterProvider.get());
  }

  public static void injectPresenter(
      final OnlineBatchSettingsActivity instance, final BatchCodePresenter<BatchCodeView> presenter) {
    // This is a plain assignment, so a later injection replaces the earlier presenter without any
    // cleanup of it.
    instance.presenter = presenter;
  }

  private final Provider<BatchCodePresenter<BatchCodeView>> presenterProvider;
}
