/*
 * One survey question: id, name, description, a type string, a required flag and its answer
 * options as SurveyQuestionOptions.
 */
package co.valmera.app.data.model.kycSurvey;

import java.util.ArrayList;

public class SurveyQuestionModel {
    private String id;
    private String name;
    private String desc;
    private String type;
    /**
     * A primitive, so a question whose body lacks the value counts as not required.
     */
    private boolean isRequired;
    private ArrayList<SurveyQuestionOptions> options;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDesc() {
        return desc;
    }

    public String getType() {
        return type;
    }

    public boolean isRequired() {
        return isRequired;
    }

    public ArrayList<SurveyQuestionOptions> getOptions() {
        return options;
    }
}
