package co.valmera.app.data.model.kycSurvey;

public class SurveyResponseData {
}
