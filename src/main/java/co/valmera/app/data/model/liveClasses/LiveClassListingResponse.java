/*
 * Listing payload: canGoLive and isAgora as Integers, total counts, the list of ContentBaseModel
 * items, a CreditsExhaustedMessage recharge prompt and a BatchList.LiveCard.
 */
package co.valmera.app.data.model.liveClasses;

import co.valmera.app.data.model.batch.list.BatchList;
import co.valmera.app.data.model.videostore.content.ContentBaseModel;
import java.util.ArrayList;

public class LiveClassListingResponse {
    /**
     * These are Integer, not boolean, and null when absent, so guard before unboxing.
     */
    private Integer canGoLive;
    private Integer totalCount;
    private Integer totalStudents;
    private Integer isAgora;
    /**
     * The getter returns the stored list itself, so changes to it show here.
     */
    private ArrayList<ContentBaseModel> list;
    private CreditsExhaustedMessage rechargePrompt;
    private BatchList.LiveCard liveCard;

    public Integer getCanGoLive() {
        return canGoLive;
    }

    public Integer getTotalCount() {
        return totalCount;
    }

    public Integer getTotalStudents() {
        return totalStudents;
    }

    public Integer getIsAgora() {
        return isAgora;
    }

    public ArrayList<ContentBaseModel> getList() {
        return list;
    }

    public CreditsExhaustedMessage getRechargePrompt() {
        return rechargePrompt;
    }

    public BatchList.LiveCard getLiveCard() {
        return liveCard;
    }
}
