/*
 * Response whose data key maps to VideosList, which wraps the list of MyVideoTemplateModel; read
 * the list as getList().getMyVideosList(). The toClear flag sits beside it, starts false and is
 * the only settable field.
 */
package co.valmera.app.data.model.grow.videos;

import co.valmera.app.data.model.base.BaseResponseModel;
import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;

public class MyVideosTemplatesModel extends BaseResponseModel {
    @SerializedName("data")
    private VideosList list;
    private boolean toClear;

    public VideosList getList() {
        return list;
    }

    public boolean getToClear() {
        return toClear;
    }

    public void setToClear(boolean toClear) {
        this.toClear = toClear;
    }

    public static class VideosList {
        private ArrayList<MyVideoTemplateModel> myVideosList;

        public ArrayList<MyVideoTemplateModel> getMyVideosList() {
            return myVideosList;
        }
    }
}
