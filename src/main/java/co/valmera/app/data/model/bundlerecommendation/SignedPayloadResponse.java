/*
 * Response whose data maps to the field-less SignedPayloadData.
 */
package co.valmera.app.data.model.bundlerecommendation;

import co.valmera.app.data.model.base.BaseResponseModel;

public class SignedPayloadResponse extends BaseResponseModel {
    private SignedPayloadData data;

    public SignedPayloadData getData() {
        return data;
    }
}
