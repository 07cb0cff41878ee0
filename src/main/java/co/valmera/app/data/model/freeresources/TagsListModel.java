/*
 * Response whose data key holds a TagsList, which wraps a list of NameId tags; read it as
 * getTagsList().getList(), null-checking each level.
 */
package co.valmera.app.data.model.freeresources;

import co.valmera.app.data.model.base.BaseResponseModel;
import co.valmera.app.data.model.base.NameId;
import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;

public class TagsListModel extends BaseResponseModel {
    @SerializedName("data")
    private TagsList tagsList;

    public TagsList getTagsList() {
        return tagsList;
    }

    public static class TagsList {
        private ArrayList<NameId> list;

        public ArrayList<NameId> getList() {
            return list;
        }
    }
}
