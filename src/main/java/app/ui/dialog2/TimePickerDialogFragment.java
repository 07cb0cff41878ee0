/*
 * Shows a time picker in a title-less dialog and reports the chosen hour and minute to a callback.
 * setTime and setListener must be called before the view is created, since initViews applies hour,
 * minute and the 24-hour flag once; after that the picker's change listener updates the fields,
 * and OK passes them to the listener before dismissing.
 */
package app.ui.dialog2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.fragment.app.DialogFragment;

import co.valmera.app.R;

import app.presenter.callbacks.PairIntCallback;

import java.util.Calendar;

public class TimePickerDialogFragment extends DialogFragment implements View.OnClickListener {

    public static final String TAG = TimePickerDialogFragment.class.getSimpleName();

    public PairIntCallback listener;

    public TextView okButton;
    public TextView cancelButton;

    public View rootView;

    /**
     * -1 means unset; hour runs 0 to 23 whatever the display mode, as Calendar.HOUR_OF_DAY and the
     * picker use.
     */
    public int hour = -1;
    public int minute = -1;
    public boolean is24Hour = false;

    @Override
    public void onClick(View v) {
        if (v.getId() == okButton.getId()) {
            if (listener != null)
                listener.onResult(hour, minute);
            dismiss();
        } else if (v.getId() == cancelButton.getId()) {
            dismiss();
        }
    }

    /**
     * Set the time picked by the user
     *
     * @param hour
     * @param minute
     */
    private void onTimeChanged(TimePicker view, int hour, int minute) {
        this.hour = hour;
        this.minute = minute;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.dialog_fragment_timepicker, container);
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(false);
        initViews();
        return rootView;
    }

    public final void initViews() {
        okButton = rootView.findViewById(R.id.timePickerDialogOk);
        okButton.setOnClickListener(this);
        cancelButton = rootView.findViewById(R.id.timePickerDialogCancel);
        cancelButton.setOnClickListener(this);
        TimePicker timePicker = rootView.findViewById(R.id.timePickerDialog);

        timePicker.setIs24HourView(is24Hour);

        // When unset, the field takes the current time instead of the picker being set, so OK
        // reports a real value even if the user never moves the picker; setTime(-1, 30, true)
        // shows minute 30 and reports the current hour.
        if(hour!=-1)
            timePicker.setCurrentHour(hour);
        else
            hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);

        if(minute!=-1)
            timePicker.setCurrentMinute(minute);
        else
            minute = Calendar.getInstance().get(Calendar.MINUTE);

        // Keeps hour and minute in step with the picker so onClick can read them from the fields.
        timePicker.setOnTimeChangedListener((lv, hourOfDay, minute) -> onTimeChanged(lv, hourOfDay, minute));
    }

    /***
     * Set time to be displayed as default.
     * @param hour = -1 to consider current hour, 0 to 23 is accepted
     * @param minute = -1 to consider current minute, 0 to 59
     * @param is24Hour true if hour is in 24 hour format else false
     */
    public void setTime(int hour, int minute, boolean is24Hour) {
        this.hour = hour;
        this.minute = minute;
        this.is24Hour = is24Hour;
    }

    public void setListener(PairIntCallback listener) {
        this.listener = listener;
    }
}
