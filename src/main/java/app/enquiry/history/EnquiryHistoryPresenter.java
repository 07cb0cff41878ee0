/*
 * Loads an enquiry's history page by page and passes each page to the attached history screen.
 * loadEnquiryHistory shows the placeholder, marks the presenter as loading, and requests limit
 * items starting at offset on the io scheduler, observing the result on the ui scheduler. On
 * success the offset and hasMore flag are updated before the page goes to showHistory. On a
 * RetrofitException, the enquiry and tutor ids go into a Bundle for handleError, and handleSuccess
 * with tag API_ENQUIRY_HISTORY repeats the same request.
 */
package app.enquiry.history;

import android.os.Bundle;

import app.network.api.ApiDelegate;
import app.util.AppHelper;
import app.util.SchedulerProvider;

import co.valmera.app.data.model.enquiry.EnquiryHistoryList;
import co.valmera.app.data.network.retrofit.RetrofitException;
import co.valmera.app.ui.base.BasePresenter;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

/**
 * Presenter implementing {@link EnquiryHistoryView}.
 */

public class EnquiryHistoryPresenter<V extends EnquiryHistoryMvpView> extends BasePresenter<V> implements EnquiryHistoryView<V> {

    /**
     * Offset, page size and the two flags are instance state shared across calls, so one presenter
     * tracks paging for one history list.
     */
    public int offset = 0;
    public int limit = 25;
    public boolean hasMore = true;
    public boolean isLoading = false;

    @Inject
    public EnquiryHistoryPresenter(ApiDelegate dataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }

    @Override
    public void loadEnquiryHistory(int enquiryId, int tutorId) {
        getView().showPlaceholder();
        // Sets the flag that isLoading reports while the request is in flight.
        setLoading(true);
        // A tutorId of -1 is sent as null. The subscription joins the shared CompositeDisposable,
        // so disposing that container stops delivery of the result.
        getCompositeDisposable().add(
                getDataManager()
                        .getEnquiryHistory(getDataManager().getAuthToken(), enquiryId, limit, offset, tutorId == -1 ? null : tutorId)
                        .subscribeOn(getSchedulerProvider()
                                .io()).observeOn(getSchedulerProvider().ui())
                        .subscribe(enquiryHistoryList -> onHistoryLoaded(enquiryHistoryList),
                                throwable -> onHistoryError(enquiryId, tutorId, throwable)));
    }

    private void onHistoryLoaded(EnquiryHistoryList enquiryHistoryList) throws Exception {

        if (!isViewAttached()) {
            return;
        }

        // A page shorter than the limit means there is nothing more to load
        if (enquiryHistoryList.getEnquiryHistoryList().size() < limit) {
            setHasMore(false);
        } else {
            // The offset moves only after a full page. With limit 25, pages of 25 and 25 raise
            // offset to 50. A later page of 7 sets hasMore false and leaves offset at 50. If the
            // last page is exactly 25 items, one more request follows and returns an empty page.
            offset = offset + limit;
            setHasMore(true);
        }

        getView().showLoader();
        // An empty page still reaches showHistory, as an empty list.
        getView().showHistory(enquiryHistoryList.getEnquiryHistoryList());
    }

    private void onHistoryError(int enquiryId, int tutorId, Throwable throwable) throws Exception {

        if (!isViewAttached()) {
            return;
        }

        // The offset is not changed on error, so a retry through handleSuccess asks for the same
        // page again.
        getView().showLoader();
        Bundle data = new Bundle();
        data.putInt("PARAM_ENQUIRY_ID", enquiryId);
        data.putInt("ENQUIRY_CARETAKER_TUTOR_ID", tutorId);

        // Only a RetrofitException is passed to handleError. Any other throwable stops here.
        if (throwable instanceof RetrofitException) {
            handleError((RetrofitException) throwable, data, "API_ENQUIRY_HISTORY");
        }
    }

    @Override
    public boolean isLoading() {
        return isLoading;
    }

    @Override
    public boolean hasMore() {
        return hasMore;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    @Override
    public void setLoading(boolean load) {
        this.isLoading = load;
    }

    @Override
    public String passThrough(String value) {
        return value;
    }

    @Override
    public int getTutorId() {
        // Returns the stored tutor id for the TUTOR role and -1 for any other role, which
        // loadEnquiryHistory then sends as null.
        return getDataManager().getUserType() == AppHelper.UserRole.TUTOR.getValue() ? getDataManager().getTutorId() : -1;
    }

    @Override
    public void handleSuccess(Bundle bundle, String tag) {
        // Uses the keys written in onHistoryError. A missing key reads as 0 for both ids.
        if (tag.equals("API_ENQUIRY_HISTORY")) {
            loadEnquiryHistory(bundle.getInt("PARAM_ENQUIRY_ID"), bundle.getInt("ENQUIRY_CARETAKER_TUTOR_ID"));
        }
    }
}
