/*
 * Lets a tutor name an event, pick its time, and either create it for chosen batches or update an
 * existing one. An event id of -1 (no PARAM_EVENT_ID) means create mode, where the batch list is
 * fetched and shown. Any other id means edit mode, where the list is hidden and the name and time
 * come from the intent. pickDateTime chains a date picker into a time picker, setDateTime turns
 * the choice into the string in selectedTime, and save checks both fields before calling the
 * presenter. A created or updated event closes the screen with RESULT_OK.
 */
package co.valmera.app.ui.tutor.home.timetable.create;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import co.valmera.app.R;
import co.valmera.app.data.model.base.BatchBaseModel;
import co.valmera.app.ui.base.BaseActivity;

import e.a.a.w.h.o.x1.createevent.CreateEventMvpView;
import e.a.a.w.h.o.x1.createevent.CreateEventView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Creates an event for the batches ticked in the list, or edits the one TimeTableFragment passes
 * ("PARAM_EVENT_ID", "PARAM_EVENT_NAME", "PARAM_EVENT_TIME"); answers RESULT_OK once saved.
 */
public class CreateEventActivity extends BaseActivity implements CreateEventMvpView {
    public CreateEventView<CreateEventMvpView> presenter;
    /**
     * Kept in the same order as the adapter's names, so one list position indexes both. Each
     * batch's selected flag records its tick for createEvent.
     */
    private final ArrayList<BatchBaseModel> batches = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private EditText etName;
    private TextView tvTime;
    private CheckBox cbSms;
    private Calendar selected;
    /**
     * Holds the time sent to the server: the UTC string built in setDateTime, or in edit mode the
     * PARAM_EVENT_TIME text as passed in, until a new time is picked.
     */
    private String selectedTime;
    private int eventId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_event);
        getActivityComponent().injectCreateEventActivity(this);
        presenter.attachPresenter(this);
        eventId = getIntent().getIntExtra("PARAM_EVENT_ID", -1);
        etName = findViewById(R.id.et_event_name);
        tvTime = findViewById(R.id.tv_event_time);
        cbSms = findViewById(R.id.cb_send_sms);
        ListView list = findViewById(R.id.lv_batches);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice);
        list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        list.setAdapter(adapter);
        // In multiple-choice mode the ListView toggles the row's check before calling this
        // listener, so isItemChecked already gives the new state.
        list.setOnItemClickListener((parent, v, position, id) -> batches.get(position).setSelected(list.isItemChecked(position)));
        tvTime.setText(R.string.select_date_time);
        tvTime.setOnClickListener(v -> pickDateTime());
        findViewById(R.id.btn_save).setOnClickListener(v -> save());
        if (eventId != -1) {
            etName.setText(getIntent().getStringExtra("PARAM_EVENT_NAME"));
            selectedTime = getIntent().getStringExtra("PARAM_EVENT_TIME");
            // The passed time is shown as it arrives, not reformatted, until the tutor picks a new
            // one.
            if (selectedTime != null) tvTime.setText(selectedTime);
            list.setVisibility(android.view.View.GONE);
        } else {
            presenter.fetchBatchList();
        }
    }

    private void pickDateTime() {
        Calendar now = Calendar.getInstance();
        new DatePickerDialog(this, (view, year, month, day) -> {
            Calendar date = Calendar.getInstance();
            date.set(year, month, day);
            // The date picker's month is zero-based, as Calendar expects. The time picker starts
            // at the current time, in 12-hour mode because of the false.
            new TimePickerDialog(this, (timeView, hour, minute) -> setDateTime(date, hour, minute),
                    now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), false).show();
        }, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH)).show();
    }

    /** A time already gone is refused; the time is sent in ISO 8601 (UTC). */
    public void setDateTime(Calendar date, int hour, int minute) {
        if (presenter.isPastDateTime(date, hour, minute)) {
            showErrorMessage(getString(R.string.select_date_time));
            return;
        }
        // The clone leaves the picker's date object unchanged. Seconds and milliseconds are zeroed
        // because setting only the date kept the current clock's values. At UTC+05:30, a choice of
        // 14:30 is sent as 09:00:00.000Z.
        selected = (Calendar) date.clone();
        selected.set(Calendar.HOUR_OF_DAY, hour);
        selected.set(Calendar.MINUTE, minute);
        selected.set(Calendar.SECOND, 0);
        selected.set(Calendar.MILLISECOND, 0);
        SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        iso.setTimeZone(TimeZone.getTimeZone("UTC"));
        selectedTime = iso.format(selected.getTime());
        // The label uses the device's locale and time zone with a 12-hour clock, while
        // selectedTime stays in UTC.
        tvTime.setText(new SimpleDateFormat("dd MMM yyyy, hh:mm aa", Locale.getDefault()).format(selected.getTime()));
    }

    private void save() {
        String name = etName.getText().toString().trim();
        // The name is trimmed first, so a name made only of spaces is refused.
        if (TextUtils.isEmpty(name)) {
            showErrorMessage(getString(R.string.please_enter_name_here));
            return;
        }
        if (TextUtils.isEmpty(selectedTime)) {
            showErrorMessage(getString(R.string.select_date_time));
            return;
        }
        // Batch selection is not checked here. In create mode the whole list, with its selected
        // flags, goes to createEvent.
        if (eventId != -1) presenter.updateEvent(eventId, selectedTime, name, cbSms.isChecked());
        else presenter.createEvent(name, batches, selectedTime, cbSms.isChecked());
    }

    @Override
    protected void onDestroy() {
        presenter.onDetach();
        super.onDestroy();
    }

    @Override
    public void showBatchList(ArrayList<BatchBaseModel> batchList) {
        batches.clear();
        adapter.clear();
        // A null list leaves both the batches and the adapter empty. Every batch starts unticked,
        // whatever flag it came with.
        if (batchList == null) return;
        for (BatchBaseModel batch : batchList) {
            batch.setSelected(false);
            batches.add(batch);
            adapter.add(batch.getName());
        }
    }

    @Override
    public void showBatchSelectionError() {
        showErrorMessage(getString(R.string.please_select_batch));
    }

    @Override
    public void onEventCreated(boolean smsFlag, boolean isBatchList) {
        // RESULT_OK lets the caller reload its list; the two flags are not read.
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void onEventUpdated() {
        setResult(Activity.RESULT_OK);
        finish();
    }
}
