package app.feemanagement.structures;

import co.valmera.app.ui.tutor.feemanagement.settings.structures.StructuresSettingsActivity;

import dagger.MembersInjector;

/**
 * Sets the presenter field on a fee structures settings screen; the field is assigned directly.
 */
public final class StructuresActivityInjector implements MembersInjector<StructuresSettingsActivity> {

  /**
   * Stores the given presenter on the activity as it is, replacing any previous presenter.
   */
  public static void injectPresenter(
      StructuresSettingsActivity instance, StructuresPresenterContract<StructuresView> presenter) {
    instance.presenter = presenter;
  }
}
