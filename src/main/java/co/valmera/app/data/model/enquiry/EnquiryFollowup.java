/*
 * A follow-up option with name, value, int icon and a selection flag; only the flag can change
 * through a setter, and it starts false.
 */
package co.valmera.app.data.model.enquiry;

public class EnquiryFollowup {
    private String name;
    private String value;
    private int icon;
    private boolean isSelected;

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public int getIcon() {
        return icon;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }
}
