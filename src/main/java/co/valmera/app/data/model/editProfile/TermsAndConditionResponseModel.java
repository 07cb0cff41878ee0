package co.valmera.app.data.model.editProfile;

import co.valmera.app.data.model.base.BaseResponseModel;
import com.google.gson.JsonObject;

public class TermsAndConditionResponseModel extends BaseResponseModel {
    private JsonObject data;

    public JsonObject getData() {
        return data;
    }
}
