/*
 * Fetches topics for a chapter and batch, then hands them to the attached view. loadTopics shows
 * the placeholder, calls getTestTopics with the stored auth token on the io scheduler, and
 * delivers the result or error on the ui scheduler. A RetrofitException goes to handleError with
 * both ids in a Bundle under the Get_Topics_API tag. handleSuccess reads that same tag and those
 * keys to run loadTopics again.
 */
package app.createtest.selecttopic;

import android.os.Bundle;

import app.network.api.ApiDelegate;
import app.util.SchedulerProvider;

import co.valmera.app.data.model.tests.TopicsModel;
import co.valmera.app.data.network.retrofit.RetrofitException;
import co.valmera.app.ui.base.BasePresenter;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

public class SelectTopicPresenter<V extends SelectTopicMvpView> extends BasePresenter<V>
    implements SelectTopicMvpPresenter<V> {

    @Inject
    public SelectTopicPresenter(ApiDelegate dataManager,
                                SchedulerProvider schedulerProvider,
                                CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }

    @Override
    public void loadTopics(int chapterId, int batchId) {
        getMvpView().showPlaceholder();
        // The subscription is added to the shared CompositeDisposable, so disposing that container
        // stops any pending delivery to the two callbacks.
        getCompositeDisposable().add(getDataManager()
                .getTestTopics(getDataManager().getAuthToken(), chapterId, batchId)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(topicsModel -> onTopicsLoaded(topicsModel),
                        throwable -> onTopicsLoadError(chapterId, batchId, throwable)));
    }

    private void onTopicsLoaded(TopicsModel topicsModel) throws Exception {
        // The reply can arrive after the view has detached. Returning here keeps the callback from
        // calling into a view that is gone.
        if (!isViewAttached()){
            return;
        }
        getMvpView().showLoader();
        // Tutor topics fill the view's favoriteTopics argument and other topics fill allTopics, in
        // that order.
        getMvpView().showTopics(topicsModel.getTopics().getTutorTopics(),
                topicsModel.getTopics().getOtherTopics());
    }

    private void onTopicsLoadError(int chapterId, int batchId, Throwable throwable) throws Exception {
        if (!isViewAttached()){
            return;
        }
        // These key names must match the ones handleSuccess reads. A missing key would read back
        // as 0.
        Bundle retryBundle = new Bundle();
        retryBundle.putInt("param_chapter_id", chapterId);
        retryBundle.putInt("param_batch_id", batchId);
        if (throwable instanceof RetrofitException){
            handleError((RetrofitException) throwable, retryBundle, "Get_Topics_API");
        }
        // Runs for every error type. Only a RetrofitException gets handleError; any other error
        // just reaches this call.
        getMvpView().showLoader();
    }

    @Override
    public void handleSuccess(Bundle retryBundle, String apiTag) {
        // apiTag must be non-null. Any tag other than Get_Topics_API is ignored.
        if(apiTag.equals("Get_Topics_API")){
            loadTopics(retryBundle.getInt("param_chapter_id"),
                    retryBundle.getInt("param_batch_id"));
        }
    }
}
