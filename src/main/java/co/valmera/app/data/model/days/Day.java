/*
 * Weekday entry with a number, optional start and end time strings and a selected flag.
 * getDaysList builds a full week, and getSelectedDaysCount counts the selected entries of any
 * list.
 */
package co.valmera.app.data.model.days;

import java.util.ArrayList;

public class Day {
    private int dayNumber;
    private String dayStartTime;
    private String dayEndTime;
    private boolean selected;

    public Day(int dayNumber, boolean selected) {
        this.dayNumber = dayNumber;
        this.selected = selected;
    }

    /** The seven days of the week, numbered from Sunday as 0. */
    public static ArrayList<Day> getDaysList(boolean selected) {
        ArrayList<Day> days = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            // Each day gets the same selected flag and null times; for example, getDaysList(false)
            // gives days 0 to 6, all unselected.
            days.add(new Day(i, selected));
        }
        return days;
    }

    public static int getSelectedDaysCount(ArrayList<Day> days) {
        int count = 0;
        // A null list throws NullPointerException here, and an empty list returns 0;
        // getDaysList(true) gives a count of 7.
        for (Day day : days) {
            if (day.isSelected()) count++;
        }
        return count;
    }

    public int getDayNumber() {
        return dayNumber;
    }

    public String getDayStartTime() {
        return dayStartTime;
    }

    public void setDayStartTime(String dayStartTime) {
        this.dayStartTime = dayStartTime;
    }

    public String getDayEndTime() {
        return dayEndTime;
    }

    public void setDayEndTime(String dayEndTime) {
        this.dayEndTime = dayEndTime;
    }

    /**
     * Returns the same value as isSelected; both read the one field.
     */
    public boolean getSelected() {
        return selected;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
