/*
 * Loads the tutor's batches from the data manager with both filter arguments null, fetching on the
 * io scheduler and handing the list to the view on the ui scheduler. Callbacks return early once
 * the view has detached. Retrofit failures go to handleError under the tag "Batches_API", and
 * handleSuccess answers that tag by loading again.
 */
package testtype.batchlist;

import android.os.Bundle;

import app.network.api.ApiDelegate;
import app.util.SchedulerProvider;

import co.valmera.app.data.model.batch.list.BatchBaseListModel;
import co.valmera.app.data.network.retrofit.RetrofitException;
import co.valmera.app.ui.base.BasePresenter;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

public class TestTypeBatchPresenter<V extends TestTypeBatchMvpView> extends BasePresenter<V> implements TestTypeBatchView<V> {

  @Inject
  public TestTypeBatchPresenter(ApiDelegate apiDelegate, SchedulerProvider schedulerProvider,
                                CompositeDisposable compositeDisposable) {
    super(apiDelegate, schedulerProvider, compositeDisposable);
  }

  @Override
  public void loadBatches(){
    getMvpView().showPlaceholder();
    getCompositeDisposable().add(getDataManager()
        .getTutorBatchesFiltered(getDataManager().getAuthToken(), null, null)
        .subscribeOn(getSchedulerProvider().io())
        .observeOn(getSchedulerProvider().ui())
        .subscribe(result -> {
          onBatchesLoaded(result);
        }, throwable -> {
          onBatchesError(throwable);
        }));
  }

  @Override
  public void handleSuccess(Bundle bundle, String tag) {
    switch (tag){
      case "Batches_API":
        loadBatches();
        break;
    }
  }

  private void onBatchesLoaded(BatchBaseListModel result) throws Exception {
    if(!isViewAttached()) return;
    getMvpView().showLoader();
    // Passes the model's data list to the view unchanged.
    getMvpView().setBatches(result.getData());
  }

  private void onBatchesError(Throwable throwable) throws Exception {
    if(!isViewAttached()) return;
    getMvpView().showLoader();
    // Any other throwable is not passed on and ends after the loader call.
    if(throwable instanceof RetrofitException)
      handleError((RetrofitException) throwable, null, "Batches_API");
  }
}
