/*
 * Response whose data part is the bundle Data of keys, values, heading and emblem.
 */
package co.valmera.app.data.model.bundlerecommendation;

import co.valmera.app.data.model.base.BaseResponseModel;

public class BaseBundleModel extends BaseResponseModel {
    private Data data;

    public Data getData() {
        return data;
    }
}
