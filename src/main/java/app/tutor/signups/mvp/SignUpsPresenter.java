/*
 * Drives the sign-ups screen by fetching pages of sign-ups, fetching batches, and adding selected
 * students to one or many batches through the API delegate. Each request first shows a
 * placeholder, runs on the io scheduler, and delivers to a success or error handler on the ui
 * scheduler. Those handlers return early once the view has detached and otherwise swap the
 * placeholder for the loader. Paging state in offset and hasMore is shared between loadSignUps and
 * onSignUpsSuccess, and a refresh rewinds it first. On a RetrofitException the error handlers pack
 * the call's arguments into a Bundle under an API tag, which handleSuccess reads to replay the
 * same call.
 */
package app.tutor.signups.mvp;

import android.os.Bundle;

import co.valmera.app.data.model.base.BaseResponseModel;
import co.valmera.app.data.model.batch.list.BatchBaseListModel;
import co.valmera.app.data.model.signups.SignUpsModel;
import co.valmera.app.data.network.retrofit.RetrofitException;
import co.valmera.app.ui.base.BasePresenter;

import app.network.api.ApiDelegate;
import app.util.AppHelper;
import app.util.ShareHelper;
import app.util.SchedulerProvider;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class SignUpsPresenter<V extends SignUpsMvpView> extends BasePresenter<V> implements SignUpsMvpPresenter<V> {

    public boolean isFilterApplied = false;
    public boolean isRefreshing = false;
    public String searchQuery = null;
    /**
     * Count of sign-ups already paged through, sent as the request offset and advanced by LIMIT
     * after each full page, so it runs 0, 20, 40 and so on.
     */
    public int offset = 0;
    /**
     * Becomes false once a page comes back shorter than LIMIT, and resetPagination sets it back to
     * true.
     */
    public boolean hasMore = true;

    /**
     * Within this class only loadSignUps writes this flag, and it sets it to true; clearing it is
     * left to callers of setLoading.
     */
    public boolean loading = false;
    /**
     * Page size for sign-ups, and also the threshold onSignUpsSuccess uses to decide whether
     * another page exists.
     */
    private static final int LIMIT = 20;
    /**
     * Active filter of the latest loadSignUps call, kept so onSignUpsError can store it in the
     * retry bundle.
     */
    private int lastActive = 0;

    @Inject
    public SignUpsPresenter(ApiDelegate dataManager, SchedulerProvider schedulerProvider, io.reactivex.disposables.CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }

    /**
     * Sends the chosen student ids together with one batch id. The error path gets the original
     * arguments so that a retry can rebuild the same request.
     */
    @Override
    public void addStudentsToSingleBatch(int newStudents, ArrayList<Integer> selectedIds, int selectedBatchId) {
        getMvpView().showPlaceholder();

        JsonObject params = buildSingleBatchRequest(newStudents, selectedIds, selectedBatchId);

        // The subscription goes into the shared CompositeDisposable, so disposing that container
        // also cancels the request.
        getCompositeDisposable().add(getDataManager()
                .addBatchesAppDownloads(getDataManager().getAuthToken(), params)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(
                        this::onSingleBatchAddSuccess,
                        throwable -> onSingleBatchAddError(newStudents, selectedIds, selectedBatchId, throwable)
                )
        );
    }

    /**
     * Same flow as the single-batch add, but it carries the all-selected flag and the unselected
     * ids so the server can work out the students when every row is selected.
     */
    @Override
    public void addStudentsToMultipleBatches(int newStudents, boolean isAllSelected,
                                             ArrayList<Integer> selectedIds,
                                             ArrayList<Integer> unselectedIds,
                                             ArrayList<Integer> selectedBatchIds) {
        getMvpView().showPlaceholder();

        JsonObject params = buildMultipleBatchRequest(newStudents, isAllSelected, selectedIds, unselectedIds, selectedBatchIds);

        getCompositeDisposable().add(getDataManager()
                .addBatchesAppDownloads(getDataManager().getAuthToken(), params)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(
                        this::onMultipleBatchAddSuccess,
                        throwable -> onMultipleBatchAddError(newStudents, isAllSelected, selectedIds, unselectedIds, selectedBatchIds, throwable)
                )
        );
    }

    @Override
    public boolean isLoading() {
        return loading;
    }

    @Override
    public boolean hasMore() {
        return hasMore;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    @Override
    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    /**
     * Null id lists become empty arrays rather than missing keys, so the body always has all five
     * keys. For example newStudents 0, isAllSelected true, selected null, unselected [7] and
     * batches [3, 4] give
     * {"newStudents":0,"isAllSelected":true,"selected":[],"unSelected":[7],"batchIds":[3,4]}.
     */
    public final JsonObject buildMultipleBatchRequest(int newStudents, boolean isAllSelected,
                                               List<Integer> selectedIds,
                                               List<Integer> unselectedIds,
                                               List<Integer> selectedBatchIds) {
        JsonObject params = new JsonObject();
        params.addProperty("newStudents", newStudents);
        params.addProperty("isAllSelected", isAllSelected);

        JsonArray selectedArray = new JsonArray();
        if (selectedIds != null) {
            for (Integer id : selectedIds) {
                selectedArray.add(id);
            }
        }
        params.add("selected", selectedArray);

        JsonArray unselectedArray = new JsonArray();
        if (unselectedIds != null) {
            for (Integer id : unselectedIds) {
                unselectedArray.add(id);
            }
        }
        params.add("unSelected", unselectedArray);

        JsonArray batchArray = new JsonArray();
        if (selectedBatchIds != null) {
            for (Integer id : selectedBatchIds) {
                batchArray.add(id);
            }
        }
        params.add("batchIds", batchArray);

        return params;
    }

    /**
     * Builds the same body shape as the multiple-batch request, with isAllSelected fixed to false
     * and a one-element batchIds array. For example ids [5, 9] and batch 12 give selected [5,9],
     * unSelected [] and batchIds [12].
     */
    public final JsonObject buildSingleBatchRequest(int newStudents, List<Integer> selectedIds, int selectedBatchId) {
        JsonObject params = new JsonObject();
        params.addProperty("newStudents", newStudents);
        params.addProperty("isAllSelected", Boolean.FALSE);

        JsonArray selectedArray = new JsonArray();
        if (selectedIds != null) {
            for (Integer id : selectedIds) {
                selectedArray.add(id);
            }
        }
        params.add("selected", selectedArray);

        // No unselected IDs for single batch
        params.add("unSelected", new JsonArray());

        JsonArray batchArray = new JsonArray();
        batchArray.add(selectedBatchId);
        params.add("batchIds", batchArray);

        return params;
    }

    /**
     * Restores the loader and shows the server message, then tells the view the add finished and
     * asks it to reload the list.
     */
    private void onSingleBatchAddSuccess(BaseResponseModel baseResponseModel) throws Exception {
        // Returns early when the view detached while the request ran, so nothing is pushed to a
        // screen that is gone.
        if (!isViewAttached()) return;
        getMvpView().showLoader();
        getMvpView().showSnackbar(baseResponseModel.getMessage());
        getMvpView().onBatchAddFinished();
        getMvpView().refreshList();
    }

    /**
     * Stores the arguments under the keys handleSuccess reads back for this tag. Here the batch id
     * goes in as an int under PARAM_SELECTED_BATCH_IDS, while the multiple-batch path stores a
     * list under the same key, so each case must read it with the matching getter.
     */
    private void onSingleBatchAddError(int newStudents, ArrayList<Integer> selectedIds, int selectedBatchId, Throwable throwable) throws Exception {
        if (!isViewAttached()) return;
        getMvpView().showLoader();

        Bundle bundle = new Bundle();
        bundle.putInt("PARAM_NEW_STUDENTS", newStudents);
        bundle.putIntegerArrayList("PARAM_SELECTED_IDS", selectedIds);
        bundle.putInt("PARAM_SELECTED_BATCH_IDS", selectedBatchId);

        // Errors other than RetrofitException only restore the loader and get no retry bundle.
        if (throwable instanceof RetrofitException) {
            handleError((RetrofitException) throwable, bundle, "API_ADD_MULITPLE_STUDENT_IN_SINGLE_BATCH");
        }
    }

    private void onMultipleBatchAddSuccess(BaseResponseModel baseResponseModel) throws Exception {
        if (!isViewAttached()) return;
        getMvpView().showLoader();
        getMvpView().showSnackbar(baseResponseModel.getMessage());
        getMvpView().onBatchAddFinished();
        getMvpView().refreshList();
    }

    /**
     * Saves all five arguments so the multiple-batch retry in handleSuccess can rebuild the
     * identical request body.
     */
    private void onMultipleBatchAddError(int newStudents, boolean isAllSelected,
                                         ArrayList<Integer> selectedIds,
                                         ArrayList<Integer> unselectedIds,
                                         ArrayList<Integer> selectedBatchIds,
                                         Throwable throwable) throws Exception {
        if (!isViewAttached()) return;
        getMvpView().showLoader();

        Bundle bundle = new Bundle();
        bundle.putInt("PARAM_NEW_STUDENTS", newStudents);
        bundle.putBoolean("PARAM_IS_ALL_SELECTED", isAllSelected);
        bundle.putIntegerArrayList("PARAM_SELECTED_IDS", selectedIds);
        bundle.putIntegerArrayList("PARAM_UNSELECTED_IDS", unselectedIds);
        bundle.putIntegerArrayList("PARAM_SELECTED_BATCH_IDS", selectedBatchIds);

        if (throwable instanceof RetrofitException) {
            handleError((RetrofitException) throwable, bundle, "API_ADD_MULITPLE_STUDENT_IN_MULTIPLE_BATCH");
        }
    }

    @Override
    public void loadSignUps(boolean isRefreshing, int active, String searchQuery) {
        getMvpView().showPlaceholder();
        setLoading(true);
        lastActive = active;

        // The reset has to come before the request is built, because offset is read when the
        // call's arguments are evaluated; otherwise a refresh would reuse the old offset.
        if (isRefreshing) {
            resetPagination();
        }

        // Paging is only applied when no search query is given
        getCompositeDisposable().add(getDataManager()
                .getSignUps(
                        getDataManager().getAuthToken(),
                        active == 1 ? 1 : null,
                        searchQuery != null ? null : LIMIT,
                        searchQuery != null ? null : offset,
                        searchQuery,
                        1
                )
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(
                        signUpsModel -> onSignUpsSuccess(searchQuery, isRefreshing, signUpsModel),
                        throwable -> onSignUpsError(isRefreshing, searchQuery, throwable)
                )
        );
    }

    /**
     * Used before a refreshing load so that the next page request starts again from offset 0 with
     * paging open.
     */
    public final void resetPagination() {
        offset = 0;
        setHasMore(true);
    }

    /**
     * A page shorter than LIMIT ends paging, while a full page advances offset by LIMIT. With
     * offset 40, 20 users move offset to 60 and keep hasMore true, but 13 users leave offset at 40
     * and set hasMore false. Search results pass through the same check and can move offset too.
     */
    private void onSignUpsSuccess(String searchQuery, boolean isRefreshing, SignUpsModel signUpsModel) throws Exception {
        if (!isViewAttached()) return;

        // An empty users list counts as a short page and ends paging.
        int fetchedSize = signUpsModel.getSignUps().getUsersList().size();

        if (fetchedSize < LIMIT) {
            setHasMore(false);
        } else {
            setHasMore(true);
            offset += LIMIT;
        }

        getMvpView().showLoader();
        // Search mode follows whether a query was passed, not whether it matched anything.
        getMvpView().setSearchMode(searchQuery != null);
        getMvpView().showSignUps(isRefreshing, signUpsModel);
    }

    /**
     * Saves the refresh flag, the query and the remembered active value so that handleSuccess can
     * repeat the same load.
     */
    private void onSignUpsError(boolean isRefreshing, String searchQuery, Throwable throwable) throws Exception {
        if (!isViewAttached()) return;
        getMvpView().showLoader();

        Bundle params = new Bundle();
        params.putBoolean("PARAM_TO_CLEAR", isRefreshing);
        params.putString("PARAM_SEARCH_QUERY", searchQuery);
        params.putInt("PARAM_ACTIVE", lastActive);

        if (throwable instanceof RetrofitException) {
            handleError((RetrofitException) throwable, params, "API_SIGN_UPS");
        }
    }

    // Repeats the request named by apiTag with the parameters saved in the bundle
    @Override
    public void handleSuccess(Bundle params, String apiTag) {
        // Each case reads exactly the keys its matching error handler wrote, and a tag that
        // matches no case does nothing.
        switch (apiTag) {
            case "BATCH_LIST_API":
                // The batch-list error passes a null bundle, which is why this case reads nothing
                // from params.
                fetchBatches();
                break;

            case "API_SIGN_UPS":
                boolean isRefreshing = params.getBoolean("PARAM_TO_CLEAR");
                String searchQuery = params.getString("PARAM_SEARCH_QUERY");
                // The retry passes the saved active value, so an active filter from the first call
                // is sent again.
                loadSignUps(isRefreshing, params.getInt("PARAM_ACTIVE"), searchQuery);
                break;

            case "API_ADD_MULITPLE_STUDENT_IN_SINGLE_BATCH":
                // A missing key yields 0 from getInt and null from getIntegerArrayList, and the
                // request builders then turn a null list into an empty array.
                int newStudents = params.getInt("PARAM_NEW_STUDENTS");
                ArrayList<Integer> selectedIds = params.getIntegerArrayList("PARAM_SELECTED_IDS");
                int selectedBatchId = params.getInt("PARAM_SELECTED_BATCH_IDS");
                addStudentsToSingleBatch(newStudents, selectedIds, selectedBatchId);
                break;

            case "API_ADD_MULITPLE_STUDENT_IN_MULTIPLE_BATCH":
                newStudents = params.getInt("PARAM_NEW_STUDENTS");
                boolean isAllSelected = params.getBoolean("PARAM_IS_ALL_SELECTED");
                selectedIds = params.getIntegerArrayList("PARAM_SELECTED_IDS");
                ArrayList<Integer> unselectedIds = params.getIntegerArrayList("PARAM_UNSELECTED_IDS");
                ArrayList<Integer> batchIds = params.getIntegerArrayList("PARAM_SELECTED_BATCH_IDS");
                addStudentsToMultipleBatches(newStudents, isAllSelected, selectedIds, unselectedIds, batchIds);
                break;
        }
    }

    @Override
    public void fetchBatches() {
        getMvpView().showPlaceholder();

        getCompositeDisposable().add(
                getDataManager().getTutorBatchesFiltered(
                                getDataManager().getAuthToken(),
                                AppHelper.BatchRole.CAN_MANAGE_STUDENTS.getValue(),
                                ShareHelper.SessionMode.OFFLINE.getValue()
                        )
                        .subscribeOn(getSchedulerProvider().io())
                        .observeOn(getSchedulerProvider().ui())
                        .subscribe(
                                batchListModel -> onBatchListSuccess(batchListModel),
                                throwable -> onBatchListError(throwable)
                        )
        );
    }

    /**
     * Restores the loader and hands the batch data straight to the view.
     */
    private void onBatchListSuccess(BatchBaseListModel batchListModel) throws Exception {
        if (!isViewAttached()) return;
        getMvpView().showLoader();
        getMvpView().showBatches(batchListModel.getData());
    }

    /**
     * No bundle is saved because the batch-list retry needs no arguments.
     */
    private void onBatchListError(Throwable throwable) throws Exception {
        if (!isViewAttached()) return;
        getMvpView().showLoader();

        if (throwable instanceof RetrofitException) {
            handleError((RetrofitException) throwable, null, "BATCH_LIST_API");
        }
    }
}
