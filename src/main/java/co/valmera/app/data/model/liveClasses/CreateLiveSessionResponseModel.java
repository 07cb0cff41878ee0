/*
 * Response wrapper whose data holds one LiveSession, whose single field is the tutor's user id.
 */
package co.valmera.app.data.model.liveClasses;

import co.valmera.app.data.model.base.BaseResponseModel;

public class CreateLiveSessionResponseModel extends BaseResponseModel {
    private LiveSession data;

    public LiveSession getData() {
        return data;
    }
}
