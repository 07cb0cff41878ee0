/*
 * Shows a date picker in a title-less dialog and reports the chosen date to a callback. Callers
 * set the date, bounds, header and listener through the setters before the view is created,
 * because initViews reads those fields once in onCreateView; picker changes then overwrite year,
 * month and day, and OK hands the current values to the listener before dismissing.
 */
package app.ui.dialog2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import co.valmera.app.R;

import app.presenter.callbacks.TripleIntCallback;

import java.util.Calendar;

import javax.inject.Inject;

public class DatePickerDialogFragment extends DialogFragment implements View.OnClickListener {

    public static final String TAG = DatePickerDialogFragment.class.getSimpleName();

    public TripleIntCallback listener;

    public TextView okButton;
    public TextView cancelButton;
    public TextView headerView;

    public View rootView;

    /**
     * -1 means unset and initViews replaces it with today's value; month is zero-based as in
     * Calendar, so January is 0.
     */
    public int year = -1;
    public int month = -1;
    public int day = -1;
    /**
     * -1 leaves the picker without an upper bound.
     */
    public long maxDate = -1;
    /**
     * Defaults to the moment the fragment is created, so earlier dates cannot be picked unless
     * setMinDate is called first.
     */
    public long minDate = System.currentTimeMillis();
    public String header;

    public DatePicker datePicker;

    @Inject
    public DatePickerDialogFragment() {
    }

    @Override
    public void onClick(View v) {
        // If the user never touches the picker, OK still reports the defaults filled in by
        // initViews.
        if (v.getId() == okButton.getId()) {
            if (listener != null)
                listener.onResult(year,month,day);
            dismiss();
        } else if (v.getId() == cancelButton.getId()) {
            dismiss();
        }
    }

    /**
     * Set the date picked by the user
     *
     * @param year
     * @param month
     * @param day
     */
    private void onDateChanged(DatePicker view, int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.dialog_fragment_datepicker, container);
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(false);
        initViews();
        return rootView;
    }

    public final void initViews() {
        okButton = rootView.findViewById(R.id.datePickerDialogOk);
        okButton.setOnClickListener(this);
        cancelButton = rootView.findViewById(R.id.datePickerDialogCancel);
        cancelButton.setOnClickListener(this);
        headerView = rootView.findViewById(co.april2019.raksha.R.id.tv_header);
        // Only a null header hides the header row; an empty string still shows it.
        if(header == null){
            headerView.setVisibility(View.GONE);
        }else{
            headerView.setVisibility(View.VISIBLE);
            headerView.setText(header);
        }

        datePicker = rootView.findViewById(R.id.datePickerDialog);

        // Each field is filled on its own, so setDate(2020, -1, 5) keeps the year and day but
        // takes the current month.
        if(year==-1)
            year = Calendar.getInstance().get(Calendar.YEAR);

        if(month==-1)
            month = Calendar.getInstance().get(Calendar.MONTH);

        if(day==-1)
            day = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);

        datePicker.setMinDate(minDate);
        if(maxDate != -1)
            datePicker.setMaxDate(maxDate);
        // The change listener keeps the fields in step with the picker so onClick can read them
        // without querying the widget.
        datePicker.init(year,month,day,(lv, current_year, current_month, current_day) -> onDateChanged(lv, current_year, current_month, current_day));
    }

    public void setDate(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public void setMaxDate(long maxDate) {
        this.maxDate = maxDate;
    }

    public void setMinDate(long minDate) {
        this.minDate = minDate;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public void setListener(TripleIntCallback listener) {
        this.listener = listener;
    }
}
