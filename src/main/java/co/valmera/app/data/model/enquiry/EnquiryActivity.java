package co.valmera.app.data.model.enquiry;

public class EnquiryActivity {
    private String type;
    private String endTime;

    public String getType() {
        return type;
    }

    public String getEndTime() {
        return endTime;
    }
}
