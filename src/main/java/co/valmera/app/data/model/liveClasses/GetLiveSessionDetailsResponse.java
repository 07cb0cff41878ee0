/*
 * Response wrapper whose data holds a LiveSessionResponse with title, schedule time and isWeb.
 */
package co.valmera.app.data.model.liveClasses;

import co.valmera.app.data.model.base.BaseResponseModel;

public class GetLiveSessionDetailsResponse extends BaseResponseModel {
    private LiveSessionResponse data;

    public LiveSessionResponse getData() {
        return data;
    }
}
