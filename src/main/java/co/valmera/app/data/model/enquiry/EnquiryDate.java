/*
 * A date value with a selection flag; the flag starts false and is the only field with a setter.
 */
package co.valmera.app.data.model.enquiry;

public class EnquiryDate {
    private String value;
    private boolean isSelected;

    public String getValue() {
        return value;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }
}
