/*
 * Creates a tag on the server from a name and reports the created tag to the view. addTag shows
 * the placeholder, posts a JSON body built by buildAddTagRequest on the io scheduler, and handles
 * the result on the ui scheduler. On success the returned tag goes to the view, which is then
 * asked to refresh its list. On failure the name is saved in a Bundle under "Add_Category_API" so
 * handleSuccess can call addTag again with it.
 */
package app.ui.freeresources.selecttags.di;

import android.os.Bundle;

import app.network.api.ApiDelegate;
import app.util.SchedulerProvider;

import co.valmera.app.data.model.freeresources.NewAddedTagModel;
import co.valmera.app.data.network.retrofit.RetrofitException;
import co.valmera.app.ui.base.BasePresenter;

import com.google.gson.JsonObject;

import javax.inject.Inject;

public class AddTagPresenter<V extends AddTagMvpView> extends BasePresenter<V> implements AddTagPresenterView<V> {

    @Inject
    public AddTagPresenter(ApiDelegate dataManager,
                           SchedulerProvider schedulerProvider,
                           io.reactivex.disposables.CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }

    @Override
    public void addTag(String tagName) {
        getMvpView().showPlaceholder();
        getCompositeDisposable().add(getDataManager()
                .addTags(getDataManager().getAuthToken(), buildAddTagRequest(tagName))
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(newAddedTagModel -> onAddTagSuccess(newAddedTagModel)
                        , throwable -> onAddTagError(tagName, throwable)));
    }

    /**
     * Builds a one-field body, so "Physics" becomes {"name":"Physics"}. The name is sent as given,
     * with no trimming or empty check.
     */
    public final JsonObject buildAddTagRequest(String tagName) {
        JsonObject mRequestParams = new JsonObject();
        mRequestParams.addProperty("name", tagName);
        return mRequestParams;
    }

    private void onAddTagSuccess(NewAddedTagModel newAddedTagModel) throws Exception {
        if (!isViewAttached()) {
            return;
        }
        getMvpView().showLoader();
        getMvpView().showAddedTag(newAddedTagModel.getTag().getNameId());
        getMvpView().refreshList();
    }

    /**
     * Here handleError runs before showLoader, the reverse order of the other error callbacks in
     * these presenters.
     */
    private void onAddTagError(String tagName, Throwable throwable) throws Exception {
        if (!isViewAttached()) {
            return;
        }
        Bundle extras = new Bundle();
        extras.putString("PARAM_NAME", tagName);
        if (throwable instanceof RetrofitException)
            handleError((RetrofitException) throwable, extras, "Add_Category_API");

        getMvpView().showLoader();
    }

    // Re-runs the request identified by apiTag with the arguments saved in extras
    @Override
    public void handleSuccess(Bundle extras, String apiTag) {
        // Only this tag is handled; any other tag is ignored.
        if (apiTag.equals("Add_Category_API")) {
            String tagName = extras.getString("PARAM_NAME");
            addTag(tagName);
        }
    }
}
