package co.valmera.app.data.model.batch.batchtiming;

import co.valmera.app.data.model.base.BaseResponseModel;
import co.valmera.app.data.model.batch.overview.Timing;
import java.util.ArrayList;

public class BatchTimingModel extends BaseResponseModel {
    private ArrayList<Timing> data;

    public ArrayList<Timing> getData() {
        return data;
    }
}
