package co.valmera.app.data.model.liveClasses;

import co.valmera.app.data.model.base.BaseResponseModel;

public class LiveClassInfoResponseModel extends BaseResponseModel {
    private LiveClassInfoDataModel data;

    public LiveClassInfoDataModel getData() {
        return data;
    }
}
