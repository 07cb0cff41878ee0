/*
 * Sets the presenter field of an AllBatchesActivity. injectMembers takes one presenter from the
 * provider on each call and hands it to the static injectPresenter, which writes the field
 * directly.
 */
package app.tutor.allbatches.injection;

import co.valmera.app.ui.tutor.home.batcheslist.allbatches.AllBatchesActivity;

import dagger.MembersInjector;
import javax.inject.Provider;

import app.batch.list.BatchListPresenter;
import app.batch.list.BatchListView;

public final class AllBatchesActivityMembersInjector implements MembersInjector<AllBatchesActivity> {
    private final Provider<BatchListPresenter<BatchListView>> presenterProvider;

    public AllBatchesActivityMembersInjector(Provider<BatchListPresenter<BatchListView>> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(AllBatchesActivity instance) {
        injectPresenter(instance, presenterProvider.get());
    }

  /**
   * Overwrites whatever presenter the activity already holds. It needs no injector instance, so a
   * caller with a presenter in hand can assign it directly.
   */
  public static void injectPresenter( AllBatchesActivity instance, BatchListPresenter<BatchListView> presenter) {
    instance.presenter = presenter;
  }
}
