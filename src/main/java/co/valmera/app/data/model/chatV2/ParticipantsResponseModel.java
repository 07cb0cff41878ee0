/*
 * Response mapping JSON "data" onto ParticipantsResponse, which holds only a list of ChatUser
 * participants; both levels are null when absent, so callers check them before iterating.
 */
package co.valmera.app.data.model.chatV2;

import co.valmera.app.data.model.base.BaseResponseModel;
import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;

public class ParticipantsResponseModel extends BaseResponseModel {
    @SerializedName("data")
    private ParticipantsResponse participantsResponse;

    public ParticipantsResponse getParticipantsResponse() {
        return participantsResponse;
    }

    public static class ParticipantsResponse {
        private ArrayList<ChatUser> participantList;

        public ArrayList<ChatUser> getParticipantList() {
            return participantList;
        }
    }
}
