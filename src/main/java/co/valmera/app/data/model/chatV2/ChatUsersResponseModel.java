/*
 * Response holding a page of chat users under data, along with the offset, the total count and a
 * recipientAllowed value.
 */
package co.valmera.app.data.model.chatV2;

import co.valmera.app.data.model.base.BaseResponseModel;
import java.util.ArrayList;

public class ChatUsersResponseModel extends BaseResponseModel {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private ArrayList<ChatUser> users;
        /**
         * Offset and the counts are boxed Integers, so each is null rather than 0 when nothing
         * sets it.
         */
        private Integer offset;
        private Integer totalCount;
        private Integer recipientAllowed;

        public ArrayList<ChatUser> getUsers() {
            return users;
        }

        public Integer getOffset() {
            return offset;
        }

        public Integer getTotalCount() {
            return totalCount;
        }

        public Integer getRecipientAllowed() {
            return recipientAllowed;
        }
    }
}
