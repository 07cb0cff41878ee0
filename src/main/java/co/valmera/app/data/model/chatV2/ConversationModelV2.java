/*
 * Response mapping JSON "data" onto ConversationResponse, which bundles the conversation list, a
 * header text, a title and the BottomSheetOption entries offered as create links.
 */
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
        private String headerText;
        private String title;
        private ArrayList<BottomSheetOption> createLinks;

        public ArrayList<Conversation> getConversationList() {
            return conversationList;
        }

        /**
         * The only setter in the response; it swaps the whole list, so a caller can replace the
         * conversations while the header, title and create links stay as they were.
         */
        public void setConversationList(ArrayList<Conversation> conversationList) {
            this.conversationList = conversationList;
        }

        public String getHeaderText() {
            return headerText;
        }

        public String getTitle() {
            return title;
        }

        public ArrayList<BottomSheetOption> getCreateLinks() {
            return createLinks;
        }
    }
}
