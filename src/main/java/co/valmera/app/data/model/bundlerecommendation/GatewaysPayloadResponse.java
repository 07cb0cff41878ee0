/*
 * Response whose data part is GatewaysPayloadData, the list of gateway methods.
 */
package co.valmera.app.data.model.bundlerecommendation;

import co.valmera.app.data.model.base.BaseResponseModel;

public class GatewaysPayloadResponse extends BaseResponseModel {
    private GatewaysPayloadData data;

    public GatewaysPayloadData getData() {
        return data;
    }
}
