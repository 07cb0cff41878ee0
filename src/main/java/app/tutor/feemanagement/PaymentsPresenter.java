/*
 * Fetches the caretaker's tutors and passes the whole GetTutorsModel to an attached
 * PaymentsMvpView. It also keeps the selected tutor id through the data manager. loadTutors shows
 * a placeholder, runs the request on the io scheduler and handles the result on the ui scheduler.
 * Results that arrive after the view detaches are dropped.
 */
package app.tutor.feemanagement;

import android.os.Bundle;

import app.network.api.ApiDelegate;

import app.util.AppHelper;
import app.util.SchedulerProvider;

import co.valmera.app.data.model.caretaker.GetTutorsModel;
import co.valmera.app.data.network.retrofit.RetrofitException;
import co.valmera.app.ui.base.BasePresenter;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

public class PaymentsPresenter<V extends PaymentsMvpView> extends BasePresenter<V> implements PaymentsMvpPresenter<V> {

    @Inject
    public PaymentsPresenter(ApiDelegate dataManager,
                             SchedulerProvider schedulerProvider,
                             CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }

    private void handleTutorsResponse(GetTutorsModel getTutorsModel) throws Exception {
        if (!isViewAttached()) {
            return;
        }
        getView().showLoader();
        getView().showTutors(getTutorsModel);
    }

    /**
     * Only a RetrofitException is passed on to handleError, with the same tag handleSuccess
     * recognises. Any other Throwable gets showLoader and no further view call.
     */
    private void handleTutorsError(Throwable t) throws Exception {
        if (!isViewAttached()) {
            return;
        }
        getView().showLoader();
        if (t instanceof RetrofitException) {
            RetrofitException retrofitException = (RetrofitException) t;
            handleError(retrofitException, null, "API_GET_CARETAKER_TUTORS");
        }
    }

    @Override
    public void loadTutors() {
        getView().showPlaceholder();
        getCompositeDisposable().add(getDataManager()
                .getCaretakerTutors(getDataManager().getAuthToken())
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(getBatchesResponse -> handleTutorsResponse(getBatchesResponse), throwable -> handleTutorsError(throwable)));
    }

    @Override
    public int getSelectedTutorId() {
        // Gives a stored id only when getUserType equals the tutor role value; in every other case it
        // returns -1.
        if (getDataManager().getUserType() == AppHelper.UserRole.TUTOR.getValue())
            return getDataManager().getCaretakerTutorId();
        else
            return -1;
    }

    @Override
    public void setSelectedTutorId(int selectedTutorId) {
        // Saves the value through setCaretakerTutorId, which the getter reads back.
        getDataManager().setCaretakerTutorId(selectedTutorId);
    }

    /**
     * The only tag acted on reloads the tutors, so API_GET_CARETAKER_TUTORS starts loadTutors
     * again and other tags are ignored. apiTag must not be null, because a switch on a null String
     * throws NullPointerException.
     */
    @Override
    public void handleSuccess(Bundle bundle, String apiTag) {
        switch (apiTag) {
            case "API_GET_CARETAKER_TUTORS":
                loadTutors();
                break;
        }
    }
}
