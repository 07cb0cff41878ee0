/*
 * Response whose data part is a DataCart holding order ids and a gateway timeout.
 */
package co.valmera.app.data.model.bundlerecommendation;

import co.valmera.app.data.model.base.BaseResponseModel;

public class CartResponseModel extends BaseResponseModel {
    private DataCart data;

    public DataCart getData() {
        return data;
    }
}
