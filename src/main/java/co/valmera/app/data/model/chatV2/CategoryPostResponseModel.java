package co.valmera.app.data.model.chatV2;

import co.valmera.app.data.model.base.BaseResponseModel;

public class CategoryPostResponseModel extends BaseResponseModel {
}
