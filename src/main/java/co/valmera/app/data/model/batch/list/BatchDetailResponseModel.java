package co.valmera.app.data.model.batch.list;

import co.valmera.app.data.model.base.BaseResponseModel;

public class BatchDetailResponseModel extends BaseResponseModel {
    private BatchList data;

    public BatchList getData() {
        return data;
    }
}
