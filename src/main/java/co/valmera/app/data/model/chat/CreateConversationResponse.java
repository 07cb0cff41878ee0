/*
 * Reads the result of creating a conversation: data maps to ConversationDetail with the
 * conversation id and an isExisting value.
 */
package co.valmera.app.data.model.chat;

import co.valmera.app.data.model.base.BaseResponseModel;
import com.google.gson.annotations.SerializedName;

public class CreateConversationResponse extends BaseResponseModel {
    @SerializedName("data")
    private ConversationDetail conversationDetail;

    public ConversationDetail getConversationDetail() {
        return conversationDetail;
    }

    public static class ConversationDetail {
        private String conversationId;
        /**
         * isExisting is Integer, so it may be null; unboxing it then throws NullPointerException.
         */
        private Integer isExisting;

        public String getConversationId() {
            return conversationId;
        }

        public Integer getIsExisting() {
            return isExisting;
        }
    }
}
