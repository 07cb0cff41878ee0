package co.valmera.app.data.model.chatV2;

import co.valmera.app.data.model.base.BaseResponseModel;
import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;

public class ConversationModelV2 extends BaseResponseModel {
    @SerializedName("data")
    private ConversationResponse conversationResponse;

    public ConversationResponse getConversationResponse() {
        return conversationResponse;
    }

    public static class ConversationResponse {
        private ArrayList<Conversation> conversationList;

        public ArrayList<Conversation> getConversationList() {
            return conversationList;
        }
    }
}
