/*
 * Presenter contract for the credit screen: paged credit history, coin-to-SMS redemption, date
 * formatting and paging state flags.
 */
package app.ui.sms.coins;

import app.ui.base.PresenterView;

public interface CreditManagementPresenter<V extends CreditManagementView> extends PresenterView<V> {
    void loadCreditHistory();

    void redeemSmsThroughCoins(int coins);

    String formatDate(String date);

    boolean isLoading();

    boolean hasMorePages();

    void setLoading(boolean loading);

    void resetOffset();
}
