/*
 * Drives the create and edit event screen: it loads the tutor's batches, builds JSON request
 * bodies for creating or updating an event, and sends them through the data manager on the io
 * scheduler with results observed on the ui scheduler. Each request calls showPlaceholder first,
 * and each callback returns early if the view is detached and otherwise calls showLoader before
 * reporting. RetrofitException failures go to handleError with a Bundle of the original arguments
 * and an API tag, and handleSuccess reads the same keys back to repeat that request.
 */
package e.a.a.w.h.o.x1.createevent;

import android.os.Bundle;

import co.valmera.app.data.model.base.BaseResponseModel;
import co.valmera.app.data.model.base.BatchBaseModel;
import co.valmera.app.data.model.batch.list.BatchBaseListModel;
import co.valmera.app.data.network.retrofit.RetrofitException;
import co.valmera.app.ui.base.BasePresenter;

import app.network.api.ApiDelegate;
import app.util.SchedulerProvider;
import app.util.ShareHelper.SessionMode;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.Calendar;

import javax.inject.Inject;

public class CreateEventPresenter<V extends CreateEventMvpView> extends BasePresenter<V> implements CreateEventView<V> {

    @Inject
    public CreateEventPresenter(ApiDelegate delegate, SchedulerProvider provider, CompositeDisposable compositeDisposable) {
        super(delegate, provider, compositeDisposable);
    }


    private void onCreateEventSuccess(boolean smsFlag, ArrayList<BatchBaseModel> batchList, BaseResponseModel
            response) throws Exception {
        if (!isViewAttached()) {
            return;
        }
        getView().showLoader();
        // The request is only sent when at least one batch is selected, so batchList is non-empty
        // whenever this runs from createEvent.
        getView().onEventCreated(smsFlag, batchList.size() > 0);
        getView().refreshList();
    }

    private void onCreateEventError(String name, String selectedTime, boolean smsFlag, ArrayList<BatchBaseModel>
            batchList, Throwable error) throws Exception {
        if (!isViewAttached()) {
            return;
        }
        getView().showLoader();
        // These keys and the tag must match the Create_Event_API case in handleSuccess, which
        // rebuilds the createEvent call from this Bundle; errors of other types get no further
        // handling.
        Bundle args = new Bundle();
        args.putString("param_event_name", name);
        args.putString("param_date_time", selectedTime);
        args.putBoolean("PARAM_SEND_SMS", smsFlag);
        args.putParcelableArrayList("param_batch_code", batchList);
        if (error instanceof RetrofitException) {
            handleError((RetrofitException) error, args, "Create_Event_API");
        }

    }

    private void onBatchListSuccess(BatchBaseListModel batchListModel) throws Exception {
        if (!isViewAttached()) {
            return;
        }

        getView().showLoader();
        getView().showBatchList(batchListModel.getData());
    }

    private void onBatchListError(Throwable error) throws Exception {
        if (!isViewAttached()) {
            return;
        }
        getView().showLoader();

        if (error instanceof RetrofitException) {
            // No arguments are saved because fetchBatchList takes none, and the Batch_List_API
            // case in handleSuccess simply calls it again.
            handleError((RetrofitException) error, null, "Batch_List_API");
        }
    }

    private void onUpdateEventSuccess(BaseResponseModel responseModel) throws Exception {
        if (!isViewAttached()) {
            return;
        }
        getView().showLoader();
        getView().onEventUpdated();
    }

    private void onUpdateEventError(int eventId, String selectedTime, String name, boolean smsFlag, Throwable error)
            throws Exception {
        if (!isViewAttached()) {
            return;
        }
        getView().showLoader();
        // Mirrors the UPDATE_EVENT_API case of handleSuccess, which reads these four keys back in
        // updateEvent's parameter order.
        Bundle args = new Bundle();
        args.putInt("PARAM_EVENT_ID", eventId);
        args.putString("param_date_time", selectedTime);
        args.putString("param_event_name", name);
        args.putBoolean("PARAM_SEND_SMS", smsFlag);
        if (error instanceof RetrofitException) {
            handleError((RetrofitException) error, args, "UPDATE_EVENT_API");
        }
    }

    @Override
    public void createEvent(String name, ArrayList<BatchBaseModel> batchList, String selectedTime, boolean smsFlag) {
        // A null body means no batch in the list is selected. In that case only
        // showBatchSelectionError is called, with no placeholder and no request.
        JsonObject eventParams = buildCreateEventRequest(name, batchList, selectedTime, smsFlag);
        if (eventParams != null) {
            getView().showPlaceholder();
            // The lambdas capture the original arguments so the error path can store them for a
            // retry; the subscription joins the shared CompositeDisposable.
            getCompositeDisposable().add(getDataManager().createTutorEvent(getDataManager().getAuthToken(), eventParams)
                            .subscribeOn(getSchedulerProvider().io())
                            .observeOn(getSchedulerProvider().ui())
                            .subscribe(response -> onCreateEventSuccess(smsFlag, batchList, response),
                                    error -> onCreateEventError(name, selectedTime, smsFlag, batchList, error))
            );
        } else {
            getView().showBatchSelectionError();
        }
    }

