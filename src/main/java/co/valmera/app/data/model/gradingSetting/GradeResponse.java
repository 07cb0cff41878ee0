package co.valmera.app.data.model.gradingSetting;

import co.valmera.app.data.model.base.BaseResponseModel;

public class GradeResponse extends BaseResponseModel {
}
