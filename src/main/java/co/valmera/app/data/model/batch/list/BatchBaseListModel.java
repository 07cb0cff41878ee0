/*
 * Response whose data field is a plain list of BatchBaseModel, read alongside whatever
 * BaseResponseModel adds.
 */
package co.valmera.app.data.model.batch.list;

import co.valmera.app.data.model.base.BaseResponseModel;
import co.valmera.app.data.model.base.BatchBaseModel;
import java.util.ArrayList;

public class BatchBaseListModel extends BaseResponseModel {
    private ArrayList<BatchBaseModel> data;

    public ArrayList<BatchBaseModel> getData() {
        return data;
    }
}
