/*
 * Loads lists of NameId entries from three ApiDelegate endpoints and passes them to an attached
 * EnquiryFilterView. Each load method builds an RxJava chain that fetches on the io scheduler,
 * delivers on the ui scheduler and registers its Disposable with getCompositeDisposable(). Each
 * load has one response handler and one error handler. Every handler drops the result when no view
 * is attached, and calls showLoader first otherwise. loadSequentialTutors chains all three
 * endpoints in order, and handleSequentialResponse uses the shared stage field to pick the view
 * method for each response.
 */
package app.tutor.enquiry.filter;

import app.network.api.ApiDelegate;

import app.util.SchedulerProvider;

import co.valmera.app.data.model.enquiry.GetTutorResponse;
import co.valmera.app.ui.base.BasePresenter;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

public class EnquiryFilterPresenter<V extends EnquiryFilterView> extends BasePresenter<V> implements EnquiryFilterMvpPresenter<V> {
    // Which of the three concatenated responses arrives next
    public int stage = 0;

    @Inject
    public EnquiryFilterPresenter(ApiDelegate dataManager,
                                  SchedulerProvider schedulerProvider,
                                  CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }

    /**
     * A response whose data is null counts as a failure and goes to showTutorsError. Non-null data
     * with a null list still goes to showTutorsList.
     */
    private void handleTutorsResponse(GetTutorResponse response) throws Exception {
        if (!isViewAttached()) {
            return;
        }
        // showLoader ends the loading state before every result is shown, on both the success and
        // failure paths.
        getView().showLoader();
        if (response.getData() != null) {
            getView().showTutorsList(response.getData().getList());
        } else {
            getView().showTutorsError();
        }
    }

    private void handleTutorsError(Throwable throwable) throws Exception {
        if (!isViewAttached()) {
            return;
        }
        getView().showLoader();
        getView().showTutorsError();
    }

    /**
     * Each usable response moves stage one step. Given concat's order, the enquiry sources reach
     * showFirstTutors, the enquiry subjects reach showTutorsList and the tutor profile reaches
     * showMoreTutors. A response with null data or a null list gets showSequentialError and leaves
     * stage unchanged. So if the first response fails, the second is shown through
     * showFirstTutors.
     */
    private void handleSequentialResponse(GetTutorResponse response) throws Exception {
        if (!isViewAttached()) {
            return;
        }
        getView().showLoader();
        if (response.getData() != null && response.getData().getList() != null) {
            // The stage is reset at the start of each sequential load; at stage 2 every response
            // goes to showMoreTutors.
            if (stage == 0) {
                stage++;
                getView().showFirstTutors(response.getData().getList());
            } else if (stage == 1) {
                stage++;
                getView().showTutorsList(response.getData().getList());
            } else if (stage == 2) {
                getView().showMoreTutors(response.getData().getList());
            }
        } else {
            getView().showSequentialError();
        }
    }

    /**
     * An error anywhere in the concatenated chain ends it, so the sources after the failing one
     * are never subscribed and this is the last callback for that load.
     */
    private void handleSequentialError(Throwable throwable) throws Exception {
        if (!isViewAttached()) {
            return;
        }
        getView().showLoader();
        getView().showSequentialError();
    }

    /**
     * Unlike the sequential path, only null data counts as empty here; a null list is still passed
     * to showFirstTutors.
     */
    private void handleFilteredResponse(GetTutorResponse response) throws Exception {
        if (!isViewAttached()) {
            return;
        }
        getView().showLoader();
        if (response.getData() != null)
            getView().showFirstTutors(response.getData().getList());
        else
            getView().showNoFilteredTutors();
    }

    private void handleFilteredError(Throwable throwable) throws Exception {
        if (!isViewAttached()) {
            return;
        }
        getView().showLoader();
        getView().showNoFilteredTutors();
    }

    /**
     * Sends the tutor profile list to showMoreTutors, the same view method the third sequential
     * response uses.
     */
    private void handleLatestResponse(GetTutorResponse response) throws Exception {
        if (!isViewAttached()) {
            return;
        }
        getView().showLoader();
        if (response.getData() != null)
            getView().showMoreTutors(response.getData().getList());
        else
            getView().showNoLatestTutors();
    }

    private void handleLatestError(Throwable throwable) throws Exception {
        if (!isViewAttached()) {
            return;
        }
        getView().showLoader();
        getView().showNoLatestTutors();
    }

    /**
     * Neither this method nor loadLatestTutors calls showPlaceholder before fetching, unlike the
     * other two loads.
     */
    @Override
    public void loadTutors() {
        getCompositeDisposable().add(getDataManager()
                .getEnquirySubjects(getDataManager().getAuthToken())
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(response -> handleTutorsResponse(response),
                        throwable -> handleTutorsError(throwable)));
    }

    @Override
    public void loadFilteredTutors() {
        getView().showPlaceholder();
        // Only the last observeOn decides where the handlers run, so they still run on the ui
        // scheduler despite the earlier observeOn(io).
        getCompositeDisposable().add(getDataManager()
                .getEnquirySources(getDataManager().getAuthToken())
                .observeOn(getSchedulerProvider().io())
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(response -> handleFilteredResponse(response),
                        throwable -> handleFilteredError(throwable)));
    }

    @Override
    public void loadSequentialTutors() {
        // The reset lets a repeated load start over. After one full load stage is 2, so without it
        // every response of the next load would go to showMoreTutors.
        stage = 0;
        getView().showPlaceholder();
        // Observable.concat subscribes to each source only after the previous one completes. That
        // keeps the order sources, subjects, profile that the stage counter relies on.
        getCompositeDisposable().add(Observable.concat(createFilteredObservable()
                .subscribeOn(getSchedulerProvider().io()), createTutorsObservable()
                .subscribeOn(getSchedulerProvider().io()), createLatestObservable()
                .subscribeOn(getSchedulerProvider().io()))
                .observeOn(getSchedulerProvider().ui())
                .subscribeOn(getSchedulerProvider().io())
                .subscribe(response -> handleSequentialResponse(response),
                        throwable -> handleSequentialError(throwable)));
    }

    @Override
    public void loadLatestTutors() {
        getCompositeDisposable().add(getDataManager()
                .getTutorProfile(getDataManager().getAuthToken())
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(response -> handleLatestResponse(response), throwable -> handleLatestError(throwable)));
    }

    /**
     * Each create method reads the auth token when it is called. A sequential load therefore uses
     * the token current when loadSequentialTutors runs, not when each request starts.
     */
    public final Observable<GetTutorResponse> createFilteredObservable() {
        return getDataManager()
                .getEnquirySources(getDataManager().getAuthToken());
    }

    public final Observable<GetTutorResponse> createTutorsObservable() {
        return getDataManager()
                .getEnquirySubjects(getDataManager().getAuthToken());
    }

    public final Observable<GetTutorResponse> createLatestObservable() {
        return getDataManager()
                .getTutorProfile(getDataManager().getAuthToken());
    }
}
