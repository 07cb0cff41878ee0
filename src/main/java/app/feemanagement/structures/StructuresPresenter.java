/*
 * Loads and deletes fee structures for a StructuresView. fetchStructures and deleteStructure each
 * start a request on the io scheduler, observe it on the ui scheduler and add the subscription to
 * the shared CompositeDisposable. Success handlers push results to the view, and a successful
 * delete also calls refreshList. Error handlers save the call's arguments in a Bundle under a tag,
 * which handleSuccess uses to run the matching request again.
 */
package app.feemanagement.structures;

import android.os.Bundle;

import co.valmera.app.data.model.base.BaseResponseModel;
import co.valmera.app.data.model.payments.structure.FeeStructureModel;
import co.valmera.app.data.network.retrofit.RetrofitException;
import co.valmera.app.ui.base.BasePresenter;

import app.network.api.ApiDelegate;
import app.util.SchedulerProvider;

import javax.inject.Inject;

public class StructuresPresenter <V extends StructuresView> extends BasePresenter<V> implements StructuresPresenterContract<V> {

  @Inject
  public StructuresPresenter(ApiDelegate dataManager, SchedulerProvider schedulerProvider, io.reactivex.disposables.CompositeDisposable compositeDisposable) {
    super(dataManager, schedulerProvider, compositeDisposable);
  }

  @Override
  public void fetchStructures(int tutorId) {
    // Uses getView() before any attach check, so call it only while a view is attached.
    getView().showPlaceholder();
    // A tutor id of -1 is sent as no tutor id
    getCompositeDisposable().add(
        getDataManager().getFeeStructures(getDataManager().getAuthToken(), null, null, tutorId == -1 ? null : tutorId)
        .subscribeOn(getSchedulerProvider().io())
        .observeOn(getSchedulerProvider().ui())
        .subscribe(feeStructureModel -> handleFetchSuccess(feeStructureModel),
            throwable -> handleFetchError(tutorId, throwable)));
  }

  private void handleFetchSuccess(FeeStructureModel feeStructureModel) throws Exception {
    if (!isViewAttached()) {
      return;
    }
    getView().showLoader();
    getView().showStructure(feeStructureModel);
  }

  private void handleFetchError(int tutorId, Throwable throwable) throws Exception {
    if (!isViewAttached()) {
      return;
    }
    getView().showLoader();
    // Unlike the delete path, a failed fetch notifies the view through showStructuresError before
    // any RetrofitException handling.
    getView().showStructuresError();
    Bundle bundle = new Bundle();
    bundle.putInt("CARETAKER_TUTOR_ID", tutorId);
    // Errors that are not a RetrofitException stop after the view calls above.
    if (throwable instanceof RetrofitException) {
      handleError((RetrofitException)throwable, bundle, "API_GET_STRUCTURES");
    }
  }


  @Override
  public void deleteStructure(int id, int tutorId) {
    // As in fetchStructures, a tutorId of -1 becomes a null tutor id in the request. id is the
    // structure to remove.
    getView().showPlaceholder();
    getCompositeDisposable().add(
        getDataManager().deleteFeeStructure(getDataManager().getAuthToken(), id, tutorId == -1 ? null : tutorId)
            .subscribeOn(getSchedulerProvider().io())
            .observeOn(getSchedulerProvider().ui())
            .subscribe(baseResponseModel -> handleDeleteSuccess(id, baseResponseModel),
                throwable -> handleDeleteError(id, tutorId, throwable)));
  }

  private void handleDeleteSuccess(int id, BaseResponseModel baseResponseModel) throws Exception {
    if (!isViewAttached()) {
      return;
    }
    getView().showLoader();
    // onStructureDeleted gets the id captured by the lambda, not a value from the response, and
    // refreshList follows it.
    getView().onStructureDeleted(id);
    getView().refreshList();
  }

  private void handleDeleteError(int id, int tutorId, Throwable throwable) throws Exception {
    if (!isViewAttached()) {
      return;
    }
    getView().showLoader();
    Bundle bundle = new Bundle();
    bundle.putInt("PARAM_STRUCTURE_ID", id);
    bundle.putInt("CARETAKER_TUTOR_ID", tutorId);
    if (throwable instanceof RetrofitException) {
      handleError((RetrofitException)throwable, bundle, "API_DELETE_STRUCTURE");
    }
  }

  // Repeats the request identified by the tag with the arguments stored in the bundle
  @Override
  public void handleSuccess(Bundle bundle, String tag) {
    // Tags and keys must match those set in handleFetchError and handleDeleteError, and an unknown
    // tag does nothing. For example, tag API_DELETE_STRUCTURE with id 12 and tutor -1 reruns
    // deleteStructure(12, -1), which sends a null tutor id.
    if (tag.equals("API_GET_STRUCTURES")) {
      fetchStructures(bundle.getInt("CARETAKER_TUTOR_ID"));
    } else if (tag.equals("API_DELETE_STRUCTURE")) {
      deleteStructure(bundle.getInt("PARAM_STRUCTURE_ID"), bundle.getInt("CARETAKER_TUTOR_ID"));
    }
  }
}
