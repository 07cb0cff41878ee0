/*
 * Drives a screen that lists users page by page and deletes selected ones through the data
 * manager, running requests on the io scheduler and handling results on the ui scheduler. Paging
 * state is kept in offset, hasMore and isLoading, which loadUsers and its success callback update
 * together. resetOffset restarts paging from the first page. Every callback returns early once the
 * view has detached. Failed requests go to handleError with a tag and a bundle, and handleSuccess
 * maps each tag back to a new request.
 */
package deleteuser;

import android.os.Bundle;

import app.network.api.ApiDelegate;
import app.util.SchedulerProvider;

import co.valmera.app.ValmeraApplication;
import co.valmera.app.R;
import co.valmera.app.data.model.base.BaseResponseModel;
import co.valmera.app.data.model.user.DeleteUserApiModel;
import co.valmera.app.data.network.retrofit.RetrofitException;
import co.valmera.app.ui.base.BasePresenter;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;

import javax.inject.Inject;

public class DeleteUserPresenter<V extends DeleteUserMvpView> extends BasePresenter<V> implements DeleteUserView<V> {

  /**
   * Start index of the next page; only a full page of 20 users advances it.
   */
  public int offset = 0;
  public boolean hasMore = true;
  public boolean isLoading = false;
  public String searchQuery;

  @Inject
  public DeleteUserPresenter(ApiDelegate apiDelegate, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
    super(apiDelegate, schedulerProvider, compositeDisposable);
  }


  @Override
  public void deleteUsers(ArrayList<Integer> userIds) {
    getMvpView().showPlaceholder();

    // The ids go out as one comma-joined string. Both callbacks capture the list, so the result
    // can tell a single delete from a bulk one and an error can retry the same ids.
    getCompositeDisposable().add(getDataManager().deleteUsers(getDataManager().getAuthToken(), joinUserIds(userIds))
    .subscribeOn(getSchedulerProvider().io())
    .observeOn(getSchedulerProvider().ui())
    .subscribe(baseResponseModel -> onDeleteUsersSuccess(userIds, baseResponseModel),
      throwable -> onDeleteUsersError(userIds, throwable)));
  }

  private void onDeleteUsersSuccess(ArrayList<Integer> userIds, BaseResponseModel baseResponseModel) throws Exception {
    if(!isViewAttached()) return;

    getMvpView().showLoader();
    getMvpView().showDeleteSuccess();
    // True only when exactly one id was deleted.
    getMvpView().showDeleteResult(userIds.size() == 1);
  }

  private void onDeleteUsersError(ArrayList<Integer> userIds, Throwable throwable) throws Exception {
    if (!isViewAttached()) return;
    getMvpView().showLoader();
    Bundle bundle = new Bundle();
    bundle.putIntegerArrayList("PARAM_USER_IDS", userIds);

    // Only Retrofit errors are passed on; any other throwable ends after the loader call above.
    if (throwable instanceof RetrofitException)
      handleError((RetrofitException) throwable, bundle, "API_DELETE_USERS");
  }

  @Override
  public boolean isLoading() {
    return isLoading;
  }

  @Override
  public boolean hasMoreUsers() {
    return hasMore;
  }

  public void setHasMore(boolean hasMore) {
    this.hasMore = hasMore;
  }

  public void setLoading(boolean loading) {
    this.isLoading = loading;
  }

  @Override
  public void resetOffset() {
    offset = 0;
  }

  /**
   * Joins ids with commas and no trailing comma, e.g. [5, 8, 13] gives "5,8,13" and [7] gives "7".
   */
  public final String joinUserIds(ArrayList<Integer> list) {
    StringBuilder stringBuilder = new StringBuilder();
    for (int i = 0; i < list.size(); i++) {
      if (i == list.size() - 1) {
        stringBuilder.append(list.get(i));
      } else {
        stringBuilder.append(list.get(i) + ",");
      }
    }
    return stringBuilder.toString();
  }

  @Override
  public void setSearchQuery(String query) {
    this.searchQuery = query;
  }

  @Override
  public void loadUsers(String filter) {
    getMvpView().showPlaceholder();
    setLoading(true);

    // "1,2" selects students and parents together
    String param = "1,2";
    // The filter is matched case-insensitively against localized labels. A filter matching none of
    // them, or matching the all-users label, keeps the combined "1,2".
    if (filter.equalsIgnoreCase(ValmeraApplication.instance.getString(R.string.view_pager_batch_details_students))) {
      param = "1";
    } else if (filter.equalsIgnoreCase(ValmeraApplication.instance.getString(R.string.parents_caps))) {
      param = "2";
    } else if (filter.equalsIgnoreCase(ValmeraApplication.instance.getString(R.string.all_users))) {

    }

    // Requests 20 users starting at offset, with the current searchQuery, which stays null until
    // setSearchQuery is called.
    getCompositeDisposable().add(getDataManager().getUsers(getDataManager().getAuthToken(), 20, offset, param, searchQuery, null)
    .subscribeOn(getSchedulerProvider().io())
    .observeOn(getSchedulerProvider().ui())
    .subscribe(deleteUserApiModel -> onGetUsersSuccess(deleteUserApiModel),
      throwable -> onGetUsersError(throwable)));
  }

  private void onGetUsersSuccess(DeleteUserApiModel deleteUserApiModel) throws Exception {
    if (!isViewAttached()) return;
    getMvpView().showLoader();

    // E.g. offset 0 and 20 users returned: offset becomes 20 and hasMore stays true. A following
    // page of 7 users sets hasMore false and leaves offset at 20.
    if (deleteUserApiModel.getDeleteUsersData().getUsers().size() < 20) {
      setHasMore(false);
    } else {
      setHasMore(true);
      offset += 20;
    }
    setLoading(false);
    getMvpView().showUsers(deleteUserApiModel.getDeleteUsersData());
  }

  private void onGetUsersError(Throwable throwable) throws Exception {
    if (!isViewAttached()) return;
    getMvpView().showLoader();
    setLoading(false);
    Bundle bundle = new Bundle();

    if (throwable instanceof RetrofitException)
      handleError((RetrofitException) throwable, bundle, "API_GET_USERS");
  }

  @Override
  public void handleSuccess(Bundle bundle, String tag) {
    switch (tag) {
      case "API_GET_USERS":
        // A failed list load is repeated with the fixed filter "All".
        loadUsers("All");
        break;
      case "API_DELETE_USERS":
        deleteUsers(bundle.getIntegerArrayList("PARAM_USER_IDS"));
        break;

    }
  }
}
