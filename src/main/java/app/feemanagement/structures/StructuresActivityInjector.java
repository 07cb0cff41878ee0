/*
 * Places a presenter on a StructuresSettingsActivity through Dagger's MembersInjector. Each
 * injectMembers call takes one instance from the provider and writes it through injectPresenter.
 */
package app.feemanagement.structures;

import co.valmera.app.ui.tutor.feemanagement.settings.structures.StructuresSettingsActivity;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class StructuresActivityInjector implements MembersInjector<StructuresSettingsActivity> {
  private final Provider<StructuresPresenterContract<StructuresView>> presenterProvider;

  public StructuresActivityInjector(Provider<StructuresPresenterContract<StructuresView>> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(StructuresSettingsActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }


  public static void injectPresenter(
      StructuresSettingsActivity instance, StructuresPresenterContract<StructuresView> presenter) {
    // This is written from another package, so the activity's presenter field must remain public.
    instance.presenter = presenter;
  }
}
