/*
 * Edits a user's profile and removes a parent from a student through the data manager, running
 * each request on the io scheduler and handling its result on the ui scheduler. The profile
 * request is built from fields that the screen sets first through setUser, setName, setMobile and
 * setBatchCode. Each callback returns early once the view has detached. Failures go to handleError
 * with a tag, and handleSuccess maps that tag back to the same request.
 */
package midetor;

import android.os.Bundle;
import android.text.TextUtils;

import app.network.api.ApiDelegate;
import app.util.SchedulerProvider;

import co.valmera.app.ValmeraApplication;
import co.valmera.app.R;
import co.valmera.app.data.model.base.BaseResponseModel;
import co.valmera.app.data.model.base.UserBaseModel;
import co.valmera.app.data.network.retrofit.RetrofitException;
import co.valmera.app.ui.base.BasePresenter;

import com.google.gson.JsonObject;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

public class MideTorPresenter<V extends MideTorMvpView> extends BasePresenter<V> implements MideTorView<V> {


  public String batchCode;
  /**
   * Must be set before updateProfile, because building the request reads its id and type.
   */
  public UserBaseModel user;
  public String name;
  public String mobile;

  @Inject
  public MideTorPresenter(ApiDelegate apiDelegate, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
    super(apiDelegate, schedulerProvider, compositeDisposable);
  }

  @Override
  public void deleteParent(int studentId, int parentId) {
    getMvpView().showPlaceholder();

    // The error callback captures both ids, so a retry repeats the same removal.
    getCompositeDisposable().add(getDataManager().removeParentTutor(getDataManager().getAuthToken(), studentId, parentId)
    .subscribeOn(getSchedulerProvider().io())
    .observeOn(getSchedulerProvider().ui())
    .subscribe(baseResponseModel -> onDeleteParentSuccess(baseResponseModel),
      throwable -> onDeleteParentError(studentId, parentId, throwable)));
  }

  private void onDeleteParentSuccess(BaseResponseModel baseResponseModel) throws Exception {
    if(!isViewAttached()) return;
    getMvpView().showLoader();

    getMvpView().showErrorCode(R.string.parent_deletion_msg);
    getMvpView().refreshList();
    getMvpView().closeScreen();
  }

  private void onDeleteParentError(int studentId, int parentId, Throwable throwable) throws Exception {
    if(!isViewAttached()) return;
    getMvpView().showLoader();

    Bundle bundle = new Bundle();
    bundle.putInt("PARAM_STUDENT_ID", studentId);
    bundle.putInt("PARAM_PARENT_ID", parentId);

    if(throwable instanceof RetrofitException)
      handleError((RetrofitException) throwable, bundle, "Delete_Parent_API");
  }

  @Override
  public void setUser(UserBaseModel userBaseModel) {
    this.user = userBaseModel;
  }

  public String getBatchCode() {
    return batchCode;
  }

  /**
   * name, userId and type are always added; mobile and batchCode are added only when non-empty.
   * E.g. an empty mobile and batch code "B1" give the keys name, userId, type and batchCode.
   */
  public final JsonObject buildProfileParams(){
    JsonObject requestParams = new JsonObject();
    requestParams.addProperty("name",name);
    if (!TextUtils.isEmpty(mobile)){
      requestParams.addProperty("mobile", mobile);
    }
    requestParams.addProperty("userId", getUser().getId());
    requestParams.addProperty("type", getUser().getType());
    if (!TextUtils.isEmpty(getBatchCode())){
      requestParams.addProperty("batchCode", getBatchCode());
    }
    return requestParams;
  }
  @Override
  public void setName(String name) {
    this.name = name;
  }

  @Override
  public UserBaseModel getUser() {
    return user;
  }

  @Override
  public void handleSuccess(Bundle bundle, String tag) {
    switch (tag) {
      // The profile update is retried as is; the delete is retried with the ids kept in the bundle.
      case "Edit_Profile_API":
        updateProfile();
        break;
      case "Delete_Parent_API":
        deleteParent(bundle.getInt("PARAM_STUDENT_ID"), bundle.getInt("PARAM_PARENT_ID"));
        break;
    }
  }

  @Override
  public void setBatchCode(String batchCode) {
    this.batchCode = batchCode;
  }

  @Override
  public void setMobile(String mobile) {
    this.mobile = mobile;
  }

  @Override
  public void updateProfile() {
    getMvpView().showPlaceholder();
    // The body is rebuilt from the fields at call time, so a retry from handleSuccess sends
    // whatever values they hold then.
    getCompositeDisposable().add(getDataManager().updateTutorProfile(getDataManager().getAuthToken(), buildProfileParams())
    .subscribeOn(getSchedulerProvider().io())
    .observeOn(getSchedulerProvider().ui())
    .subscribe(baseResponseModel -> onUpdateProfileSuccess(baseResponseModel),
      throwable -> onUpdateProfileError(throwable)));
  }

  private void onUpdateProfileSuccess(BaseResponseModel baseResponseModel) throws Exception {
    if(!isViewAttached()) return;
    getMvpView().showLoader();
    getMvpView().showSnackbar(ValmeraApplication.instance.getString(R.string.profile_updated_successfully));
    getMvpView().refreshList();
    // Reports the name and mobile fields as they stand when the response arrives.
    getMvpView().showProfileUpdated(name,mobile);
  }

  private void onUpdateProfileError(Throwable throwable) throws Exception {
    if(!isViewAttached()) return;
    getMvpView().showLoader();
    // A null bundle is enough because updateProfile rebuilds its request from the fields.
    if(throwable instanceof RetrofitException)
      handleError((RetrofitException) throwable, null, "Edit_Profile_API");
  }
}
