package co.valmera.app.data.model.hms.responseModel;

import co.valmera.app.data.model.base.BaseResponseModel;
import co.valmera.app.data.model.hms.joinHMSSession.Data;

public class JoinHMSSessionResponseModel extends BaseResponseModel {
    private Data data;

    public Data getData() {
        return data;
    }
}