    @Override
    public void updateEvent(int eventId, String selectedTime, String name, boolean smsFlag) {
        getView().showPlaceholder();
        // There is no validation step here, unlike createEvent: the update body is always built
        // and sent.
        getCompositeDisposable().add(getDataManager().updateTutorEvents(getDataManager().getAuthToken(),
                buildUpdateEventRequest(eventId, selectedTime, name, smsFlag))
                        .subscribeOn(getSchedulerProvider().io())
                        .observeOn(getSchedulerProvider().ui())
                        .subscribe(response -> onUpdateEventSuccess(response),
                                error -> onUpdateEventError(eventId, selectedTime, name, smsFlag, error))
        );
    }


    // Returns null when no batch is selected
    public final JsonObject buildCreateEventRequest(String name, ArrayList<BatchBaseModel> batchList, String
            selectedTime, boolean smsFlag) {
        // Example: name "Maths", smsFlag true, batch A selected with code "A1" and batch B
        // unselected give
        // {"name":"Maths","sendSMS":1,"batchCode":["A1"],"startTime":selectedTime}. With nothing
        // selected the object is still built, but null is returned.
        JsonObject params = new JsonObject();
        params.addProperty("name", name);
        params.addProperty("sendSMS", smsFlag ? 1 : 0);
        JsonArray batchCode = new JsonArray();
        for (BatchBaseModel baseModel : batchList) {
            if (baseModel.isSelected()) {
                batchCode.add(baseModel.getBatchCode());
            }
        }
        params.add("batchCode", batchCode);
        params.addProperty("startTime", selectedTime);
        return batchCode.size() != 0 ? params : null;

    }

    /**
     * The update body holds id, name, startTime and sendSMS as 1 or 0; unlike the create body, it
     * has no batchCode field.
     */
    public final JsonObject buildUpdateEventRequest(int eventId, String selectedTime, String name, boolean smsFlag) {
        JsonObject params = new JsonObject();
        params.addProperty("id", eventId);
        params.addProperty("name", name);
        params.addProperty("startTime", selectedTime);
        params.addProperty("sendSMS", smsFlag ? 1 : 0);
        return params;

    }


    @Override
    public void fetchBatchList() {
        getView().showPlaceholder();
        // Requests the tutor's batches with a null second argument and the OFFLINE session mode
        // value; the model's data list then goes to showBatchList.
        getCompositeDisposable().add(getDataManager().getTutorBatchesFiltered(getDataManager().getAuthToken(), null,
                SessionMode.OFFLINE.getValue()).subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(batchList -> onBatchListSuccess(batchList),
                        error -> onBatchListError(error)));
    }

    @Override
    public boolean isPastDateTime(Calendar calendar, int hour, int minute) {
        // Starts from the current instant, so the seconds and milliseconds keep their current
        // values. The date comes from calendar, and the hour and minute come from the arguments.
        Calendar selectedTime = Calendar.getInstance();
        selectedTime.set(Calendar.YEAR, calendar.get(Calendar.YEAR));
        selectedTime.set(Calendar.MONTH, calendar.get(Calendar.MONTH));
        selectedTime.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH));
        selectedTime.set(Calendar.HOUR_OF_DAY, hour);
        selectedTime.set(Calendar.MINUTE, minute);
        Calendar now = Calendar.getInstance();
        // Example: today's date with the current hour and minute reproduces the instant
        // selectedTime was created, which counts as past once now has moved on by a millisecond.
        return selectedTime.getTime().before(now.getTime());
    }

    @Override
    public void handleSuccess(Bundle bundle, String tag) {
        // Dispatches on the tag that was passed to handleError. Each case reads the keys its error
        // callback stored, and an unknown tag does nothing.
        switch (tag) {
            case "Create_Event_API":
                createEvent(bundle.getString("param_event_name"),
                        bundle.getParcelableArrayList("param_batch_code"),
                        bundle.getString("param_date_time"),
                        bundle.getBoolean("PARAM_SEND_SMS"));
                break;
            case "Batch_List_API":
                fetchBatchList();
                break;
            case "UPDATE_EVENT_API":
                updateEvent(bundle.getInt("PARAM_EVENT_ID"),
                        bundle.getString("param_date_time"),
                        bundle.getString("param_event_name"),
                        bundle.getBoolean("PARAM_SEND_SMS"));
                break;
        }

    }

    @Override
    public String joinBatchNames(ArrayList<BatchBaseModel> batchList) {
        // Example: batches "A" (selected), "B" (unselected) and "C" (selected) build "A, C, ", and
        // cutting the last two characters gives "A, C".
        StringBuilder batch = new StringBuilder();
        for (int i = 0; i < batchList.size(); i++) {
            if (batchList.get(i).isSelected()) {
                batch.append(batchList.get(i).getName());
                batch.append(", ");
            }
        }
        // If nothing is selected, the length is 0 and an empty string is returned.
        return batch.length() == 0 ? "" : batch.substring(0, batch.length() - 2);
    }

}
