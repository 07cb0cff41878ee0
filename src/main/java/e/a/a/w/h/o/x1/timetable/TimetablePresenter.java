/*
 * Drives the timetable list: it fetches events for a date in pages of 30, deletes events, fetches
 * test links and answers date and time checks for the screen. Requests run on the io scheduler and
 * report on the ui scheduler. Each callback stops if the view is detached and otherwise calls
 * showLoader. The offset, hasMore and loading fields carry paging state between fetchTimetable and
 * its callbacks. Delete and test-link RetrofitException failures go to handleError with a Bundle,
 * and handleSuccess uses the same keys to repeat the request.
 */
package e.a.a.w.h.o.x1.timetable;

import android.os.Bundle;

import co.valmera.app.ValmeraApplication;
import co.valmera.app.R;
import co.valmera.app.data.model.base.BaseResponseModel;
import co.valmera.app.data.model.base.TestBaseModel;
import co.valmera.app.data.model.student.TestLinkModel;
import co.valmera.app.data.model.timetable.TimetableEventModel;
import co.valmera.app.data.network.retrofit.RetrofitException;
import co.valmera.app.ui.base.BasePresenter;

import app.network.api.ApiDelegate;
import app.util.AppUtils;
import app.util.DateFormatUtils;
import app.util.ErrorLogger;
import app.util.SchedulerProvider;

import io.reactivex.disposables.CompositeDisposable;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;

import javax.inject.Inject;

public class TimetablePresenter<V extends TimetableEventView> extends BasePresenter<V> implements TimetableView<V> {

    /**
     * Index of the next event to request; it advances by 30 after each full page and goes back to
     * 0 through resetPaging.
     */
    public int offset;
    /**
     * Becomes false once a page shorter than 30 arrives; callers read it through getHasMore.
     */
    public boolean hasMore;
    /**
     * Set at the start of fetchTimetable and cleared by onTimetableLoaded or onTimetableError when
     * they process a result.
     */
    public boolean loading;

    @Inject
    public TimetablePresenter(ApiDelegate dataManager, SchedulerProvider schedulerProvider, CompositeDisposable
            compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);

