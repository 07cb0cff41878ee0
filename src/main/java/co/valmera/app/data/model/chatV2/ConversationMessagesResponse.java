/*
 * Response whose data carries a list of MessageV2 entries together with the Conversation they
 * belong to; data itself is null until set, and both getters return the held objects directly.
 */
package co.valmera.app.data.model.chatV2;

import co.valmera.app.data.model.base.BaseResponseModel;
import java.util.ArrayList;

public class ConversationMessagesResponse extends BaseResponseModel {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private ArrayList<MessageV2> messages;
        private Conversation conversation;

        public ArrayList<MessageV2> getMessages() {
            return messages;
        }

        public Conversation getConversation() {
            return conversation;
        }
    }
}
