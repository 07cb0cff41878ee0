/*
 * Adds a data field of type ActiveSurveyData to message and status.
 */
package co.valmera.app.data.model.base;

public class ActiveSurveysResponseModel extends BaseResponseModel {
    private ActiveSurveyData data;

    public ActiveSurveyData getData() {
        return data;
    }
}
