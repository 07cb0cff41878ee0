package co.valmera.app.data.model.enquiry;

/** One entry of an enquiry's history: what happened to the enquiry. */
public class EnquiryHistory {
    private int id;
    private String action;

    public int getId() {
        return id;
    }

    public String getAction() {
        return action;
    }
}
