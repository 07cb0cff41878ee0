/*
 * Loads tags and the status of a video for the free-resources screen and reports the results to
 * the attached view. Each fetch shows the placeholder, runs the request on the io scheduler,
 * delivers on the ui scheduler, and registers the subscription in the shared composite disposable.
 * Every callback first checks that a view is still attached, then calls showLoader. On success it
 * passes data to the view; on failure it saves the call's arguments in a Bundle under an API tag
 * and hands Retrofit errors to handleError. handleSuccess later reads that tag and those arguments
 * to repeat the same request.
 */
package app.ui.freeresources.di;

import android.os.Bundle;

import app.network.api.ApiDelegate;
import app.util.AppHelper;
import app.util.SchedulerProvider;

import co.valmera.app.data.model.batch.list.ResourceStatusResponseModel;
import co.valmera.app.data.model.freeresources.TagsListModel;
import co.valmera.app.data.network.retrofit.RetrofitException;
import co.valmera.app.ui.base.BasePresenter;

import javax.inject.Inject;

public class FreeResourcesPresenter<V extends FreeResourcesMvpView> extends BasePresenter<V> implements FreeResourcesPresenterView<V> {

    @Inject
    public FreeResourcesPresenter(ApiDelegate dataManager,
                                  SchedulerProvider schedulerProvider,
                                  io.reactivex.disposables.CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }

    /**
     * The status query always carries the literal type "free". The key and orgId are captured by
     * the error lambda so a retry can reuse them.
     */
    @Override
    public void fetchResourceStatus(String youtubeKey, int orgId) {
        getMvpView().showPlaceholder();
        getCompositeDisposable().add(getDataManager()
                .getVideoStatusTyped(getDataManager().getAuthToken(), youtubeKey, "free", orgId)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(resourceStatusResponseModel -> onResourceStatusSuccess(youtubeKey, resourceStatusResponseModel)
                        , throwable -> onResourceStatusError(youtubeKey, orgId, throwable)));
    }

    @Override
    public void fetchTags() {
        getMvpView().showPlaceholder();
        getCompositeDisposable().add(getDataManager()
                .getTags(getDataManager().getAuthToken(), AppHelper.TriState.YES.getValue(), null, null)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(tagsListModel -> onTagsSuccess(tagsListModel)
                        , throwable -> onTagsError(throwable)));
    }

    private void onResourceStatusSuccess(String youtubeKey, ResourceStatusResponseModel resourceStatusResponseModel) throws Exception {
        if (!isViewAttached()) {
            return;
        }
        getMvpView().showLoader();
        // Copies the requested key onto the response before the view sees it, so the model carries
        // the key that was asked about.
        resourceStatusResponseModel.setYoutubeKey(youtubeKey);
        getMvpView().showResourceStatus(resourceStatusResponseModel);
    }

    private void onResourceStatusError(String youtubeKey, int orgId, Throwable throwable) throws Exception {
        if (!isViewAttached()) {
            return;
        }
        getMvpView().showLoader();
        Bundle extras = new Bundle();
        // These keys must match the ones read in handleSuccess, or the retry gets a null key and
        // an orgId of 0.
        extras.putString("PARAM_YOUTUBE_KEY", youtubeKey);
        extras.putInt("PARAM_ORG_ID", orgId);
        // Errors of any other type end here after showLoader, and nothing is saved for a retry.
        if (throwable instanceof RetrofitException)
            handleError((RetrofitException) throwable, extras, "API_RESOURCE_STATUS");

    }

    private void onTagsSuccess(TagsListModel tagsListModel) throws Exception {
        if (!isViewAttached()) {
            return;
        }

        getMvpView().showLoader();
        getMvpView().showTags(tagsListModel.getTagsList().getList());
    }

    private void onTagsError(Throwable throwable) throws Exception {
        if (!isViewAttached()) {
            return;
        }
        getMvpView().showLoader();

        if (throwable instanceof RetrofitException)
            handleError((RetrofitException) throwable, null, "GET_TAGS_API");
    }

    // Re-runs the request identified by apiTag with the arguments saved in extras
    @Override
    public void handleSuccess(Bundle extras, String apiTag) {
        if (apiTag != null && apiTag.equals("GET_TAGS_API"))
            fetchTags();
        else if (apiTag != null && apiTag.equals("API_RESOURCE_STATUS")) {
            String youtubeKey = extras.getString("PARAM_YOUTUBE_KEY");
            int orgId = extras.getInt("PARAM_ORG_ID");
            fetchResourceStatus(youtubeKey, orgId);
        }
    }
}
