/*
 * Screen callbacks for the credit page: total credits with the history entries, and the coin step
 * with the SMS ratio.
 */
package app.ui.sms.coins;

import app.ui.base.SessionView;

import co.valmera.app.data.model.credit.CreditsHistory;

import java.util.ArrayList;

public interface CreditManagementView extends SessionView {

    void showCreditHistory(String totalCredits, ArrayList<CreditsHistory> creditsModelList);

    void showCoinsInfo(int coinsPerStep, String ratio);

}
