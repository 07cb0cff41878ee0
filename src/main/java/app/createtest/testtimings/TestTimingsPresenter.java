/*
 * Does all the date work for the test-timings screen and makes no network calls. Every method
 * works on java.util.Calendar values and passes string handling to DateFormatUtils or AppUtils.
 * The checks against now build a fresh Calendar at call time, so their results depend on the
 * device clock and default time zone. parseTimestamp takes a string in the
 * yyyy-MM-dd'T'HH:mm:ss.SSS'Z' shape through a local-time conversion before reading milliseconds.
 */
package app.createtest.testtimings;

import app.ui.base.SessionView;

import app.network.api.ApiDelegate;
import app.util.AppUtils;
import app.util.DateFormatUtils;
import app.util.SchedulerProvider;

import co.valmera.app.ui.base.BasePresenter;

import io.reactivex.disposables.CompositeDisposable;

import java.util.Calendar;

import javax.inject.Inject;

public class TestTimingsPresenter<V extends SessionView> extends BasePresenter<V>
        implements TestTimingsMvpPresenter<V> {

    @Inject
    public TestTimingsPresenter(ApiDelegate dataManager,
                                SchedulerProvider schedulerProvider,
                                CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }

    @Override
    public long parseTimestamp(String timeStamp) {
        // The input must match this pattern, including milliseconds and the literal Z. The next
        // line reparses the local-time string it returns using the app's date-time pattern.
        String localDateString = DateFormatUtils.INSTANCE.convertGmtToLocal(timeStamp, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        Calendar calendar = DateFormatUtils.INSTANCE.parseCalendar(localDateString, DateFormatUtils.INSTANCE.getDateTimePattern());
        return calendar.getTimeInMillis();
    }

    @Override
    public String formatDateTime(Calendar doNotSolveBefore) {
        // Formats the same instant twice, date pattern then time pattern, and joins the two with
        // one space.
        return (DateFormatUtils.INSTANCE.formatDate(doNotSolveBefore.getTime(),
                DateFormatUtils.dateFormat))
                + " " + (DateFormatUtils.INSTANCE.formatDate(doNotSolveBefore.getTime(),
                DateFormatUtils.TIME_FORMAT));
    }

    @Override
    public String formatDateTimeDisplay(Calendar doNotSolveBefore) {
        // Builds the same date, space, time layout from the same two patterns as formatDateTime.
        return (DateFormatUtils.INSTANCE.formatDate(doNotSolveBefore.getTime(),
                DateFormatUtils.dateFormat))
                + " " + (DateFormatUtils.INSTANCE.formatDate(doNotSolveBefore.getTime(),
                DateFormatUtils.TIME_FORMAT));
    }

    @Override
    public boolean isTimeBeforeNow(Calendar intialDate, int hour, int minute) {
        // The given day with the picked hour and minute, compared against the current time
        Calendar selectedTime = Calendar.getInstance();
        // MONTH is copied in Calendar's zero-based form on both sides, so no offset is needed.
        selectedTime.set(Calendar.YEAR, intialDate.get(Calendar.YEAR));
        selectedTime.set(Calendar.MONTH, intialDate.get(Calendar.MONTH));
        selectedTime.set(Calendar.DAY_OF_MONTH, intialDate.get(Calendar.DAY_OF_MONTH));
        // Seconds and milliseconds are never set, so they keep the values taken when selectedTime
        // was created. For example, with intialDate on today and the clock at 10:15, hour 9 minute
        // 30 returns true, while hour 11 minute 0 returns false.
        selectedTime.set(Calendar.HOUR_OF_DAY, hour);
        selectedTime.set(Calendar.MINUTE, minute);
        Calendar currentTime = Calendar.getInstance();
        return selectedTime.getTime().before(currentTime.getTime());
    }

    @Override
    public boolean isEarlierThan(Calendar firstTime, Calendar secondTime) {
        // Copies only year through minute onto cleared calendars, so seconds and milliseconds do not count.
        Calendar firstDate = Calendar.getInstance();
        firstDate.clear();
        firstDate.set(Calendar.YEAR, firstTime.get(Calendar.YEAR));
        firstDate.set(Calendar.MONTH, firstTime.get(Calendar.MONTH));
        firstDate.set(Calendar.DAY_OF_MONTH, firstTime.get(Calendar.DAY_OF_MONTH));
        firstDate.set(Calendar.HOUR_OF_DAY, firstTime.get(Calendar.HOUR_OF_DAY));
        firstDate.set(Calendar.MINUTE, firstTime.get(Calendar.MINUTE));
        Calendar secondDate = Calendar.getInstance();
        secondDate.clear();
        secondDate.set(Calendar.YEAR, secondTime.get(Calendar.YEAR));
        secondDate.set(Calendar.MONTH, secondTime.get(Calendar.MONTH));
        secondDate.set(Calendar.DAY_OF_MONTH, secondTime.get(Calendar.DAY_OF_MONTH));
        secondDate.set(Calendar.HOUR_OF_DAY, secondTime.get(Calendar.HOUR_OF_DAY));
        secondDate.set(Calendar.MINUTE, secondTime.get(Calendar.MINUTE));
        // The test is strict. On the same day, 10:15:05 against 10:15:59 truncates to the same
        // minute and returns false, while 10:15 against 10:16 returns true.
        return firstDate.getTime().before(secondDate.getTime());
    }

    @Override
    public boolean isPast(Calendar calendar) {
        // Unlike isEarlierThan, this compares the full instant, down to milliseconds, with the
        // current time.
        return calendar.getTime().before(Calendar.getInstance().getTime());
    }

    @Override
    public String formatDate(Calendar calendar) {
        // Uses AppUtils while formatDateTime uses DateFormatUtils with the same patterns.
        return AppUtils.formatDate(calendar.getTime(), DateFormatUtils.dateFormat);
    }

    @Override
    public String formatTime(Calendar calendar) {
        // Uses the same TIME_FORMAT pattern as formatDateTime, but goes through AppUtils.
        return AppUtils.formatDate(calendar.getTime(), DateFormatUtils.TIME_FORMAT);
    }
}
