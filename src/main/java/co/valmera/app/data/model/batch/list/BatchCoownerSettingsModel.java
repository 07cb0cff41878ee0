package co.valmera.app.data.model.batch.list;

import co.valmera.app.data.model.base.BaseResponseModel;

public class BatchCoownerSettingsModel extends BaseResponseModel {
    private BatchCoownerSettings data;

    public BatchCoownerSettings getData() {
        return data;
    }
}
