/*
 * One day in a vertical calendar strip: day text, day of month, a date string and a selection
 * flag.
 */
package co.valmera.app.data.model.calendarview;

public class VerticalDayModelSelected {
    private String day;
    private Integer dayOfMonth;
    private String date;
    private boolean isSelected;

    public VerticalDayModelSelected(String day, Integer dayOfMonth, String date, boolean isSelected) {
        this.day = day;
        this.dayOfMonth = dayOfMonth;
        this.date = date;
        this.isSelected = isSelected;
    }

    public String getDay() {
        return day;
    }

    public Integer getDayOfMonth() {
        return dayOfMonth;
    }

    public String getDate() {
        return date;
    }

    public boolean isSelected() {
        return isSelected;
    }

    /**
     * Only the selection flag can change after construction; the other three values stay as the
     * constructor set them.
     */
    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }
}
