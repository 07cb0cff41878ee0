/*
 * Response whose data field is a list of full BatchList entries, each a Parcelable batch.
 */
package co.valmera.app.data.model.batch.list;

import co.valmera.app.data.model.base.BaseResponseModel;
import java.util.ArrayList;

public class BatchListModel extends BaseResponseModel {
    private ArrayList<BatchList> data;

    public ArrayList<BatchList> getData() {
        return data;
    }
}
