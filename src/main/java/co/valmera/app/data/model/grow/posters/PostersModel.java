/*
 * Response carrying a list of PosterItemModel in data plus a toClear flag; toClear has a setter
 * and starts false.
 */
package co.valmera.app.data.model.grow.posters;

import co.valmera.app.data.model.base.BaseResponseModel;
import java.util.ArrayList;

public class PostersModel extends BaseResponseModel {
    private ArrayList<PosterItemModel> data;
    private boolean toClear;

    public ArrayList<PosterItemModel> getData() {
        return data;
    }

    public boolean getToClear() {
        return toClear;
    }

    public void setToClear(boolean toClear) {
        this.toClear = toClear;
    }
}
