/*
 * Response for one tag: the JSON key data maps to Tag, and inside it the key tag maps to a NameId,
 * so the value is read as getTag().getNameId().
 */
package co.valmera.app.data.model.freeresources;

import co.valmera.app.data.model.base.BaseResponseModel;
import co.valmera.app.data.model.base.NameId;
import com.google.gson.annotations.SerializedName;

public class NewAddedTagModel extends BaseResponseModel {
    @SerializedName("data")
    private Tag tag;

    public Tag getTag() {
        return tag;
    }

    public static class Tag {
        @SerializedName("tag")
        private NameId nameId;

        public NameId getNameId() {
            return nameId;
        }
    }
}
