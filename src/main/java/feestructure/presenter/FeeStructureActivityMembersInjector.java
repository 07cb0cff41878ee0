/*
 * Puts a BatchSelectionPresenter into FeeStructureActivity's presenter field. injectMembers takes
 * one presenter from the provider per call and hands it to the static injectPresenter, which can
 * also be called directly with a ready presenter.
 */
package feestructure.presenter;

import co.valmera.app.ui.tutor.feemanagement.structure.FeeStructureActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FeeStructureActivityMembersInjector implements MembersInjector<FeeStructureActivity> {
  private final Provider<BatchSelectionPresenter<BatchSelectionView>> presenterProvider;

  public FeeStructureActivityMembersInjector(
      Provider<BatchSelectionPresenter<BatchSelectionView>> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(FeeStructureActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(FeeStructureActivity instance,
      BatchSelectionPresenter<BatchSelectionView> presenter) {
    instance.presenter = presenter;
  }
}
