/*
 * A survey's name, description and ordered list of SurveyQuestionModel questions, each holding its
 * own options.
 */
package co.valmera.app.data.model.kycSurvey;

import java.util.ArrayList;

public class SurveyResponseData {
    private String name;
    private String desc;
    private ArrayList<SurveyQuestionModel> questions;

    public String getName() {
        return name;
    }

    public String getDesc() {
        return desc;
    }

    public ArrayList<SurveyQuestionModel> getQuestions() {
        return questions;
    }
}
