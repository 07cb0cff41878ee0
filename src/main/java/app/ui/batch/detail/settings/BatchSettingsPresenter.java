/*
 * Drives the batch settings screen: loading settings, changing co-owner permissions, removing a
 * co-owner, deleting a batch, and archiving or unarchiving it. Each request shows the placeholder,
 * runs on the io scheduler, delivers on the ui scheduler and is added to the CompositeDisposable.
 * Success and error handlers act only while the view is attached, and each first calls showLoader.
 * On a RetrofitException the error handler packs the request's arguments into a Bundle and passes
 * it to handleError with a tag. handleSuccess later receives a bundle and tag and re-runs the
 * matching request, so the keys each error handler writes must match the keys read back there.
 */
package app.ui.batch.detail.settings;

import android.os.Bundle;

import app.network.api.ApiDelegate;
import app.util.AppHelper;
import app.util.SchedulerProvider;

import co.valmera.app.R;
import co.valmera.app.data.model.base.BaseResponseModel;
import co.valmera.app.data.model.batch.list.BatchCoownerSettings;
import co.valmera.app.data.model.batch.settings.BatchSettingsModel;
import co.valmera.app.data.model.batchV2.ArchiveBatchesResponse;
import co.valmera.app.data.model.login_signup_otp.OrganizationDetails;
import co.valmera.app.data.network.retrofit.RetrofitException;
import co.valmera.app.ui.base.BasePresenter;

import com.google.gson.JsonObject;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