        offset = 0;
        hasMore = true;
        loading = false;
    }

    @Override
    public boolean isDateBefore(String toCheck, String objDate) {
        // Compares against the current date in objDate's format; if either parse returns null, the
        // answer is false.
        Date currentDate = AppUtils.parseDateOrNull(ErrorLogger.getCurrentDate(objDate), objDate);
        Date date = AppUtils.parseDateOrNull(toCheck, objDate);
        return date != null && currentDate != null && date.before(currentDate);
    }

    @Override
    public boolean isSameDay(String date, String objDate) {
        // This is an exact string comparison, so date must be written in objDate's format,
        // character for character, to match today.
        return ErrorLogger.getCurrentDate(objDate).equals(date);
    }

    public void fetchTestLink(TestBaseModel testModel) {
        getView().showPlaceholder();
        // The test's batch test id selects the link. testModel is captured so the success path can
        // show it beside the link and the error path can save it for a retry.
        getCompositeDisposable().add(getDataManager().getTestAppearLink(getDataManager().getAuthToken(), testModel.getBatchTestId())
                        .subscribeOn(getSchedulerProvider().io())
                        .observeOn(getSchedulerProvider().ui())
                        .subscribe(
                                testLinkBaseModel -> onTestLinkSuccess(testModel, testLinkBaseModel),
                                error -> onTestLinkError(testModel, error))
        );
    }

    @Override
    public boolean getLoading() {
        return loading;
    }

    @Override
    public boolean getHasMore() {
        return hasMore;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public void resetPaging() {
        this.offset = 0;
        setHasMore(true);
    }

    @Override
    public String formatDateWithDay(String dateStr) {
        // Reads dateStr as yyyy-MM-dd and writes it in a pattern made by filling the string
        // resource with "EEEE", the full day name, and DateFormatUtils.dateFormat.
        return DateFormatUtils.INSTANCE.convertDateFormat(dateStr, "yyyy-MM-dd", String.format(Locale.getDefault(),
                ValmeraApplication.context.
                getString(R.string.comma_separated_full_day_full_date), "EEEE", DateFormatUtils.dateFormat));
    }

    @Override
    public void deleteEvent(int eventId) {
        getView().showPlaceholder();
        getCompositeDisposable().add(getDataManager().deleteTutorEvent(getDataManager().getAuthToken(), eventId)
                        .subscribeOn(getSchedulerProvider().io())
                        .observeOn(getSchedulerProvider().ui())
                        .subscribe(response -> onDeleteEventSuccess(response),
                                error -> onDeleteEventError(eventId, error))
        );
    }

    private void onDeleteEventSuccess(BaseResponseModel response) throws Exception {
        if (!isViewAttached()) {
            return;
        }
        getView().showLoader();
        getView().onEventDeleted();
    }

    private void onDeleteEventError(int eventId, Throwable error) throws Exception {
        if (!isViewAttached()) {
            return;
        }
        getView().showLoader();
        Bundle args = new Bundle();
        // Only the id is needed for the DELETE_EVENT_API case of handleSuccess to call deleteEvent
        // again.
        args.putInt("PARAM_EVENT_ID", eventId);
        if (error instanceof RetrofitException) {
            handleError((RetrofitException) error, args, "DELETE_EVENT_API");
        }
    }

    @Override
    public void fetchTimetable(String date, String name, HashSet<Integer> products, int type, Boolean loader) {
        getView().showPlaceholder();
        // A true loader means a fresh list, so paging restarts at offset 0 before the request;
        // false continues from the stored offset.
        if (loader) {
            resetPaging();
        }
        // In the request below, an empty products set is sent as null and any other set as its
        // toString; for example, {3, 7} becomes "[3, 7]".
        setLoading(true);

        // Sent as null for tutors and for users who are not parents; only a non-tutor parent sends
        // the stored sort order.
        Integer sortingOrder = null;
        if (!isTutorUser() && isParentUser()) {
            sortingOrder = getDataManager().getSortOrder();
        }

        // Pages of 30 events, starting at the current offset
        getCompositeDisposable().add(getDataManager().getTimetableEvents(getDataManager().getAuthToken(), date, sortingOrder, 30,
                name, offset, products.isEmpty() ? null : products.toString(), type)
                        .subscribeOn(getSchedulerProvider().io())
                        .observeOn(getSchedulerProvider().ui())
                        .subscribe(
                                timetableEvent -> onTimetableLoaded(date, loader, timetableEvent),
                                error -> onTimetableError(error)
                        )
        );
    }

    private void onTestLinkSuccess(TestBaseModel testModel, TestLinkModel testLinkBaseModel) throws Exception {
        if (!isViewAttached()) {
            return;
        }
        getView().showLoader();
        getView().showTestLink(testLinkBaseModel.getTestLink(), testModel);
    }

    private void onTestLinkError(TestBaseModel testBaseModel, Throwable error) throws Exception {
        if (!isViewAttached()) {
            return;
        }
        getView().showLoader();
        Bundle args = new Bundle();
        // The whole test model is stored so the TEST_LINK_API case of handleSuccess can pass it
        // back to fetchTestLink.
        args.putParcelable("param_batch_test", testBaseModel);

        if (error instanceof RetrofitException) {
            handleError((RetrofitException) error, args, "TEST_LINK_API");
        }
    }

    private void onTimetableLoaded(String date, Boolean loader, TimetableEventModel timetableEvent) throws Exception {
        if (!isViewAttached()) {
            return;
        }
        getView().showLoader();
        // A response missing any level of the nested event list is dropped here, with paging
        // untouched and showTimetable not called.
        if (timetableEvent == null || timetableEvent.getEvents() == null || timetableEvent.getEvents()
                .getTimetableEvents() == null) {
            return;
        }


        // Example: starting at offset 0, a page of 30 events sets hasMore and moves offset to 30
        // for the next call. A later page of 12 clears hasMore and leaves offset at 30.
        if (timetableEvent.getEvents().getTimetableEvents().size() < 30) {
            setHasMore(false);
        } else {
            setHasMore(true);
            offset = offset + 30;
        }

        setLoading(false);

        getView().showTimetable(timetableEvent.getEvents().getTimetableEvents(), date, loader);
    }

    private void onTimetableError(Throwable error) throws Exception {
        if (!isViewAttached()) {
            return;
        }
        // Unlike other errors, timetable failures do not go through handleError.
        setLoading(false);
        getView().showLoader();
        getView().showNameError(error.getMessage());
    }

    @Override
    public void handleSuccess(Bundle bundle, String tag) {
        // Get_Timetable_API is matched but does nothing. The other two cases rerun their request
        // from the Bundle their error callback filled, and any other tag is ignored.
        switch (tag) {
            case "Get_Timetable_API":
                break;

            case "TEST_LINK_API":
                fetchTestLink(bundle.getParcelable("param_batch_test"));
                break;

            case "DELETE_EVENT_API":
                deleteEvent(bundle.getInt("PARAM_EVENT_ID"));
                break;
        }
    }

    @Override
    public boolean isEventLive(String selectedDate, String startTime, String endTime, String
            startDate,
                               String expiryDate, String zone, boolean filterTime) {
        try {
            // With filterTime true, only the time of day is checked. With false, the date window
            // is checked first and the time check is reached by recursion.
            if (filterTime) {
                // Times are compared as numbers after removing the colons
                if (startTime != null && endTime != null) {
                    SimpleDateFormat simpleTimeFormat = new SimpleDateFormat(DateFormatUtils.timeFormat, Locale
                            .getDefault());
                    // Times become numbers, e.g. "09:30" gives 930; this works only if
                    // DateFormatUtils.timeFormat uses the same digit layout as startTime and endTime.
                    long currentTime = Long.parseLong(simpleTimeFormat.format(new Date()).replace(":", ""));
                    long startTimeEvent = Long.parseLong(startTime.replace(":", ""));
                    long endTimeEvent = Long.parseLong(endTime.replace(":", ""));

                    // Start is inclusive and end is exclusive. For "14:00" to "15:30", a current
                    // time of 14:00 gives 1400 and is live, while 15:30 gives 1530 and is not.
                    if (startTimeEvent <= currentTime && endTimeEvent > currentTime)
                        return true;
                }
            } else {
                Date date = AppUtils.parseDateOrNull(selectedDate, zone);
                Date eventStartDate = AppUtils.parseDateOrNull(startDate, zone);
                Date eventExpiryDate = AppUtils.parseDateOrNull(expiryDate, zone);
                // Both date bounds are inclusive; the recursive call with filterTime true also checks
                // the time of day. A null parse result throws and ends in false.
                if (!eventStartDate.after(date) && !date.after(eventExpiryDate)
                        && isEventLive(selectedDate, startTime, endTime, startDate, expiryDate, zone, true))
                    return true;
            }
        } catch (Exception e) {
            // Any exception, such as a non-numeric time in Long.parseLong or a null date in the
            // comparisons, is printed and the method falls through to false.
            e.printStackTrace();
        }
        return false;
    }
}
