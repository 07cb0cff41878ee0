/*
 * Response whose data array is read into contacts through SerializedName, so the field name can
 * differ from the key.
 */
package co.valmera.app.data.model.chat;

import co.valmera.app.data.model.base.BaseResponseModel;
import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;

public class ChatContactApiModel extends BaseResponseModel {
    @SerializedName("data")
    private ArrayList<ChatContact> contacts;

    public ArrayList<ChatContact> getContacts() {
        return contacts;
    }
}
