package co.valmera.app.data.model.enquiry;

public class EnquiryStatus {
    private String name;
    private String value;
    private String colorCode;
    private boolean isSelected;

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public String getColorCode() {
        return colorCode;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }
}
