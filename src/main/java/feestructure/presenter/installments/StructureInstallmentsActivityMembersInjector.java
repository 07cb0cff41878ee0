/*
 * Sets StructureInstallmentsActivity's presenter field. injectMembers asks the provider for a
 * presenter on each call and delegates the assignment to the static injectPresenter. That method
 * writes the field directly, so the field must be accessible from this package.
 */
package feestructure.presenter.installments;

import co.valmera.app.ui.tutor.feemanagement.structure.installments.StructureInstallmentsActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StructureInstallmentsActivityMembersInjector implements MembersInjector<StructureInstallmentsActivity> {
  private final Provider<StructureInstallmentsPresenter<StructureInstallmentsView>> presenterProvider;

  public StructureInstallmentsActivityMembersInjector(
      Provider<StructureInstallmentsPresenter<StructureInstallmentsView>> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(StructureInstallmentsActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(StructureInstallmentsActivity instance,
      StructureInstallmentsPresenter<StructureInstallmentsView> presenter) {
    instance.presenter = presenter;
  }
}
