/*
 * Response wrapper whose data holds SurveyResponseData, the survey with its questions.
 */
package co.valmera.app.data.model.kycSurvey;

import co.valmera.app.data.model.base.BaseResponseModel;

public class SurveyResponseModel extends BaseResponseModel {
    private SurveyResponseData data;

    public SurveyResponseData getData() {
        return data;
    }
}
