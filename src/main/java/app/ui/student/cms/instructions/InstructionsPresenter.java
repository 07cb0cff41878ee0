/*
 * Loads test instructions for a course and test and passes them to the view. The request runs on
 * the io scheduler and is observed on the ui scheduler. It is tracked in the shared
 * CompositeDisposable. Its handlers return early when no view is attached, and otherwise call
 * showLoader. On failure the ids are kept in a Bundle, so handleSuccess can repeat the same
 * request when given the API_TEST_INSTRUCTIONS tag.
 */
package app.ui.student.cms.instructions;

import android.os.Bundle;

import app.network.api.ApiDelegate;

import app.util.SchedulerProvider;

import co.valmera.app.data.model.cms.test.TestInstructionsResponse;
import co.valmera.app.data.network.retrofit.RetrofitException;
import co.valmera.app.ui.base.BasePresenter;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

public class InstructionsPresenter<V extends InstructionsMvpView> extends BasePresenter<V> implements InstructionsMvpPresenter<V> {

    @Inject
    public InstructionsPresenter(ApiDelegate dataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }

    @Override
    public void fetchInstructions(String courseId, String testId) {
        getView().showPlaceholder();
        // Both ids are captured for the error path, so a retry asks for the same test.
        getCompositeDisposable().add(getDataManager().getTestInstructions(courseId,testId).subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(testInstructionsResponse -> onInstructionsLoaded(testInstructionsResponse),
                        throwable -> onInstructionsError(courseId,testId,throwable)));
    }

    private void onInstructionsLoaded(TestInstructionsResponse result) throws Exception {
        if (!isViewAttached()) { return; }
        getView().showLoader();
        // The view gets the instructions nested inside the response's data object, not the whole
        // response.
        getView().showInstructions(result.getTestInstructionsData().getTestInstructions());
    }

    /**
     * Stores the course and test ids under PARAM_COURSE_ID and PARAM_TEST_ID together with the tag API_TEST_INSTRUCTIONS.
     */
    private void onInstructionsError(String courseId, String testId, Throwable throwable) throws Exception {
        if (!isViewAttached()) { return; }
        getView().showLoader();
        Bundle bundle  = new Bundle();
        bundle.putString("PARAM_COURSE_ID",courseId);
        bundle.putString("PARAM_TEST_ID",testId);
        // Only a RetrofitException reaches handleError; other throwables end after showLoader.
        if (throwable instanceof  RetrofitException)
            handleError(((RetrofitException)throwable),bundle,"API_TEST_INSTRUCTIONS");
    }

    @Override
    public void handleSuccess(Bundle bundle, String apiTag) {
        // Any tag other than API_TEST_INSTRUCTIONS is ignored; the ids come from the Bundle filled
        // in onInstructionsError.
        if ("API_TEST_INSTRUCTIONS".equals(apiTag))
            fetchInstructions(bundle.getString("PARAM_COURSE_ID"), bundle.getString("PARAM_TEST_ID"));
    }
}
