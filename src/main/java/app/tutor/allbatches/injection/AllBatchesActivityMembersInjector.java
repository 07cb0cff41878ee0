package app.tutor.allbatches.injection;

import co.valmera.app.ui.tutor.home.batcheslist.allbatches.AllBatchesActivity;

import dagger.MembersInjector;

import app.batch.list.BatchListPresenter;
import app.batch.list.BatchListView;

/**
 * Assigns the presenter field directly, so the field must stay non-private for this to compile.
 */
public final class AllBatchesActivityMembersInjector implements MembersInjector<AllBatchesActivity> {
  public static void injectPresenter( AllBatchesActivity instance, BatchListPresenter<BatchListView> presenter) {
    instance.presenter = presenter;
  }
}
