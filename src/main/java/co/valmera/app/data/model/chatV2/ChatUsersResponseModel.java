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
        private Integer offset;

        public ArrayList<ChatUser> getUsers() {
            return users;
        }

        public Integer getOffset() {
            return offset;
        }
    }
}
