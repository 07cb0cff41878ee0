/*
 * Loads the student list page by page, and the batch list, for a student-list screen. loadStudents
 * sends pageSize and loadedCount together with the search name and filterIds. onStudentsLoaded
 * advances loadedCount and decides hasMorePages, and resetPagination starts over from the
 * beginning. Requests run on the io scheduler, are observed on the ui scheduler and are kept in
 * the shared CompositeDisposable. A failed student request is retried by name through handleError
 * and handleSuccess.
 */
package app.feemanagement.studentlist.mvp;

import android.os.Bundle;

import co.valmera.app.data.model.batch.list.TotalBatchesModel;
import co.valmera.app.data.model.signups.AllStudentsResponse;
import co.valmera.app.data.network.retrofit.RetrofitException;
import co.valmera.app.ui.base.BasePresenter;

import app.network.api.ApiDelegate;
import app.util.SchedulerProvider;
import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

public class StudentListPresenter<V extends StudentListView> extends BasePresenter<V>
    implements StudentListPresenterContract<V> {

  // ---- Fields ----
  public String filterIds;
    /**
     * Offset sent with each request; it grows by the page's size only when a full page arrives.
     */
    public int loadedCount = 0;
    public int pageSize = 20;
    public boolean hasMorePages = true;
  public boolean isLoading = false;

  @Inject
  public StudentListPresenter(ApiDelegate apiDelegate,
      SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
    super(apiDelegate, schedulerProvider, compositeDisposable);
  }

  // ---- Public Methods ----
  @Override
  public void setFilter(String ids) {
    this.filterIds = ids;
  }

    @Override
    public void loadStudents(String name) {
        ((StudentListView) getView()).showPlaceholder();
        // Set before subscribing so that isLoading() reports true while the page is in flight;
        // both callbacks clear it.
        setLoading(true);
        getCompositeDisposable().add(getDataManager().getAllStudents(getDataManager().getAuthToken(), pageSize, loadedCount, name, filterIds)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(response -> onStudentsLoaded(response),
                        error -> onStudentsError(name, error)));
    }

    @Override
  public int getStudentCount() {
      // Reads the user type from the data manager, not from loadedCount.
      return getDataManager().getUserType();
  }

  @Override
  public boolean isLoading() {
    return isLoading;
  }

  @Override
  public boolean hasMorePages() {
    return hasMorePages;
  }

  @Override
  public void setLoading(boolean b) {
    isLoading = b;

  }

  @Override
  public void loadBatches() {
    ((StudentListView) getView()).showPlaceholder();
    getCompositeDisposable().add(getDataManager().getBatchDetails(getDataManager().getAuthToken(), null)
        .subscribeOn(getSchedulerProvider().io())
        .observeOn(getSchedulerProvider().ui())
        .subscribe(model -> onBatchesLoaded(model),
            error -> onBatchesError(error)));
  }

    @Override
    public void resetPagination() {
        // Returns paging to its start: the next request asks for offset 0, and hasMorePages is
        // true again.
        this.loadedCount = 0;
        this.pageSize = 20;
        hasMorePages = true;
        isLoading = false;
    }

    private void onStudentsLoaded(AllStudentsResponse response) throws Exception {
    if (!isViewAttached()) {
      return;
    }

        setLoading(false);

        // Example with pageSize 20: a page of 20 students moves loadedCount from 0 to 20, while a
        // page of 7 stops paging and leaves loadedCount unchanged.
        if (response.getAllStudentsModel().getStudentsList().size() < pageSize) {
            hasMorePages = false;

        } else {
            hasMorePages = true;
            loadedCount+= response.getAllStudentsModel().getStudentsList().size();
        }


    ((StudentListView) getView()).showLoader();
    ((StudentListView) getView()).showStudents(response.getAllStudentsModel().getStudentsList());
  }

  private void onStudentsError(String name, Throwable throwable) throws Exception {
    if (!isViewAttached()) {
      return;
    }

    Bundle bundle = new Bundle();
    // Stores the search name under this key, and handleSuccess reads the same key to repeat
    // loadStudents.
    bundle.putString("PARAM_FILTER_IDS", name);


    setLoading(false);
    ((StudentListView) getView()).showLoader();

    if (throwable instanceof RetrofitException) {
      handleError((RetrofitException) throwable, bundle, "API_ALL_STUDENTS");
    }
  }


    private void onBatchesLoaded(TotalBatchesModel model) throws Exception {
    if (!isViewAttached()) {
      return;
    }
    ((StudentListView) getView()).showLoader();
    ((StudentListView) getView()).showBatches(model);
  }

  private void onBatchesError(Throwable throwable) throws Exception {
    if (!isViewAttached()) {
      return;
    }
    ((StudentListView) getView()).showLoader();
  }

  // Repeats the request that failed under apiName.
  @Override
  public void handleSuccess(Bundle bundle, String apiName) {
    // Only API_ALL_STUDENTS triggers a repeat; the other case and any unknown name do nothing.
    switch (apiName) {
      case "Students_List_API":
        break;

      case "API_ALL_STUDENTS":
        loadStudents(bundle.getString("PARAM_FILTER_IDS"));
        break;
    }
  }
}
