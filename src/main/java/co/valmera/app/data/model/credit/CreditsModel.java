/*
 * Response mapping JSON "data" onto Credit, which holds a total credits string, a coins-per-step
 * value, an SMS-to-coins ratio string and the CreditsHistory entries.
 */
package co.valmera.app.data.model.credit;

import co.valmera.app.data.model.base.BaseResponseModel;
import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;

public class CreditsModel extends BaseResponseModel {
    @SerializedName("data")
    private Credit credit;

    public Credit getCredit() {
        return credit;
    }

    public static class Credit {
        /**
         * The total and the ratio are strings, so any arithmetic needs parsing first, while
         * coinsPerStep is an int that reads 0 when absent.
         */
        private String totalCredits;
        private int coinsPerStep;
        private String smsCoinsRatio;
        private ArrayList<CreditsHistory> creditsHistory;

        public String getTotalCredits() {
            return totalCredits;
        }

        public int getCoinsPerStep() {
            return coinsPerStep;
        }

        public String getSmsCoinsRatio() {
            return smsCoinsRatio;
        }

        public ArrayList<CreditsHistory> getCreditsHistory() {
            return creditsHistory;
        }
    }
}
