package co.valmera.app.data.model.feedback;

import java.util.ArrayList;

public class CustomerFeedbackModel {
    private Integer id;
    private String heading;
    private String subHeading;
    private Integer isMultiselect;
    private ArrayList<Option> options;

    public Integer getId() {
        return id;
    }

    public String getHeading() {
        return heading;
    }

    public String getSubHeading() {
        return subHeading;
    }

    public Integer getIsMultiselect() {
        return isMultiselect;
    }

    public ArrayList<Option> getOptions() {
        return options;
    }
}
