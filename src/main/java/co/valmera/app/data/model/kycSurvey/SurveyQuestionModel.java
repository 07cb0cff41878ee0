package co.valmera.app.data.model.kycSurvey;

import java.util.ArrayList;

public class SurveyQuestionModel {
    private Integer id;
    private String name;
    private String desc;
    private Integer type;
    private boolean isRequired;
    private ArrayList<SurveyQuestionOptions> options;

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDesc() {
        return desc;
    }

    public Integer getType() {
        return type;
    }

    public boolean isRequired() {
        return isRequired;
    }

    public ArrayList<SurveyQuestionOptions> getOptions() {
        return options;
    }
}
