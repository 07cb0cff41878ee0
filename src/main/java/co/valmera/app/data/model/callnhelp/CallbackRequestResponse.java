/*
 * Response whose data part is CallbackRequestData, with heading, sub-heading and icon.
 */
package co.valmera.app.data.model.callnhelp;

import co.valmera.app.data.model.base.BaseResponseModel;

public class CallbackRequestResponse extends BaseResponseModel {
    private CallbackRequestData data;

    public CallbackRequestData getData() {
        return data;
    }
}
