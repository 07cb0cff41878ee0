/*
 * Response wrapper whose data holds a LiveClassListingResponse with the items, counts and recharge
 * prompt.
 */
package co.valmera.app.data.model.liveClasses;

import co.valmera.app.data.model.base.BaseResponseModel;

public class LiveClassListingResponseModel extends BaseResponseModel {
    private LiveClassListingResponse data;

    public LiveClassListingResponse getData() {
        return data;
    }
}
