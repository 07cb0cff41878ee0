package co.valmera.app.data.model.caretaker;

import co.valmera.app.data.model.base.BaseResponseModel;

public class GetTutorsModel extends BaseResponseModel {
}
