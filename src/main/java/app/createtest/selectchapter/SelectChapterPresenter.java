/*
 * Fetches chapters for a subject and batch, then hands them to the attached view. loadChapters
 * shows the placeholder, calls getChapters with the stored auth token on the io scheduler, and
 * delivers the result or error on the ui scheduler. A RetrofitException goes to handleError with
 * both ids in a Bundle under the Get_Chapters_API tag. handleSuccess reads that same tag and those
 * keys to run loadChapters again.
 */
package app.createtest.selectchapter;

import android.os.Bundle;

import app.network.api.ApiDelegate;
import app.util.SchedulerProvider;

import co.valmera.app.data.model.base.NameIdModel;
import co.valmera.app.data.network.retrofit.RetrofitException;
import co.valmera.app.ui.base.BasePresenter;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

public class SelectChapterPresenter<V extends SelectChapterMvpView> extends BasePresenter<V>
    implements SelectChapterMvpPresenter<V> {

    @Inject
    public SelectChapterPresenter(ApiDelegate dataManager,
                                  SchedulerProvider schedulerProvider,
                                  CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }

    @Override
    public void loadChapters(int subjectId, int batchId) {
        getMvpView().showPlaceholder();
        // The subscription is added to the shared CompositeDisposable, so disposing that container
        // stops any pending delivery to the two callbacks.
        getCompositeDisposable().add(getDataManager()
                .getChapters(getDataManager().getAuthToken(), subjectId, batchId)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(chaptersModel -> onChaptersLoaded(chaptersModel),
                        throwable -> onChaptersLoadError(subjectId, batchId, throwable)));
    }

    private void onChaptersLoaded(NameIdModel chaptersModel) throws Exception {
        // The reply can arrive after the view has detached. Returning here keeps the callback from
        // calling into a view that is gone.
        if (!isViewAttached()){
            return;
        }
        getMvpView().showLoader();
        getMvpView().showChapters(chaptersModel.getData().getList());
    }

    private void onChaptersLoadError(int subjectId, int batchId, Throwable throwable) throws Exception {
        if (!isViewAttached()){
            return;
        }
        // These key names must match the ones handleSuccess reads. A missing key would read back
        // as 0.
        Bundle retryBundle = new Bundle();
        retryBundle.putInt("param_subject_id", subjectId);
        retryBundle.putInt("param_batch_id", batchId);
        if (throwable instanceof RetrofitException){
            handleError((RetrofitException) throwable, retryBundle, "Get_Chapters_API");
        }
        // Runs for every error type. Only a RetrofitException gets handleError; any other error
        // just reaches this call.
        getMvpView().showLoader();
    }

    @Override
    public void handleSuccess(Bundle retryBundle, String apiTag) {
        // apiTag must be non-null. Any tag other than Get_Chapters_API is ignored.
        if(apiTag.equals("Get_Chapters_API")){
            loadChapters(retryBundle.getInt("param_subject_id"),
                    retryBundle.getInt("param_batch_id"));
        }
    }
}
