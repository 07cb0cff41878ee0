/*
 * Response in which the JSON data key maps to Stats, holding the leaderboard rows, a batches list
 * of NameId and a SharingDialogData. SharingDialogData is a sibling static class, not nested
 * inside Stats, though Stats holds one. Reaching the share text takes getStats, then
 * getSharingDialogData, then i, and each step may return null.
 */
package co.valmera.app.data.model.leaderboard;

import co.valmera.app.data.model.base.BaseResponseModel;
import co.valmera.app.data.model.base.NameId;
import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;

public class LeaderboardResponse extends BaseResponseModel {
    @SerializedName("data")
    private Stats stats;

    public Stats getStats() {
        return stats;
    }

    public static class Stats {
        private ArrayList<Leaderboard> leaderboardList;
        private ArrayList<NameId> batches;
        private SharingDialogData sharingDialogData;

        public ArrayList<Leaderboard> getLeaderboardList() {
            return leaderboardList;
        }

        public ArrayList<NameId> getBatches() {
            return batches;
        }

        public SharingDialogData getSharingDialogData() {
            return sharingDialogData;
        }
    }

    public static class SharingDialogData {
        private String shareText;

        /**
         * The only accessor for shareText; it has no setter.
         */
        public String i() {
            return shareText;
        }
    }
}
