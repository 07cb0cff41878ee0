/*
 * Lets the tutor pick a test's start date and then its time in two chained dialogs, and keeps the
 * result for the host to read through getStart and getStartTime. The date dialog opens on today,
 * and its callback opens the time dialog at the current hour and minute. Only a time the presenter
 * does not judge to be past is stored and displayed.
 */
package co.valmera.app.ui.tutor.createtest.testtimings;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import app.createtest.testtimings.TestTimingsMvpPresenter;
import app.ui.base.BaseFragment;

import co.valmera.app.R;

import java.util.Calendar;

import javax.inject.Inject;

/** Picks when a test starts; a time already past is refused. */
public class TestTimingsFragment extends BaseFragment {
    @Inject
    public TestTimingsMvpPresenter<?> presenter;

    private TextView startTime;
    /**
     * Null until a pick passes the past-time check. Each later accepted pick replaces it.
     */
    private Calendar start;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.screen_plain, container, false);
    }

    @Override
    public void bindViews(View view) {
        startTime = view.findViewById(R.id.screen_message);
        Button pick = view.findViewById(R.id.screen_action);
        pick.setText(R.string.pick_start_time);
        pick.setVisibility(View.VISIBLE);
        getAppComponent().injectTestTimingsFragment(this);
        pick.setOnClickListener(v -> pickStart());
    }

    private void pickStart() {
        Calendar now = Calendar.getInstance();
        // Both dialogs open at the moment of the click, which is read once into now.
        new DatePickerDialog(requireContext(), (view, year, month, day) -> {
            Calendar picked = Calendar.getInstance();
            // This sets only the date. The hour, minute, seconds and milliseconds still hold the
            // time of the date pick until the lines below set the hour and minute.
            picked.set(year, month, day);
            // The last argument, false, opens the time dialog in 12-hour mode. Seconds and
            // milliseconds are never reset and stay those of the date pick.
            new TimePickerDialog(requireContext(), (timeView, hour, minute) -> {
                // The hour and minute are passed apart from picked, because picked does not hold
                // them yet. A refused pick leaves start and the shown text as they were.
                if (presenter.isTimeBeforeNow(picked, hour, minute)) {
                    showSnackbar(getString(R.string.time_already_past));
                    return;
                }
                picked.set(Calendar.HOUR_OF_DAY, hour);
                picked.set(Calendar.MINUTE, minute);
                start = picked;
                startTime.setText(presenter.formatDateTimeDisplay(picked));
            }, now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), false).show();
        }, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH)).show();
    }

    /** The picked start, or null before a pick. */
    public Calendar getStart() {
        return start;
    }

    /** The picked start as the server takes it, or null before a pick. */
    public String getStartTime() {
        return start == null ? null : presenter.formatDateTime(start);
    }
}