public class BatchSettingsPresenter<V extends BatchSettingsView> extends BasePresenter<V> implements
        BatchSettingsPresenterContract<V> {

    /**
     * Dependencies go straight to BasePresenter, which supplies the getDataManager,
     * getSchedulerProvider and getCompositeDisposable calls that every request below uses.
     */
    @Inject
    public BatchSettingsPresenter(ApiDelegate apiDelegate, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
        super(apiDelegate, schedulerProvider, compositeDisposable);
    }

    @Override
    public void deleteCoowner(int batchId, int id) {
        getView().showPlaceholder();
        // The co-owner id travels in the request body built by buildDeleteCownerParams, while
        // batchId is a separate argument; the error handler keeps both so a retry can rebuild the
        // same call.
        getCompositeDisposable().add(this.getDataManager().removeCoowner(this.getDataManager().getAuthToken(), batchId, this.buildDeleteCownerParams(id)).subscribeOn(this.getSchedulerProvider().io()).observeOn(this.getSchedulerProvider().ui()).subscribe(e -> {
            this.onDeleteCownerSuccess(e);
        }, e ->{
                this.onDeleteCownerError(batchId, id, e);
        }));
    }

    @Override
    public boolean isResourcesFeatureEnabled() {
        // A missing organization counts as disabled; otherwise the feature flag must equal
        // TriState.YES's value, so any other tri-state value also yields false.
        OrganizationDetails orgDetails = getOrganization();
        return orgDetails != null && orgDetails.getIsResourcesFeature()
                == AppHelper.TriState.YES.getValue();
    }

    @Override
    public boolean isCurrentCowner(int id) {
        // A co-owner counts as current when the id equals the stored getTutorId value.
        return id == this.getDataManager().getTutorId();
    }

    @Override
    public void handleSuccess(Bundle data, String tag) {
        // Each tag here pairs with one error handler below, and the bundle keys read must be the
        // ones that handler wrote; an unknown tag does nothing.
        if (tag.equals("Batch_Settings_API")) {
            // For this tag the batch code is stored under a key equal to the tag name itself, as
            // onBatchSettingsError writes it.
            this.getBatchSettings(data.getString("Batch_Settings_API"));
        } else if (tag.equals("Update_Permission_API")) {
            // The permission comes back through getSerializable and is cast to PERMISSIONS,
            // matching the putSerializable in onUpdatePermissionError.
            this.updatePermission(data.getString("param_batch_code"), (BatchCoownerSettings.PERMISSIONS) data.getSerializable("param_permission"), data.getBoolean("param_permission_value"));
        } else if (tag.equals("Delete_Batch_API")) {
            this.deleteBatch(data.getString("param_batch_code"));
        } else if (tag.equals("ARCHIVE_API")) {
            // Bundle.getInt returns 0 for an absent key, so a bundle missing these flags would
            // retry with both flags set to 0.
            this.archiveBatch(data.getString("param_batch_code"), data.getInt("PARAM_IS_ARCHIVE"), data.getInt("PARAM_IS_FORCE"));
        } else if (tag.equals("DELETE_COWNER_API")) {
            this.deleteCoowner(data.getInt("param_batch_id"), data.getInt("param_cowner_id"));
        }

    }

    @Override
    public void archiveBatch(String batchCode, int isArchive, int isForcefully) {
        getView().showPlaceholder();
        getCompositeDisposable().add(this.getDataManager().getArchiveBatches(this.getDataManager().getAuthToken(), buildArchiveParams(batchCode, isArchive, isForcefully)).subscribeOn(this.getSchedulerProvider().io()).observeOn(this.getSchedulerProvider().ui()).subscribe(e -> {
            this.onArchiveSuccess(isForcefully, isArchive, e);
        }, e -> {
            this.onArchiveError(batchCode, isArchive, isForcefully, e);
        }));
    }

    /**
     * Example: isForcefully 1 with isArchive 0 shows the batch_unarchived message and then calls
     * showArchiveData(data, 1); with isForcefully 0 no message is shown and only
     * showArchiveData(data, 0) runs.
     */
    private void onArchiveSuccess(int isForcefully, int isArchive, ArchiveBatchesResponse response) throws Exception {
        if (isViewAttached()) {
            getView().showLoader();
            // A confirmation is shown only for a forced archive change.
            if (isForcefully == 1) {
                if (isArchive == 1) {
                    getView().showErrorCode(R.string.batch_archived);
                } else {
                    getView().showErrorCode(R.string.batch_unarchived);
                }
            }
            getView().showArchiveData(response.getData(), isForcefully);
        }
    }

    private void onArchiveError(String batchCode, int isArchive, int isForcefully, Throwable e) throws Exception {
        if (isViewAttached()) {
            getView().showLoader();
            // Only a RetrofitException shows the server's error message and schedules a retry; any
            // other throwable just gets showLoader.
            if (e instanceof RetrofitException) {
                getView().showNameError(((RetrofitException) e).getErrorMessage());
                Bundle callbackBundle = new Bundle();
                callbackBundle.putString("param_batch_code", batchCode);
                callbackBundle.putInt("PARAM_IS_ARCHIVE", isArchive);
                callbackBundle.putInt("PARAM_IS_FORCE", isForcefully);
                this.handleError((RetrofitException) e, callbackBundle, "ARCHIVE_API");
            }
        }
    }

    /**
     * Produces a body such as {"batchCode": code, "isArchive": 1, "isForcefully": 0}, with the two
     * flags sent as the integers given.
     */
    public final JsonObject buildArchiveParams(String batchCode, int isArchive, int isForcefully) {
        JsonObject params = new JsonObject();
        params.addProperty("batchCode", batchCode);
        params.addProperty("isArchive", isArchive);
        params.addProperty("isForcefully", isForcefully);
        return params;
    }

    @Override
    public void getBatchSettings(String batchCode) {
        this.getView().showPlaceholder();
        this.getCompositeDisposable().add(this.getDataManager().getBatchSettings(this.getDataManager().getAuthToken(), batchCode).subscribeOn(this.getSchedulerProvider().io()).observeOn(this.getSchedulerProvider().ui()).subscribe(e -> {
            this.onBatchSettingsSuccess(e);
        }, e -> {
            this.onBatchSettingsError(batchCode, e);
        }));
    }

    @Override
    public void deleteBatch(String batchCode) {
        this.getView().showPlaceholder();
        this.getCompositeDisposable().add(this.getDataManager().deleteBatch(this.getDataManager().getAuthToken(), batchCode).subscribeOn(this.getSchedulerProvider().io()).observeOn(this.getSchedulerProvider().ui()).subscribe(e -> {
            this.onDeleteBatchSuccess(e);
        }, e -> {
            this.onDeleteBatchError(batchCode, e);
        }));
    }

    private void onDeleteBatchSuccess(BaseResponseModel response) throws Exception {
        if (this.isViewAttached()) {
            this.getView().showLoader();
            // After a deletion the view is told the batch is gone and then asked to refresh its
            // list.
            this.getView().showBatchDeleted();
            this.getView().refreshList();
        }
    }

    private void onDeleteBatchError(String batchCode, Throwable e) throws Exception {
        if (this.isViewAttached()) {
            this.getView().showLoader();
            // The bundle is built before the type check but is used only for a RetrofitException,
            // and unlike the archive and co-owner handlers, no error message is shown here.
            Bundle callbackBundle = new Bundle();
            callbackBundle.putString("param_batch_code", batchCode);
            if (e instanceof RetrofitException) {
                this.handleError((RetrofitException) e, callbackBundle, "Delete_Batch_API");
            }

        }
    }

    private void onDeleteCownerSuccess(BaseResponseModel model) throws Exception {
        if (this.isViewAttached()) {
            this.getView().showLoader();
            this.getView().showMessage(model.getMessage());
        }
    }

    private void onDeleteCownerError(int batchId, int id, Throwable error) throws Exception {
        if (this.isViewAttached()) {
            this.getView().showLoader();
            if (error instanceof RetrofitException) {
                this.getView().showNameError(((RetrofitException) error).getErrorMessage());
                Bundle callbackBundle = new Bundle();
                callbackBundle.putInt("param_batch_id", batchId);
                callbackBundle.putInt("param_cowner_id", id);
                this.handleError((RetrofitException) error, callbackBundle, "DELETE_COWNER_API");
            }

        }
    }

    private void onBatchSettingsSuccess(BatchSettingsModel batchSettings) throws Exception {
        if (this.isViewAttached()) {
            this.getView().showLoader();
            // Only the nested settings object from getBatchSettings is passed to the view, not the
            // whole model.
            this.getView().showBatchSettings(batchSettings.getBatchSettings());
        }
    }

    private void onBatchSettingsError(String batchCode, Throwable e) throws Exception {
        if (isViewAttached()) {
            this.getView().showLoader();
            Bundle callbackBundle = new Bundle();
            callbackBundle.putString("Batch_Settings_API", batchCode);
            if (e instanceof RetrofitException) {
                this.handleError((RetrofitException) e, callbackBundle, "Batch_Settings_API");
            }

        }
    }

    private void onUpdatePermissionSuccess(BatchCoownerSettings.PERMISSIONS permission, BaseResponseModel response) throws Exception {
        if (this.isViewAttached()) {
            this.getView().showLoader();
            this.getView().showPermissionUpdated(permission);
        }
    }

    private void onUpdatePermissionError(BatchCoownerSettings.PERMISSIONS permission, String batchCode, boolean newValue, Throwable e) throws Exception {
        if (this.isViewAttached()) {
            this.getView().showLoader();
            // The permission is handed back to the view through showPermission before any retry is
            // scheduled, for Retrofit and other errors alike.
            this.getView().showPermission(permission);
            Bundle bundle = new Bundle();
            bundle.putString("param_batch_code", batchCode);
            bundle.putSerializable("param_permission", permission);
            bundle.putBoolean("param_permission_value", newValue);
            if (e instanceof RetrofitException) {
                this.handleError((RetrofitException) e, bundle, "Update_Permission_API");
            }

        }
    }

    public final JsonObject buildPermissionParams(BatchCoownerSettings.PERMISSIONS permission, boolean value) {
        JsonObject params = new JsonObject();
        // The permission's value becomes the JSON key and the boolean becomes 1 or 0; for example,
        // newValue true yields one property whose key is permission.getValue() and whose value is
        // 1.
        params.addProperty(permission.getValue(), value ? 1 : 0);
        return params;
    }

    public final JsonObject buildDeleteCownerParams(int coownerId) {
        JsonObject params = new JsonObject();
        params.addProperty("coownerId", coownerId);
        return params;
    }

    @Override
    public void updatePermission(String batchCode, BatchCoownerSettings.PERMISSIONS permission, boolean newValue) {
        this.getView().showPlaceholder();
        // The lambdas capture permission, batchCode and newValue so the error path can rebuild the
        // same request for a retry.
        this.getCompositeDisposable().add(this.getDataManager().updateBatchPermissions(this.getDataManager().getAuthToken(), batchCode, this.buildPermissionParams(permission, newValue)).subscribeOn(this.getSchedulerProvider().io()).observeOn(this.getSchedulerProvider().ui()).subscribe(e -> this.onUpdatePermissionSuccess(permission, e), e -> this.onUpdatePermissionError(permission, batchCode, newValue, e)));
    }
}
