package co.valmera.app.data.model.cms.solutions;

import co.valmera.app.data.model.base.BaseResponseModel;

public class TestSolutionResponse extends BaseResponseModel {
}
