/*
 * Assigns a BatchInfoView from a provider to the presenter field of a BatchInfoFragment when
 * Dagger injects its members.
 */
package app.batch.info;

import co.valmera.app.ui.tutor.createbatch.batchinfo.BatchInfoFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BatchInfoMembersInjector implements MembersInjector<BatchInfoFragment> {
  public BatchInfoMembersInjector(Provider<BatchInfoView<BatchInfoMvpView>> infoProvider) {
    this.infoProvider = infoProvider;
  }

  @Override
  public void injectMembers(BatchInfoFragment instance) {
    // The provider is queried once per injection, and injectInfo does the plain field write.
    injectInfo(instance, infoProvider.get());
  }

  public static void injectInfo(BatchInfoFragment instance, BatchInfoView<BatchInfoMvpView> info) {
    instance.presenter = info;
  }

  private Provider<BatchInfoView<BatchInfoMvpView>> infoProvider;
}
