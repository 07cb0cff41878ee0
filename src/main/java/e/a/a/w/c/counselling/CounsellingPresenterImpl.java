/*
 * Loads counselling videos in pages of 10. loadVideos requests the current offset through
 * getChangemakers on the io scheduler and handles the result on the ui scheduler. Success advances
 * the offset and passes the model to the view; errors go to handleError with a tag that
 * handleSuccess uses to reload. Both callbacks clear the loading flag, and both skip their work
 * when the view is detached.
 */
package e.a.a.w.c.counselling;

import android.os.Bundle;

import app.network.api.ApiDelegate;
import app.util.SchedulerProvider;

import co.valmera.app.data.model.counselling.CounsellingModel;
import co.valmera.app.data.network.retrofit.RetrofitException;
import co.valmera.app.ui.base.BasePresenter;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

public class CounsellingPresenterImpl<V extends CounsellingView> extends BasePresenter<V> implements CounsellingPresenter<V> {

    public int offset = 0;
    public boolean hasMore = true;
    public boolean loading = false;

    @Inject
    public CounsellingPresenterImpl(ApiDelegate dataManager,
                                    SchedulerProvider schedulerProvider,
                                    CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }

    private void onVideosLoaded(CounsellingModel counsellingModel) throws Exception {
        if (!isViewAttached()) return;
        // This page size of 10 must equal the limit passed in loadVideos. A full page of 10 moves
        // offset from 0 to 10; a page of 4 sets hasMore false and leaves offset unchanged.
        if (counsellingModel.getCounsellingData().getVideosList().size() < 10) {
            setHasMore(false);
        } else {
            setHasMore(true);
            offset += 10;
        }
        getView().showLoader();
        setLoading(false);
        getView().showVideos(counsellingModel);
    }

    private void onVideosError(Throwable error) throws Exception {
        if (!isViewAttached()) return;

        getView().showLoader();
        setLoading(false);

        if (error instanceof RetrofitException) {
            handleError((RetrofitException) error, null, "API_COUNSELLING_VIDEOS");
        }
    }

    @Override
    public boolean isLoading() {
        return loading;
    }

    @Override
    public boolean hasMorePages() {
        return hasMore;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    @Override
    public void resetOffset() {
        // Also sets hasMore back to true, so paging can start again after the end of the list was
        // reached.
        offset = 0;
        hasMore = true;
    }

    @Override
    public void handleSuccess(Bundle data, String tag) {
        // Matches the tag given to handleError in onVideosError and repeats the load at the
        // current offset.
        if (tag.equals("API_COUNSELLING_VIDEOS")) {
            loadVideos();
        }
    }

    @Override
    public void loadVideos() {
        getView().showPlaceholder();
        setLoading(true);
        getCompositeDisposable().add(getDataManager().getChangemakers(getDataManager().getAuthToken(), 10, offset)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(video -> onVideosLoaded(video),
                        error -> onVideosError(error)));
    }
}
