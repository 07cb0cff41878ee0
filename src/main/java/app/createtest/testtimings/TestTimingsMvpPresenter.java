/*
 * Declares the date and time helpers a test-timings screen calls on its presenter. They turn a
 * Calendar into date, time or combined strings, compare two calendars, and check a picked time or
 * a calendar against the current moment. One more method turns a timestamp string into epoch
 * milliseconds. None of them reaches the view.
 */
package app.createtest.testtimings;

import app.ui.base.SessionView;

import app.ui.base.PresenterView;

import java.util.Calendar;

public interface TestTimingsMvpPresenter<V extends SessionView> extends PresenterView<V> {
    String formatDateTime(Calendar selected);

    boolean isEarlierThan(Calendar firstDate, Calendar secondDate);

    boolean isTimeBeforeNow(Calendar calendar, int hour, int minute);

    long parseTimestamp(String timeStamp);

    boolean isPast(Calendar calendar);

    String formatDate(Calendar calendar);

    String formatTime(Calendar calendar);

    String formatDateTimeDisplay(Calendar selected);
}
